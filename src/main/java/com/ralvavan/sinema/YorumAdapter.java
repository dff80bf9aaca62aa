/*
 * Binds Yorum comments to list rows. getView reuses a recycled row or inflates R.layout.yorum_row,
 * then writes the comment's name, text and score into its three text views.
 */
package com.ralvavan.sinema;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.inter.parser.Yorum;

import java.util.List;

/**
 * Shows each comment with its writer's name, its text and its score.
 */
public class YorumAdapter extends ArrayAdapter<Yorum> {

	private List<Yorum> items;
    private Context ctx;

    public YorumAdapter(Context context, int textViewResourceId, List<Yorum> objects) {
            super(context, textViewResourceId, objects);
            items = objects;
            ctx = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.yorum_row, null);
        }
         
        // Read from the list passed to the constructor, so position must lie within that list's
        // size.
        Yorum o = items.get(position);
        if (o != null) {
                ((TextView) v.findViewById(R.id.TextViewYorumName)).setText(o.isim);
                ((TextView) v.findViewById(R.id.TextViewYorum)).setText(o.yorum);
                ((TextView) v.findViewById(R.id.TextViewYorumPuan)).setText(o.puan);
        }
        // A null comment leaves a reused row showing its previous texts.
        return v;
    }

}
