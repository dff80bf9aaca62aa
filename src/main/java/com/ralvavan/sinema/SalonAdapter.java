/*
 * Lists cinema halls, showing each hall's name and phone number on two lines of a salon_row view.
 */
package com.ralvavan.sinema;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.inter.parser.SinemaSalonu;

import java.util.List;

public class SalonAdapter extends ArrayAdapter<SinemaSalonu> {

	private List<SinemaSalonu> items;
    private Context ctx;

    public SalonAdapter(Context context, int textViewResourceId, List<SinemaSalonu> objects) {
            super(context, textViewResourceId, objects);
            items = objects;
            ctx = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row when the list offers one and inflates salon_row only otherwise.
        // The text is rewritten for every non-null entry.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.salon_row, null);           
        }
         
        SinemaSalonu o = items.get(position);
        if (o != null) {

                TextView salon = (TextView) v.findViewById(R.id.TextViewSalonRow);
                // A null phone prints as the word null, for example "Hall\nnull".
                if (salon != null) salon.setText(o.name+"\n"+o.telefon);
        }
        return v;
    }

}
