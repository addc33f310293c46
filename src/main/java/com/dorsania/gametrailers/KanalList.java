/*
 * Holds the channel data parsed from an XML feed as parallel string lists, plus static message and
 * update fields shared by every instance. Each set method appends rather than replaces, so the
 * n-th call on a list matches the n-th element of that name in the feed. Entries in different
 * lists correspond by index only when every record in the feed supplies each element. The get
 * methods return the live lists, so changes made through them reach the stored data.
 */
package com.dorsania.gametrailers;

import java.util.ArrayList;

public class KanalList {

	/**
	 * These are static, so they outlive any one list and are overwritten each time a message
	 * element is parsed. They hold empty strings until then.
	 */
	public static String mesaj_id = "";
	public static String mesaj = "";
	public static String mesaj_baslik = "";
	public static String mesaj_link = "";
	public static String version_kodu = "";
	public static String version_linki = "";
	public static String guncelleme_mecbur = "";
	public static String resim_goster = "";
	
	 
	/**
	 * One entry per country element, in feed order. The matching path, logo and channel count sit
	 * at the same index in their own lists.
	 */
	private ArrayList<String> ulke_adlari = new ArrayList<String>();
	private ArrayList<String> xml_pathler = new ArrayList<String>();
	private ArrayList<String> ulke_logolari = new ArrayList<String>();
	private ArrayList<String> kanal_adlari = new ArrayList<String>();
	private ArrayList<String> kanal_logolari = new ArrayList<String>();
	private ArrayList<String> video_sureleri = new ArrayList<String>();
	/**
	 * The three address lists and the three media type lists below pair up by their number suffix.
	 * Each one takes one entry per matching element.
	 */
	private ArrayList<String> kanal_adresleri1 = new ArrayList<String>();
	private ArrayList<String> kanal_adresleri2 = new ArrayList<String>();
	private ArrayList<String> kanal_adresleri3 = new ArrayList<String>();
	private ArrayList<String> kanal_medyaturleri1 = new ArrayList<String>();
	private ArrayList<String> kanal_medyaturleri2 = new ArrayList<String>();
	private ArrayList<String> kanal_medyaturleri3 = new ArrayList<String>();
	private ArrayList<String> kanal_sayilari = new ArrayList<String>();

	public ArrayList<String> getUlkeadi() {
		return ulke_adlari;
	}

	/**
	 * Appends despite the set name, so calling it twice with the same value stores a duplicate.
	 */
	public void setUlkeadi(String ulke) {
		
		ulke_adlari.add(ulke);
	}

	public ArrayList<String> getXmlpath() {
		return xml_pathler;
	}

	public void setXmlpath(String path) {

		xml_pathler.add(path);
	}
	
	public ArrayList<String> getUlkelogosu() {
		return ulke_logolari;
	}

	public void setUlkelogosu(String ulkelogo) {

		ulke_logolari.add(ulkelogo);
	}
	
	public ArrayList<String> getKanalsayisi() {
		return kanal_sayilari;
	}

	public void setKanalsayisi(String sayi) {

		kanal_sayilari.add(sayi);
	}
	
	public ArrayList<String> getKanaladi() {
		return kanal_adlari;
	}

	public void setKanaladi(String kanaladi) {

		kanal_adlari.add(kanaladi);
	}
	
	public ArrayList<String> getKanallogosu() {
		return kanal_logolari;
	}

	public void setKanallogosu(String kanallogosu) {

		kanal_logolari.add(kanallogosu);
	}
	
	public ArrayList<String> getVideoSureleri() {
		return video_sureleri;
	}

	public void setVideoSureleri(String video_suresi) {

		video_sureleri.add(video_suresi);
	}
	
	public ArrayList<String> getKanaladresi1() {
		return kanal_adresleri1;
	}

	public void setKanaladresi1(String kanaladresi1) {

		kanal_adresleri1.add(kanaladresi1);
	}
	
	public ArrayList<String> getKanaladresi2() {
		return kanal_adresleri2;
	}

	public void setKanaladresi2(String kanaladresi2) {

		kanal_adresleri2.add(kanaladresi2);
	}
	public ArrayList<String> getKanaladresi3() {
		return kanal_adresleri3;
	}

	public void setKanaladresi3(String kanaladresi3) {

		kanal_adresleri3.add(kanaladresi3);
	}
	
	public ArrayList<String> getKanalmedyaturleri1() {
		return kanal_medyaturleri1;
	}

	public void setKanalmedyaturleri1(String kanalmedyaturu1) {

		kanal_medyaturleri1.add(kanalmedyaturu1);
	}
	
	public ArrayList<String> getKanalmedyaturleri2() {
		return kanal_medyaturleri2;
	}

	public void setKanalmedyaturleri2(String kanalmedyaturu2) {

		kanal_medyaturleri2.add(kanalmedyaturu2);
	}
	
	public ArrayList<String> getKanalmedyaturleri3() {
		return kanal_medyaturleri3;
	}

	public void setKanalmedyaturleri3(String kanalmedyaturu3) {

		kanal_medyaturleri3.add(kanalmedyaturu3);
	}
	
	
}
