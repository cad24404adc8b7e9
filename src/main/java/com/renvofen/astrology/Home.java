/*
 * Shows today's panchangam and one prediction picked from a row of buttons, and redraws both after
 * a refresh. onCreate gives every type button the same listener, which passes the button's own id
 * to showPrediction, and sends the refresh button to Splash.callUpdate, which answers through
 * getCallBackFromHttp. showContent runs from onResume and from that callback. It fills the twelve
 * panchangam values, shows the star or zodiac row as the "prediction" preference says, shows that
 * row's first prediction and applies the font. parse maps each button id to its parser, so the ids
 * in TYPE_BUTTON_IDS and the cases of parse must agree.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.renvofen.astrology.custom.views.ExpandablePanel;
import com.renvofen.astrology.parser.PanchangamParser;
import com.renvofen.astrology.parser.StarBiWeeklyParser;
import com.renvofen.astrology.parser.StarDailyParser;
import com.renvofen.astrology.parser.StarEduParser;
import com.renvofen.astrology.parser.StarLoveParser;
import com.renvofen.astrology.parser.StarProParser;
import com.renvofen.astrology.parser.StarWeeklyParser;
import com.renvofen.astrology.parser.StarYearlyParser;
import com.renvofen.astrology.parser.ZodiacProfessionalDataParser;
import com.renvofen.astrology.parser.ZodiacYearlyParser;
import com.renvofen.astrology.parser.ZodiacYouthParser;
import com.renvofen.astrology.parser.dao.PanchangamDataObject;
import com.renvofen.astrology.parser.dao.StarDataObject;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;

/**
 * The main screen: today's panchangam and the prediction of the type chosen on its buttons, from
 * the star family or the zodiac family as the "prediction" preference says. Refresh fetches the
 * feeds again through Splash.callUpdate.
 */
public class Home extends Activity implements CallBackListner {

	/**
	 * Text views for the panchangam values, in the same order as the values array built in
	 * showContent; the loop there runs over this array's length and indexes values by the same
	 * position, so values needs at least as many entries (twelve in each now).
	 */
	static final int[] VALUE_IDS = { R.id.txt_panchangamitem1_value,
			R.id.txt_panchangamitem2_value, R.id.txt_panchangamitem3_value,
			R.id.txt_panchangamitem4_value, R.id.txt_panchangamitem5_value,
			R.id.txt_panchangamitem6_value, R.id.txt_panchangamitem7_value,
			R.id.txt_panchangamitem8_value, R.id.txt_panchangamitem9_value,
			R.id.txt_panchangamitem10_value, R.id.txt_panchangamitem11_value,
			R.id.txt_panchangamitem12_value };
	/**
	 * Every id here gets the listener that hands the id to parse; btn_zodiacbased3 has no case of
	 * its own in parse and reaches the default, the youth parser.
	 */
	private static final int[] TYPE_BUTTON_IDS = { R.id.btn_starbased1, R.id.btn_starbased2,
			R.id.btn_starbased3, R.id.btn_starbased4, R.id.btn_starbased5, R.id.btn_starbased6,
			R.id.btn_starbased7, R.id.btn_zodiacbased1, R.id.btn_zodiacbased2,
			R.id.btn_zodiacbased3 };

	Typeface face;
	/**
	 * Set only when refresh is tapped, so it is null until then, which is why getCallBackFromHttp
	 * checks it before dismissing.
	 */
	CustomProgressDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		// Loaded once per activity and handed to HomeFontSwitcher on each showContent.
		face = Typeface.createFromAsset(getAssets(), "fonts/PanchariUniNFFWeb2.ttf");

		View.OnClickListener typeListener = new View.OnClickListener() {
			public void onClick(View v) {
				showPrediction(v.getId());
			}
		};
		for (int id : TYPE_BUTTON_IDS) {
			findViewById(id).setOnClickListener(typeListener);
		}
		findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new dialog on each tap; the field keeps only the latest, and that one is the
				// one the callback dismisses.
				progress = new CustomProgressDialog(Home.this);
				progress.show();
				// This activity is passed as the callback listener; the screen is redrawn only
				// when Splash calls getCallBackFromHttp.
				new Splash().callUpdate(Home.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		new NavBar().addNavBar(this);
		// Content is rebuilt on each resume, so a prediction family or font changed on another
		// screen shows at once.
		showContent();
		new Zedo().loadZedoAd((WebView) findViewById(R.id.astro_web));
	}

	/**
	 * Called by Splash when the refresh ends, whether or not it stored fresh feeds; shows what
	 * is stored.
	 */
	public void getCallBackFromHttp() {
		if (progress != null) {
			progress.dismiss();
		}
		showContent();
	}

	private void showContent() {
		PanchangamDataObject item = new PanchangamParser().doParsing(this);
		// Same order as PanchangamInnu.setPanchangamData.
		if (item != null) {
			String[] values = { item.getEngDate(), item.getMalDate(), item.getSakDate(),
					item.getWeekday(), item.getStar(), item.getMoon(), item.getKaranam(),
					item.getNithyayogam(), item.getSunrise(), item.getSunset(),
					item.getTodaysSpecial(), item.getRahukalam() };
			for (int i = 0; i < VALUE_IDS.length; i++) {
				((TextView) findViewById(VALUE_IDS[i])).setText(values[i]);
			}
		}

		// Only the exact value "zodiac" shows the zodiac row; any other value shows the star row.
		boolean zodiac = Configuration.collectFromPreference("prediction", this).equals("zodiac");
		findViewById(R.id.star_buttons).setVisibility(zodiac ? View.GONE : View.VISIBLE);
		findViewById(R.id.zodiac_buttons).setVisibility(zodiac ? View.VISIBLE : View.GONE);
		// Each resume or refresh resets the shown prediction to the first button of the visible
		// row: the star daily one or the first zodiac one.
		showPrediction(zodiac ? R.id.btn_zodiacbased1 : R.id.btn_starbased1);

		String font = Configuration.collectFromPreference("font", this);
		// A font preference of "Guest" is passed on as "medium".
		if (font.equals("Guest"))
			font = "medium";
		new HomeFontSwitcher().setTypeFace(font, this, face);
	}

	/**
	 * Fills the title, description, author and start date from the parser the button id selects,
	 * then collapses the ExpandablePanel that holds the text view.
	 */
	private void showPrediction(int buttonId) {
		StarDataObject prediction = parse(buttonId);
		// A null result leaves the previous prediction on screen.
		if (prediction == null) {
			return;
		}
		((TextView) findViewById(R.id.textView1)).setText(prediction.getTitle());
		((TextView) findViewById(R.id.textView2)).setText(prediction.getDescription());
		((TextView) findViewById(R.id.authorTextView)).setText(prediction.getAuthor());
		((TextView) findViewById(R.id.date_tv)).setText(prediction.getStartDate());
		((ExpandablePanel) findViewById(R.id.expand).getParent()).collapse();
	}

	private StarDataObject parse(int buttonId) {
		// Each tap builds a new parser and calls doParsing again; nothing is kept between taps.
		switch (buttonId) {
		case R.id.btn_starbased1:
			return new StarDailyParser().doParsing(this);
		case R.id.btn_starbased2:
			return new StarWeeklyParser().doParsing(this);
		case R.id.btn_starbased3:
			return new StarYearlyParser().doParsing(this);
		case R.id.btn_starbased4:
			return new StarEduParser().doParsing(this);
		case R.id.btn_starbased5:
			return new StarLoveParser().doParsing(this);
		case R.id.btn_starbased6:
			return new StarProParser().doParsing(this);
		case R.id.btn_starbased7:
			return new StarBiWeeklyParser().doParsing(this);
		case R.id.btn_zodiacbased1:
			return new ZodiacProfessionalDataParser().doParsing(this);
		case R.id.btn_zodiacbased2:
			return new ZodiacYearlyParser().doParsing(this);
		// btn_zodiacbased3 and any other id land here.
		default:
			return new ZodiacYouthParser().doParsing(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The session key depends on whether AstrologyApplication counts the device as a tablet.
		FlurryAgent.onStartSession(this, AstrologyApplication.isTablet(this)
				? Configuration.FLURRY_TAB : Configuration.FLURRY_MOBILE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
