/*
 * Fetches cinema web pages over HTTP and pulls movie listings and showtime tables out of their
 * HTML by scanning characters and substrings. The get...Stream methods open a connection and hand
 * back the unread response stream, and getMoviesFromURL and getSeansFromURL chain such a fetch
 * with a parse. Movie parsing calls the read* scanners in a fixed order on one shared
 * BufferedReader, and each scanner resumes where the previous one stopped, so a field is found
 * only if it appears after the one before it. Showtime parsing first copies one page section into
 * a StringBuffer, then walks it by absolute index through the getNext/hasNext helpers, building
 * Semt objects that hold SinemaSalonu objects, which hold show strings.
 */
package com.ralvavan.parser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UrlParser {

	/**
	 * Base of the movie list address; getMoviesFromURL appends the city string directly after the
	 * trailing slash.
	 */
	public static String sinemaURL = "http://www.sinemalar.com/filmler/vizyondaki/";
	public static String seansURL = "http://www.sinemalar.com/seans/94623/Kutsal-Damacana-Dracoola/Ankara";

	/**
	 * Makes two GET requests: one to a fixed splash page whose connection is handed to the cookie
	 * manager, then one to urlString with those cookies applied. The second response body is
	 * returned unread, and the caller must close it. Connect and read timeouts are 10 seconds
	 * each, and getInputStream throws an IOException for an error status.
	 */
	public static InputStream getSinemaStream(String urlString) throws Exception {

		CookieManager cookieManager = new CookieManager();
		URL splashUrl = new URL("http://www.sinemalar.com/splash.php");
		HttpURLConnection splashConn = (HttpURLConnection) splashUrl.openConnection();
		splashConn.setReadTimeout(10000);
		splashConn.setConnectTimeout(10000);
		splashConn.setRequestMethod("GET");
		splashConn.setDoOutput(true);
		splashConn.setDoInput(true);
		splashConn.connect();
		cookieManager.storeCookies(splashConn);
		// The splash body is never read; the connection is dropped as soon as storeCookies has
		// been given it.
		splashConn.disconnect();

		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Cookies are applied before connect, while the request can still be changed.
		cookieManager.setCookies(conn);
		conn.setReadTimeout(10000);
		conn.setConnectTimeout(10000);
		conn.setRequestMethod("GET");
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.connect();

		InputStream inpStream = conn.getInputStream();
		return inpStream;
	}

	/**
	 * Uses the same cookie handshake as getSinemaStream, but the first request goes to urlString
	 * itself, so the page is requested twice and only the second body is returned.
	 */
	public static InputStream getInterSinemaStream(String urlString) throws Exception {

		CookieManager cookieManager = new CookieManager();
		URL splashUrl = new URL(urlString);
		HttpURLConnection splashConn = (HttpURLConnection) splashUrl.openConnection();
		splashConn.setReadTimeout(10000);
		splashConn.setConnectTimeout(10000);
		splashConn.setRequestMethod("GET");
		splashConn.setDoOutput(true);
		splashConn.setDoInput(true);
		splashConn.connect();
		cookieManager.storeCookies(splashConn);
		splashConn.disconnect();

		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		cookieManager.setCookies(conn);
		conn.setReadTimeout(10000);
		conn.setConnectTimeout(10000);
		conn.setRequestMethod("GET");
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.connect();

		InputStream inpStream = conn.getInputStream();
		conn.getResponseCode();
		conn.getResponseMessage();
		return inpStream;
	}

	/**
	 * Makes a single GET with the same timeouts and no cookie step; the caller closes the returned
	 * stream.
	 */
	public static InputStream getMuradiSinemaStream(String urlString) throws Exception {
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setReadTimeout(10000);
		conn.setConnectTimeout(10000);
		conn.setRequestMethod("GET");
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.connect();
		InputStream inpStream = conn.getInputStream();
		return inpStream;
	}

	/**
	 * Reads movies until readMovieLink returns an empty link, filling each Movie from consecutive
	 * read* calls on one reader. The call order must match the order of the fields on the page,
	 * because every scanner only moves forward. The stream is closed only when the loop ends
	 * normally.
	 */
	public static List<Movie> parseSinemaStream(InputStream inpStream) throws Exception {

		InputStreamReader rd = new InputStreamReader(inpStream, "UTF-8");
		BufferedReader reader = new BufferedReader(rd);

		List<Movie> movies = new ArrayList<Movie>();
		Movie movie = new Movie();

		while(true) {
			String link = readMovieLink(reader);
			if(link != null && link.length() > 0 ) {
				movie.link = link;
				movie.imageUrl = readMoviePoster(reader);
				movie.turkName = readMovieTitle(reader);
				movie.engName = readMovieTitleEng(reader);
				movie.gosterimTarihi = readMovieShowTime(reader);
				movie.puani = readMoviePoint(reader);
				// This scan returns either '<' plus an explanation, or '>' plus an IMDb point. In
				// the second case the explanation follows in another <p> and needs a second call.
				// Both markers are removed with substring(1).
				String strTemp = readMovieImdbPointOrExplanation(reader);
				if(strTemp.startsWith("<")) {
					movie.aciklama = strTemp.substring(1);
				}
				else {
					movie.imdbPuani = strTemp.substring(1);
					movie.aciklama = readMovieImdbPointOrExplanation(reader);
					movie.aciklama = movie.aciklama.substring(1); // açıklamanın > karakterini baştan atıyoruz
				}
				movies.add(movie);
				movie = new Movie();
			} else {
				break;
			}
		}
		inpStream.close();
		return movies;
	}

	/**
	 * Parses one movie from the caller's reader using the same field sequence as
	 * parseSinemaStream. Returns null when the link is empty or only whitespace. The reader is
	 * left open and positioned after this movie, so repeated calls walk the list.
	 */
	public static Movie parseNextMovie(BufferedReader reader) throws Exception {
		Movie movie = new Movie();
		String link = readMovieLink(reader);
		if(link != null && link.trim().length() != 0) {
			movie.link = link;
			movie.imageUrl = readMoviePoster(reader);
			movie.turkName = readMovieTitle(reader);
			movie.engName = readMovieTitleEng(reader);
			movie.gosterimTarihi = readMovieShowTime(reader);
			movie.puani = readMoviePoint(reader);
			String strTemp = readMovieImdbPointOrExplanation(reader);
			if(strTemp.startsWith("<")) {
				movie.aciklama = strTemp.substring(1);
			}
			else {
				movie.imdbPuani = strTemp.substring(1);
				movie.aciklama = readMovieImdbPointOrExplanation(reader);
				movie.aciklama = movie.aciklama.substring(1); // açıklamanın > karakterini baştan atıyoruz
			}
		} else {
			movie = null;
		}
		return movie;
	}

	public static List<Movie> getMoviesFromURL(String sehir) throws Exception {
		InputStream stream = getSinemaStream(sinemaURL + sehir);
		List<Movie> movielist = parseSinemaStream(stream);
		return movielist;
	}

	public static List<Semt> getSeansFromURL(String url, String sehir) throws Exception {
		// String.replace swaps every "film" in url for "seans", including any inside the title
		// part, before sehir is appended; for example /film/123/Name/ becomes /seans/123/Name/
		// followed by the city.
		InputStream stream = getSinemaStream(url.replace("film", "seans") + sehir);
		List<Semt> seanslist = parseSeansStream(stream);
		return seanslist;
	}

	/**
	 * Builds districts from the flattened section: each <h2> text is a Semt name, each 'a title='
	 * before the next <h2> is a hall, and each <h4> before the next hall is a show. i is an
	 * absolute index into strBuffer, and every helper returns the position just past what it
	 * consumed. The for loop's i++ then steps one more character before the next <h2> search.
	 */
	public static List<Semt> parseSeansStream(InputStream inpStream) throws Exception {

		StringBuffer strBuffer = getStringBufferSeanslar(inpStream);

		List<Semt> semtler = new ArrayList<Semt>();
		Semt semt = new Semt();

		StringBuffer tempBuffer = new StringBuffer();
		for(int i = 0; i < strBuffer.length(); i++) {
			int index = getNextSemt(strBuffer, i, tempBuffer);
			if(index == -1)
				break;
			i = index;
			semt.name = tempBuffer.toString().trim();
			// Names are trimmed, so a whitespace-only heading counts as blank; it adds nothing,
			// and the same Semt object is reused for the next heading.
			if(semt.name != null && semt.name.length() != 0) {
				tempBuffer = new StringBuffer();
				while(hasNextSinemaSalonu(strBuffer,i)) {
					SinemaSalonu salon = new SinemaSalonu();
					index = getNextSalon(strBuffer, i, tempBuffer);
					i = index;
					salon.name = tempBuffer.toString().trim();
					tempBuffer = new StringBuffer();
					while(hasNextSeans(strBuffer, i)) {
						index = getNextSeans(strBuffer, i, tempBuffer);
						String seans = tempBuffer.toString().trim();
						tempBuffer = new StringBuffer();
						i = index;
						// A show followed directly by a <h4><span block gets the suffix, and that
						// block is skipped rather than read as a show of its own.
						if(hasNextSeansCmVeCmts(strBuffer, i)) {
							index = getNextSeansCmVeCmts(strBuffer, i, tempBuffer);
							i = index;
							seans = seans + " (cm ve cmst)";
						}
						salon.seanslar.add(seans);
					}
					semt.salonlar.add(salon);
				}
				semtler.add(semt);
				semt = new Semt();
			}
		}
		return semtler;
	}

	/**
	 * True when another <h4> exists and comes before the next 'a title=', so the run of shows ends
	 * at the next hall. When no later hall exists, any remaining <h4> counts. The next <h2> is not
	 * consulted.
	 */
	public static boolean hasNextSeans(StringBuffer source, int startIndex) {
		StringBuffer tempStrBuffer = new StringBuffer(source.substring(startIndex));
		int seans = tempStrBuffer.indexOf("<h4>");
		int salon = tempStrBuffer.indexOf("a title=");
		if(seans == -1)
			return false;
		else if(salon == -1)
			return true;
		else
			return seans < salon;
	}

	/**
	 * Expects hasNextSeans to have been true, and takes the first </h4> in the rest as the end of
	 * the show. For example, from startIndex 100 with rest '<h4>11:00</h4>...', it appends '11:00'
	 * and returns 100 + 14.
	 */
	public static int getNextSeans(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer tempStrBuffer = new StringBuffer(source.substring(startIndex));
		int startIndexS = tempStrBuffer.indexOf("<h4>");
		int startSeans = startIndexS + "<h4>".length();
		int endSeans = tempStrBuffer.indexOf("</h4>");
		int endIndexS = endSeans + "</h4>".length();
		String seans = tempStrBuffer.substring(startSeans, endSeans);
		result.append(seans);
		return startIndex + endIndexS;
	}

	/**
	 * Skips to just past the next </h4> and appends nothing, so result is left untouched.
	 */
	public static int getNextSeansCmVeCmts(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer tempStrBuffer = new StringBuffer(source.substring(startIndex));
		int endSeans = tempStrBuffer.indexOf("</h4>");
		int endIndexS = endSeans + "</h4>".length();
		return startIndex + endIndexS;
	}

	public static boolean hasNextSeansCmVeCmts(StringBuffer source, int startIndex) {
		StringBuffer tempStrBuffer = new StringBuffer(source.substring(startIndex));
		// <h4><span OR <h4>
		int cmi1 = tempStrBuffer.indexOf("<h4><span");
		int cmi2 = tempStrBuffer.indexOf("<h4>");

		// the next <h2> after the span, in tempStrBuffer's positions
		int cmi3 = tempStrBuffer.indexOf("<h2>", cmi1 + "<h4><span".length());
		// When cmi1 == cmi2, cmi2 < cmi3 holds whenever cmi3 is found, because cmi3 is searched
		// from past cmi1. The answer is therefore true exactly when the next <h4> is immediately
		// followed by <span.
		if(cmi1 == -1)
			return false;
		else if(cmi3 == -1 && cmi1 == cmi2)
			return true;
		else {
			return cmi2 < cmi3 && cmi1 == cmi2;
		}
	}

	/**
	 * True when a hall link ('a title=') remains and comes before the next <h2>, so the halls of a
	 * district end at the next district heading.
	 */
	public static boolean hasNextSinemaSalonu(StringBuffer source, int startIndex) {
		StringBuffer tempStrBuffer = new StringBuffer(source.substring(startIndex));
		int salon = tempStrBuffer.indexOf("a title=");
		int semt = tempStrBuffer.indexOf("<h2>");
		if(salon == -1)
			return false;
		else if(semt == -1)
			return true;
		else
			return salon < semt;
	}

	/**
	 * The name starts after 'a title="' and ends two characters before the first 'href', which is
	 * the closing quote when exactly one space comes before href. For rest 'a title="Hall"
	 * href...', href is at 15, so the name is 'Hall' (characters 9 to 13) and the method returns
	 * startIndex + 14.
	 */
	public static int getNextSalon(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer tempStrBuffer = new StringBuffer(source.substring(startIndex));
		int startIndexS = tempStrBuffer.indexOf("a title=");
		int startSalon = startIndexS + "a title=\"".length();
		int endSalon = tempStrBuffer.indexOf("href") - 2;
		int endIndexS = endSalon + 1;
		String salon = tempStrBuffer.substring(startSalon, endSalon);
		result.append(salon);
		return startIndex + endIndexS;
	}

	/**
	 * Returns -1 when no <h2> remains, which ends the outer loop. Otherwise it appends the heading
	 * text and returns the absolute index just past </h2>.
	 */
	public static int getNextSemt(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer tempStrBuffer = new StringBuffer(source.substring(startIndex));
		int startIndexS = tempStrBuffer.indexOf("<h2>");
		if(startIndexS == -1)
			return -1;
		int startSemt = startIndexS + "<h2>".length();
		int endSemt = tempStrBuffer.indexOf("</h2>");
		int endIndexS = endSemt + "</h2>".length();
		String semt = tempStrBuffer.substring(startSemt, endSemt);
		result.append(semt);
		return startIndex + endIndexS;
	}

	// collects the trimmed lines after the "movietheatres" line, up to a line with <head>
	public static StringBuffer getStringBufferSeanslar(InputStream inpStream) throws Exception {
		InputStreamReader rd = new InputStreamReader(inpStream, "UTF-8");
		BufferedReader reader = new BufferedReader(rd);
		StringBuffer strBuffer = new StringBuffer();
		String line = "";
		while((line = reader.readLine()) != null) {
			// The marker line itself is not kept. Later lines are trimmed and joined with no
			// separator, so tags from adjacent lines run together. If no <head> line follows,
			// collection runs to the end of the stream.
			if(line.contains("\"movietheatres\"")) {
				while((line = reader.readLine()) != null) {
					if(line.contains("<head>")) {
						// The stream is closed on both return paths, so the caller cannot reuse
						// it.
						inpStream.close();
						return strBuffer;
					}
					strBuffer.append(line.trim());
				}
			}
		}
		inpStream.close();
		return strBuffer;
	}

	/**
	 * Scans for the next <p> and classifies what follows it. A tag right after <p> yields '>' plus
	 * the value read by readMoviePoint; text yields '<' plus everything up to the next '<'.
	 * Returns '' if the stream ends before a <p> is found.
	 */
	public static String readMovieImdbPointOrExplanation(BufferedReader reader) throws Exception {
		// <p> followed by the explanation, or by a tag holding the point
		String text = "";
		// previous_harf starts at -5, a value that neither a char nor the -1 end-of-stream result
		// can equal, so the first character never completes a two-character pair.
		int previous_harf = -5;
		int harf = -5;
		while((harf = reader.read()) != -1) {
			if ('<' == harf) {
				text = text + "<";
			} else if ('<' == previous_harf && 'p' == harf) {
				text = text + "p";
			} else if ('p' == previous_harf && '>' == harf) {
				text = text + ">";
			}
			previous_harf = harf;
			if(text.equals("<p>")) {
				text = "";
				harf = reader.read();
				if(harf == -1)
					return text;
				// a tag right after <p>: the point, marked with a leading '>'
				if('<' == harf) {
					text = readMoviePoint(reader);
					text = ">" + text;
					return text;
				}
				// otherwise the explanation, marked with a leading '<'
				text = text + (char)harf;
				while((harf = reader.read()) != -1) {
					if('<' == harf)
						return "<" + text;
					text = text + (char)harf;
				}
				return text;
			}
			// The partial match survives while it begins with '<' and is a substring of "<p>".
			// Characters that match no branch leave text as it is, so a '<' followed by other
			// characters stays pending until another '<' resets it.
			if(text.startsWith("<")) {
				if("<p>".contains(text)) {
					continue;
				}
			}
			text = "";
		}
		return text;
	}

	/**
	 * Finds 'thepoint"><b>' and returns the text up to the next '<'; for example
	 * 'class="thepoint"><b>7.5</b>' gives '7.5'. Letters of 'thepoint' count only after their
	 * predecessor, while '>', '<', 'b' and 't' are appended whatever came before. Partial text is
	 * kept only while it is a substring of the marker. Returns the text read so far, or '', at end
	 * of stream.
	 */
	public static String readMoviePoint(BufferedReader reader) throws Exception {
		// class="thepoint"><b> puanı geldi
		String text = "";
		int previous_harf = -5;
		int harf = -5;
		while((harf = reader.read()) != -1) {
			if ('t' == harf) {
				text = text + "t";
			} else if ('t' == previous_harf && 'h' == harf) {
				text = text + "h";
			} else if ('h' == previous_harf && 'e' == harf) {
				text = text + "e";
			} else if ('e' == previous_harf && 'p' == harf) {
				text = text + "p";
			} else if ('p' == previous_harf && 'o' == harf) {
				text = text + "o";
			} else if ('o' == previous_harf && 'i' == harf) {
				text = text + "i";
			} else if ('i' == previous_harf && 'n' == harf) {
				text = text + "n";
			} else if ('n' == previous_harf && 't' == harf) {
				text = text + "t";
			} else if ('t' == previous_harf && '"' == harf) {
				text = text + "\"";
			} else if ('>' == harf) {
				text = text + ">";
			} else if ('<' == harf) {
				text = text + "<";
			} else if ('b' == harf) {
				text = text + "b";
			} else if ('>' == harf) {
				text = text + ">";
			} else {
				text = "";
			}
			previous_harf = harf;
			if(text.equals("thepoint\"><b>")) {
				text = "";
				while((harf = reader.read()) != -1) {
					if('<' == harf)
						return text;
					text = text + (char)harf;
				}
				return text;
			}
			else {
				if(text.startsWith("t")) {
					if("thepoint\"><b>".contains(text)) {
						continue;
					}
					else {
						text = "";
					}
				}
			}
			text = "";
		}
		return text;
	}

	/**
	 * Finds '</b>' and returns the trimmed text up to the next '~', so '</b> Friday ~' gives
	 * 'Friday'. Each '/' appends two slashes, which is why the full marker is compared as '//b>'.
	 * At end of stream the unterminated text is returned untrimmed.
	 */
	public static String readMovieShowTime(BufferedReader reader) throws Exception {
		// /b> [show time] ~
		String text = "";
		int previous_harf = -5;
		int harf = -5;
		while((harf = reader.read()) != -1) {
			if ('/' == harf) {
				text = text + "//";
			} else if ('/' == previous_harf && 'b' == harf) {
				text = text + "b";
			} else if ('b' == previous_harf && '>' == harf) {
				text = text + ">";
			} else {
				text = "";
			}
			previous_harf = harf;
			if(text.equals("//b>")) {
				text = "";
				while((harf = reader.read()) != -1) {
					if('~' == harf)
						return text.trim();
					text = text + (char)harf;
				}
				return text;
			}
			else {
				if(text.startsWith("//")) {
					if("//b>".contains(text)) {
						continue;
					}
					else {
						text = "";
					}
				}
			}
			text = "";
		}
		return text;
	}

	/**
	 * Finds 'theatremovietitleorg">' and returns the text up to the next '<'. Letters from 'o'
	 * onward, and repeats of 'e', 'i' and 't', are appended whatever came before; only the
	 * substring check against the marker keeps the partial text in order. readMovieTitle cannot
	 * match this class, because the 'o' after 'theatremovietitle' breaks its marker.
	 */
	public static String readMovieTitleEng(BufferedReader reader) throws Exception {
		// class="theatremovietitleorg">
		String text = "";
		int previous_harf = -5;
		int harf = -5;
		while((harf = reader.read()) != -1) {
			if ('t' == harf) {
				text = text + "t";
			} else if ('t' == previous_harf && 'h' == harf) {
				text = text + "h";
			} else if ('h' == previous_harf && 'e' == harf) {
				text = text + "e";
			} else if ('e' == previous_harf && 'a' == harf) {
				text = text + "a";
			} else if ('a' == previous_harf && 't' == harf) {
				text = text + "t";
			} else if ('t' == previous_harf && 'r' == harf) {
				text = text + "r";
			} else if ('r' == previous_harf && 'e' == harf) {
				text = text + "e";
			} else if ('e' == previous_harf && 'm' == harf) {
				text = text + "m";
			} else if ('o' == harf) {
				text = text + "o";
			} else if ('v' == harf) {
				text = text + "v";
			} else if ('i' == harf) {
				text = text + "i";
			} else if ('e' == harf) {
				text = text + "e";
			} else if ('t' == harf) {
				text = text + "t";
			} else if ('i' == harf) {
				text = text + "i";
			} else if ('t' == harf) {
				text = text + "t";
			} else if ('l' == harf) {
				text = text + "l";
			} else if ('e' == harf) {
				text = text + "e";
			} else if ('o' == harf) {
				text = text + "o";
			} else if ('r' == harf) {
				text = text + "r";
			} else if ('g' == harf) {
				text = text + "g";
			} else if ('"' == harf) {
				text = text + "\"";
			} else if ('>' == harf) {
				text = text + ">";
			} else {
				text = "";
			}
			previous_harf = harf;
			if(text.equals("theatremovietitleorg\">")) {
				text = "";
				while((harf = reader.read()) != -1) {
					if('<' == harf)
						return text;
					text = text + (char)harf;
				}
				return text;
			}
			else {
				if(text.startsWith("t")) {
					if("theatremovietitleorg\"".contains(text)) {
						continue;
					}
					else {
						text = "";
					}
				}
			}
			text = "";
		}
		return text;
	}

	/**
	 * Finds 'theatremovietitle">', skips to the next '>' (the end of the following tag) and
	 * returns the text up to the next '<'. For '...theatremovietitle"><a href="x">Name</a>' it
	 * returns 'Name'.
	 */
	public static String readMovieTitle(BufferedReader reader) throws Exception {
		// class="theatremovietitle">
		String text = "";
		int previous_harf = -5;
		int harf = -5;
		while((harf = reader.read()) != -1) {
			if ('t' == harf) {
				text = text + "t";
			} else if ('t' == previous_harf && 'h' == harf) {
				text = text + "h";
			} else if ('h' == previous_harf && 'e' == harf) {
				text = text + "e";
			} else if ('e' == previous_harf && 'a' == harf) {
				text = text + "a";
			} else if ('a' == previous_harf && 't' == harf) {
				text = text + "t";
			} else if ('t' == previous_harf && 'r' == harf) {
				text = text + "r";
			} else if ('r' == previous_harf && 'e' == harf) {
				text = text + "e";
			} else if ('e' == previous_harf && 'm' == harf) {
				text = text + "m";
			} else if ('o' == harf) {
				text = text + "o";
			} else if ('v' == harf) {
				text = text + "v";
			} else if ('i' == harf) {
				text = text + "i";
			} else if ('e' == harf) {
				text = text + "e";
			} else if ('t' == harf) {
				text = text + "t";
			} else if ('i' == harf) {
				text = text + "i";
			} else if ('t' == harf) {
				text = text + "t";
			} else if ('l' == harf) {
				text = text + "l";
			} else if ('e' == harf) {
				text = text + "e";
			} else if ('"' == harf) {
				text = text + "\"";
			} else if ('>' == harf) {
				text = text + ">";
			} else {
				text = "";
			}
			previous_harf = harf;
			if(text.equals("theatremovietitle\">")) {
				// If the stream ends here, the next read also returns -1, so '' is returned.
				while(!((harf = reader.read()) == '>')) {
					if (harf == -1)
						break;
				}
				text = "";
				while((harf = reader.read()) != -1) {
					if('<' == harf)
						return text;
					text = text + (char)harf;
				}
				return text;
			}
			else {
				if(text.startsWith("t")) {
					if("theatremovietitle\"".contains(text)) {
						continue;
					}
					else {
						text = "";
					}
				}
			}
			text = "";
		}
		return text;
	}

	/**
	 * Finds 'img src="' with each character following its predecessor, and returns the value up to
	 * the closing quote; 'img src="a.jpg"' gives 'a.jpg'.
	 */
	public static String readMoviePoster(BufferedReader reader) throws Exception {
		// img src="[URL]"
		String text = "";
		int previous_harf = -5;
		int harf = -5;
		while((harf = reader.read()) != -1) {
			if ('i' == harf) {
				text = text + "i";
			} else if ('i' == previous_harf && 'm' == harf) {
				text = text + "m";
			} else if ('m' == previous_harf && 'g' == harf) {
				text = text + "g";
			} else if ('g' == previous_harf && ' ' == harf) {
				text = text + " ";
			} else if (' ' == previous_harf && 's' == harf) {
				text = text + "s";
			} else if ('s' == previous_harf && 'r' == harf) {
				text = text + "r";
			} else if ('r' == previous_harf && 'c' == harf) {
				text = text + "c";
			} else if ('c' == previous_harf && '=' == harf) {
				text = text + "=";
			} else if ('=' == previous_harf && '"' == harf) {
				text = text + "\"";
			} else {
				text = "";
			}
			previous_harf = harf;
			if(text.equals("img src=\"")) {
				text = "";
				while((harf = reader.read()) != -1) {
					if('\"' == harf)
						return text;
					text = text + (char)harf;
				}
				return text;
			}
			else {
				if(text.startsWith("i")) {
					if("img src=\"".contains(text)) {
						continue;
					}
					else {
						text = "";
					}
				}
			}
			text = "";
		}
		return text;
	}

	/**
	 * Finds 'movieposter"', then the next 'href="' after it, and returns the value up to the
	 * closing quote. An empty result means the stream ended first, which is how parseSinemaStream
	 * and parseNextMovie detect the end of the list.
	 */
	public static String readMovieLink(BufferedReader reader) throws Exception {
		// movieposter" href="[URL]"
		String text = "";
		int previous_harf = -5;
		int harf = -5;
		while((harf = reader.read()) != -1) {
			if ('m' == harf) {
				text = text + "m";
			} else if ('m' == previous_harf && 'o' == harf) {
				text = text + "o";
			} else if ('o' == previous_harf && 'v' == harf) {
				text = text + "v";
			} else if ('v' == previous_harf && 'i' == harf) {
				text = text + "i";
			} else if ('i' == previous_harf && 'e' == harf) {
				text = text + "e";
			} else if ('e' == previous_harf && 'p' == harf) {
				text = text + "p";
			} else if ('p' == previous_harf && 'o' == harf) {
				text = text + "o";
			} else if ('o' == previous_harf && 's' == harf) {
				text = text + "s";
			} else if ('s' == previous_harf && 't' == harf) {
				text = text + "t";
			} else if ('t' == previous_harf && 'e' == harf) {
				text = text + "e";
			} else if ('e' == previous_harf && 'r' == harf) {
				text = text + "r";
			} else if ('r' == previous_harf && '"' == harf) {
				text = text + "\"";
			} else {
				text = "";
			}
			previous_harf = harf;
			if(text.equals("movieposter\"")) {
				text = "";
				previous_harf = -5;
				while((harf = reader.read()) != -1) {
					if ('h' == harf) {
						text = text + "h";
					} else if ('h' == previous_harf && 'r' == harf) {
						text = text + "r";
					} else if ('r' == previous_harf && 'e' == harf) {
						text = text + "e";
					} else if ('e' == previous_harf && 'f' == harf) {
						text = text + "f";
					} else if ('f' == previous_harf && '=' == harf) {
						text = text + "=";
					} else if ('"' == harf) {
						text = text + "\"";
					}
					previous_harf = harf;
					if("href=\"".equals(text)) {
						text = "";
						while((harf = reader.read()) != -1) {
							if('\"' == harf)
								return text;
							text = text + (char)harf;
						}
						return text;
					}
					else {
						if(text.startsWith("h")) {
							if("href=\"".contains(text)) {
								continue;
							}
							else {
								text = "";
							}
						}
					}
					text = "";
				}
				return text;
			}
			else {
				if(text.startsWith("m")) {
					if("movieposter\"".contains(text)) {
						continue;
					}
					else {
						text = "";
					}
				}
			}
			text = "";
		}
		return text;
	}
}
