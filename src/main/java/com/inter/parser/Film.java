/*
 * Holds one film's descriptive text as plain strings plus a list of Yorum objects, with one getter
 * and setter pair per field and no checking or conversion on set. Display code can take a combined
 * Turkish and English title or a multi-line text dump. Lists of films sort newest release first
 * through compareTo, which parses the gosterimTarihi string again on every comparison.
 */
package com.inter.parser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Film implements Comparable<Film>{
	
	// transient: XMLEncoder then writes these as bean properties (<void property=...>), the form
	// that the readers of InterParser and InterParser2 take, and not as public fields.
	public transient String turkName;
	public transient String engName;
	public transient String imageUrl;
	public transient String gosterimTarihi;
	public transient String puani;
	public transient String aciklama;
	public transient String imdbPuani;
	public transient String imdbLinki;
	public transient String link;
	public transient String turu;
	public transient String oyuncular;
	public transient String yonetmen;
	public transient String yapimYili;
	public transient String yapimUlkesi;
	public transient String dili;
	public transient String sitesi;
	public transient String fragmanLinki;
	public transient String sure;
	
	/**
	 * Starts as an empty list rather than null, so toString and callers can iterate before any
	 * setYorumlar call; setYorumlar swaps in the caller's list object itself.
	 */
	public transient List<Yorum> yorumlar = new ArrayList<Yorum>();
	
	public String getFullName(){
		// Equal names collapse to one, e.g. "Avatar"/"Avatar" gives "Avatar", while "Yol"/"The
		// Way" gives "Yol (The Way)"; engName must be non-null for the equals call.
		if(engName.equals(turkName)){
			return turkName;
		}
		return turkName +" ("+engName+")";
	}
	
	public String getYapimYili() {
		return yapimYili;
	}

	public void setYapimYili(String yapimYili) {
		this.yapimYili = yapimYili;
	}

	public String getYapimUlkesi() {
		return yapimUlkesi;
	}

	public void setYapimUlkesi(String yapimUlkesi) {
		this.yapimUlkesi = yapimUlkesi;
	}

	public String getDili() {
		return dili;
	}

	public void setDili(String dili) {
		this.dili = dili;
	}

	public String getSitesi() {
		return sitesi;
	}

	public void setSitesi(String sitesi) {
		this.sitesi = sitesi;
	}

	public String getFragmanLinki() {
		return fragmanLinki;
	}

	public void setFragmanLinki(String fragmanLinki) {
		this.fragmanLinki = fragmanLinki;
	}
	
	public String getSure() {
		return sure;
	}

	public void setSure(String sure) {
		this.sure = sure;
	}

	/**
	 * The public no-argument constructor lets bean decoders create an empty Film and fill it
	 * through the setters.
	 */
	public Film(){
		
	}
	
	
    public String toString() {
    	// One value per line in fixed order, with null fields printed as "null"; each Yorum's text
    	// is then appended with no separator added here.
    	String toString = turkName+"\n"+imageUrl+"\n"+gosterimTarihi+"\n"+oyuncular+"\n"+yonetmen+"\n"+turu+"\n";
    	for(Yorum y : yorumlar) {
    		toString += y.toString();
    	}
    	return toString;
    }


	public List<Yorum> getYorumlar() {
		return yorumlar;
	}

	public void setYorumlar(List<Yorum> yorumlar) {
		this.yorumlar = yorumlar;
	}

	public String getTurkName() {
		return turkName;
	}

	public void setTurkName(String turkName) {
		this.turkName = turkName;
	}

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getGosterimTarihi() {
		return gosterimTarihi;
	}

	public void setGosterimTarihi(String gosterimTarihi) {
		this.gosterimTarihi = gosterimTarihi;
	}

	public String getPuani() {
		return puani;
	}

	public void setPuani(String puani) {
		this.puani = puani;
	}

	public String getAciklama() {
		return aciklama;
	}

	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}

	public String getImdbPuani() {
		return imdbPuani;
	}

	public String getImdbLinki() {
		return imdbLinki;
	}

	public void setImdbLinki(String imdbLinki) {
		this.imdbLinki = imdbLinki;
	}

	public void setImdbPuani(String imdbPuani) {
		this.imdbPuani = imdbPuani;
	}
	
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTuru() {
		return turu;
	}

	public void setTuru(String turu) {
		this.turu = turu;
	}

	public String getOyuncular() {
		return oyuncular;
	}

	public void setOyuncular(String oyuncular) {
		this.oyuncular = oyuncular;
	}

	public String getYonetmen() {
		return yonetmen;
	}

	public void setYonetmen(String yonetmen) {
		this.yonetmen = yonetmen;
	}
	
	// Orders by release date, newest first; unparsable dates compare as equal
	@Override
	public int compareTo(Film other) {
		int result = 0;
		// The pattern expects day.month.year such as "05.03.2012"; SimpleDateFormat is lenient by
		// default, so an out-of-range day like 32 rolls into the next month.
		DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
		try {
			Date date1 = df.parse(gosterimTarihi);
			Date date2 = df.parse(other.gosterimTarihi);
			
			// Arguments are reversed so the later date sorts first: this at 01.02.2012 against
			// other at 15.01.2012 gives a negative result, placing this film ahead.
			result = date2.compareTo(date1);
			
		} catch (ParseException e) {
			// The trace goes to standard error and result keeps its 0, so a failed parse treats
			// the pair as equal.
			e.printStackTrace();
		}
		
		return result;
	}
	
	
}
