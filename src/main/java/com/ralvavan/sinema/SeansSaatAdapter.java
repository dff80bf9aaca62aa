/*
 * Lists showtime strings, one per seans_row view, in black text on a white background.
 */
package com.ralvavan.sinema;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.inter.parser.Seans;

import java.util.List;

public class SeansSaatAdapter extends ArrayAdapter<Seans> {

	private List<Seans> items;
    private Context ctx;

    public SeansSaatAdapter(Context context, int textViewResourceId, List<Seans> objects) {
            super(context, textViewResourceId, objects);
            items = objects;
            ctx = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.seans_row, null);
        }
        // Set on every call, recycled views included, so each row is white whatever colour it had
        // before.
        v.setBackgroundColor(Color.WHITE);
        Seans o = items.get(position);
        // A null entry keeps the recycled row's old text.
        if (o != null) {

                TextView sinema = (TextView) v.findViewById(R.id.TextViewSeansRow);
                if(sinema != null)
                {
                	sinema.setText(o.seans);
                	sinema.setTextColor(Color.BLACK);
                }              
                
        }
        return v;
    }

}
