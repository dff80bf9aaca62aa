package com.inter.parser;

/**
 * The city page names of the site, as in http://www.intersinema.com/<name>-sinemalari/. The five
 * lower-case names are remapped by the tools to the names their files are written under.
 */
public class Cities {
	
	public String[] sehirler = { "Ankara", "istanbul-anadolu", "istanbul-avrupa", "isparta", "izmir", "izmit" };
	
}
