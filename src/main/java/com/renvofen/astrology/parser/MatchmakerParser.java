/*
 * Fetches a marriage-match result over HTTP and opens the output screen with it. doParse stores
 * the four star and sign numbers in fields, shows a blocking progress dialog and starts Synching.
 * Synching builds a GET URL from those fields and SAX-parses the XML reply with
 * MatchmakerXMLHandler. It then dismisses the dialog and either shows a toast or starts
 * VivahaporuthOutput. The matchObj field carries the result from the background thread to
 * onPostExecute.
 */
package com.renvofen.astrology.parser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renvofen.astrology.VivahaporuthOutput;
import com.renvofen.astrology.parser.dao.MatchDAO;
import com.renvofen.astrology.parser.handler.MatchmakerXMLHandler;
import com.renvofen.astrology.settings.Configuration;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MatchmakerParser {

	private ProgressDialog pd = null;

	public MatchDAO matchObj;
	
	Context context;

	int maleStar, maleKur;

	int femaleStar, femaleKur;
	private Intent intent;


	public void doParse(int maleNakshatra, int maleRasi, int femaleNakshatra,int femaleRasi, Context appContext,Activity activity){

		this.maleStar=maleNakshatra;
		this.maleKur= maleRasi;
		
		this.femaleStar=femaleNakshatra;
		this.femaleKur= femaleRasi;
		
		// The two trailing arguments make the dialog indeterminate and not cancelable, so it stays
		// up until onPostExecute dismisses it.
		pd = ProgressDialog.show(activity,"Loading..", "Please Wait...", true,false);
		
		
		this.context = appContext;

		new Synching().execute();	
		
		// The intent is built after execute(). When doParse runs on the main thread, as the dialog
		// call needs, onPostExecute cannot run before doParse returns, so the intent is set by
		// then.
		intent = new Intent(context, VivahaporuthOutput.class);
		// Starting an activity from a non-activity Context requires FLAG_ACTIVITY_NEW_TASK.
		// appContext may be such a context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		
	}

	public class Synching extends AsyncTask<String, Void, MatchDAO> {

		
		public  MatchDAO doParse() {
			
			MatchDAO obj_match = null;
			try {
				// With maleStar=3, maleKur=1, femaleStar=10 and femaleKur=4, the query is
				// "?mStar=3&mKur=1&fStar=10&fKur=4".
				String PATH = Configuration.URL_MATCH_MAKER+"?mStar="+maleStar+"&mKur="+maleKur+"&fStar="+femaleStar+"&fKur="+femaleKur;
				
				System.out.println(PATH);
				
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();

				// keep the parser from resolving external entities where supported
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception ignored) {
				}
				
				xr.setContentHandler(new MatchmakerXMLHandler());
				xr.parse(new InputSource(processUrl(PATH)));
				
				// The result comes from a static field of the handler class, not from the instance
				// passed to the reader, so it is state shared by every parse.
				obj_match=MatchmakerXMLHandler.matchListObj;
			} catch (Exception e) {
				
			}
			// Null whenever anything in the try throws, since the catch is empty. This includes a
			// null stream from processUrl.
			return obj_match;
		}

	

		@Override
		protected void onPostExecute(MatchDAO result) {

			super.onPostExecute(result);

			if (pd != null) 
				pd.dismiss();


			// A failed request shows an error instead of the output screen.
			if (matchObj == null) {
				Toast.makeText(context, "Unable to connect to server", Toast.LENGTH_SHORT).show();
				return;
			}
			// Sends the field set in doInBackground, the same object as result.
			intent.putExtra("matchResult", matchObj);
			context.startActivity(intent);

		}

		@Override
		protected MatchDAO doInBackground(String... params) {
			
			matchObj=doParse();

			if (matchObj != null)
				System.out.println("matchObj getRashi:"+matchObj.getRashi());
			
			return matchObj;

		}

		/**
		 * Each step catches and prints its own exception and goes on to the next step.
		 * HttpURLConnection throws from getInputStream for error status codes, which leaves the
		 * stream null.
		 */
		public InputStream processUrl(String url)
		{
			URL url1 = null;
			try {
				url1 = new URL(url);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			HttpURLConnection c = null;
			try {
				c = (HttpURLConnection) url1.openConnection();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
			try {
				c.setRequestMethod("GET");
			} catch (ProtocolException e) {
				
				e.printStackTrace();
			}
			try {
				c.connect();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
			InputStream is=null;
			try {
				is=c.getInputStream();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
			return is;
		}
	}


}
