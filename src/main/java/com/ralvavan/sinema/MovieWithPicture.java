package com.ralvavan.sinema;

import android.graphics.Bitmap;

import com.inter.parser.Film;

/**
 * A film with its poster, which DownloadManager sets once it is fetched.
 */
public class MovieWithPicture extends Film {

	public Bitmap picture;

	public MovieWithPicture(Film film) {
		turkName = film.turkName;
		engName = film.engName;
		imageUrl = film.imageUrl;
		gosterimTarihi = film.gosterimTarihi;
		aciklama = film.aciklama;
		imdbPuani = film.imdbPuani;
		imdbLinki = film.imdbLinki;
		turu = film.turu;
		oyuncular = film.oyuncular;
		yonetmen = film.yonetmen;
		sure = film.sure;
		yorumlar = film.yorumlar;
	}
}
