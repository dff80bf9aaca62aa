/*
 * Shows one film's details from the static movie field, which must be set before this activity
 * starts, and sends button taps to other screens. onCreate inflates the layout, and
 * initializeComponents copies each field of movie into its view and wires the four buttons.
 * Showtimes and comments reach their screens through static fields set just before startActivity.
 * The IMDb button opens a browser.
 */
package com.ralvavan.sinema;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Movie extends Activity implements View.OnClickListener {
	
	/**
	 * Assigned by callers such as SalonSeanslar before they launch this screen. A null value makes
	 * initializeComponents throw on its first field access.
	 */
	public static MovieWithPicture movie;
	ImageView filmResmi;
	TextView filmTurkceAdi,filmEngAdi,filmYonetmen,filmOyuncular;
	TextView filmTuru,filmImdbPuani,filmSure;
	TextView filmGosterimTarihi,filmKonu;
	Button seanslarButton,filmlerButton,imdbButton,yorumlarButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
      
        setContentView(R.layout.movie);
        
        initializeComponents();       
    }
    
    /**
     * Must run after setContentView, because each findViewById looks in the inflated movie layout.
     */
    private void initializeComponents(){
    
    	filmEngAdi = (TextView)findViewById(R.id.TextViewEngFilmAdiMovieHeader);
    	filmEngAdi.setText(movie.engName);
    	
    	filmTurkceAdi = (TextView)findViewById(R.id.TextViewFilmAdiMovieHeader);
    	filmTurkceAdi.setText("Film Ad\u0131:\n" + movie.turkName);
    	
    	filmResmi = (ImageView)findViewById(R.id.ImageViewMovieHeader);
    	// Reuses the bitmap already stored on the movie, so no download happens here.
    	filmResmi.setImageBitmap(movie.picture);
    	
    	filmYonetmen = (TextView)findViewById(R.id.TextViewYonetRow);
    	filmYonetmen.setText(movie.yonetmen);
    	
    	filmOyuncular = (TextView)findViewById(R.id.TextViewOyncRow);
    	filmOyuncular.setText(movie.oyuncular);
    	
    	filmTuru = (TextView)findViewById(R.id.TextViewTuruRow);
    	filmTuru.setText(movie.turu);
    	
    	filmImdbPuani = (TextView)findViewById(R.id.TextViewImdbRow);
    	filmImdbPuani.setText(movie.imdbPuani);
    	
    	filmSure = (TextView)findViewById(R.id.TextViewSureRow);
    	filmSure.setText(movie.sure);
    	
    	filmGosterimTarihi = (TextView)findViewById(R.id.TextViewTarihRow);
    	filmGosterimTarihi.setText(movie.gosterimTarihi);
    	
    	filmKonu = (TextView)findViewById(R.id.TextViewKonuRow);
    	filmKonu.setText(movie.aciklama);
    	
    	seanslarButton = (Button)findViewById(R.id.ButtonSeansMovie);
    	seanslarButton.setOnClickListener(this);
    	// Only view modes 0 and 1 show the showtimes button. Any other mode removes it from the
    	// layout with GONE.
    	if (Sinema.viewMode == 0 || Sinema.viewMode == 1)
    		seanslarButton.setVisibility(View.VISIBLE);
    	else
    		seanslarButton.setVisibility(View.GONE);
    	
    	filmlerButton = (Button)findViewById(R.id.ButtonFilmlerMovie);
    	filmlerButton.setOnClickListener(this);
    	
    	yorumlarButton = (Button)findViewById(R.id.ButtonYorumlarMovie);
    	yorumlarButton.setOnClickListener(this);
    	
    	imdbButton = (Button)findViewById(R.id.buttonImdb);
    	imdbButton.setOnClickListener(this);
    }

	/**
	 * Buttons are matched by identity against the fields set in initializeComponents.
	 */
	@Override
	public void onClick(View v) {
		if(v == seanslarButton){
    		// The target screen's static fields are filled before startActivity, so they are set
    		// before that screen starts.
    		Seanslar.drawable = movie.picture;
    		Seanslar.movieNameTurk = movie.turkName;
    		Seanslar.movieNameEng = movie.engName;
    		Seanslar.salonlar = Sinema.manager.getSalonByMovie(movie);
    		Intent i = new Intent(this,Seanslar.class);
    		startActivity(i);
    	} else if(v == filmlerButton){
    		Intent i = new Intent(this,Sinema.class);
    		startActivity(i);
    	}	
		else if(v == yorumlarButton){
    		Yorumlar.drawable = movie.picture;
    		Yorumlar.movieNameTurk = movie.turkName;
    		Yorumlar.movieNameEng = movie.engName;
    		Yorumlar.yorumlar = movie.yorumlar;
    		Intent i = new Intent(this,Yorumlar.class);
    		startActivity(i);
    	}	
		else if(v  == imdbButton){
			
			// A null link or the "-" value falls back to the IMDb home page.
			if(movie.imdbLinki != null && !movie.imdbLinki.equals("-")) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(movie.imdbLinki));
				startActivity(browserIntent);
			} else {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.imdb.com"));
				startActivity(browserIntent);
			}
		}
	}   
 
}
