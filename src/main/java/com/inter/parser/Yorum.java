package com.inter.parser;

public class Yorum {
	
	// transient: XMLEncoder then writes these as bean properties (<void property=...>), the form
	// that the readers of InterParser and InterParser2 take, and not as public fields.
	public transient String isim;
	public transient String puan;
	public transient String yorum;
	
	public Yorum(){
		
	}
	
	public Yorum(String yorum, String puan, String isim){
		this.yorum = yorum;
		this.puan = puan;
		this.isim = isim;
	}
	
	public String getIsim() {
		return isim;
	}
	public void setIsim(String isim) {
		this.isim = isim;
	}
	public String getPuan() {
		return puan;
	}
	public void setPuan(String puan) {
		this.puan = puan;
	}
	public String getYorum() {
		return yorum;
	}
	public void setYorum(String yorum) {
		this.yorum = yorum;
	}
	
	public String toString() {
		return isim + "\n" + puan + "\n" + yorum + "\n";
	}
}
