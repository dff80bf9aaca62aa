/*
 * JUnit tests for InterParser2, run after StandIns.start has been called once for the class. Pages
 * and zips are read from the folder named by the www system property, and uploads land in
 * StandIns.ftpFolder folders. postersArriveUnchanged wraps each upload method: it deletes the
 * numbered gif targets, runs the call, then compares each uploaded file byte for byte with its
 * source poster. The tests then read back the XML, zips and film lists the upload methods produce.
 */
package com.inter.parser;

import static org.junit.Assert.*;

import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

/**
 * The second tool, InterParser2, through the web and FTP stand-ins: it reads the sample pages of
 * www.intersinema.com and the zips published on blog.sinema.example; c:\... files land in the
 * test's working directory.
 */
public class InterParser2Test {

	static final String SITE = "http://www.intersinema.com/";
	/**
	 * The www system property names the root of the served files; MOVIES2 holds the published zips
	 * and POSTERS the source poster gifs.
	 */
	static final File MOVIES2 = new File(System.getProperty("www"), "blog.sinema.example/blogs/media/movies2");
	static final File POSTERS = new File(System.getProperty("www"), "www.intersinema.com/film/resimler/kucuk");

	/** Runs send and checks that the posters numbered from first arrive in the FTP folder byte for byte as their sources. */
	static <T> T postersArriveUnchanged(String folder, int first, Callable<T> send, String... kaynaklar) throws Exception {
		File ftp = StandIns.ftpFolder(folder);
		// Old targets are removed first, so a file left by an earlier run cannot pass the
		// comparison.
		for (int i = 0; i < kaynaklar.length; i++)
			new File(ftp, (first + i) + ".gif").delete();
		// The upload's return value is passed through so that callers can check the films it
		// returned.
		T sonuc = send.call();
		// Source i must arrive as number first + i; with first 1000 and three sources the files
		// are 1000.gif, 1001.gif and 1002.gif. The source name serves as the assertion message.
		for (int i = 0; i < kaynaklar.length; i++)
			assertArrayEquals(kaynaklar[i], Files.readAllBytes(new File(POSTERS, kaynaklar[i] + ".gif").toPath()),
					Files.readAllBytes(new File(ftp, (first + i) + ".gif").toPath()));
		return sonuc;
	}

	@BeforeClass
	public static void standIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void movieLinksOfAListingPage() throws Exception {
		List<String> links = InterParser2.getMovieLinks(SITE + "vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=1");
		// The first listing page links two films in page order, and the second page of coming
		// films links none.
		assertEquals(2, links.size());
		assertEquals(SITE + "film/yildiz-tozu-filmi", links.get(0));
		assertEquals(SITE + "film/son-durak-filmi", links.get(1));
		assertTrue(InterParser2.getMovieLinks(SITE + "gelecek-filmler/?goster=gelecek-filmler&sayfa=2").isEmpty());
	}

	@Test
	public void filmInfoWithBothCommentPages() throws Exception {
		Film film = InterParser2.parseFilmInfo(SITE + "film/yildiz-tozu-filmi");
		assertEquals("Yıldız Tozu", film.turkName);
		assertEquals(SITE + "film/resimler/kucuk/yildiz.gif", film.imageUrl);
		assertEquals("Gökten bir yıldız düşer.", film.aciklama);
		assertEquals("Ayşe Kaya", film.yonetmen);
		// The cast comes back joined by a bare comma, unlike InterParser's listing, which keeps a
		// comma and a space.
		assertEquals("Ali Veli,Can Su", film.oyuncular);
		assertEquals("Dram", film.turu);
		assertEquals("Stardust", film.engName);
		assertEquals("100 dk", film.sure);
		assertEquals("19.03.2010", film.gosterimTarihi);
		// With no rating on the page, the point is the text Bulunamadı and the link is a dash.
		assertEquals("Bulunamadı", film.imdbPuani);
		assertEquals("-", film.imdbLinki);
		assertEquals(3, film.yorumlar.size());
		Yorum yorum = film.yorumlar.get(0);
		assertEquals("Ali", yorum.isim);
		assertEquals("8", yorum.puan);
		assertEquals("Çok güzel.", yorum.yorum);
		assertEquals("Ayşe", film.yorumlar.get(1).isim);
		assertEquals("Şule", film.yorumlar.get(2).isim);
		assertEquals("Harika!", film.yorumlar.get(2).yorum);
	}

	@Test
	public void filmInfoOptionalAndMissingFields() throws Exception {
		Film film = InterParser2.parseFilmInfo(SITE + "film/son-durak-filmi");
		assertEquals("12.03.2010", film.gosterimTarihi);
		// A film with no comments gets an empty list, not null.
		assertTrue(film.yorumlar.isEmpty());

		film = InterParser2.parseFilmInfo(SITE + "film/sessiz-deniz-filmi");
		// Fields the page lacks stay null here, whereas InterParser gives an empty cast.
		assertNull(film.oyuncular);
		assertNull(film.sure);
		assertEquals("Belgesel", film.turu);
		assertEquals("Silent Sea", film.engName);
		assertEquals("05.03.2010", film.gosterimTarihi);

		// no genre: the film keeps what came before it
		film = InterParser2.parseFilmInfo(SITE + "film/eksik-filmi");
		assertEquals("Can Ak", film.yonetmen);
		assertNull(film.turu);
		assertNull(film.engName);
		assertNull(film.gosterimTarihi);
		assertEquals("-", film.imdbLinki);
	}

	@Test
	public void seansStreamGivesHallsWithPhones() throws Exception {
		// The city string is stored on each hall exactly as it is passed in.
		List<SinemaSalonu> salonlar = InterParser2.parseSeansStream(
				InterParser2.getInterSinemaStream(SITE + "izmir-sinemalari/"), "Izmir");
		assertEquals(1, salonlar.size());
		SinemaSalonu salon = salonlar.get(0);
		assertEquals("Konak Sineması", salon.name);
		assertEquals("(232) 333 33 33", salon.telefon);
		assertEquals("Izmir", salon.sehir);
		assertEquals(2, salon.seanslar.size());
		assertEquals("Sessiz Deniz", salon.seanslar.get(1).film);
		assertEquals("15:00", salon.seanslar.get(1).seans);
		// A city page with no halls gives an empty list.
		assertTrue(InterParser2.parseSeansStream(InterParser2.getInterSinemaStream(SITE + "izmit-sinemalari/"), "Izmit").isEmpty());
	}

	@Test
	public void sendMovieInfoUploadsPostersAndXml() throws Exception {
		File ftp = StandIns.ftpFolder("movies2");
		// Deleting filmler.xml first makes the read below prove that this run wrote it.
		new File(ftp, "filmler.xml").delete();
		postersArriveUnchanged("movies2", 1000, () -> { InterParser2.sendMovieInfo(); return null; }, "yildiz", "durak", "deniz");
		String xml = new String(Files.readAllBytes(new File(ftp, "filmler.xml").toPath()), "UTF-8");
		// The written XML points each film to its uploaded poster number, so the third film points
		// to 1002.gif.
		assertTrue(xml.contains("http://blog.sinema.example/blogs/media/movies2/1002.gif"));
		assertTrue(xml.contains("Sessiz Deniz"));
	}

	@Test
	public void sendMovieInfoWithoutUploadsPostersFrom800() throws Exception {
		// sendMovieInfoWithout takes no arguments and returns the films, so a method reference
		// serves as the Callable; its posters are numbered from 800.
		List<Film> filmler = postersArriveUnchanged("movies2", 800, InterParser2::sendMovieInfoWithout, "yildiz", "durak", "deniz");
		assertEquals(3, filmler.size());
		assertEquals("http://blog.sinema.example/blogs/media/movies2/802.gif", filmler.get(2).imageUrl);
	}

	@Test
	public void sendMovieInfoWithout13UploadsPostersFrom100() throws Exception {
		// sendMovieInfoWithout13 numbers its posters from 100, so the first film's imageUrl ends
		// in 100.gif.
		List<Film> filmler = postersArriveUnchanged("movies2", 100, InterParser2::sendMovieInfoWithout13, "yildiz", "durak", "deniz");
		assertEquals("http://blog.sinema.example/blogs/media/movies2/100.gif", filmler.get(0).imageUrl);
	}

	@Test
	public void comingFilmsOfTheGivenDatesOnly() throws Exception {
		// Of the two dates given, one coming film matches, so a single poster goes up as 2000.gif.
		postersArriveUnchanged("movies2", 2000,
				() -> { InterParser2.sendGelecekMovieInfoWithout(new String[] { "02.04.2010", "01.01.2011" }); return null; }, "yol");
		// The send leaves c:\filmlernext.xml behind; zipping it lets getMoviesFromLocal read it
		// back.
		new Compress(new String[] { "c:\\filmlernext.xml" }, "c:\\filmlernext.zip").zip();
		List<Film> filmler = InterParser2.getMoviesFromLocal("c:\\filmlernext.zip");
		assertEquals(1, filmler.size());
		assertEquals("Uzak Yol", filmler.get(0).turkName);
		assertEquals("http://blog.sinema.example/blogs/media/movies2/2000.gif", filmler.get(0).imageUrl);
	}

	@Test
	public void localZipOfFilmsWithComments() throws Exception {
		Film eski = film("Eski", "01.02.2010");
		Film yeni = film("Yeni", "15.03.2010");
		yeni.yorumlar.add(new Yorum("Güzel", "7", "Ali"));
		yeni.yorumlar.add(new Yorum("Kötü", "2", "Veli"));
		// The two films are written one after another as beans in the order eski, yeni.
		XMLEncoder encoder = new XMLEncoder(new FileOutputStream("c:\\yerel.xml"));
		encoder.writeObject(eski);
		encoder.writeObject(yeni);
		encoder.close();
		new Compress(new String[] { "c:\\yerel.xml" }, "c:\\yerel.zip").zip();

		List<Film> filmler = InterParser2.getMoviesFromLocal("c:\\yerel.zip");
		assertEquals(2, filmler.size());
		// The read order differs from the write order: the film written second comes back first.
		Film film = filmler.get(0);
		assertEquals("Yeni", film.turkName);
		assertEquals("Yeni film", film.engName);
		assertEquals(2, film.yorumlar.size());
		assertEquals("Veli", film.yorumlar.get(1).isim);
		assertEquals("2", film.yorumlar.get(1).puan);
		assertEquals("Kötü", film.yorumlar.get(1).yorum);
		// A film written with no comments reads back with an empty list.
		assertTrue(filmler.get(1).yorumlar.isEmpty());
	}

	/**
	 * Fills only the name, an English name made as the name plus " film", and the release date.
	 */
	static Film film(String ad, String tarih) {
		Film film = new Film();
		film.turkName = ad;
		film.engName = ad + " film";
		film.gosterimTarihi = tarih;
		return film;
	}

	@Test
	public void mainWritesEachCitysFilms() throws Exception {
		// main reads these c:\ zips, one general zip and one per city; each run copies them fresh
		// from the published folder.
		for (String ad : new String[] { "filmler", "Ankara", "Izmir", "Istanbul-Anadolu", "Istanbul-Avrupa", "Isparta", "Izmit" })
			Files.copy(new File(MOVIES2, ad + ".zip").toPath(), new File("c:\\" + ad + ".zip").toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Removing the Izmit output makes the empty-list check below depend on this run of main
		// alone.
		new File("c:\\filmlerIzmit.zip").delete();
		InterParser2.main(new String[0]);

		List<Film> ankara = InterParser2.getMoviesFromLocal("c:\\filmlerAnkara.zip");
		assertEquals(2, ankara.size());
		assertEquals("Yıldız Tozu", ankara.get(0).turkName);
		assertEquals("Son Durak", ankara.get(1).turkName);
		List<Film> izmir = InterParser2.getMoviesFromLocal("c:\\filmlerIzmir.zip");
		assertEquals("Sessiz Deniz", izmir.get(1).turkName);
		assertEquals(3, izmir.get(0).yorumlar.size());
		assertTrue(InterParser2.getMoviesFromLocal("c:\\filmlerIzmit.zip").isEmpty());

		// getSalonFromLocal takes the city name, not a path.
		List<SinemaSalonu> salonlar = InterParser2.getSalonFromLocal("Ankara");
		assertEquals("(312) 222 22 22", salonlar.get(1).telefon);
		// In the zips the two times are joined by " ve ", where InterParser's parse keeps "&".
		assertEquals("21:30 ve 23:45", salonlar.get(0).seanslar.get(1).seans);
	}

	@Test
	public void publishedZipsOverHttp() throws Exception {
		// Reads the city's published zip over HTTP; these films point to uploaded poster URLs, not
		// to the listing site's.
		List<Film> filmler = InterParser2.getMoviesFromNet("Izmir");
		assertEquals(2, filmler.size());
		Film film = filmler.get(0);
		assertEquals("Yıldız Tozu", film.turkName);
		assertEquals("http://blog.sinema.example/blogs/media/movies2/1000.gif", film.imageUrl);
		assertEquals("Harika!", film.yorumlar.get(2).yorum);
		assertEquals("Sessiz Deniz", filmler.get(1).turkName);
		assertNull(filmler.get(1).oyuncular);

		List<SinemaSalonu> salonlar = InterParser2.getSalonFromNet("Ankara");
		assertEquals(2, salonlar.size());
		assertEquals("Kızılay Sineması", salonlar.get(0).name);
		assertEquals("(312) 111 11 11", salonlar.get(0).telefon);
		assertEquals("21:30 ve 23:45", salonlar.get(0).seanslar.get(1).seans);
		assertEquals("Ankara", salonlar.get(1).sehir);

		// Coming films are read without a city.
		List<Film> gelecek = InterParser2.getGelecekMoviesFromNet();
		assertEquals("Uzak Yol", gelecek.get(0).turkName);
		assertEquals("Yarın Başka", gelecek.get(1).turkName);
	}
}
