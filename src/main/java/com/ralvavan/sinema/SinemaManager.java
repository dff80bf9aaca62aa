package com.ralvavan.sinema;

import com.inter.parser.Film;
import com.inter.parser.InterParser2;
import com.inter.parser.Seans;
import com.inter.parser.SinemaSalonu;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one city's films, halls and coming films, read from the published zips when it is made.
 * A zip that cannot be read gives an empty list.
 */
public class SinemaManager {

	public List<MovieWithPicture> filmler;
	public List<MovieWithPicture> gelecekFilmler;
	public List<SinemaSalonu> salonlar;

	public SinemaManager(String sehir) {
		filmler = resimli(InterParser2.getMoviesFromNet(sehir));
		salonlar = InterParser2.getSalonFromNet(sehir);
		if (salonlar == null)
			salonlar = new ArrayList<SinemaSalonu>();
		gelecekFilmler = resimli(InterParser2.getGelecekMoviesFromNet());
	}

	private static List<MovieWithPicture> resimli(List<Film> liste) {
		List<MovieWithPicture> filmler = new ArrayList<MovieWithPicture>();
		if (liste != null)
			for (Film film : liste)
				filmler.add(new MovieWithPicture(film));
		return filmler;
	}

	public MovieWithPicture getMovieByName(String name) {
		for (MovieWithPicture film : filmler)
			if (film.turkName.equals(name))
				return film;
		return null;
	}

	/**
	 * The halls that show the film, each with only that film's shows.
	 */
	public List<SinemaSalonu> getSalonByMovie(Film movie) {
		List<SinemaSalonu> sonuc = new ArrayList<SinemaSalonu>();
		for (SinemaSalonu salon : salonlar) {
			SinemaSalonu s = new SinemaSalonu(salon.name, salon.sehir);
			s.telefon = salon.telefon;
			for (Seans seans : salon.seanslar)
				if (seans.film.equals(movie.turkName))
					s.seanslar.add(seans);
			if (!s.seanslar.isEmpty())
				sonuc.add(s);
		}
		return sonuc;
	}
}
