/*
 * Parses the channel feed with SAX and writes what it reads into a static KanalList and into
 * static fields. Each start tag resets the text buffer and reads attributes. A country element
 * stores its xml attribute as a path, and the message element spreads its attributes over static
 * fields, including the image and player flags the list adapters read. Each end tag then appends
 * the gathered text to the list named by that tag. The kanallar element must open before any other
 * list element, because it creates the list that the later calls write into.
 */
package com.dorsania.gametrailers;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyXMLHandler extends DefaultHandler{
	/**
	 * True only between a start tag and the next end tag. It decides whether characters collects
	 * text.
	 */
	boolean currentElement = false;
	String currentValue = null;
	String attr = null;
	/**
	 * Static, and replaced by a fresh list at each kanallar start tag, so readers see the result
	 * of the latest parse.
	 */
	public static KanalList kanalList = null;

	public static KanalList getKanalList() {
		return kanalList;
	}

	public static void setKanalList(KanalList kanalList) {
		MyXMLHandler.kanalList = kanalList;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentElement = true;
		currentValue = "";
		
		// Start tags match on the exact local name, while the end tags below ignore case.
		if (localName.equals("kanallar")) {
			/** Start */
			kanalList = new KanalList();
		} else if (localName.equals("kanal_adi")) {

		}
		// The path is appended at the start tag and the name at the end tag, so both land at the
		// same index for each country.
		if (localName.equals("ulke_adi")) {
			
			kanalList.setXmlpath(attributes.getValue("xml"));
			
		}
		// SAX returns null for an absent attribute, so any attribute missing from the message
		// element sets its field to null.
		if (localName.equals("mesaj")) {
			
			KanalList.mesaj_id = attributes.getValue("id");
			
		}
		if (localName.equals("mesaj")) {
			
			KanalList.mesaj_baslik = attributes.getValue("baslik");
			
		}
		if (localName.equals("mesaj")) {
			
			KanalList.mesaj_link = attributes.getValue("link");
			
		}
		if (localName.equals("mesaj")) {
			
			KanalList.version_kodu = attributes.getValue("version_kodu");
			
		}
		if (localName.equals("mesaj")) {
			
			KanalList.version_linki = attributes.getValue("version_linki");
			
		}
		if (localName.equals("mesaj")) {
			
			KanalList.guncelleme_mecbur = attributes.getValue("guncelleme_mecbur");
			
		}
		if (localName.equals("mesaj")) {
			
			countrylist.resim_goster = attributes.getValue("resim_goster");
			
		}
		if (localName.equals("mesaj")) {
			
			countrylist.youtube_player = attributes.getValue("youtube_player");
			
		}
		
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;
		
		/** set value */
		if (localName.equalsIgnoreCase("mesaj"))
			KanalList.mesaj = currentValue;
		// Each matching end tag appends the text gathered since the latest start tag. An empty
		// element appends an empty string, which keeps the list indexes aligned.
		if (localName.equalsIgnoreCase("ulke_adi"))
			kanalList.setUlkeadi(currentValue);
		if (localName.equalsIgnoreCase("ulke_logosu"))
		    kanalList.setUlkelogosu(currentValue);
		if (localName.equalsIgnoreCase("kanal_sayisi"))
			kanalList.setKanalsayisi(currentValue);
		if (localName.equalsIgnoreCase("kanal_adi"))
			kanalList.setKanaladi(currentValue);
		if (localName.equalsIgnoreCase("kanal_logosu"))
			kanalList.setKanallogosu(currentValue);
		if (localName.equalsIgnoreCase("video_suresi"))
			kanalList.setVideoSureleri(currentValue);
		if (localName.equalsIgnoreCase("kanal_adresi1"))
			kanalList.setKanaladresi1(currentValue);
		if (localName.equalsIgnoreCase("kanal_adresi2"))
			kanalList.setKanaladresi2(currentValue);
		if (localName.equalsIgnoreCase("kanal_adresi3"))
			kanalList.setKanaladresi3(currentValue);
		if (localName.equalsIgnoreCase("kanal_medyaturu1"))
			kanalList.setKanalmedyaturleri1(currentValue);
		if (localName.equalsIgnoreCase("kanal_medyaturu2"))
			kanalList.setKanalmedyaturleri2(currentValue);
		if (localName.equalsIgnoreCase("kanal_medyaturu3"))
			kanalList.setKanalmedyaturleri3(currentValue);
		
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The text between a start tag and its end tag is joined from all its chunks. The flag,
		// cleared at each end tag, stops whitespace after a closing tag from joining the value.
		if (currentElement) {
			// Example: a value delivered as the chunks "Ne" and "ws" ends up as "News".
			currentValue = currentValue + new String(ch, start, length);
		}
		
	}
	
	
}
