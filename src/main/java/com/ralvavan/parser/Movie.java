/*
 * Holds one film's text fields as public strings. toString puts every field except imdbPuani on
 * its own line.
 */
package com.ralvavan.parser;

public class Movie {

	public String turkName, engName, imageUrl, gosterimTarihi, puani, aciklama, link, imdbPuani;
	
	public String toString()
	{
		String data = turkName + "\n" + engName + "\n" + imageUrl + "\n" + gosterimTarihi + "\n" + puani + "\n" + aciklama + "\n" + link;
		return data;
	}
	
	public String getFullName()
	{
		// Gives "Turk (Eng)"; a null field prints as "null".
		return turkName + " (" + engName + ")";
	}
}
