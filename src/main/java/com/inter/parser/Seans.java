package com.inter.parser;

public class Seans {
	public String film;
	public String seans;
	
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
