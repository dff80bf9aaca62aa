/*
 * JUnit tests for the first tool, InterParser. Its main uploads posters and writes filmler.xml,
 * and its stream parsers read listing and hall pages through UrlParser's streams. Its net readers
 * decode the published XML. The upload test reuses InterParser2Test.postersArriveUnchanged on the
 * movies folder, and these posters are also numbered from 1000.
 */
package com.inter.parser;

import static org.junit.Assert.*;

import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ralvavan.parser.UrlParser;

import stubs.StandIns;

/**
 * The first tool, InterParser, through the web and FTP stand-ins on the sample pages of
 * www.intersinema.com and the files published on www.movie-host.example.
 */
public class InterParserTest {

	/**
	 * The listing URL without its page number; the tests append 1, 2 or 3.
	 */
	static final String LISTE = "http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=";

	@BeforeClass
	public static void standIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void mainUploadsPostersAndFilmler() throws Exception {
		File movies = StandIns.ftpFolder("movies");
		// Deleting filmler.xml first makes the decode below read this run's output.
		new File(movies, "filmler.xml").delete();
		InterParser2Test.postersArriveUnchanged("movies", 1000, () -> { InterParser.main(new String[0]); return null; }, "yildiz", "durak", "deniz");
		// filmler.xml holds the films as consecutive objects in upload order, and the second film
		// is read and skipped to reach the third.
		XMLDecoder decoder = new XMLDecoder(new FileInputStream(new File(movies, "filmler.xml")));
		Film film = (Film) decoder.readObject();
		assertEquals("Yıldız Tozu", film.turkName);
		assertEquals("http://www.movie-host.example/blogs/media/movies/1000.gif", film.imageUrl);
		decoder.readObject();
		film = (Film) decoder.readObject();
		assertEquals("Sessiz Deniz", film.turkName);
		assertEquals("http://www.movie-host.example/blogs/media/movies/1002.gif", film.imageUrl);
		decoder.close();
	}

	@Test
	public void parseFilmlerStreamReadsTheListing() throws Exception {
		// Page 1 lists two films with every field filled.
		List<Film> filmler = InterParser.parseFilmlerStream(UrlParser.getSinemaStream(LISTE + 1));
		assertEquals(2, filmler.size());
		Film film = filmler.get(0);
		assertEquals("http://www.intersinema.com/film/resimler/kucuk/yildiz.gif", film.imageUrl);
		assertEquals("Yıldız Tozu", film.turkName);
		assertEquals("Ayşe Kaya", film.yonetmen);
		assertEquals("Ali Veli, Can Su", film.oyuncular);
		assertEquals("Dram", film.turu);
		assertEquals("19.03.2010", film.gosterimTarihi);
		assertEquals("Son Durak", filmler.get(1).turkName);
		assertEquals("12.03.2010", filmler.get(1).gosterimTarihi);
		// a documentary, the last film of its page, has no cast line at all
		film = InterParser.parseFilmlerStream(UrlParser.getSinemaStream(LISTE + 2)).get(0);
		// With no cast line the cast is the empty string, not null.
		assertEquals("", film.oyuncular);
		assertEquals("Belgesel", film.turu);
		assertEquals("05.03.2010", film.gosterimTarihi);
	}

	@Test
	public void pageWithoutFilmsGivesNoFilms() throws Exception {
		// Page 3 has no films and gives an empty list.
		assertTrue(InterParser.parseFilmlerStream(UrlParser.getSinemaStream(LISTE + 3)).isEmpty());
	}

	@Test
	public void parseSeansStreamReadsHallsAndShowings() throws Exception {
		List<SinemaSalonu> salonlar = InterParser.parseSeansStream(
				UrlParser.getInterSinemaStream("http://www.intersinema.com/Ankara-sinemalari/"), "Ankara");
		assertEquals(2, salonlar.size());
		SinemaSalonu salon = salonlar.get(0);
		assertEquals("Kızılay Sineması", salon.name);
		assertEquals("Ankara", salon.sehir);
		assertEquals(2, salon.seanslar.size());
		assertEquals("Son Durak", salon.seanslar.get(1).film);
		// The times of one hall and film stay as the page gives them, joined by "&" or a space.
		assertEquals("21:30&23:45", salon.seanslar.get(1).seans);
		assertEquals("Çankaya Sineması", salonlar.get(1).name);
		assertEquals("13:00 16:00", salonlar.get(1).seanslar.get(0).seans);
	}

	@Test
	public void moviesFromThePublishedXml() throws Exception {
		// getMoviesFromNet reads the published XML without a city; getMoviesByUrl takes a city and
		// also gives three films.
		List<Film> filmler = InterParser.getMoviesFromNet();
		assertEquals(3, filmler.size());
		assertEquals("Yıldız Tozu", filmler.get(0).turkName);
		assertEquals("Sessiz Deniz", filmler.get(2).turkName);
		assertEquals("", filmler.get(2).oyuncular);
		assertEquals("Belgesel", filmler.get(2).turu);
		assertEquals("Su Ay", filmler.get(2).yonetmen);

		List<Film> decoded = InterParser.getMoviesByUrl("Ankara");
		assertEquals(3, decoded.size());
		assertEquals("Son Durak", decoded.get(1).turkName);
	}

	@Test
	public void hallsFromThePublishedXml() throws Exception {
		// Halls decode with their city, films and times as published; getSalonByUrl takes the city
		// as well.
		List<SinemaSalonu> salonlar = InterParser.getSalonFromNet("Ankara");
		assertEquals(2, salonlar.size());
		assertEquals("Kızılay Sineması", salonlar.get(0).name);
		assertEquals("Ankara", salonlar.get(0).sehir);
		assertEquals("Yıldız Tozu", salonlar.get(0).seanslar.get(0).film);
		assertEquals("11:00 14:00", salonlar.get(0).seanslar.get(0).seans);

		List<SinemaSalonu> decoded = InterParser.getSalonByUrl("Ankara");
		assertEquals("Çankaya Sineması", decoded.get(1).name);
		assertEquals("13:00 16:00", decoded.get(1).seanslar.get(0).seans);
	}
}
