/*
 * Fetches the stream at UrlParser.seansURL, parses it into Semt entries and prints each entry's
 * name. Try-with-resources closes the stream even when parsing fails.
 */
package com.ralvavan.parser;

import java.io.InputStream;
import java.util.List;

public class Main {

	public static void main(String[] args) {
		try (InputStream stream = UrlParser.getSinemaStream(UrlParser.seansURL)) {
			List<Semt> posterlist = UrlParser.parseSeansStream(stream);
			for (Semt semt : posterlist)
			{
				System.out.println(semt.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
