/*
 * Holds one cinema hall, with its name, city, address, phone and the list of film sessions that
 * parsing fills in. Both constructors start with an empty session list, so callers can add to it
 * at once. The getters and setters give XMLEncoder and XMLDecoder the bean properties they read
 * and write.
 */
package com.inter.parser;

import java.util.ArrayList;
import java.util.List;

public class SinemaSalonu {
	// transient: XMLEncoder then writes these as bean properties (<void property=...>), the form
	// that the readers of InterParser and InterParser2 take, and not as public fields.
	public transient String name;
	public transient String sehir;
	public transient String adres;
	public transient String telefon;
	public transient List<Seans> seanslar;
	
	public String getAdres() {
		return adres;
	}

	public void setAdres(String adres) {
		this.adres = adres;
	}

	/**
	 * Drops parentheses and spaces and prefixes "0", so "(312) 555 12 34" becomes "03125551234";
	 * telefon must be set, or replace throws a NullPointerException.
	 */
	public String getCallableTelefon() {
		return "0" + telefon.replace("(", "").replace(")", "").replace(" ", "").trim();
	}

	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	
	public SinemaSalonu(){
		seanslar = new ArrayList<Seans>();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSehir() {
		return sehir;
	}

	public void setSehir(String sehir) {
		this.sehir = sehir;
	}

	public List<Seans> getSeanslar() {
		return seanslar;
	}

	/**
	 * Lists only the session times, one per line, without film names; no sessions gives "".
	 */
	public String getSeansList() {
		String text = "";
		for (Seans seans : seanslar) {
			text += seans.seans + "\n";
		}
		return text;
	}

	public void setSeanslar(List<Seans> seanslar) {
		this.seanslar = seanslar;
	}

	public SinemaSalonu(String name, String sehir){
		this.name = name;
		this.sehir = sehir;
		seanslar = new ArrayList<Seans>();
	}

	@Override
	public String toString() {
		// Prints the name and the city, then one "film   times" line per session.
		String text = name + "\n" + sehir + "\n";
		for (Seans seans : seanslar) {
			text += seans.film + "   " + seans.seans + "\n";
		}
		return text;
	}

}
