/*
 * Lists one hall's sessions. Each film name and its showtimes text go into a recycled or newly
 * inflated salonseansrow view.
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

public class SalonSeansAdapter extends ArrayAdapter<Seans> {

	private List<Seans> items;
    private Context ctx;

    public SalonSeansAdapter(Context context, int textViewResourceId, List<Seans> objects) {
            super(context, textViewResourceId, objects);
            items = objects;
            ctx = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is a row the list is recycling, and reusing it avoids inflating a layout on
        // each scroll step.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.salonseansrow, null);            
        }
         
        Seans o = items.get(position);
        // A null entry leaves a recycled row showing its previous film and times.
        if (o != null) {

                TextView film = (TextView) v.findViewById(R.id.TextViewSalonSeansFilm);
                TextView saatler = (TextView) v.findViewById(R.id.TextViewSalonSeansSaatler);
                if(film != null)
                {
                	film.setText(o.film);
                	// Only the film name gets an explicit black colour; the times keep the colour
                	// set in the layout.
                	film.setTextColor(Color.BLACK);
                }
                if (saatler != null)
                	saatler.setText(o.seans);
                
        }
        return v;
    }

}
