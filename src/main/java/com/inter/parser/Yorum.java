package com.inter.parser;

public class Yorum {
	
	public String isim;
	public String puan;
	public String yorum;
	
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
