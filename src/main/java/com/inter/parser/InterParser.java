/*
 * Scrapes film listings and per-city cinema session pages by cutting text out of the HTML between
 * fixed markers. It publishes the results as XMLEncoder files over FTP and reads those files back.
 * sendMovieInfo feeds pages through getStringBufferFilmler and parseFilmlerStream, whose getNext*
 * helpers pull one field each. sendSalonInfo does the same through getStringBufferSeans and
 * parseSeansStream. Every extractor takes the flattened page, a start index and a result buffer,
 * appends the text it finds, and returns the absolute index just past the closing '<', or -1. The
 * readers either walk the XML with DOM or decode it with XMLDecoder after publishedBeansOnly has
 * checked it.
 */
package com.inter.parser;

import com.ralvavan.parser.UrlParser;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InterParser {
	
	/**
	 * Runs only the film upload; every exception is printed and swallowed, so a failure on one
	 * page or poster ends the whole run.
	 */
	public static void main(String[] args) {
		try {
			sendMovieInfo();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * For each city, downloads its session page, parses the halls into SinemaSalonu beans, encodes
	 * them to a local file named after the city, then uploads that file; the file name is what
	 * getSalonFromNet and getSalonByUrl later request.
	 */
	private static void sendSalonInfo() {
		List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();
		try {
			Cities cities = new Cities();
			FTPClient client = new FTPClient();
			client.connect("ftp.movie-host.example");
			client.login("ftpuser", System.getProperty("movie-host.ftp.password"));
			client.changeWorkingDirectory("/blog/htdocs/blogs/media/movies");
			// salonlar is reused across cities, so it must be cleared first or each city file
			// would also hold every earlier city's halls.
			for (String sehir: cities.sehirler) {
				salonlar.clear();
				InputStream stream = UrlParser.getInterSinemaStream("http://www.intersinema.com/" + sehir + "-sinemalari/");
				// The URL needs the lowercase slug, so the stream is opened before the slug is
				// swapped for the capitalised name that becomes both the hall city and the file
				// name.
				if (sehir.equals("istanbul-avrupa")) {
					sehir = "Istanbul-Avrupa" ;
				} else if (sehir.equals("istanbul-anadolu")) {
					sehir = "Istanbul-Anadolu" ;
				} else if (sehir.equals("izmir")) {
					sehir = "Izmir" ;
				} else if (sehir.equals("isparta")) {
					sehir = "Isparta" ;
				} else if (sehir.equals("izmit")) {
					sehir = "Izmit" ;
				}

				
				salonlar.addAll(parseSeansStream(stream, sehir));
				XMLEncoder encoder = new XMLEncoder( new BufferedOutputStream(new FileOutputStream("c:\\" + sehir + ".xml")));
				for (SinemaSalonu sinemaSalonu : salonlar) {
					encoder.writeObject(sinemaSalonu);
				}
				// The encoder must be closed before the file is reopened, because closing writes
				// the closing tags and flushes the buffer; uploading earlier would send a
				// truncated document.
				encoder.close();
				FileInputStream strm = new FileInputStream(new File("c:\\" + sehir + ".xml"));
				client.storeFile(sehir + ".xml", strm);
				strm.close();
			}
			
			client.disconnect();
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Reads the published film file with XMLDecoder after publishedBeansOnly has checked which
	 * classes and calls it names.
	 */
	public static List<Film> getMoviesByUrl(String sehir) throws Exception {
		InputStream stream = UrlParser.getInterSinemaStream("http://www.movie-host.example/blogs/media/movies/filmler.xml");
		XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(publishedBeansOnly(stream)));
		Film myBean;
		List<Film> filmler = new ArrayList<Film>();
		try {
			// readObject never returns null at the end of input; it throws
			// ArrayIndexOutOfBoundsException, which is the normal exit from this loop.
			while ((myBean = (Film)decoder.readObject()) != null) {
				filmler.add(myBean);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			decoder.close();
		}
		return filmler;
	}

	/**
	 * Rebuilds films from the encoded XML by hand instead of decoding it: each object element
	 * becomes a Film, and its void property elements are copied by name. Returns a list sorted by
	 * Film's natural order, or null if fetching or parsing fails.
	 */
	public static List<Film> getMoviesFromNet() {
		List<Film> filmler = new ArrayList<Film>();
		try {
			InputStream stream = UrlParser.getInterSinemaStream("http://www.movie-host.example/blogs/media/movies/filmler.xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();     
			// With DOCTYPE declarations disallowed, a document that contains one fails to parse
			// and this method returns null.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();     
			Document doc = db.parse(stream);
			NodeList nodes = doc.getElementsByTagName("object");
			final int movie_count = nodes.getLength();
			for (int i=0; i<movie_count; i++){
				Film film = new Film();
				
				Element movie = (Element)nodes.item(i);
				// getElementsByTagName searches all descendants, not just children, so any nested
				// void element is also seen; properties other than the six named below are
				// ignored.
				NodeList movieAttributes = movie.getElementsByTagName("void");
				for (int k=0; k<movieAttributes.getLength(); k++) {
					Element m_attribute = (Element)movieAttributes.item(k);
					
					String m_att_name = m_attribute.getAttribute("property");
					
					if (m_att_name.equals("gosterimTarihi")) {
						film.gosterimTarihi = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
					} else if (m_att_name.equals("imageUrl")) {
						film.imageUrl = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
					} else if (m_att_name.equals("oyuncular")) {
						// An empty cast list is encoded as an empty string element, which has no
						// text child, so this branch stores "" instead of dereferencing null.
						Node oyuncuNode = m_attribute.getElementsByTagName("string").item(0).getFirstChild();
						if (oyuncuNode != null) {
							film.oyuncular = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
						} else {
							film.oyuncular = "";
						}
					} else if (m_att_name.equals("turkName")) {
						film.turkName = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
					} else if (m_att_name.equals("turu")) {
						film.turu = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
					} else if (m_att_name.equals("yonetmen")) {
						film.yonetmen = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
					}
				}
				filmler.add(film);
			}

			// Sort the film arraylist
			Collections.sort(filmler);
			return filmler;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception; callers must handle null as well as an empty list.
		return null;

	}
	
	
	/**
	 * Reads one city's hall file with DOM. Only objects whose class is SinemaSalonu are turned
	 * into halls, which skips the Seans objects nested inside them. Returns null on any failure.
	 */
	public static List<SinemaSalonu> getSalonFromNet(String sehir) {
		List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();
		try {
			InputStream stream = UrlParser.getInterSinemaStream("http://www.movie-host.example/blogs/media/movies/" + sehir + ".xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();     
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();     
			Document doc = db.parse(stream);
			NodeList nodes = doc.getElementsByTagName("object");
			final int object_count = nodes.getLength();
			for (int i=0; i<object_count; i++){
				
				SinemaSalonu sinema_salonu = new SinemaSalonu();
				
				Element salon = (Element)nodes.item(i);
				
				String class_name = salon.getAttribute("class");
				if (class_name.equals("com.inter.parser.SinemaSalonu")) {
					NodeList salonAttributes = salon.getElementsByTagName("void");
					
					
					for (int k=0; k<salonAttributes.getLength(); k++) {
						Element m_attribute = (Element)salonAttributes.item(k);
						
						String m_att_name = m_attribute.getAttribute("property");
						
						if (m_att_name.equals("name")) {
							sinema_salonu.name = m_attribute.getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
						} else if (m_att_name.equals("seanslar")) {
	
							// This descendant search returns both the add calls and the property
							// elements inside each Seans, which is why the loop below filters on
							// the property attribute.
							NodeList seans_adds = m_attribute.getElementsByTagName("void");
							int seans_count = seans_adds.getLength();
							
							for (int j=0; j<seans_count; j++){
								Element seans_add = (Element)seans_adds.item(j);
								// list entries are the "add" calls, which carry no property attribute
								if (!seans_add.hasAttribute("property")) {
									
									// Each add wraps one Seans object; its first void is read as
									// the film and its second as the session times, so this
									// depends on the property order in the file.
									Element item_object = (Element)(seans_add.getElementsByTagName("object").item(0));
			
									NodeList void_list = item_object.getElementsByTagName("void");
									
									String film = ((Element)void_list.item(0)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
									String seans = ((Element)void_list.item(1)).getElementsByTagName("string").item(0).getFirstChild().getNodeValue();
									sinema_salonu.seanslar.add(new Seans(film, seans));
								}
								
							}
						} else if (m_att_name.equals("sehir")) {
							// The city is taken from the argument rather than from the file, so a
							// hall read from Ankara.xml always gets "Ankara".
							sinema_salonu.sehir = sehir;
						}
					}
					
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
	 * Same decode loop as getMoviesByUrl, but for hall files, with publishedBeansOnly run on the
	 * bytes first.
	 */
	public static List<SinemaSalonu> getSalonByUrl(String sehir) throws Exception {
		InputStream stream = UrlParser.getSinemaStream("http://www.movie-host.example/blogs/media/movies/" + sehir + ".xml");
		XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(publishedBeansOnly(stream)));
		SinemaSalonu myBean;
		List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();
		try {
			while ((myBean = (SinemaSalonu)decoder.readObject()) != null) {
				salonlar.add(myBean);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			decoder.close();
		}
		return salonlar;
	}
	
	// XMLDecoder makes the objects and calls the methods that the file names. The files that
	// sendMovieInfo and sendSalonInfo publish name only these classes and list adds, so a file
	// naming anything else is refused before it is decoded.
	private static final List<String> PUBLISHED_CLASSES = Arrays.asList("java.beans.XMLDecoder",
			"com.inter.parser.Film", "com.inter.parser.SinemaSalonu", "com.inter.parser.Seans", "com.inter.parser.Yorum");

	/**
	 * Reads the whole stream and rejects it unless every element and attribute fits the forms the
	 * encoder writes for the published beans. It returns a new stream over the same bytes, because
	 * the original has been consumed by the check.
	 */
	private static InputStream publishedBeansOnly(InputStream stream) throws Exception {
		byte[] data = stream.readAllBytes();
		stream.close();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		// The "*" wildcard lists every element in document order, including the root java element.
		NodeList elements = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(data)).getElementsByTagName("*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			boolean published = Arrays.asList("java", "object", "void", "string").contains(element.getTagName());
			NamedNodeMap attributes = element.getAttributes();
			// The loop stops at the first attribute that fails, so published then stays false for
			// that element.
			for (int k = 0; published && k < attributes.getLength(); k++) {
				String name = attributes.item(k).getNodeName();
				String value = attributes.item(k).getNodeValue();
				if (name.equals("class")) {
					published = PUBLISHED_CLASSES.contains(value);
				} else if (name.equals("method")) {
					// Only list add calls may appear as methods; for example, <void
					// method="remove"> is refused.
					published = value.equals("add");
				} else if (name.equals("property")) {
					published = !value.equals("class");
				} else {
					// Any attribute other than class, method or property must be one of these
					// three; for example, an element carrying a field attribute is refused.
					published = Arrays.asList("version", "id", "idref").contains(name);
				}
			}
			if (!published) {
				throw new IOException("not a published film or hall file: <" + element.getTagName() + ">");
			}
		}
		return new ByteArrayInputStream(data);
	}


	/**
	 * Prints Ankara's halls; getSalonFromNet returns null after an error, so the loop is reached
	 * only on success.
	 */
	public static void main2(String[] args) {
		
		try {
			List<SinemaSalonu> salonlar = InterParser.getSalonFromNet("Ankara");
			for (SinemaSalonu sinemaSalonu : salonlar) {
				System.out.println(sinemaSalonu.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	
	
	/**
	 * Collects films from four fixed listing pages, uploads each poster under a numbered name,
	 * rewrites the film's imageUrl to point at that upload, then encodes all films and uploads the
	 * encoded file.
	 */
	private static void sendMovieInfo() throws Exception, IOException,
			FileNotFoundException, SocketException, MalformedURLException {
		List<Film> filmler = new ArrayList<Film>();

		InputStream stream = UrlParser.getSinemaStream("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=1");
		filmler.addAll(parseFilmlerStream(stream));
		stream.close();
		
		stream = UrlParser.getSinemaStream("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=2");
		filmler.addAll(parseFilmlerStream(stream));
		stream.close();
		
		stream = UrlParser.getSinemaStream("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=3");
		filmler.addAll(parseFilmlerStream(stream));
		stream.close();
		
		stream = UrlParser.getSinemaStream("http://www.intersinema.com/vizyondaki-filmler/?goster=vizyondaki-filmler&sayfa=4");
		filmler.addAll(parseFilmlerStream(stream));
		stream.close();
		
		XMLEncoder encoder = new XMLEncoder( new BufferedOutputStream(new FileOutputStream("c:\\filmler.xml")));
		FTPClient client = new FTPClient();
		client.connect("ftp.movie-host.example");
		
		client.login("ftpuser", System.getProperty("movie-host.ftp.password"));
		// Binary mode keeps the GIF bytes unchanged; the default ASCII mode may alter line-ending
		// bytes.
		client.setFileType(FTP.BINARY_FILE_TYPE);
		client.changeWorkingDirectory("/blog/htdocs/blogs/media/movies");
		
		// uploaded poster images are numbered starting at 1000
		int i = 1000;
		for (Film film : filmler) {
			BufferedInputStream in = new BufferedInputStream(
					new URL(film.imageUrl).openStream());
			// The new URL is set before writeObject, so the encoded film points at the uploaded
			// copy; for example, the third film gets 1002.gif.
			film.imageUrl = "http://www.movie-host.example/blogs/media/movies/" + String.valueOf(i) + ".gif";
			
			client.storeFile(String.valueOf(i) + ".gif", in);
			in.close();
			i++;
			encoder.writeObject(film);
		}
		// Closing the encoder flushes the complete document before it is reopened for upload.
		encoder.close();
		
		FileInputStream strm = new FileInputStream(new File("c:\\filmler.xml"));
		client.storeFile("filmler.xml", strm);
		strm.close();
		
		client.disconnect();
	}


	/**
	 * Decodes the page as windows-1254, a Turkish code page. It skips everything up to the start
	 * marker and then collects trimmed lines until the "Önceki Sayfa" line. Lines are joined with
	 * no separator, so "<td>" then "x" becomes "<td>x".
	 */
	public static StringBuffer getStringBufferFilmler(InputStream inpStream) throws Exception {
		
		InputStreamReader inputReader = new InputStreamReader(inpStream, "windows-1254");
		BufferedReader reader = new BufferedReader(inputReader);
		StringBuffer strBuffer = new StringBuffer();
		String line = null;
		
		// bekle bekle
		while ((line = reader.readLine()) != null) {
			if (line.contains("Vizyondaki filmlerin özet görüntüleri basi")) {
		    	break;
		    }
		}
		// oku oku, veriyi
	    while ((line = reader.readLine()) != null) {
			// The buffer is returned here without closing the stream; only a page with no end
			// marker reaches the close below.
			if (line.contains("Önceki Sayfa")) {
				return strBuffer;
			}
		    strBuffer.append(line.trim());
		}
	    inpStream.close();
	    return strBuffer;
	}	

	
	/**
	 * Collects trimmed lines after the first line that contains the session table opening tag,
	 * stopping before the "Gelecek Filmle" heading. If the table tag never appears, the result is
	 * empty.
	 */
	public static StringBuffer getStringBufferSeans(InputStream inpStream) throws Exception {
		
		InputStreamReader inputReader = new InputStreamReader(inpStream, "windows-1254");
		BufferedReader reader = new BufferedReader(inputReader);
		StringBuffer strBuffer = new StringBuffer();
		String line = null;
	    while ((line = reader.readLine()) != null) {
	    	if (line.contains("<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">")) {
	    		while ((line = reader.readLine()) != null) {
	    			if (line.contains("class=\"vrdn18px\">Gelecek Filmle")) {
	    				inpStream.close();
    					return strBuffer;
    			    }
    			    strBuffer.append(line.trim());
	    		}
	    		break;
		    }
		}
	    inpStream.close();
	    return strBuffer;
	}	
	
	/**
	 * Walks the flattened session page: each hall header starts a new SinemaSalonu, and every film
	 * row found before the next header becomes one of its Seans entries.
	 */
	public static List<SinemaSalonu> parseSeansStream(InputStream inpStream, String sehir) throws Exception {
		StringBuffer strBuffer = getStringBufferSeans(inpStream);
		List<SinemaSalonu> salonlar = new ArrayList<SinemaSalonu>();
		StringBuffer tempBuffer = new StringBuffer();
		SinemaSalonu salon = new SinemaSalonu();
		
		for (int i=0; i<strBuffer.length(); i++) {
			
			tempBuffer = new StringBuffer();
			int index = getNextSeansSalonAdi(strBuffer, i, tempBuffer);
			if (index == -1) {
				break;
			}
			// i is set to just past the hall name; the for loop's i++ then skips one more
			// character, which lands inside the closing tag and not on a marker.
			i = index;
				
			salon.name = tempBuffer.toString().trim();
			
			salon.sehir = sehir;
			
			// hasNextMovieSeans bounds the inner loop to film rows before the next hall header, so
			// each row goes to the right hall.
			while (hasNextMovieSeans(strBuffer, i)) {
				tempBuffer = new StringBuffer();
				index = getNextSeansFilmAdi(strBuffer, i, tempBuffer);
				i = index;
				String filmadi = tempBuffer.toString().trim();

				tempBuffer = new StringBuffer();
				index = getNextSeansSaatler(strBuffer, i, tempBuffer);
				i = index;
				String saatler = tempBuffer.toString().trim();
				salon.seanslar.add(new Seans(filmadi, saatler));
			}
			salonlar.add(salon);
			// Each hall gets a fresh object, so the halls already added do not share state or
			// session lists.
			salon = new SinemaSalonu();
			
		}
		
		return salonlar;		
	}
	
	

	/**
	 * Finds the next hall header after startIndex. It then moves 21 characters, the length of the
	 * header marker, and finds the '">' that ends the link tag. The name runs from just after that
	 * tag to the next '<'. With startIndex 100 and the '<' at offset 40 in the slice, it returns
	 * 141.
	 */
	public static int getNextSeansSalonAdi(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		
		int start = piece.indexOf("#CAE0E6\"><b><a href=\"");
		if (start == -1) {
			return -1;
		}
		
		start = piece.indexOf("\">", start + 21);
		if (start == -1) {
			return -1;
		}


		// The 2 skips the '">' pair, so the name starts at its first character.
		start = start + 2; 
		int end = piece.indexOf("<", start);
		result.append(piece.substring(start, end).trim());
		return startIndex + end + 1;
	}

	/**
	 * Takes the link text of the next film row as the film name; the returned index is absolute,
	 * so it is the slice offset plus startIndex.
	 */
	public static int getNextSeansFilmAdi(StringBuffer source, int startIndex, StringBuffer result) {

		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		int start = piece.indexOf("valign=\"top\" ><a href=\"");
		start = piece.indexOf("\">", start );
		if (start == -1) {
			return -1;
		}

		start = start + 2; 
		int end = piece.indexOf("<", start);
		result.append(piece.substring(start, end).trim());
		return startIndex + end + 1;
	}
	
	/**
	 * Reads the text of the next ver9 cell, which parseSeansStream uses as the session times; 13
	 * is the length of the class="ver9"> marker.
	 */
	public static int getNextSeansSaatler(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		
		int start = piece.indexOf("class=\"ver9\">");
		if (start == -1) {
			return -1;
		}
		start = start + 13;
		
		int end = piece.indexOf("<", start);
		result.append(piece.substring(start, end).trim());
		return startIndex + end + 1;
	}

	/**
	 * True only if a film row exists and comes before the next hall header. For example, a row at
	 * 50 and a header at 30 give false, so that row belongs to the next hall.
	 */
	public static boolean hasNextMovieSeans(StringBuffer source, int startIndex) {
		
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		int seansIndex = piece.indexOf("valign=\"top\" ><a href=\"");
		int titleIndex = piece.indexOf("#CAE0E6\"><b><a href=\"");
		
		if (seansIndex == -1) {
			return false;
		} else {
			if (titleIndex == -1) {
				return true;
			} else {
				return seansIndex < titleIndex;
			}
		}
	}

	

	/**
	 * Builds one Film per poster path found. The other five fields are each searched from the
	 * position reached so far; a field that is not found leaves an empty string and does not move
	 * the position.
	 */
	public static List<Film> parseFilmlerStream(InputStream inpStream) throws Exception {
		StringBuffer strBuffer = getStringBufferFilmler(inpStream);
		List<Film> filmler = new ArrayList<Film>();
		StringBuffer tempBuffer = new StringBuffer();
		
		Film film = new Film();
		
		for (int i=0; i<strBuffer.length(); i++) {
			
			// The poster path is the anchor for each film, so the loop ends when no further
			// /film/resimler path exists.
			int index = getNextImageUrl(strBuffer, i, tempBuffer);
			if (index == -1) {
				break;
			}
			i = index;
			film.imageUrl = tempBuffer.toString().trim();
			

			
			StringBuffer tempBuffer1 = new StringBuffer();
			index = getNextMovieName(strBuffer, i, tempBuffer1);
			if (index != -1) {
				i = index;
			}
			film.turkName = tempBuffer1.toString().trim();
			

			StringBuffer tempBuffer2 = new StringBuffer();
			index = getNextDirector(strBuffer, i, tempBuffer2);
			if (index != -1) {
				i = index;
			}
			film.yonetmen = tempBuffer2.toString().trim();
			

			StringBuffer tempBuffer3 = new StringBuffer();
			index = getNextOyuncu(strBuffer, i, tempBuffer3);
			if (index != -1) {
				i = index;
			}
			film.oyuncular = tempBuffer3.toString().trim();
			

			StringBuffer tempBuffer4 = new StringBuffer();
			index = getNextGenre(strBuffer, i, tempBuffer4);
			if (index != -1) {
				i = index;
			}
			film.turu = tempBuffer4.toString().trim();
			
			
			StringBuffer tempBuffer5 = new StringBuffer();
			index = getNextVizyonTarihi(strBuffer, i, tempBuffer5);
			if (index != -1) {
				i = index;
			}
			
			film.gosterimTarihi = tempBuffer5.toString().trim();
			// tempBuffer must be replaced here because getNextImageUrl appends to it; reusing it
			// would prefix the next URL with this one.
			tempBuffer= new StringBuffer();
			filmler.add(film);
			film = new Film();
		}
		
		return filmler;		
	}

	
	
	
	/**
	 * Takes the path from /film/resimler up to the closing quote and makes it absolute by
	 * prefixing the site host.
	 */
	public static int getNextImageUrl(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		
		int start = piece.indexOf("/film/resimler");
		if (start == -1) {
			return -1;
		}

		int end = piece.indexOf("\"", start);
		result.append("http://www.intersinema.com" + piece.substring(start, end).trim());
		return startIndex + end + 1;
	}
	
	/**
	 * 12 is the length of the class="b18"> marker; the title runs from there to the next '<'.
	 */
	public static int getNextMovieName(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		
		int start = piece.indexOf("class=\"b18\">");
		if (start == -1) {
			return -1;
		}
		start = start + 12;
		
		int end = piece.indexOf("<", start);
		result.append(piece.substring(start, end).trim());
		return startIndex + end + 1;
	}
	
	
	/**
	 * Finds the "Yönetmen" label, then the first ver9 cell after it. Offsets in piece1 are
	 * relative to the label, so label is added back when the absolute index is returned.
	 */
	public static int getNextDirector(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		
		int label = piece.indexOf("Yönetmen");
		if (label == -1) {
			return -1;
		}
		StringBuffer piece1 = new StringBuffer(piece.substring(label));
		
		int start = piece1.indexOf("class=\"ver9\">");
		if (start == -1) {
			return -1;
		}
		start = start + 13;
		
		int end = piece1.indexOf("<", start);
		result.append(piece1.substring(start, end).trim());
		return startIndex + label + end + 1;
	}

	/**
	 * Same label and ver9 cell scheme as getNextDirector, using the "Oyuncular" label.
	 */
	public static int getNextOyuncu(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		
		int label = piece.indexOf("Oyuncular");
		if (label == -1) {
			return -1;
		}
		StringBuffer piece1 = new StringBuffer(piece.substring(label));
		
		int start = piece1.indexOf("class=\"ver9\">");
		if (start == -1) {
			return -1;
		}
		start = start + 13;
		
		int end = piece1.indexOf("<", start);
		result.append(piece1.substring(start, end).trim());
		return startIndex + label + end + 1;
	}


	/**
	 * Same scheme, using the "Filmin Türü" label for the genre.
	 */
	public static int getNextGenre(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		
		int label = piece.indexOf("Filmin Türü");
		if (label == -1) {
			return -1;
		}
		StringBuffer piece1 = new StringBuffer(piece.substring(label));
		
		int start = piece1.indexOf("class=\"ver9\">");
		if (start == -1) {
			return -1;
		}
		start = start + 13;
		
		int end = piece1.indexOf("<", start);
		result.append(piece1.substring(start, end).trim());
		return startIndex + label + end + 1;
	}
		
	/**
	 * Same scheme, using the "Vizyon Tarihi" label for the release date.
	 */
	public static int getNextVizyonTarihi(StringBuffer source, int startIndex, StringBuffer result) {
		StringBuffer piece = new StringBuffer(source.substring(startIndex));
		
		int label = piece.indexOf("Vizyon Tarihi");
		if (label == -1) {
			return -1;
		}
		StringBuffer piece1 = new StringBuffer(piece.substring(label));
		
		int start = piece1.indexOf("class=\"ver9\">");
		if (start == -1) {
			return -1;
		}
		start = start + 13;
		
		int end = piece1.indexOf("<", start);
		result.append(piece1.substring(start, end).trim());
		return startIndex + label + end + 1;
	}
		
}
