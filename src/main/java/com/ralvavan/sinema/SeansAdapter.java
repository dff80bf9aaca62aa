/*
 * Lists the cinema halls for a film. Each row gives the hall name, its phone prefixed with "Tel:
 * ", and a vertical stack of its showtimes. The stack is rebuilt on every call by inflating one
 * seans_row per session into LinearLayoutSaatler.
 */
package com.ralvavan.sinema;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inter.parser.Seans;
import com.inter.parser.SinemaSalonu;

import java.util.List;

public class SeansAdapter extends ArrayAdapter<SinemaSalonu> {

	private List<SinemaSalonu> items;
    private Context ctx;

    public SeansAdapter(Context context, int textViewResourceId, List<SinemaSalonu> objects) {
            super(context, textViewResourceId, objects);
            items = objects;
            ctx = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.sinemaseansrow, null);           
        }
         
        SinemaSalonu o = items.get(position);
        if (o != null) {

                TextView sinema = (TextView) v.findViewById(R.id.TextViewSeansSinema);
                TextView telefon = (TextView) v.findViewById(R.id.TextViewSeansSinemaTel);
                LinearLayout lst = (LinearLayout)v.findViewById(R.id.LinearLayoutSaatler);
                // A recycled row still holds the previous hall's showtime rows, and without this
                // they would pile up under the new ones.
                lst.removeAllViews();
                if(sinema != null)
                {
                	sinema.setText(o.name);
                	sinema.setTextColor(Color.BLACK);
                }              
                if(telefon != null)
                {
                	telefon.setText("Tel: "+o.telefon);
                	telefon.setTextColor(Color.BLACK);
                }
                
                if(lst != null){
                	LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                	Seans seans;
                	View seansRow;
                	// One row per showtime, with alternating background colours
                	for(int i=0;i<o.seanslar.size();i++){
                		seans = o.seanslar.get(i);
                		// A new row is inflated for each session, so a hall with n sessions costs
                		// n inflations per getView call.
                		seansRow = vi.inflate(R.layout.seans_row, null);
                		TextView txt = (TextView) seansRow.findViewById(R.id.TextViewSeansRow);
                		// Even indexes get light grey and odd ones white, so sessions 0, 1 and 2
                		// come out grey, white, grey.
                		txt.setBackgroundColor( (i&1) == 1? Color.WHITE : Color.rgb(243, 243, 243));
                		txt.setText(seans.seans);
                		lst.addView(seansRow);
                		
                	}
                	
                }
        }
        return v;
    }

}
