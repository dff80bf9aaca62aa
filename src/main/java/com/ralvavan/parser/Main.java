package com.ralvavan.parser;

import java.io.InputStream;
import java.util.List;

public class Main {

	public static void main(String[] args) {
		try {
			// Closing the stream here means it stays open if parsing throws.
			InputStream stream = UrlParser.getSinemaStream(UrlParser.seansURL);
			
			List<Semt> posterlist = UrlParser.parseSeansStream(stream);
			stream.close();	
			// Prints each Semt through its toString, which gives only its name.
			for (Semt semt : posterlist)
			{
				System.out.println(semt.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
