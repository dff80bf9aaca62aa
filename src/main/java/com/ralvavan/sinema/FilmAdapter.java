/*
 * Binds films with posters to list rows. getView reuses the recycled row or inflates R.layout.row,
 * then fills the film's name, date, cast, director and genre. It hands the poster view to the
 * DownloadManager given to the constructor, passing the film's imageUrl, the film itself and the
 * app icon drawable.
 */
package com.ralvavan.sinema;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each film with its poster, name, date, cast, director and genre.
 */
public class FilmAdapter extends ArrayAdapter<MovieWithPicture> {

	/**
	 * The same list the superclass was given, read by position in getView.
	 */
	private List<MovieWithPicture> items;
    private Context ctx;
    private DownloadManager downloadManager;

    public FilmAdapter(Context context, int textViewResourceId, List<MovieWithPicture> objects, DownloadManager manager) {
            super(context, textViewResourceId, objects);
            items = objects;
            ctx = context;
            downloadManager = manager;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is a row the list offers for reuse; when it is null a new row is inflated,
        // otherwise the old row's texts are overwritten below.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.row, null);
        }
         
        MovieWithPicture o = items.get(position);
        if (o != null) {
                ImageView resim = (ImageView) v.findViewById(R.id.ImageView);
                // A reused row gets this film's URL as its tag before the fetch starts, so the tag
                // always names the film this binding belongs to.
                resim.setTag(o.imageUrl);
                downloadManager.fetchDrawableOnThread(o.imageUrl, resim, o, ctx.getResources().getDrawable(R.drawable.icon));
                ((TextView) v.findViewById(R.id.TextViewAdi)).setText(o.turkName);
                ((TextView) v.findViewById(R.id.TextViewGosterimTarihi)).setText(o.gosterimTarihi);
                ((TextView) v.findViewById(R.id.TextViewOyuncular)).setText(o.oyuncular);
                ((TextView) v.findViewById(R.id.TextViewYonetmen)).setText(o.yonetmen);
                ((TextView) v.findViewById(R.id.TextViewTuru)).setText(o.turu);
        }
        // A null film leaves a reused row showing what it showed before.
        return v;
    }

}
