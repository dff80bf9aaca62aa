package com.inter.parser;

public class Seans {
	// transient: XMLEncoder then writes these as bean properties (<void property=...>), the form
	// that the readers of InterParser and InterParser2 take, and not as public fields.
	public transient String film;
	public transient String seans;
	
	public Seans(){
	}
	
	public String getFilm() {
		return film;
	}



	public void setFilm(String film) {
		this.film = film;
	}



	public String getSeans() {
		return seans;
	}



	public void setSeans(String seans) {
		this.seans = seans;
	}


	public Seans(String film, String seans){
		this.film = film;
		this.seans = seans;
	}

}
