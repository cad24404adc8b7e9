/*
 * Fills the static StarDataObject from a SAX parse with the same capture flow as the other
 * handlers: startElement empties the buffer and enables capture, characters appends, and
 * endElement stores the text for title, description, lastBuildDate, startdate, enddate or author.
 */
package com.renvofen.astrology.parser.handler;

import com.renvofen.astrology.parser.dao.StarDataObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StarXMLHandler extends DefaultHandler {

	// =========================================== Fields
	// ===========================================

	public boolean current = false;
	public String currentValue = null;
	/**
	 * Shared by all instances and replaced by each constructor call.
	 */
	public static StarDataObject itemList = null;

	// =========================================== Methods
	// ===========================================
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		
		

		// Each element's text starts empty, so no earlier text or null is carried into it.
		this.current = true;
		currentValue = "";
		
		
	}

	public StarXMLHandler() {
		itemList = new StarDataObject();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		this.current = false;
		// Every branch, the last one included, empties the buffer after use, so an element that
		// encloses a child ends with an empty value; for example <title>Hi</title> calls
		// setTitle("Hi") and leaves currentValue as "".
		if (localName.equals("title")) {
			itemList.setTitle(currentValue);
			currentValue = "";
			
			

		} 
		else if (localName.equals("description")) {
			itemList.setDescription(currentValue);
			currentValue = "";
			
			

		}
		else if (localName.equals("lastBuildDate")) {
			itemList.setBuildDate(currentValue);
			currentValue = "";

		} else if (localName.equals("startdate")) {
			itemList.setStartDate(currentValue);
			currentValue = "";

		} else if (localName.equals("enddate")) {
			itemList.setEndDate(currentValue);
			currentValue = "";

		} else if (localName.equals("author")) {
			itemList.setAuthor(currentValue);
			currentValue = "";

		}
		else{
			currentValue = "";
			
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// text may arrive in several chunks, so it is appended
		if (this.current) {
			currentValue =currentValue + new String(ch, start, length);
		}
       
	}

}
