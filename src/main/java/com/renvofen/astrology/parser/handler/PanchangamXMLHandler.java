/*
 * Collects one panchangam record from a SAX parse. startElement turns text capture on and empties
 * the buffer, characters appends text while capture is on, and endElement hands the buffered text
 * to the matching setter on the static itemList. Each constructor call replaces itemList, so all
 * instances share whatever object the latest constructor made, and results are read from that
 * field after parsing. Element names that match no branch are dropped.
 */
package com.renvofen.astrology.parser.handler;

import com.renvofen.astrology.parser.dao.PanchangamDataObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PanchangamXMLHandler extends DefaultHandler {

	// =========================================== Fields
	// ===========================================

	public boolean current = false;
	public String currentValue = null;
	/**
	 * Static, so it outlives the handler and is overwritten by every new handler; read it only
	 * after the parse that filled it and before another handler is built.
	 */
	public static PanchangamDataObject itemList = null;

	// =========================================== Methods
	// ===========================================
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		
		

		this.current = true;
		currentValue = "";
		if (localName.equals("item")) {
			
		
	}
	
	}

	public PanchangamXMLHandler() {
		itemList = new PanchangamDataObject();
	
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Capture stops at each end tag, so text after a child closes is never appended; in
		// <item><star>X</star>tail</item> the buffer still holds "X" when item ends, and item
		// matches no branch anyway.
		this.current = false;
		if (localName.equals("engdate")) {
			// Values are stored as raw strings with no parsing, so empty text passes through
			// unchanged.
			itemList.setEngDate(currentValue);
			
			

		} else if (localName.equals("maldate")) {
			itemList.setMalDate(currentValue);
	
			

		} else if (localName.equals("sakadate")) {
			itemList.setSakDate(currentValue);
		
			

		} else if (localName.equals("weekday")) {
			itemList.setWeekday(currentValue);
			
			

		} else if (localName.equals("star")) {
			itemList.setStar(currentValue);
			
			

		} else if (localName.equals("moon")) {
			itemList.setMoon(currentValue);
	
			
		} else if (localName.equals("karanam")) {
			itemList.setKaranam(currentValue);
	
			

		} else if (localName.equals("nityayogam")) {
			itemList.setNithyayogam(currentValue);
		
			

		} else if (localName.equals("sunrise")) {
			itemList.setSunrise(currentValue);
		
			

		} else if (localName.equals("sunset")) {
			itemList.setSunset(currentValue);
		
			

		} else if (localName.equals("todayspecial")) {
			itemList.setTodaysSpecial(currentValue);
			
			

		} else if (localName.equals("lastBuildDate")) {
			itemList.setLastBuildDate(currentValue);
		
			

		} else if (localName.equals("guid")) {
			itemList.setGuid(currentValue);
			
			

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
