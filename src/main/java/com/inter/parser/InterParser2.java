/*
 * Scrapes film details, showtimes and user comments from a cinema listings site, stores them as
 * XMLEncoder files and reads such files back into Film and SinemaSalonu lists. Scraping starts in
 * getInterSinemaStream, which fetches a page with cookies. A getStringBuffer* method then keeps
 * only the lines after a start marker and up to an end marker. The getNext* and getFilmin* helpers
 * each find a marker, copy the text after it and return an index where the next helper resumes.
 * The send* methods chain these steps, upload poster images and XML over FTP, and write XML and
 * zip files under c:\, which sendCityBasedMovies and getSalonFromLocal later read back. All
 * members are static and share no fields, so files on disk are the only state passed between runs.
 */
package com.inter.parser;

import com.ralvavan.parser.CookieManager;
import com.ralvavan.parser.UrlParser;

import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every method is static and works only on its own locals, so methods that write files under c:\
 * must run before the methods that read those same paths.
 */
public class InterParser2 {
	/**
	 * Collects and prints the film links from the first three current-release listing pages; if a
	 * later page throws, the links gathered from the earlier pages are still printed.
	 */
	public static void main2(String args[]){
		List<String> links = new ArrayList<String>();
		try {
			// Each page adds its links in page order, so the list holds page 1, then page 2, then
			// page 3 back to back.
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=1"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=2"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=3"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (String link : links) {
			System.out.println(link);
		}
		
	}
	
	
	/**
	 * Scrapes the upcoming-films listing pages, keeps only films whose release-date text equals
	 * tarihler[0] or tarihler[1], uploads their posters and writes those films to
	 * c:\filmlernext.xml. tarihler must hold at least two entries. The match is an exact string
	 * comparison, so a film whose date was never parsed (left null) never matches.
	 */
	public static void sendGelecekMovieInfoWithout(String [] tarihler){
		try {

			List<String> links = new ArrayList<String>();
			List<Film> filmler = new ArrayList<Film>();
			
			// The FTP session is opened, logged in with the password from the sinema.ftp.password
			// system property and moved to the movies2 folder once, before any scraping; every
			// poster upload below reuses it.
			FTPClient client = new FTPClient();
		    client.connect("ftp.sinema.example");
		    client.login("ftpuser", System.getProperty("sinema.ftp.password"));
		    // Binary mode keeps the GIF bytes unchanged in transfer, which the storeFile calls
		    // below depend on.
		    client.setFileType(FTP.BINARY_FILE_TYPE);
		    client.changeWorkingDirectory("/blog/htdocs/blogs/media/movies2");


			
			
			// A film listed on two pages is added twice, since the lists are appended without any
			// duplicate check.
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/gelecek-filmler/?goster=gelecek-filmler&sayfa=1"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/gelecek-filmler/?goster=gelecek-filmler&sayfa=2"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/gelecek-filmler/?goster=gelecek-filmler&sayfa=3"));

			for (String link : links) {
				// Each link costs at least two page fetches (the details page and the first
				// comment page), and parseFilmInfo can return a partly filled Film when a later
				// field marker is missing.
				Film film = InterParser2.parseFilmInfo(link);
				if(tarihler[0].equals(film.gosterimTarihi) || tarihler[1].equals(film.gosterimTarihi))
					filmler.add(film);
			}

			// Each writeObject adds one top-level object to this file; the document is only
			// complete once close() is called after the loop.
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
					new FileOutputStream("c:\\filmlernext.xml")));
			
	    	// Joined in order, these fragments give the public base URL of the movies2 folder the
	    	// FTP client uploads into, so a poster stored as N.gif is reachable at that base
	    	// followed by N.gif.
	    	final String gg = "http://";
			final String c = "blog.sinema.example/";
			final String b = "blogs";
			final String aa = "/media/";
			final String cc = "movies";
			final String bb = "2/";
			
			// Image names start at 2000 here, 1000 in sendMovieInfo, 800 in sendMovieInfoWithout
			// and 100 in sendMovieInfoWithout13, all in movies2. The ranges stay apart only while a
			// run has fewer films than the gap to the next start, for example 700 from 100 to 800.
			int i = 2000;
			for (Film film : filmler) {
		    	// The poster is opened from the scraped imageUrl before the next line overwrites
		    	// that field; swapping the two lines would try to download the new address, which
		    	// is not uploaded yet.
		    	BufferedInputStream in = new BufferedInputStream(new URL(film.imageUrl).openStream());
		    	// Example: when i is 2002, the third matching film gets an imageUrl ending in
		    	// movies2/2002.gif, which is the same name storeFile uses on the next line.
		    	film.imageUrl = gg+c+b+aa+cc+bb+String.valueOf(i)+".gif";
		    	client.storeFile(String.valueOf(i)+".gif", in);
		    	// Closing right after storeFile releases this poster's HTTP stream before the next
		    	// film's stream is opened.
		    	in.close();
		    	i++;
				// Encoding after the rewrite makes the XML carry the uploaded poster address
				// rather than the scraped one.
				encoder.writeObject(film);
			}
			// close() flushes and ends the XML document. Any exception earlier in the loop jumps
			// straight to the catch, so neither this close nor the disconnect runs in that case.
			encoder.close();
			client.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	
	/**
	 * Scrapes the first three current-release listing pages, uploads every film's poster as
	 * 800.gif, 801.gif and so on, writes all films to c:\filmler.xml and returns the list with the
	 * rewritten imageUrl values. Any failure returns null, including a single failed poster
	 * download, so callers must check for null.
	 */
	public static List<Film> sendMovieInfoWithout(){
		try {

			List<String> links = new ArrayList<String>();
			List<Film> filmler = new ArrayList<Film>();
			
		    FTPClient client = new FTPClient();
		    client.connect("ftp.sinema.example");
		    client.login("ftpuser", System.getProperty("sinema.ftp.password"));
		    client.setFileType(FTP.BINARY_FILE_TYPE);
		    client.changeWorkingDirectory("/blog/htdocs/blogs/media/movies2");

			
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=1"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=2"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=3"));

			for (String link : links) {
				Film film = InterParser2.parseFilmInfo(link);
				// No date filter applies here: every parsed film is kept, including one returned
				// early with only some fields set.
				filmler.add(film);
			}
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
					new FileOutputStream("c:\\filmler.xml")));
			final String gg = "http://";
			final String c = "blog.sinema.example/";
			final String b = "blogs";
			final String aa = "/media/";
			final String cc = "movies";
			final String bb = "2/";
			
			// Example: with five films, posters go to 800.gif through 804.gif in list order.
			int i = 800;
			for (Film film : filmler) {
		    	BufferedInputStream in = new BufferedInputStream(new URL(film.imageUrl).openStream());
		    	film.imageUrl = gg+c+b+aa+cc+bb+String.valueOf(i)+".gif";
		    	client.storeFile(String.valueOf(i)+".gif", in);
		    	in.close();
		    	i++;
				encoder.writeObject(film);
			}
			encoder.close();
			client.disconnect();
			// The returned objects are the same ones just encoded, so their imageUrl already
			// points at the uploaded copies.
			return filmler;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after the catch; null, not an empty list, signals the failure.
		return null;
	}
	
	/**
	 * Follows the same steps as sendMovieInfoWithout but numbers images from 100. It writes the
	 * same c:\filmler.xml, so whichever of the two runs last decides that file's contents.
	 */
	public static List<Film> sendMovieInfoWithout13(){
		try {

			List<String> links = new ArrayList<String>();
			List<Film> filmler = new ArrayList<Film>();
			
			FTPClient client = new FTPClient();
		    client.connect("ftp.sinema.example");
		    client.login("ftpuser", System.getProperty("sinema.ftp.password"));
		    client.setFileType(FTP.BINARY_FILE_TYPE);
		    client.changeWorkingDirectory("/blog/htdocs/blogs/media/movies2");

			
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=1"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=2"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=3"));

			for (String link : links) {
				Film film = InterParser2.parseFilmInfo(link);
				filmler.add(film);
			}
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
					new FileOutputStream("c:\\filmler.xml")));
			final String gg = "http://";
			final String c = "blog.sinema.example/";
			final String b = "blogs";
			final String aa = "/media/";
			final String cc = "movies";
			final String bb = "2/";
			
			// Example: the tenth film's poster becomes 109.gif.
			int i = 100;
			for (Film film : filmler) {
		    	BufferedInputStream in = new BufferedInputStream(new URL(film.imageUrl).openStream());
		    	film.imageUrl = gg+c+b+aa+cc+bb+String.valueOf(i)+".gif";
		    	client.storeFile(String.valueOf(i)+".gif", in);
		    	in.close();
		    	i++;
				encoder.writeObject(film);
			}
			encoder.close();
			client.disconnect();
			return filmler;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Scrapes four current-release listing pages, uploads the posters starting at 1000.gif, writes
	 * c:\filmler.xml and then uploads that XML itself to the movies2 folder as filmler.xml. Errors
	 * are only printed; nothing is returned.
	 */
	public static void sendMovieInfo() {
		try {
			List<String> links = new ArrayList<String>();
			List<Film> filmler = new ArrayList<Film>();
			
			FTPClient client = new FTPClient();
		    client.connect("ftp.sinema.example");
		    client.login("ftpuser", System.getProperty("sinema.ftp.password"));
		    client.setFileType(FTP.BINARY_FILE_TYPE);
		    client.changeWorkingDirectory("/blog/htdocs/blogs/media/movies2");

			
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=1"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=2"));
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=3"));
			// A fourth listing page is read only here; the other current-release methods stop at
			// page 3.
			links.addAll(InterParser2.getMovieLinks("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=4"));

			for (String link : links) {
				Film film = InterParser2.parseFilmInfo(link);
				filmler.add(film);
			}
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
					new FileOutputStream("c:\\filmler.xml")));
			final String gg = "http://";
			final String c = "blog.sinema.example/";
			final String b = "blogs";
			final String aa = "/media/";
			final String cc = "movies";
			final String bb = "2/";
			
			// Example: the first film's poster becomes 1000.gif and the second 1001.gif.
			int i = 1000;
			for (Film film : filmler) {
		    	BufferedInputStream in = new BufferedInputStream(new URL(film.imageUrl).openStream());
		    	film.imageUrl = gg+c+b+aa+cc+bb+String.valueOf(i)+".gif";
		    	client.storeFile(String.valueOf(i)+".gif", in);
		    	in.close();
		    	i++;
				encoder.writeObject(film);
			}
			encoder.close();
		    // The file is reopened only after encoder.close(), so the uploaded copy is the
		    // finished XML; reading it before the close would send an unfinished document.
		    FileInputStream strm = new FileInputStream(new File("c:\\filmler.xml"));
		    client.storeFile("filmler.xml",strm);
		    strm.close();
		    client.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Entry point that runs only the per-city film export; sendCityBasedMovies catches its own
	 * exceptions, so this catch sees only what escapes that method.
	 */
	public static void main(String args[]){
		try {
			
			InterParser2.sendCityBasedMovies();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
			
	/**
	 * Builds, for each city in Cities.sehirler, an XML of the films that have at least one
	 * showtime in that city's salons, then hands the XML path and a zip path to Compress. Films
	 * come from c:\filmler.zip and salons from c:\<city>.zip, so both archives must already exist.
	 * A film matches when a Seans.film string equals its turkName exactly.
	 */
	public static void sendCityBasedMovies(){
		try {
			// The films come back sorted and already stripped of entries lacking turkName or
			// engName; null is returned if the zip can't be read.
			List<Film> filmler = InterParser2.getMoviesFromLocal("c:\\filmler.zip");

			
			Cities cities = new Cities();
			
			// Reassigning sehir below only changes the loop's local copy, never the Cities list.
			for (String sehir : cities.sehirler) {
				List<Film> sehir_filmler = new ArrayList<Film>();
				
        		// Five slugs are turned into capitalized names, which are also the names used for
        		// the salon zips and output files; every other slug is used exactly as listed.
        		// Example: izmir becomes Izmir, so salons are read from c:\Izmir.zip and the
        		// result is written to c:\filmlerIzmir.xml.
        		if(sehir.equals("istanbul-avrupa")){
        			sehir = "Istanbul-Avrupa";
        		}
        		else if (sehir.equals("istanbul-anadolu")){
        			sehir = "Istanbul-Anadolu";
        		}
        		else if (sehir.equals("izmir")){
        			sehir = "Izmir";
        		}
        		else if (sehir.equals("isparta")){
        			sehir = "Isparta";
        		}
        		else if (sehir.equals("izmit")){
        			sehir = "Izmit";
        		}
				
			// The salons come from the zip named after the renamed city, the same path
			// sendSalonInfoWithout13 passes to Compress.
			List<SinemaSalonu> salonlar = InterParser2.getSalonFromLocal(sehir);
				// A city whose zip can't be read is skipped; the cities after it still run.
				if (salonlar == null)
					continue;
				// Each city gets a fresh encoder and file, so a city with no matching films still
				// produces an XML file containing no Film objects.
				XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
				new FileOutputStream("c:\\filmler"+sehir+".xml")));
				for (SinemaSalonu salon : salonlar) {
					// getSalonFromLocal sets sehir to the name it was given, so this test passes
					// for every salon whose stored data had a sehir property.
					if(salon.sehir.equals(sehir))
						for (Film film : filmler) {
							for (Seans seans : salon.seanslar) {
								// Every showtime of every salon in the city is compared against
								// every film, so the work grows with salons times films times
								// showtimes.
								if(seans.film.equals(film.turkName)){
									// Duplicates are found by turkName among the films already
									// written for this city. Example: if two salons show the same
									// title, the first match adds and encodes it and the second is
									// skipped.
									boolean exist = false;
									for (Film film2 : sehir_filmler) {
										if(film.turkName.equals(film2.turkName))
											exist = true;
									}
									if(!exist){
										sehir_filmler.add(film);
										// Each film is encoded at the moment it is first added, so
										// the XML order matches the order of sehir_filmler.
										encoder.writeObject(film);
									}
								}
							}
						}
				}
				
				// Closing before Compress runs makes sure the finished XML is on disk when it is
				// handed over.
				encoder.close();
				
				// The zip path mirrors the XML path, for example c:\filmlerIzmir.xml next to
				// c:\filmlerIzmir.zip.
				Compress c = new Compress(new String[] { "c:\\filmler"+sehir+".xml" },
						"c:\\filmler"+sehir+".zip");
				
				c.zip();
				
			}
			
			
			
			
			
		} catch (Exception e) {
			// Only the exception text is printed, and once an exception reaches here no later city
			// is processed; a null salon list is the one case skipped without ending the run.
			System.out.println(e.toString());
		}
		
	}
		
	
	/**
	 * For each city, scrapes that city's cinema page, writes its salons and showtimes to
	 * c:\<city>.xml and uploads the file to the movies3 folder. One FTP session is opened before
	 * the loop and shared by every city.
	 */
	private static void sendSalonInfo() {
		List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();
		
		try {
			Cities cities = new Cities();
	
		    FTPClient client = new FTPClient();
		    client.connect("ftp.sinema.example");
		    client.login("ftpuser", System.getProperty("sinema.ftp.password"));
		    client.changeWorkingDirectory("/blog/htdocs/blogs/media/movies3");

		    
			for (String sehir : cities.sehirler) {
				// One list is reused for every city, so clearing it first keeps each XML limited
				// to the current city's salons.
				salonlar.clear();
				
				// The page URL is built from the raw lowercase slug before the renaming below,
				// while the file names use the renamed form; moving the renaming above this call
				// would request a different URL.
				InputStream stream = InterParser2
						.getInterSinemaStream("http://www.intersinema.com/"+sehir+"-sinemalari/");
        		if(sehir.equals("istanbul-avrupa")){
        			sehir = "Istanbul-Avrupa";
        		}
        		else if (sehir.equals("istanbul-anadolu")){
        			sehir = "Istanbul-Anadolu";
        		}
        		else if (sehir.equals("izmir")){
        			sehir = "Izmir";
        		}
        		else if (sehir.equals("isparta")){
        			sehir = "Isparta";
        		}
        		else if (sehir.equals("izmit")){
        			sehir = "Izmit";
        		}
        		
				// parseSeansStream reads and closes the page stream and stamps every salon with
				// the renamed city.
				salonlar.addAll(InterParser2.parseSeansStream(stream, sehir));
				XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
						new FileOutputStream("c:\\"+sehir+".xml")));
					for (SinemaSalonu sinemaSalonu : salonlar) {
						encoder.writeObject(sinemaSalonu);
					}
					encoder.close();
				
	    	    // The XML is reopened only after encoder.close(), so the upload sends the finished
	    	    // document.
	    	    FileInputStream strm = new FileInputStream(new File("c:\\"+sehir+".xml"));
	    	    client.storeFile(sehir+".xml", strm);
	    	    strm.close();
	                
				
			}
	    	// Runs only when every city succeeded, since an exception skips straight to the catch.
	    	client.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Works like sendSalonInfo but without FTP: it writes c:\<city>.xml, hands it to Compress with
	 * the path c:\<city>.zip (the path getSalonFromLocal reads) and returns the salons of every
	 * city together. After an exception, the cities collected so far are still returned, so the
	 * result is never null.
	 */
	private static List<SinemaSalonu> sendSalonInfoWithout13() {
		List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();
		List<SinemaSalonu> tumSalonlar = new ArrayList<SinemaSalonu>();
		try {
			Cities cities = new Cities();

		    
			for (String sehir : cities.sehirler) {
				salonlar.clear();
				
				InputStream stream = InterParser2
						.getInterSinemaStream("http://www.intersinema.com/"+sehir+"-sinemalari/");
        		if(sehir.equals("istanbul-avrupa")){
        			sehir = "Istanbul-Avrupa";
        		}
        		else if (sehir.equals("istanbul-anadolu")){
        			sehir = "Istanbul-Anadolu";
        		}
        		else if (sehir.equals("izmir")){
        			sehir = "Izmir";
        		}
        		else if (sehir.equals("isparta")){
        			sehir = "Isparta";
        		}
        		else if (sehir.equals("izmit")){
        			sehir = "Izmit";
        		}
        		
				salonlar.addAll(InterParser2.parseSeansStream(stream, sehir));
				// addAll copies the references, so the clear() at the start of the next city
				// doesn't remove these salons from tumSalonlar.
				tumSalonlar.addAll(salonlar);
				XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
						new FileOutputStream("c:\\"+sehir+".xml")));
					for (SinemaSalonu sinemaSalonu : salonlar) {
						encoder.writeObject(sinemaSalonu);
					}
					encoder.close();
				
				Compress c = new Compress(new String[] { "c:\\"+sehir+".xml" },
						"c:\\"+sehir+".zip");
				
				c.zip();
			}
			// Both return paths give back the same list, so the caller cannot tell a complete run
			// from one cut short by an error.
			return tumSalonlar;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tumSalonlar;
	}

	// bu fonksiyon link listesi döndürüyor.
	public static List<String> getMovieLinks(String urlString) throws Exception {
		// Fetches one listing page and returns absolute links to every film on it, in page order.
		// The list is empty when the page lacks the start marker or contains no link markers.
		List<String> linkler = new ArrayList<String>();

		InputStream stream = InterParser2.getInterSinemaStream(urlString);
		// getStringBufferMovieLinks consumes and closes the stream, so nothing here has to close
		// it.
		StringBuffer strBuffer = InterParser2.getStringBufferMovieLinks(stream);

		StringBuffer tempBuffer = new StringBuffer();
		for (int i = 0; i < strBuffer.length(); i++) {
			tempBuffer = new StringBuffer();
			// baştan bir eleman aranıyor.
			int index = getNextMovieLink(strBuffer, i, tempBuffer);

			// eleman kalmadıysa döngüden çıkılır.
			if (index == -1)
				break;

			// index is the position of the link's closing quote in strBuffer; the loop's i++ then
			// steps just past it, so the next search can't find the same link again.
			i = index;
			// The href on the page is site-relative, so the site root is put in front of it.
			String link = "http://www.intersinema.com"
					+ tempBuffer.toString().trim();
			linkler.add(link);
		}
		return linkler;
	}

	// birtane film linki bulup döndüren fonksiyon.
	public static int getNextMovieLink(StringBuffer str, int startIndex,
			StringBuffer result) {
		// The search runs on a copy of the tail starting at startIndex, so every index below is
		// relative to startIndex; the return value adds startIndex back to make it absolute.
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// film linki bölümü belirleniyor.
		final int index = piece.indexOf("<b><a href=\"");

		// film linki son karakteri hariç bir değişkene kopyalanarak o anki
		// indeks döndürülüyor.
		if (index == -1)
			return -1;
		else {
			// 12 is the length of the marker, so n points at the first character of the href
			// value.
			int n = index + 12;
			int nn = piece.indexOf("\"", n) - 1;
			result.append(piece.substring(n, nn).trim());
			// Returns the absolute index of the link's closing quote; the -1 above tells the
			// caller no link is left.
			return startIndex + nn + 1;
		}
	}

	// verilen stream'i stringbuffer'a aktarıyor.
	public static StringBuffer getStringBufferMovieLinks(
			InputStream inpStream) throws Exception {
		// The page is decoded as windows-1254, and the Turkish marker strings below must match
		// that decoding.
		InputStreamReader rd = new InputStreamReader(inpStream,
				"windows-1254");
		BufferedReader reader = new BufferedReader(rd);
		StringBuffer strBuffer = new StringBuffer();
		String str;
		while ((str = reader.readLine()) != null) {// null gelene kadar okuyacak
			// Lines before this marker are thrown away, and the marker line itself is not stored.
			if (str.contains("Vizyondaki filmlerin özet görüntüleri basi")) {
				// diğer stream başlangıcının içerik başlangıç işareti
				while ((str = reader.readLine()) != null) {// null gelene kadar
															// okumaya devam
															// edecek
					if (str.contains("Önceki Sayfa")) {
						// Reaching the pagination text ends the capture; the stream is closed here
						// because this early return skips the close at the end.
						inpStream.close();
						return strBuffer;
					}
					// Lines are trimmed and joined with no separator, so indentation and line
					// breaks cannot split a marker the helpers search for.
					strBuffer.append(str.trim()); // gereksiz boşluklar siliniyor.
				}
			}
		}
		// Reached when either marker is missing: the buffer is then empty or holds everything
		// after the start marker.
		inpStream.close();
		return strBuffer;
	}

	/**
	 * Fetches urlString twice: the first GET only collects the cookies the server sets, and the
	 * second sends them back and returns its body. The caller owns the returned stream and must
	 * close it.
	 */
	public static InputStream getInterSinemaStream(String urlString)
			throws Exception {
		// A new CookieManager per call means no cookies carry over between different pages.
		CookieManager cm = new CookieManager();
		URL url = new URL(urlString);// girilen url
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		// Each connection waits at most 15 seconds to connect and at most 15 seconds between reads
		// before throwing.
		urlConnection.setReadTimeout(15000 /* milliseconds */);
		urlConnection.setConnectTimeout(15000 /* milliseconds */);
		urlConnection.setUseCaches(false);
		urlConnection.setDefaultUseCaches(false);
		urlConnection.setRequestMethod("GET");
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);
		// The body of this first response is never read; only what cm stores is carried over to
		// the second request.
		urlConnection.connect();
		cm.storeCookies(urlConnection);
		urlConnection.disconnect();

		HttpURLConnection urlConnection1 = (HttpURLConnection) new URL(
				urlString).openConnection();
		// Cookies are set before connect(), because request headers can't be changed once the
		// connection is open.
		cm.setCookies(urlConnection1);

		urlConnection1.setUseCaches(false);
		urlConnection1.setDefaultUseCaches(false);
		urlConnection1.setReadTimeout(15000 /* milliseconds */);
		urlConnection1.setConnectTimeout(15000 /* milliseconds */);
		urlConnection1.setRequestMethod("GET");
		urlConnection1.setDoOutput(true);
		urlConnection1.setDoInput(true);

		urlConnection1.connect();

		// HttpURLConnection.getInputStream throws an IOException for error statuses, and the
		// callers' catch blocks handle it.
		return urlConnection1.getInputStream();
	}

	// verilen stream'i stringbuffer'a aktarıyor.
	public static StringBuffer getStringBufferSeans(InputStream inpStream)
			throws Exception {
		// Uses the same capture scheme as getStringBufferMovieLinks, but runs from the showtime
		// table's opening tag to the upcoming-films heading, so everything below that heading is
		// ignored.
		InputStreamReader rd = new InputStreamReader(inpStream,
				"windows-1254");
		BufferedReader reader = new BufferedReader(rd);
		StringBuffer strBuffer = new StringBuffer();
		String str;
		while ((str = reader.readLine()) != null) {// null gelene kadar okuyacak
			if (str.contains("<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">")) {
				// diğer stream başlangıcının içerik başlangıç işareti
				while ((str = reader.readLine()) != null) {// null gelene kadar
															// okumaya devam
															// edecek
					if (str.contains("class=\"vrdn18px\">Gelecek Filmle")) {
						inpStream.close();
						return strBuffer;
					}
					// Joining trimmed lines keeps every salon block in one string that the
					// getNextSeans* helpers search by position.
					strBuffer.append(str.trim()); // gereksiz boşluklar siliniyor.
				}
			}
		}
		inpStream.close();
		return strBuffer;
	}

	// İntersinema seans için parser fonksiyon, listeyi döndürüyor.
	public static List<SinemaSalonu> parseSeansStream(InputStream inpStream,
			String sehir) throws Exception {

		// getStringBufferSeans reads and closes the stream before any parsing starts.
		StringBuffer strBuffer = InterParser2.getStringBufferSeans(inpStream);
		List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();

		StringBuffer tempBuffer = new StringBuffer();
		// A salon's seanslar list is filled in place, so a fresh SinemaSalonu is made after each
		// one is added; reusing a single object would make every list entry the same salon.
		SinemaSalonu salon = new SinemaSalonu();
		
		for (int i = 0; i < strBuffer.length(); i++) {
			tempBuffer = new StringBuffer();
			// baştan bir eleman aranıyor.
			int index = getNextSeansSalonAdi(strBuffer, i, tempBuffer);

			// eleman kalmadıysa döngüden çıkılır.
			if (index == -1)
				break;

			// From here i only moves forward: each helper starts at i and returns a later index,
			// so the name, phone, film names and hours are read in page order.
			i = index;
			// salon adı doldurulur
			salon.name = tempBuffer.toString().trim();
			// Every salon gets the city name the caller passed, not a value taken from the page.
			salon.sehir = sehir;
			tempBuffer = new StringBuffer();
			
			// salon telefonu
			index = getNextSeansSalonTelefonu(strBuffer, i, tempBuffer);
			i = index;
			salon.telefon = tempBuffer.toString().trim();

			
			// Film-and-hours pairs are read while the next showtime link comes before the next
			// salon heading, so each pair lands in the salon it belongs to.
			while (hasNextMovieSeans(strBuffer, i)) {
				StringBuffer tempBuffer2 = new StringBuffer();

				index = getNextSeansFilmAdi(strBuffer, i, tempBuffer2);
				i = index;
				String filmadi = tempBuffer2.toString().trim();

				StringBuffer tempBuffer3 = new StringBuffer();
				index = getNextSeansSaatler(strBuffer, i, tempBuffer3);
				i = index;
				String saatler = tempBuffer3.toString().trim();

				// Each Seans holds one film name and all of its hours as a single string.
				salon.seanslar.add(new Seans(filmadi, saatler));
				
			}
			// A salon with no showtimes is still added, holding just its name, phone and city.
			salonlar.add(salon);
			salon = new SinemaSalonu();
			
		}
		return salonlar;
	}

	public static int getNextSeansSalonAdi(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema salon isim bölümü belirleniyor.
		int salon;
		// 21 is this marker's length, so adding it lands on the href value; the salon name follows
		// the quote and bracket that close the tag.
		int salon1 = piece.indexOf("#CAE0E6\"><b><a href=\"");
		if (salon1 == -1)
			return -1;

		salon1 = salon1 + 21;
		
		// The name starts after the first quote-and-bracket following the href, and salon+2 steps
		// over those two characters.
		salon = piece.indexOf("\">", salon1);
		
		if (salon == -1)
			return -1;
		
		salon = salon+2;

		// seans salon adı bir değişkene kopyalanarak o anki indeks döndürülüyor.
		salon1 = piece.indexOf("<", salon);
		result.append(piece.substring(salon, salon1).trim());

		// Returns the absolute index just past the '<' that ends the name; -1 means no salon
		// heading or closing bracket is left.
		return startIndex + salon1 + 1;
	}

	/**
	 * Copies the telephone cell text up to the row end and returns the absolute index one past the
	 * start of that row end; -1 means the cell marker is absent.
	 */
	public static int getNextSeansSalonTelefonu(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema salon telefonu bölümü belirleniyor.
		int tel = piece.indexOf("<td  bgcolor=\"#CAE0E6\" width=\"200\" class=\"ver9\"><p align=\"right\">");
		if (tel == -1)
			return -1;

		// salon telefonu bir değişkene kopyalanarak o anki indeks döndürülüyor.
		tel = tel + 65;
		// tel was moved on by 65, the length of the cell marker, so the copied text starts at the
		// phone number and stops at the row-closing tags.
		int tel2 = piece.indexOf("</td></tr>", tel);
		
		result.append(piece.substring(tel, tel2).trim());

		return startIndex + tel2 + 1;
	}

	/**
	 * Decides whether another film-and-hours pair belongs to the current salon by comparing where
	 * the next showtime marker and the next salon heading occur. Example: a showtime at 40 and a
	 * heading at 300 give true; a showtime at 500 and a heading at 300 give false, so
	 * parseSeansStream moves on to the next salon.
	 */
	public static boolean hasNextMovieSeans(StringBuffer str, int startIndex) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));
		int seansIndex = piece.indexOf("valign=\"top\" ><a href=\"");
		int titleIndex = piece.indexOf("#CAE0E6\"><b><a href=\"");

		// With no showtime marker left there is nothing more to read; with no heading left, every
		// remaining showtime belongs to the last salon.
		if (seansIndex == -1)
			return false;
		else if (titleIndex == -1)
			return true;
		else if (seansIndex < titleIndex) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Copies the film name, the text between the quote-and-bracket after the showtime link and the
	 * next '<', and returns the absolute index one past that '<'.
	 */
	public static int getNextSeansFilmAdi(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema film isim bölümü belirleniyor.
		int film = piece.indexOf("valign=\"top\" ><a href=\"");
		film = piece.indexOf("\">",film);
			
		if (film == -1)
			return -1;
		
		// Adding 2 steps over the quote and bracket that close the link's opening tag.
		film = film+2;

		// film adı bir değişkene kopyalanarak o anki indeks döndürülüyor.
		int film2 = piece.indexOf("<", film);
		result.append(piece.substring(film, film2).trim());
		return startIndex + film2 + 1;
	}

	/**
	 * Copies the hours text after the next ver9 class marker up to the next '<'; 13 is the length
	 * of that marker.
	 */
	public static int getNextSeansSaatler(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema seans saatleri bölümü belirleniyor.
		int saatler = piece.indexOf("class=\"ver9\">");
		if (saatler == -1)
			return -1;

		// seans saatleri bir değişkene kopyalanarak o anki indeks döndürülüyor.
		saatler = saatler + 13;
		int saatler2 = piece.indexOf("<", saatler);
		
		result.append(piece.substring(saatler, saatler2).trim());
		
		// The returned index lies just past the '<' that closes the hours, which is where
		// hasNextMovieSeans looks for the next pair.
		return startIndex + saatler2 + 1;
	}

	// film sayfasını ayrıştırıp film bilgilerini ve yorumlarını döndürüyor.
	public static Film parseFilmInfo(String urlString) throws Exception {
		// The details page is fetched first; the comment pages below are fetched only if every
		// required field up to the release date was found.
		InputStream stream = InterParser2.getInterSinemaStream(urlString);
		StringBuffer strBuffer = InterParser2.getStringBufferMovieInfo(stream);
		// Fields not reached before an early return stay null, except the two IMDb fields preset
		// below.
		Film film = new Film();

		StringBuffer tempBuffer = new StringBuffer();
		int index = 0;
		int lastIndex = 0;
		// These two values are set on every path, since nothing read from the page changes them.
		film.imdbPuani = "Bulunamadı";
		film.imdbLinki = "-";

		// baştan bir eleman aranıyor.
		index = getFilminAdi(strBuffer, lastIndex, tempBuffer);

		// film adı bulunamazsa film olduğu gibi döndürülür.
		if (index == -1)
			return film;

		// lastIndex carries the position after each found field, so each later helper only
		// searches text after the previous one; the fields must therefore appear on the page in
		// the order of these calls.
		lastIndex = index;
		// film adı doldurulur
		film.turkName = tempBuffer.toString().trim();

		// film resmi
		StringBuffer tempBuffer1 = new StringBuffer();
		index = getFilminResmi(strBuffer, lastIndex, tempBuffer1);
		if (index == -1)
			return film;
		lastIndex = index;
		// The relative poster path gets the site root put in front, and every "buyuk" in it is
		// replaced with "kucuk".
		film.imageUrl = "http://www.intersinema.com"
				+ tempBuffer1.toString().trim().replace("buyuk", "kucuk");

		// film konusu
		StringBuffer tempBuffer2 = new StringBuffer();
		index = getFilminKonusu(strBuffer, lastIndex, tempBuffer2);
		if (index == -1)
			return film;
		lastIndex = index;
		film.aciklama = tempBuffer2.toString().trim();

		// filmin yönetmeni
		StringBuffer tempBuffer3 = new StringBuffer();
		index = getFilminYonetmeni(strBuffer, lastIndex, tempBuffer3);
		if (index == -1)
			return film;
		lastIndex = index;
		film.yonetmen = tempBuffer3.toString().trim();

		// oyuncular
		StringBuffer tempBuffer4 = new StringBuffer();
		// The cast is optional: when it is missing, lastIndex stays where it was and the genre
		// search starts right after the director.
		index = getFilminOyunculari(strBuffer, lastIndex, tempBuffer4);
		if (index != -1) {
			lastIndex = index;
			film.oyuncular = tempBuffer4.toString().trim();
		}

		// filmin türü
		StringBuffer tempBuffer5 = new StringBuffer();
		// Genre, original title and release date are required: if one is missing, the film is
		// returned without any later field and without comments.
		index = getFilminTuru(strBuffer, lastIndex, tempBuffer5);
		if (index == -1)
			return film;
		lastIndex = index;
		film.turu = tempBuffer5.toString().trim();

		// orijinal adı
		StringBuffer tempBuffer6 = new StringBuffer();
		index = getFilminOrjinalAdi(strBuffer, lastIndex, tempBuffer6);
		if (index == -1)
			return film;
		lastIndex = index;
		film.engName = tempBuffer6.toString().trim();

		// film süresi
		StringBuffer tempBuffer7 = new StringBuffer();
		// Running time is optional like the cast; when it is absent, the release-date search
		// starts after the original title.
		index = getFilminSuresi(strBuffer, lastIndex, tempBuffer7);
		if (index != -1) {
			lastIndex = index;
			film.sure = tempBuffer7.toString().trim();
		}

		// gösterim tarihi
		StringBuffer tempBuffer8 = new StringBuffer();
		index = getFilminGosterimTarihi(strBuffer, lastIndex, tempBuffer8);
		if (index == -1)
			return film;
		// lastIndex isn't moved after the release date because nothing further is read from this
		// page.
		film.gosterimTarihi = tempBuffer8.toString().trim();

		// Comments sit on separate pages formed by adding a suffix to the film URL, and page 1 is
		// always requested.
		InputStream streamComments = InterParser2
				.getInterSinemaStream(urlString + "-yorumlari/1");
		// The same string serves as start and end marker, so the buffer holds only the lines
		// between its first and second occurrence; null means the no-comments sentence appeared
		// before the first occurrence.
		StringBuffer strBufferComments = InterParser2.getStringBufferMovieComment(
				streamComments, "end navigasyone");
		if (strBufferComments != null) {
			film.yorumlar.addAll(InterParser2.getMovieComments(strBufferComments));
		}
		streamComments.close();

		// A second comment page is requested only when the first page's text links to it; no page
		// after the second is ever read.
		if (strBufferComments != null
				&& strBufferComments.indexOf("filmi-yorumlari/2") != -1) {
			streamComments = InterParser2.getInterSinemaStream(urlString
					+ "-yorumlari/2");
			strBufferComments = InterParser2.getStringBufferMovieComment(streamComments,
					"end navigasyone");
			film.yorumlar.addAll(InterParser2.getMovieComments(strBufferComments));
			streamComments.close();
		}

		// getStringBufferMovieInfo returns without closing when it finds its end marker, so the
		// details stream is closed here.
		stream.close();

		return film;
	}

	/**
	 * Finds the director label, then the next ss-class link text after it, and returns the
	 * absolute index just past the '<' that ends it; 11 is the length of the class marker.
	 */
	public static int getFilminYonetmeni(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema yönetmen bölümü belirleniyor.
		int film;
		int film1 = piece.indexOf("Yönetmen :");
		if (film1 == -1)
			return -1;

		// Searching from film1 + 2 makes sure the class marker found comes after the label.
		film = piece.indexOf("class=\"ss\">", film1 + 2);
		if (film == -1)
			return -1;
		film = film + 11;

		// yönetmen bir değişkene kopyalanarak o anki indeks döndürülüyor.
		film1 = piece.indexOf("<", film);
		result.append(piece.substring(film, film1).trim());

		return startIndex + film1 + 1;
	}

	/**
	 * Copies the genre cell that follows the label, up to its </td>; 30 is the length of the cell
	 * marker.
	 */
	public static int getFilminTuru(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema film türü bölümü belirleniyor.
		int film;
		int film1 = piece.indexOf("Filmin Türü :");
		if (film1 == -1)
			return -1;

		film = piece.indexOf("<td class=\"fnt1\" align=\"left\">", film1 + 2);
		if (film == -1)
			return -1;
		film = film + 30;

		// film türü bir değişkene kopyalanarak o anki indeks döndürülüyor.
		film1 = piece.indexOf("</td>", film);

		result.append(piece.substring(film, film1).trim().replace("\n", ""));

		return startIndex + film1 + 1;
	}

	/**
	 * Uses the same cell scheme as getFilminTuru, keyed by the original-title label; the result
	 * becomes engName.
	 */
	public static int getFilminOrjinalAdi(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema orijinal ad bölümü belirleniyor.
		int film;
		int film1 = piece.indexOf("Orijinal Adı :");
		if (film1 == -1)
			return -1;

		film = piece.indexOf("<td class=\"fnt1\" align=\"left\">", film1 + 2);
		if (film == -1)
			return -1;
		film = film + 30;

		// orijinal ad bir değişkene kopyalanarak o anki indeks döndürülüyor.
		film1 = piece.indexOf("</td>", film);

		result.append(piece.substring(film, film1).trim().replace("\n", ""));

		return startIndex + film1 + 1;
	}

	/**
	 * Uses the same cell scheme, keyed by the release-date label; the trimmed text is what
	 * sendGelecekMovieInfoWithout compares with its dates.
	 */
	public static int getFilminGosterimTarihi(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema vizyon tarihi bölümü belirleniyor.
		int film;
		int film1 = piece.indexOf("Vizyon Tarihi :");
		if (film1 == -1)
			return -1;

		film = piece.indexOf("<td class=\"fnt1\" align=\"left\">", film1 + 2);
		if (film == -1)
			return -1;
		film = film + 30;

		// vizyon tarihi bir değişkene kopyalanarak o anki indeks döndürülüyor.
		film1 = piece.indexOf("</td>", film);

		result.append(piece.substring(film, film1).trim().replace("\n", ""));

		return startIndex + film1 + 1;
	}

	/**
	 * Uses the same cell scheme, keyed by the running-time label; parseFilmInfo treats -1 here as
	 * a missing optional field.
	 */
	public static int getFilminSuresi(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema film süresi bölümü belirleniyor.
		int film;
		int film1 = piece.indexOf("Filmin Süresi :");
		if (film1 == -1)
			return -1;

		film = piece.indexOf("<td class=\"fnt1\" align=\"left\">", film1 + 2);
		if (film == -1)
			return -1;
		film = film + 30;

		// film süresi bir değişkene kopyalanarak o anki indeks döndürülüyor.
		film1 = piece.indexOf("</td>", film);

		result.append(piece.substring(film, film1).trim().replace("\n", ""));

		return startIndex + film1 + 1;
	}

	/**
	 * Collects every ss-class link text between the cast label and the first link-closing cell
	 * end, joined with commas. Example: three actor links before that end give "A,B,C", and the
	 * returned index lies just past the '<' after the third name.
	 */
	public static int getFilminOyunculari(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema oyuncular bölümü belirleniyor.
		int film;
		int film1 = piece.indexOf("Oyuncular :");
		if (film1 == -1)
			return -1;

		film1 = piece.indexOf("class=\"ss\">", film1 + 2);
		if (film1 == -1)
			return -1;

		// endofcast bounds the loop, so ss-class links after the cast cell are not taken as
		// actors.
		int endofcast = piece.indexOf("</a></td>", film1 + 11);
		// oyuncular virgülle ayrılarak bir değişkene kopyalanıyor ve o anki
		// indeks döndürülüyor.
		
		int film2 = 0;
		while (film1 != -1 && film1 < endofcast) {
			// A comma goes before every name except the first, because result starts out empty.
			if (result.length() != 0) {
				result.append(",");
			}
			film = film1 + 11;
			film2 = piece.indexOf("<", film);
			result.append(piece.substring(film, film2).trim());
			// The next search starts inside the current name, which is far enough to skip the
			// current marker.
			film1 = piece.indexOf("class=\"ss\">", film + 2);
		}

		// film2 holds the end of the last name copied, so the caller resumes after the whole cast.
		return startIndex + film2 + 1;
	}

	/**
	 * Copies the title span text up to </span>; 48 is the span marker's length, and the result
	 * becomes turkName.
	 */
	public static int getFilminAdi(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema film adı bölümü belirleniyor.
		int film;
		int film1 = piece
				.indexOf("<span style=\"font-size: 22px; font-weight: 700\">");
		if (film1 == -1)
			return -1;
		film = film1 + 48;

		// film adı bir değişkene kopyalanarak o anki indeks döndürülüyor.
		film1 = piece.indexOf("</span>", film);
		result.append(piece.substring(film, film1).trim());

		return startIndex + film1 + 1;
	}

	/**
	 * Copies the synopsis span text up to the first <br>; 64 is the span marker's length.
	 */
	public static int getFilminKonusu(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema film konusu bölümü belirleniyor.
		int film;
		int film1 = piece
				.indexOf("<span class=\"linkzarea\" style=\"font-size: 13px; color: #404033\">");
		if (film1 == -1)
			return -1;
		film = film1 + 64;

		// film konusu bir değişkene kopyalanarak o anki indeks döndürülüyor.
		film1 = piece.indexOf("<br>", film);
		result.append(piece.substring(film, film1).trim());

		return startIndex + film1 + 1;
	}

	/**
	 * Adding 21 skips only up to the opening quote of src, so the copied path keeps its
	 * /film/resimler/ prefix and runs to the closing quote.
	 */
	public static int getFilminResmi(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema film resmi bölümü belirleniyor.
		int film;
		int film1 = piece
				.indexOf("<img border=\"0\" src=\"/film/resimler/");
		if (film1 == -1)
			return -1;
		film = film1 + 21;

		// resim linki bir değişkene kopyalanarak o anki indeks döndürülüyor.
		film1 = piece.indexOf("\"", film);
		result.append(piece.substring(film, film1).trim());

		return startIndex + film1 + 1;
	}

	// verilen stream'i stringbuffer'a aktarıyor.
	public static StringBuffer getStringBufferMovieInfo(
			InputStream inpStream) throws Exception {
		// Unlike the other buffer readers, this one stores the start-marker line too, because
		// getFilminAdi needs the title span on that line.
		InputStreamReader rd = new InputStreamReader(inpStream,
				"windows-1254");
		BufferedReader reader = new BufferedReader(rd);
		StringBuffer strBuffer = new StringBuffer();
		String str;
		while ((str = reader.readLine()) != null) {// null gelene kadar okuyacak
			// diğer stream başlangıcının içerik başlangıç işareti
			if (str
					.contains("<span style=\"font-size: 22px; font-weight: 700\">")) {
				strBuffer.append(str.trim()); // gereksiz boşluklar siliniyor.
				while ((str = reader.readLine()) != null) {// null gelene kadar
															// okumaya devam
															// edecek
					if (str.contains("Seyredenler Ne Dedi")) {
						// Capture stops before the comments heading, and this return leaves the
						// stream open for parseFilmInfo to close.
						return strBuffer;
					}
					strBuffer.append(str.trim()); // gereksiz boşluklar
													// siliniyor.
				}
			}
		}
		// Reached when the title span or the end heading is never found; the buffer is then empty
		// or runs to the end of the page.
		inpStream.close();
		return strBuffer;
	}

	// yorumları döndürüyor.
	public static List<Yorum> getMovieComments(StringBuffer strBuffer)
			throws Exception {
		// Each comment is read as a score, then the commenter's name, then the text, with each
		// search starting where the previous one ended.
		List<Yorum> yorumlar = new ArrayList<Yorum>();
		// A new Yorum is made after each add, so the list entries are distinct objects.
		Yorum yorum = new Yorum();
		StringBuffer tempBuffer = new StringBuffer();
		for (int i = 0; i < strBuffer.length(); i++) {
			tempBuffer = new StringBuffer();

			int index = getNextCommentPoint(strBuffer, i, tempBuffer);
			if (index == -1)
				break;
			// i is set to the returned index, and the loop's i++ then moves one more character
			// before the next score search.
			i = index;
			yorum.puan = tempBuffer.toString().trim();

			tempBuffer = new StringBuffer();
			index = getNextCommentName(strBuffer, i, tempBuffer);
			i = index;
			yorum.isim = tempBuffer.toString().trim();

			tempBuffer = new StringBuffer();
			// The index after the comment text is where the next score search begins.
			index = getNextComment(strBuffer, i, tempBuffer);
			i = index;
			yorum.yorum = tempBuffer.toString().trim();
			yorumlar.add(yorum);
			yorum = new Yorum();
		}
		return yorumlar;
	}

	// bir yorum puanı bulup döndürüyor.
	public static int getNextCommentPoint(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema yorum puanı bölümü belirleniyor.
		int yorum;
		// The marker ends inside the class attribute value, so the next '>' closes the cell tag
		// and the score text runs from there to the following <font.
		int yorum1 = piece
				.indexOf("<td width=\"50\" valign=\"top\" align=\"center\" class=\"puan");

		if (yorum1 == -1)
			return -1;

		yorum = piece.indexOf(">", yorum1 + 2);

		if (yorum == -1)
			return -1;

		yorum = yorum + 1;
		// yorum puanı bir değişkene kopyalanarak o anki indeks
		// döndürülüyor.
		yorum1 = piece.indexOf("<font", yorum);
		result.append(piece.substring(yorum, yorum1).trim().replace("\n", ""));
		// Returns the absolute index just past the '<' of that <font, which is where the name
		// search begins.
		return startIndex + yorum1 + 1;

	}

	/**
	 * Finds the right-aligned paragraph, then the next <p> after it, and copies from there to the
	 * cell end as the comment text; 3 is the length of <p>.
	 */
	public static int getNextComment(StringBuffer str, int startIndex,
			StringBuffer result) {
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema yorum metni bölümü belirleniyor.
		int yorum;
		int yorum1 = piece.indexOf("<p align=\"right\">");

		if (yorum1 == -1)
			return -1;

		// yorum metni bir değişkene kopyalanarak o anki indeks döndürülüyor.
		yorum1 = piece.indexOf("<p>", yorum1 + 2);
		if (yorum1 == -1)
			return -1;
		yorum = yorum1 + 3;

		yorum1 = piece.indexOf("</td>", yorum);

		result.append(piece.substring(yorum, yorum1).trim().replace("\n", ""));

		return startIndex + yorum1 + 1;

	}

	// bir yorum adı bulup döndürüyor.
	public static int getNextCommentName(StringBuffer str, int startIndex,
			StringBuffer result) {
		// Copies the commenter name inside the ver9 font tag; 35 is the length of that tag, and
		// the name ends at </font>.
		StringBuffer piece = new StringBuffer(str.substring(startIndex));

		// kaynak intersinema yorum yapan isim bölümü belirleniyor.
		int yorum;
		int yorum1 = piece
				.indexOf("<font class=\"ver9\" color=\"#006699\">");

		if (yorum1 == -1)
			return -1;
		yorum = yorum1 + 35;

		yorum1 = piece.indexOf("</font>", yorum);

		result.append(piece.substring(yorum, yorum1).trim());

		return startIndex + yorum1 + 1;

	}

	// verilen stream'i stringbuffer'a aktarıyor, yorum yoksa null döndürüyor.
	public static StringBuffer getStringBufferMovieComment(
			InputStream inpStream, String keyPhrase) throws Exception {
		// Decoded as windows-1254 so the Turkish no-comments sentence can match.
		InputStreamReader rd = new InputStreamReader(inpStream,
				"windows-1254");
		BufferedReader reader = new BufferedReader(rd);
		StringBuffer strBuffer = new StringBuffer();
		String str;
		while ((str = reader.readLine()) != null) {// null gelene kadar okuyacak
			// This sentence is checked only before the start marker is found; once capture begins
			// it is no longer looked for.
			if (str.contains("Şu anda bu film için yorum bulunmamaktadır")) {
				return null;
			} // diğer stream başlangıcının içerik başlangıç işareti
			// keyPhrase marks where capture begins, and the marker line itself is not stored.
			if (str.contains(keyPhrase)) {
				while ((str = reader.readLine()) != null) {// null gelene kadar
															// okumaya devam
															// edecek
					if (str.contains("end navigasyone")) {
						// Returns at the closing marker without closing the stream; parseFilmInfo
						// closes it after this call.
						return strBuffer;
					}
					strBuffer.append(str.trim()); // gereksiz boşluklar
													// siliniyor.
				}
			}
		}
		// Reached when no start marker or no closing marker appears; the buffer is then empty or
		// holds the rest of the page.
		inpStream.close();
		return strBuffer;
	}
	
	/**
	 * Reads films from the first entry of a local zip holding XMLEncoder output and returns them
	 * sorted in Film's natural order, or null if reading or parsing fails. Only films that have
	 * both turkName and engName are kept.
	 */
	public static List<Film> getMoviesFromLocal(String path){

		List<Film> filmler = new ArrayList<Film>();
		
		try {
			InputStream stream = new FileInputStream(new File(path));
			ByteArrayInputStream xmlStream = zipToStream(stream);
			
		    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    // Entity references are kept as their own nodes rather than being replaced by their
		    // text.
		    dbf.setExpandEntityReferences(false);
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    Document doc = db.parse(xmlStream);
		    // getElementsByTagName returns object elements at every depth, including the Yorum
		    // objects nested inside comments; the class check below skips those.
		    NodeList nodes = doc.getElementsByTagName("object");
		    int movie_count = nodes.getLength();


            //iterate through movies
		    for(int i = 0; i < movie_count; i++) {
            	Film film = new Film();
            	Element movie = (Element)nodes.item(i);
            	
				// The class name XMLEncoder wrote must equal this string exactly; objects of any
				// other class are skipped.
				if(movie.getAttribute("class").equals("com.inter.parser.Film")){

                    //get movie attributes
					NodeList movieAttributes = movie.getElementsByTagName("void");
                    
                    // movieAttributes also holds void elements nested inside comment objects;
                    // their property names match no branch here, so they are passed over.
                    for(int k = 0; k < movieAttributes.getLength(); k++){

                    	Element m_attribute = (Element)movieAttributes.item(k);
                    	// getAttribute returns an empty string for a void with no property
                    	// attribute, such as the add calls inside yorumlar, so those fall through
                    	// every branch as well.
                    	String m_att_name = m_attribute.getAttribute("property");
                    	
                    	if(m_att_name.equals("gosterimTarihi")){
                    		
                    		// Only the first text child is read here; an empty string element has
                    		// no first child, so this call throws and the whole method returns
                    		// null.
                    		film.gosterimTarihi = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imageUrl")){
                    		
                    		film.imageUrl = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imdbPuani")){

                    		film.imdbPuani = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imdbLinki")){

                    		film.imdbLinki = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}
                    	

                    	else if(m_att_name.equals("sure")){
                    		film.sure = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("oyuncular")){
                    		// An empty cast is stored as a string element with no text, so a
                    		// missing child becomes "" instead of being dereferenced.
                    		Node oyuncuNode = m_attribute.getElementsByTagName("string").item(0).getFirstChild();
                    		if(oyuncuNode != null)
                    			film.oyuncular = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		else
                    			film.oyuncular = "";
                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("turkName")){
                    		// getNodeValue joins every child node, so a title split across several
                    		// nodes is read whole.
                    		film.turkName = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("engName")){
                    		film.engName = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("turu")){
                    		film.turu = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("yonetmen")){
                    		film.yonetmen = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	else if(m_att_name.equals("aciklama")){
                    		film.aciklama = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    	}
                    	else if(m_att_name.equals("yorumlar")){

                    		// Within yorumlar, voids with no property attribute are the list's add
                    		// calls, and each one wraps one Yorum object.
                    		NodeList yorum_adds = m_attribute.getElementsByTagName("void");
                    		int yorum_count = yorum_adds.getLength();
                    		for(int j = 0 ; j < yorum_count; j++){
                    			
                    			Element yorum_add = (Element)yorum_adds.item(j);
                    			if(!yorum_add.hasAttribute("property")){
                    				// The first three property voids of that object are read by
                    				// position as isim, puan and yorum, so each stored comment
                    				// must carry all three, in that order.
                    				NodeList void_list = ((Element)yorum_add.getElementsByTagName("object").item(0)).getElementsByTagName("void");
                    				String isim = ((Element)void_list.item(0)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			String puan = ((Element)void_list.item(1)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			String yorum = ((Element)void_list.item(2)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			// The constructor takes the comment text first and the name
                        			// last, the reverse of the order they were read in.
                        			film.yorumlar.add(new Yorum(yorum,puan,isim));
                    			}
                    			
                    		}
                    		continue; 
                    	}
                    }
                    // A film lacking either name is dropped, for example an entry written after
                    // parseFilmInfo returned before it reached the original title.
                    if(film.engName!= null && film.turkName != null)
                    	filmler.add(film);
            		
            	}
            }
		    // Sorting needs Film to be Comparable, and the order is whatever its compareTo
		    // defines.
		    java.util.Collections.sort(filmler);
			return  filmler;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null, not an empty list, signals any failure.
		return null;
	}
	
	/**
	 * Decodes films the same way as getMoviesFromLocal, but takes the per-city zip from the
	 * movies2 folder through UrlParser and gives films without imdbLinki a default. Example: sehir
	 * Izmir requests filmlerIzmir.zip, the same name sendCityBasedMovies gives its output zip.
	 */
	public static List<Film> getMoviesFromNet(String sehir){

		List<Film> filmler = new ArrayList<Film>();
		
		try {
			final String gg = "http://";
			final String c = "blog.sinema.example/";
			final String b = "blogs";
			final String aa = "/media/";
			final String cc = "movies";
			final String bb = "2/";

			
			final String bbb = "filmler";
			
			
			InputStream stream = UrlParser.getMuradiSinemaStream(gg+c+b+aa+cc+bb+bbb+sehir+".zip");
			ByteArrayInputStream xmlStream = zipToStream(stream);
			
		    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    dbf.setExpandEntityReferences(false);
		    // With this feature set, parsing fails on any document that contains a DOCTYPE
		    // declaration, and the method then returns null.
		    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    Document doc = db.parse(xmlStream);
		    NodeList nodes = doc.getElementsByTagName("object");
		    int movie_count = nodes.getLength();


            //iterate through movies
		    for(int i = 0; i < movie_count; i++) {
            	Film film = new Film();
            	Element movie = (Element)nodes.item(i);
            	
				// The same class filter as in getMoviesFromLocal keeps nested Yorum objects out of
				// the film list.
				if(movie.getAttribute("class").equals("com.inter.parser.Film")){

                    //get movie attributes
					NodeList movieAttributes = movie.getElementsByTagName("void");
                    
                    for(int k = 0; k < movieAttributes.getLength(); k++){

                    	Element m_attribute = (Element)movieAttributes.item(k);
                    	String m_att_name = m_attribute.getAttribute("property");
                    	
                    	if(m_att_name.equals("gosterimTarihi")){
                    		
                    		film.gosterimTarihi = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imageUrl")){
                    		
                    		film.imageUrl = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imdbPuani")){
                    		film.imdbPuani = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imdbLinki")){
                    		film.imdbLinki = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("sure")){
                    		film.sure = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("oyuncular")){
                    		Node oyuncuNode = m_attribute.getElementsByTagName("string").item(0).getFirstChild();
                    		if(oyuncuNode != null)
                    			film.oyuncular = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		else
                    			film.oyuncular = "";

                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("turkName")){
                    		film.turkName = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("engName")){
                    		film.engName = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("turu")){
                    		film.turu = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("yonetmen")){
                    		film.yonetmen = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	else if(m_att_name.equals("aciklama")){
                    		film.aciklama = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    	}
                    	else if(m_att_name.equals("yorumlar")){

                    		NodeList yorum_adds = m_attribute.getElementsByTagName("void");
                    		int yorum_count = yorum_adds.getLength();
                    		for(int j = 0 ; j < yorum_count; j++){
                    			
                    			Element yorum_add = (Element)yorum_adds.item(j);
                    			if(!yorum_add.hasAttribute("property")){
                    				NodeList void_list = ((Element)yorum_add.getElementsByTagName("object").item(0)).getElementsByTagName("void");
                    				String isim = ((Element)void_list.item(0)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			String puan = ((Element)void_list.item(1)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			String yorum = ((Element)void_list.item(2)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			film.yorumlar.add(new Yorum(yorum,puan,isim));
                    			}
                    			
                    		}
                    		continue; 
                    	}
                    }
                    // A file without an imdbLinki property still yields a non-null link.
                    if(film.imdbLinki == null)
                    	film.imdbLinki = "http://www.imdb.com";
                    
                    if(film.engName!= null && film.turkName != null)
                    	filmler.add(film);
                    
            		
            	}
            }
		    java.util.Collections.sort(filmler);
			return  filmler;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Decodes films the same way as getMoviesFromNet, reading the single upcoming-films archive
	 * filmlernext.zip from the movies2 folder, whose name has no city part.
	 */
	public static List<Film> getGelecekMoviesFromNet(){

		List<Film> filmler = new ArrayList<Film>();
		
		try {
			final String gg = "http://";
			final String c = "blog.sinema.example/";
			final String b = "blogs";
			final String aa = "/media/";
			final String cc = "movies";
			final String bb = "2/";

			
			InputStream stream = UrlParser.getMuradiSinemaStream(gg+c+b+aa+cc+bb+"filmlernext.zip");
			ByteArrayInputStream xmlStream = zipToStream(stream);
			
		    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    dbf.setExpandEntityReferences(false);
		    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    Document doc = db.parse(xmlStream);
		    NodeList nodes = doc.getElementsByTagName("object");
		    int movie_count = nodes.getLength();


            //iterate through movies
		    for(int i = 0; i < movie_count; i++) {
            	Film film = new Film();
            	Element movie = (Element)nodes.item(i);
            	
				if(movie.getAttribute("class").equals("com.inter.parser.Film")){

                    //get movie attributes
					NodeList movieAttributes = movie.getElementsByTagName("void");
                    
                    for(int k = 0; k < movieAttributes.getLength(); k++){

                    	Element m_attribute = (Element)movieAttributes.item(k);
                    	String m_att_name = m_attribute.getAttribute("property");
                    	
                    	if(m_att_name.equals("gosterimTarihi")){
                    		
                    		film.gosterimTarihi = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imageUrl")){
                    		
                    		film.imageUrl = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imdbPuani")){
                    		film.imdbPuani = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("imdbLinki")){

                    		film.imdbLinki = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("sure")){
                    		film.sure = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("oyuncular")){
                    		Node oyuncuNode = m_attribute.getElementsByTagName("string").item(0).getFirstChild();
                    		if(oyuncuNode != null)
                    			film.oyuncular = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		else
                    			film.oyuncular = "";

                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("turkName")){
                    		film.turkName = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("engName")){
                    		film.engName = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("turu")){
                    		film.turu = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}

                    	else if(m_att_name.equals("yonetmen")){
                    		film.yonetmen = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    		continue;
                    	}
                    	else if(m_att_name.equals("aciklama")){
                    		film.aciklama = getNodeValue(m_attribute.getElementsByTagName("string").item(0).getChildNodes());
                    	}
                    	else if(m_att_name.equals("yorumlar")){

                    		NodeList yorum_adds = m_attribute.getElementsByTagName("void");
                    		int yorum_count = yorum_adds.getLength();
                    		for(int j = 0 ; j < yorum_count; j++){
                    			
                    			Element yorum_add = (Element)yorum_adds.item(j);
                    			if(!yorum_add.hasAttribute("property")){
                    				NodeList void_list = ((Element)yorum_add.getElementsByTagName("object").item(0)).getElementsByTagName("void");
                    				String isim = ((Element)void_list.item(0)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			String puan = ((Element)void_list.item(1)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			String yorum = ((Element)void_list.item(2)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                        			film.yorumlar.add(new Yorum(yorum,puan,isim));
                    			}
                    			
                    		}
                    		continue; 
                    	}
                    }
                    if(film.imdbLinki == null)
                    	film.imdbLinki = "http://www.imdb.com";
                    
                    if(film.engName!= null && film.turkName != null)
                    	filmler.add(film);
            		
            	}
            }
		    java.util.Collections.sort(filmler);
			return  filmler;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Joins the values of all nodes in the list, in order, into one string; an empty list gives an
	 * empty string.
	 */
	private static String getNodeValue(NodeList nodelist){
		
		String str = "";
		for (int i = 0; i < nodelist.getLength(); i++) {
			str = str + nodelist.item(i).getNodeValue(); 
		}
		return str;
	}

	/**
	 * Returns the uncompressed bytes of the archive's first entry as an in-memory stream and
	 * closes the zip, ignoring any later entries. With no entry at all the data is empty, and the
	 * caller's XML parse then fails.
	 */
	private static ByteArrayInputStream zipToStream(InputStream stream) throws IOException{
		
		ZipInputStream zipStream = new ZipInputStream(stream);
		// Positions the stream at the first entry, so the reads below return only that entry's
		// bytes.
		zipStream.getNextEntry();
		
		 // Bytes are read one at a time into a growing list and copied into an array once the
		 // total size is known.
		 List<Byte> bytes = new ArrayList<Byte>();
         
         int c = zipStream.read();
         
         while(c != -1) {
                 bytes.add((byte)c);
                 c = zipStream.read();
         }
         byte [] data = new byte[bytes.size()];
         
         int index = 0;
         for(Byte boxed : bytes){
        	 data[index] = boxed;
        	 index++;
         }

         ByteArrayInputStream xmlStream = new ByteArrayInputStream(data);
         zipStream.close();
         
         return xmlStream;
	}

	/**
	 * Reads the cinema salons of one city from the per-city zip in the movies2 folder, as written
	 * by XMLEncoder for SinemaSalonu objects. Returns null if fetching, unzipping or parsing
	 * fails; otherwise every SinemaSalonu object in the file is returned, whatever properties it
	 * has.
	 */
	public static List<SinemaSalonu> getSalonFromNet(String sehir) {

        List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();
        try {
        	
			final String hh = "http://";
			final String ff = "blog.";
			final String aa = "sinema.example/";
			final String cc = "blogs/";
			final String kk = "media/";
			final String fg = "movies";
			final String jk = "2/";
			
			
			// Example: sehir Izmir fetches Izmir.zip from the movies2 folder.
			InputStream stream = UrlParser.getMuradiSinemaStream(hh+ff+aa+cc+kk+fg+jk+sehir+".zip");
			ByteArrayInputStream xmlStream = zipToStream(stream);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(xmlStream);
            NodeList nodes = doc.getElementsByTagName("object");
            int object_count = nodes.getLength();


            //iterate through salons
            for(int i = 0; i < object_count; i++) {
            	SinemaSalonu sinema_salonu = new SinemaSalonu();
                
            	Element salon = (Element)nodes.item(i);
                
                if(salon.getAttribute("class").equals("com.inter.parser.SinemaSalonu")){
                    //get salon attributes
                    NodeList salonAttributes = salon.getElementsByTagName("void");
                    
                    for(int k = 0; k < salonAttributes.getLength(); k++){

                    	Element m_attribute = (Element)salonAttributes.item(k);
                    	String m_att_name = m_attribute.getAttribute("property");
                    	if(m_att_name.equals("name")){
                    		sinema_salonu.name = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}
                    	else if(m_att_name.equals("telefon")){
                    		// The placeholder stays unless the stored string element has a
                    		// non-null text child.
                    		sinema_salonu.telefon = "(000) 000 00 00";
                    		NodeList telefon_nodes = m_attribute.getElementsByTagName("string");
                    		
                    		// Each step of the chain is checked so an absent or empty value keeps
                    		// the placeholder instead of throwing.
                    		if(telefon_nodes != null && telefon_nodes.getLength() > 0 && m_attribute.getElementsByTagName("string").item(0) != null 
                    				&& m_attribute.getElementsByTagName("string").item(0).getFirstChild() != null && m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue() != null)
                    			sinema_salonu.telefon = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();

                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("seanslar")){

                    		NodeList seans_adds = m_attribute.getElementsByTagName("void");
                    		int seans_count = seans_adds.getLength();
                    		for(int j = 0 ; j < seans_count; j++){
                    			
                    			Element seans_add = (Element)seans_adds.item(j);
                    			// As with comments, voids with no property attribute are add
                    			// calls, each holding one Seans object whose first two property
                    			// voids are read as the film name and the hours.
                    			if(!seans_add.hasAttribute("property")){
                    				NodeList void_list = ((Element)seans_add.getElementsByTagName("object").item(0)).getElementsByTagName("void");
                    				String film = getNodeValue(((Element)void_list.item(0)).getElementsByTagName("string").item(0).getChildNodes());
                        			// Every '&' in the hours text is replaced with " ve "; for
                        			// example, "14:00&16:30" becomes "14:00 ve 16:30".
                        			String seans = getNodeValue(((Element)void_list.item(1)).getElementsByTagName("string").item(0).getChildNodes()).replace("&"," ve ");
                                    sinema_salonu.seanslar.add(new Seans(film,seans));
                    			}
                    			
                    		}
                    		continue; 
                    	}
                    	
                    	else if(m_att_name.equals("sehir")){
                    		// The stored city is ignored and the argument is used instead, so
                    		// salons carry exactly the name the caller asked for.
                    		sinema_salonu.sehir = sehir;
                    		continue;
                    	}
                    }
                    // Unlike the film readers, a salon is kept without requiring any field.
                    salonlar.add(sinema_salonu);
                }
            }
            return salonlar;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return null;
	}
	
	/**
	 * Decodes salons the same way as getSalonFromNet, but reads c:\<sehir>.zip from disk, the path
	 * sendSalonInfoWithout13 hands to Compress.
	 */
	public static List<SinemaSalonu> getSalonFromLocal(String sehir) {

        List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();
        try {
			
			InputStream stream = new FileInputStream(new File("c:\\"+sehir+".zip"));
			ByteArrayInputStream xmlStream = zipToStream(stream);

            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = db.parse(xmlStream);
        	NodeList nodes = doc.getElementsByTagName("object");
            int object_count = nodes.getLength();


            //iterate through salons
            for(int i = 0; i < object_count; i++) {
            	SinemaSalonu sinema_salonu = new SinemaSalonu();
                
            	Element salon = (Element)nodes.item(i);
                
                if(salon.getAttribute("class").equals("com.inter.parser.SinemaSalonu")){
                    //get salon attributes
                    NodeList salonAttributes = salon.getElementsByTagName("void");
                    
                    for(int k = 0; k < salonAttributes.getLength(); k++){

                    	Element m_attribute = (Element)salonAttributes.item(k);
                    	String m_att_name = m_attribute.getAttribute("property");
                    	if(m_att_name.equals("name")){
                    		sinema_salonu.name = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
                    		continue;
                    	}
                    	else if(m_att_name.equals("telefon")){
                    		sinema_salonu.telefon = "(000) 000 00 00";
                    		NodeList telefon_nodes = m_attribute.getElementsByTagName("string");
                    		
                    		if(telefon_nodes != null && telefon_nodes.getLength() > 0 && m_attribute.getElementsByTagName("string").item(0) != null 
                    				&& m_attribute.getElementsByTagName("string").item(0).getFirstChild() != null && m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue() != null)
                    			sinema_salonu.telefon = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();

                    		continue;
                    	}
                    	
                    	else if(m_att_name.equals("seanslar")){

                    		NodeList seans_adds = m_attribute.getElementsByTagName("void");
                    		int seans_count = seans_adds.getLength();
                    		for(int j = 0 ; j < seans_count; j++){
                    			
                    			Element seans_add = (Element)seans_adds.item(j);
                    			if(!seans_add.hasAttribute("property")){
                    				NodeList void_list = ((Element)seans_add.getElementsByTagName("object").item(0)).getElementsByTagName("void");
                    				String film = getNodeValue(((Element)void_list.item(0)).getElementsByTagName("string").item(0).getChildNodes());
                        			String seans = getNodeValue(((Element)void_list.item(1)).getElementsByTagName("string").item(0).getChildNodes()).replace("&"," ve ");
                                    sinema_salonu.seanslar.add(new Seans(film,seans));
                    			}
                    			
                    		}
                    		continue; 
                    	}
                    	
                    	else if(m_att_name.equals("sehir")){
                    		sinema_salonu.sehir = sehir;
                    		continue;
                    	}
                    }
                    salonlar.add(sinema_salonu);
                }
            }
            return salonlar;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // null marks a read or parse failure, and sendCityBasedMovies skips the city when it gets
        // one.
        return null;
	}

}
