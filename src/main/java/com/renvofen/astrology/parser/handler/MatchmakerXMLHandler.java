package com.renvofen.astrology.parser.handler;

import com.renvofen.astrology.parser.dao.MatchDAO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * SAX handler for parsing the match maker XML response
 */
public class MatchmakerXMLHandler extends DefaultHandler {

	// =========================================== Fields
	// ===========================================

	public boolean current = false;
	public String currentValue = null;
	/**
	 * Static, so every new handler replaces the shared result; the last constructed handler owns
	 * it and concurrent parses overwrite each other.
	 */
	public static MatchDAO matchListObj = null;

	// =========================================== Methods
	// ===========================================
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		
		// Arms characters() to capture this element's text, which starts empty.
		this.current = true;
		currentValue = "";
		if (localName.equals("channel")) {
		}
	
	

	}

	public MatchmakerXMLHandler() {
		matchListObj = new MatchDAO();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Cleared so text after a closing tag is never taken as a value.
		this.current = false;
		// Surrounding whitespace is dropped, and an empty element leaves its value unset.
		currentValue = currentValue.trim();
		if (currentValue.length() == 0)
			return;
		if (localName.equals("rashi")) {
			// Throws NumberFormatException if the element text is not a plain integer.
			matchListObj.setRashi(Integer.parseInt(currentValue));
		} else if (localName.equals("rashyathipan")) {
			matchListObj.setRashyathipan(Integer.parseInt(currentValue));

		} else if (localName.equals("vashyam")) {
			matchListObj.setVashyam(Integer.parseInt(currentValue));
			

		} else if (localName.equals("mahendhram")) {
			matchListObj.setMahendhram(Integer.parseInt(currentValue));
		

		} else if (localName.equals("ganam")) {
			matchListObj.setGanam(Integer.parseInt(currentValue));
			

		} else if (localName.equals("yoni")) {
			matchListObj.setYoni(Integer.parseInt(currentValue));
			

		} else if (localName.equals("dhinam")) {
			matchListObj.setDhinam(Integer.parseInt(currentValue));
		

		} else if (localName.equals("sthreedheerkam")) {
			matchListObj.setSthreedheerkam(Integer.parseInt(currentValue));
			
		} else if (localName.equals("madhyamarajju")) {
			matchListObj.setMadhyamarajju(Integer.parseInt(currentValue));
			

		} else if (localName.equals("vedham")) {
			matchListObj.setVedham(Integer.parseInt(currentValue));
		

		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (this.current) {
			// text may arrive in several chunks, so it is appended
			currentValue = currentValue + new String(ch, start, length);
		}
       
	}

}
