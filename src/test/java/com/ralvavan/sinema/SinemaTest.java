/*
 * Tests drive the Sinema launcher under Robolectric against local web and FTP servers that are
 * started once per test class. Each test checks one path through the app: the films now showing, a
 * cinema's showtimes, upcoming films, a film's details, comments, the IMDb link, or the menu's
 * city change. The static Sinema.manager holds the loaded data. It is filled by a worker thread,
 * so each test clears it, then polls until a new manager appears. Moving between screens means
 * reading the intent that the last activity started and building that activity from it.
 */
package com.ralvavan.sinema;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The app's jobs from its launcher, on the zips that the web stand-in serves as the publishing host.
 */
@RunWith(RobolectricTestRunner.class)
public class SinemaTest {

	/**
	 * A fresh launcher is built before each test, so no test sees another's list mode or screen.
	 */
	private Sinema sinema;

	@BeforeClass
	public static void standIns() throws Exception {
		// The servers must be listening before any activity fetches data. StandIns.start ignores a
		// port that is already bound, so a server started earlier in the JVM is reused.
		stubs.StandIns.start();
	}

	@Before
	public void baslat() throws Exception {
		// Clearing the static manager makes bekle(null) wait for this activity's own load, not a
		// manager left over from the previous test.
		Sinema.manager = null;
		sinema = Robolectric.buildActivity(Sinema.class).setup().get();
		bekle(null);
	}

	/** Runs the main looper until the worker thread has handed over a manager other than eski. */
	private static void bekle(SinemaManager eski) throws InterruptedException {
		// This allows up to 500 rounds of 20 ms, about ten seconds. Idling the main looper each
		// round lets the worker's posted handoff run. If no new manager arrives in time, the
		// assertion below fails.
		for (int i = 0; i < 500 && Sinema.manager == eski; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotSame(eski, Sinema.manager);
	}

	/** The texts of the view id in the rows that the list shows. */
	private static String satirlar(ViewGroup list, int id) {
		// Pending posts are run first so that the adapter's rows exist. Each row's text is
		// followed by "|", so rows "A" and "B" give "A|B|", and an empty list gives "".
		shadowOf(Looper.getMainLooper()).idle();
		String s = "";
		for (int i = 0; i < list.getChildCount(); i++)
			s += ((TextView)list.getChildAt(i).findViewById(id)).getText() + "|";
		return s;
	}

	/** Starts the activity that the last one asked for, checking its class. */
	private static <T extends Activity> T sonraki(Activity from, Class<T> c) {
		// Robolectric records the started intent instead of launching it, so the test reads that
		// intent and checks its target class before building the activity.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		// Building the activity from that intent passes its extras to onCreate, as a real launch
		// would.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private Movie film(int sira) {
		// The row position selects which film's details open.
		shadowOf(sinema.getListView()).performItemClick(sira);
		return sonraki(sinema, Movie.class);
	}

	/** Filmler on a film's details: the launcher again, on the films now showing. */
	private static void filmlereDoner(Movie movie) throws InterruptedException {
		// Going back to Filmler makes the launcher load again. Keeping the current manager lets
		// bekle wait for a replacement instead of accepting the old one.
		SinemaManager eski = Sinema.manager;
		movie.findViewById(R.id.ButtonFilmlerMovie).performClick();
		Sinema sinema = sonraki(movie, Sinema.class);
		bekle(eski);
		assertEquals("Y\u0131ld\u0131z Tozu|Son Durak|", satirlar(sinema.getListView(), R.id.TextViewAdi));
	}

	private static String metin(Activity a, int id) {
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	@Test
	public void filmlerAfislerleGosterilir() throws Exception {
		ListView list = sinema.getListView();
		assertEquals("Y\u0131ld\u0131z Tozu|Son Durak|", satirlar(list, R.id.TextViewAdi));
		assertEquals("19.03.2010|12.03.2010|", satirlar(list, R.id.TextViewGosterimTarihi));
		assertEquals("Ali Veli,Can Su|Ece G\u00fcl|", satirlar(list, R.id.TextViewOyuncular));
		// Posters arrive after the list. This loop waits up to 250 rounds of 20 ms for both films'
		// pictures before checking the sizes of the served images.
		for (int i = 0; i < 250 && (Sinema.manager.filmler.get(0).picture == null || Sinema.manager.filmler.get(1).picture == null); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(40, Sinema.manager.filmler.get(0).picture.getWidth());
		assertEquals(60, Sinema.manager.filmler.get(1).picture.getHeight());
		// a poster address that is no URL leaves no poster, and no crash
		assertNull(new DownloadManager().fetchDrawable("resim yok"));
	}

	@Test
	public void salonSeanslariFilmeGider() throws Exception {
		sinema.findViewById(R.id.ButtonSinemalar).performClick();
		ListView list = sinema.getListView();
		assertEquals("K\u0131z\u0131lay Sinemas\u0131\n(312) 111 11 11|\u00c7ankaya Sinemas\u0131\n(312) 222 22 22|",
				satirlar(list, R.id.TextViewSalonRow));
		shadowOf(list).performItemClick(0);
		SalonSeanslar salon = sonraki(sinema, SalonSeanslar.class);
		assertEquals("K\u0131z\u0131lay Sinemas\u0131\n(312) 111 11 11", metin(salon, R.id.TextViewSalonSeansHeader));
		assertEquals("Y\u0131ld\u0131z Tozu|Son Durak|", satirlar(salon.getListView(), R.id.TextViewSalonSeansFilm));
		assertEquals("11:00 14:00|21:30 ve 23:45|", satirlar(salon.getListView(), R.id.TextViewSalonSeansSaatler));
		// Row 1 of this cinema's list is Son Durak, so its details open.
		shadowOf(salon.getListView()).performItemClick(1);
		Movie movie = sonraki(salon, Movie.class);
		assertEquals("Film Ad\u0131:\nSon Durak", metin(movie, R.id.TextViewFilmAdiMovieHeader));
		// A film reached from current showtimes keeps its showtimes button. The upcoming film in
		// yakindakiFilmdeSeansYok hides it.
		assertEquals(View.VISIBLE, movie.findViewById(R.id.ButtonSeansMovie).getVisibility());
		filmlereDoner(movie);
	}

	@Test
	public void yakindakiFilmdeSeansYok() throws Exception {
		sinema.findViewById(R.id.buttonYakinda).performClick();
		assertEquals("Uzak Yol|Yar\u0131n Ba\u015fka|", satirlar(sinema.getListView(), R.id.TextViewAdi));
		Movie movie = film(1);
		assertEquals("Tomorrow", metin(movie, R.id.TextViewEngFilmAdiMovieHeader));
		assertEquals("90 dk", metin(movie, R.id.TextViewSureRow));
		assertEquals(View.GONE, movie.findViewById(R.id.ButtonSeansMovie).getVisibility());
		filmlereDoner(movie);
	}

	@Test
	public void filmSeanslariYorumlariVeImdb() throws Exception {
		Movie movie = film(0);
		assertEquals("Ay\u015fe Kaya", metin(movie, R.id.TextViewYonetRow));
		movie.findViewById(R.id.ButtonSeansMovie).performClick();
		Seanslar seanslar = sonraki(movie, Seanslar.class);
		ListView list = seanslar.getListView();
		assertEquals("K\u0131z\u0131lay Sinemas\u0131|", satirlar(list, R.id.TextViewSeansSinema));
		assertEquals("Tel: (312) 111 11 11|", satirlar(list, R.id.TextViewSeansSinemaTel));
		ViewGroup saatler = (ViewGroup)list.getChildAt(0).findViewById(R.id.LinearLayoutSaatler);
		assertEquals("11:00 14:00|", satirlar(saatler, R.id.TextViewSeansRow));

		movie.findViewById(R.id.ButtonYorumlarMovie).performClick();
		Yorumlar yorumlar = sonraki(movie, Yorumlar.class);
		assertEquals("Ali|Ay\u015fe|\u015eule|", satirlar(yorumlar.getListView(), R.id.TextViewYorumName));
		assertEquals("\u00c7ok g\u00fczel.|\u0130dare eder.|Harika!|", satirlar(yorumlar.getListView(), R.id.TextViewYorum));
		assertEquals("8|6|9|", satirlar(yorumlar.getListView(), R.id.TextViewYorumPuan));
		assertEquals(View.GONE, yorumlar.findViewById(R.id.TextViewYorumYok).getVisibility());

		movie.findViewById(R.id.buttonImdb).performClick();
		// Before any link is set, the button opens the IMDb home page.
		assertEquals("http://www.imdb.com", shadowOf(movie).getNextStartedActivity().getDataString());
		// The test writes the static field of the shown film directly, so the next click reads the
		// new link without reloading.
		Movie.movie.imdbLinki = "http://www.imdb.com/title/tt0486655/";
		movie.findViewById(R.id.buttonImdb).performClick();
		Intent imdb = shadowOf(movie).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, imdb.getAction());
		assertEquals("http://www.imdb.com/title/tt0486655/", imdb.getDataString());

		filmlereDoner(movie);
	}

	@Test
	public void yorumsuzFilm() {
		Movie movie = film(1);
		movie.findViewById(R.id.ButtonYorumlarMovie).performClick();
		Yorumlar yorumlar = sonraki(movie, Yorumlar.class);
		// Son Durak has no comments. The list stays empty and the empty-message view is shown
		// instead.
		assertEquals(0, yorumlar.getListView().getCount());
		assertEquals(View.VISIBLE, yorumlar.findViewById(R.id.TextViewYorumYok).getVisibility());
	}

	@Test
	public void menuSehirDegistirirVeYeniler() throws Exception {
		shadowOf(sinema).clickMenuItem(R.id.Hakkinda);
		// The Hakkinda menu item opens an alert dialog rather than starting an activity.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		shadowOf(sinema).clickMenuItem(R.id.Ayarlar);
		Ayarlar ayarlar = sonraki(sinema, Ayarlar.class);
		ListPreference sehir = (ListPreference)ayarlar.findPreference("sehir");
		assertEquals("[Ankara, Istanbul-Anadolu, Istanbul-Avrupa, Isparta, Izmir, Izmit]",
				Arrays.toString(sehir.getEntryValues()));
		assertEquals("\u0130zmir", sehir.getEntries()[4]);
		// Setting the value stores the chosen city. The Yenile reload below then fetches the Izmir
		// films and cinemas.
		sehir.setValue("Izmir");

		SinemaManager eski = Sinema.manager;
		shadowOf(sinema).clickMenuItem(R.id.Yenile);
		bekle(eski);
		assertEquals("Y\u0131ld\u0131z Tozu|Sessiz Deniz|", satirlar(sinema.getListView(), R.id.TextViewAdi));
		sinema.findViewById(R.id.ButtonSinemalar).performClick();
		assertEquals("Konak Sinemas\u0131\n(232) 333 33 33|", satirlar(sinema.getListView(), R.id.TextViewSalonRow));
	}
}
