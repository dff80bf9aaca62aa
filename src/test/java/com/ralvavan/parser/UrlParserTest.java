/*
 * JUnit tests for the parser package. They cover Main's console output, UrlParser's showtime, film
 * and stream readers, and CookieManager against a local HttpServer. StandIns.start runs once
 * before the class, ahead of the tests that read site URLs.
 */
package com.ralvavan.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

public class UrlParserTest {

	@BeforeClass
	public static void standIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void mainPrintsTheDistrictsOfTheShowtimesPage() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// System.out is swapped for a UTF-8 buffer and restored in finally, so a failing main
		// cannot leave later output going into the buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		// Carriage returns are dropped so the check holds whatever line separator println uses.
		assertEquals("Çankaya\nKızılay\n", out.toString("UTF-8").replace("\r", ""));
	}

	@Test
	public void seansFromUrlGivesDistrictsHallsAndTimes() throws Exception {
		// The page is read for one city and grouped into districts, each holding its halls in page
		// order.
		List<Semt> semtler = UrlParser.getSeansFromURL("http://www.sinemalar.com/film/94623/Kutsal-Damacana-Dracoola/", "Ankara");
		assertEquals(2, semtler.size());
		Semt cankaya = semtler.get(0);
		assertEquals("[Kentpark Cinemaximum, Armada Avşar]", cankaya.salonlar.toString());
		// a <h4><span> heading is no show of its own: it marks the show before it
		assertEquals("11:00 (cm ve cmst) , 13:30", cankaya.salonlar.get(0).getSeanslar());
		assertEquals("[12:15]", cankaya.salonlar.get(1).seanslar.toString());
		assertEquals("Kızılay", semtler.get(1).name);
		assertEquals("[Büyülü Fener]", semtler.get(1).salonlar.toString());
		assertEquals("[20:00]", semtler.get(1).salonlar.get(0).seanslar.toString());
		// one district on the page, and the heading set apart from its show
		semtler = UrlParser.getSeansFromURL("http://www.sinemalar.com/film/94623/Kutsal-Damacana-Dracoola/", "Isparta");
		assertEquals("[21:30 (cm ve cmst), 23:45]", semtler.get(0).salonlar.get(0).seanslar.toString());
	}

	@Test
	public void moviesFromUrlAndOneByOne() throws Exception {
		List<Movie> movies = UrlParser.getMoviesFromURL("Ankara");
		assertEquals(2, movies.size());
		Movie first = movies.get(0);
		// toString gives seven lines: the name twice, the poster URL, the date, the point, the
		// explanation and the film's relative link.
		assertEquals("Kutsal Damacana: Dracoola\nKutsal Damacana: Dracoola\nhttp://www.sinemalar.com/img/94623.jpg\n14.11.2011\n6.5\n"
				+ "Dracoola Ankara'da.\n/film/94623/Kutsal-Damacana-Dracoola/", first.toString());
		assertEquals("4.1", first.imdbPuani);
		// without an IMDb point the first paragraph is the explanation
		Movie second = movies.get(1);
		assertEquals("Dünyanın Sonu (The End)", second.getFullName());
		assertEquals("7.0", second.puani);
		assertNull(second.imdbPuani);
		assertEquals("Yeni bir film.", second.aciklama);

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				UrlParser.getSinemaStream(UrlParser.sinemaURL + "Ankara"), "UTF-8"));
		List<String> names = new ArrayList<String>();
		Movie movie;
		while ((movie = UrlParser.parseNextMovie(reader)) != null)
			names.add(movie.toString());
		reader.close();
		assertEquals(movies.toString(), names.toString());

		// A page with no films gives an empty list.
		assertTrue(UrlParser.parseSinemaStream(new ByteArrayInputStream("<html></html>".getBytes())).isEmpty());
	}

	@Test
	public void aCookieSetByOneResponseIsSentWithTheNext() throws Exception {
		final List<String> sent = new ArrayList<String>();
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// Records each request's Cookie header, which is null when none was sent.
			sent.add(exchange.getRequestHeaders().getFirst("Cookie"));
			// Sends two Set-Cookie headers, one with a Path attribute that storeCookies drops.
			exchange.getResponseHeaders().add("Set-Cookie", "oturum=42; Path=/");
			exchange.getResponseHeaders().add("Set-Cookie", "dil=tr");
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/");
			CookieManager cookies = new CookieManager();
			HttpURLConnection first = (HttpURLConnection) url.openConnection();
			// setCookies must run before getResponseCode sends the request, and storeCookies after
			// it, once the response headers have arrived.
			cookies.setCookies(first);
			first.getResponseCode();
			cookies.storeCookies(first);
			HttpURLConnection second = (HttpURLConnection) url.openConnection();
			cookies.setCookies(second);
			second.getResponseCode();
		} finally {
			server.stop(0);
		}
		// Nothing was stored before the first request, so setCookies added no header.
		assertNull(sent.get(0));
		List<String> cookies = java.util.Arrays.asList(sent.get(1).split("; "));
		// Sorted so the check does not depend on the order in which the response headers were
		// stored.
		java.util.Collections.sort(cookies);
		assertEquals("[dil=tr, oturum=42]", cookies.toString());
	}
}
