/*
 * A named district holding its cinema halls. Both constructors create an empty salonlar list, so
 * halls can be added straight away.
 */
package com.ralvavan.parser;

import java.util.ArrayList;
import java.util.List;

public class Semt {
	public String name;
	public List<SinemaSalonu> salonlar;
	public Semt(String name)
	{
		this.name = name;
		salonlar = new ArrayList<SinemaSalonu>();
	}
	/**
	 * Leaves name null, so toString returns null until name is set.
	 */
	public Semt()
	{
		salonlar = new ArrayList<SinemaSalonu>();
	}
	
	public String toString()
	{
		return name;
	}

}
