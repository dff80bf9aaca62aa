/*
 * A cinema hall with its name and its showtime strings. getSeanslar joins the showtimes with " , "
 * separators and returns an empty string when there are none.
 */
package com.ralvavan.parser;

import java.util.ArrayList;
import java.util.List;

public class SinemaSalonu {

	public String name;
	public List<String> seanslar;
	
	public SinemaSalonu()
	{
		seanslar = new ArrayList<String>();
	}
	
	
	public SinemaSalonu(String name)
	{
		this.name = name;
		seanslar = new ArrayList<String>();
	}
	
	public String toString()
	{
		return name;
	}
	public String getSeanslar()
	{
		String str = "";
		for (String seans : seanslar)
		{
			str = str + seans + " , ";
		}
		if (str.isEmpty())
			return str;
		// Drops the last separator: ["a","b"] builds "a , b , " and returns "a , b".
		return str.substring(0, str.length()-3);
	}
}
