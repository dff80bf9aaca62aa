/*
 * Shows one hall's sessions from the static salon field, which must be set before launch, with the
 * hall's name and phone in the header. Tapping a session looks up the film by name through
 * Sinema.manager and opens the Movie screen when a match is found.
 */
package com.ralvavan.sinema;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.inter.parser.Seans;
import com.inter.parser.SinemaSalonu;

public class SalonSeanslar extends ListActivity  implements AdapterView.OnItemClickListener  {

	public static SinemaSalonu salon;
	private ListView list;
	private SalonSeansAdapter m_adapter;
	private TextView salonAdi;
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.salon_seanslar);
	        
	        list = (ListView)findViewById(android.R.id.list);
	        list.setOnItemClickListener(this);
	        
	        salonAdi = (TextView)findViewById(R.id.TextViewSalonSeansHeader);
	        salonAdi.setText(salon.name+"\n"+salon.telefon);
	        
	    	// The adapter wraps salon.seanslar directly, so the list shows that list's contents.
	    	m_adapter = new SalonSeansAdapter(this,R.layout.salonseansrow,salon.seanslar);
	    	setListAdapter(m_adapter);
	    }

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		Seans ms = (Seans)list.getItemAtPosition(position);		
		
		// Nothing opens when there is no manager or no film with that name. Movie.movie is
		// assigned before the null check, so a failed lookup leaves it null.
		if(Sinema.manager != null){
			Movie.movie = Sinema.manager.getMovieByName(ms.film);
			if (Movie.movie != null)
			{
				Intent i = new Intent(this,Movie.class);
	    		startActivity(i);
			}
		}

	}
}
