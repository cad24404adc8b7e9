/*
 * Shows one day's reading for a day-of-year position counted in 2016: a caption, a general
 * description and four headed sections, plus three buttons that open other screens. init stores
 * the position in the arguments; onCreate and onResume turn it into the static month and day, and
 * onCreateView inflates the layout, binds the views and wires the buttons. onResume needs those
 * bound views: it styles the text by font preference and screen size, loads the day's record
 * through DbTransaction, hides empty sections and prepares a non-cancelable progress dialog that
 * onStop dismisses and clears. The two inner listeners handle SocialAuth sharing callbacks: they
 * post the share text as a Twitter status, close the dialog, show a toast and sign out.
 */
package com.renvofen.astrology;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.astrology.dao.BirthDateDetails;
import com.renvofen.astrology.db.DbTransaction;
import com.renvofen.astrology.fb.FbHelper;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;

import java.util.Calendar;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public  class DhinaphalamDetailFragment extends Fragment {
	private static final String ARG_POSITION = "position";
	private static final String ARG_MONTH = "month";
	private static final String ARG_DAY = "day";
	/**
	 * Static, so every instance of this fragment shares them and the last one to run onCreate or
	 * onResume overwrites them; onResume recomputes them just before its database query so that
	 * the query uses this fragment's own date.
	 */
	public static int month, day;
	private int position;

	/**
	 * Factory that packs the inputs into the arguments Bundle, which the framework keeps when it
	 * recreates the fragment. month and day are stored too, but the lifecycle methods below read
	 * only the position.
	 */
	static DhinaphalamDetailFragment init(int position, int mont, int dat) {
		DhinaphalamDetailFragment f = new DhinaphalamDetailFragment();

		// Supply index input as an argument.

		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putInt(ARG_MONTH, mont);
		b.putInt(ARG_DAY, dat);
		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
		Calendar calender = Calendar.getInstance();
		calender.set(Calendar.YEAR, 2016);
		// Counts the position as a day of the fixed leap year 2016. For example, position 60 gives
		// MONTH 1 (months are zero-based) and DATE 29, and position 1 gives MONTH 0 and DATE 1. A
		// Calendar from getInstance is lenient, so position 0 rolls back to 31 December 2015,
		// giving MONTH 11 and DATE 31.
		calender.set(Calendar.DAY_OF_YEAR, position);
		month = calender.get(Calendar.MONTH);
		day = calender.get(Calendar.DATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView and the views bound below are only assigned here, and onResume dereferences all
		// of them, so it depends on the lifecycle calling onCreateView first.
		rootView = (ViewGroup) inflater.inflate(R.layout.activity_dhinaphalam_fragment, container, false);
		position = getArguments().getInt(ARG_POSITION);
		fontType = Configuration.collectFromPreference("font",
				getActivity());
		// A stored value of "Guest" is read as medium; any other value besides large and medium
		// falls into the small-text branch in onResume.
		if (fontType.equals("Guest"))
			fontType = "medium";
		// The font is loaded from assets each time the view is created; the buttons get it here,
		// and the text views get it in onResume.
		face = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/PanchariUniNFFWeb2.ttf");
		caption = (TextView) rootView.findViewById(R.id.caption);
		head_aarogyam = (TextView) rootView.findViewById(R.id.aarogyam_head);
		head_snehabandham = (TextView) rootView
				.findViewById(R.id.snehabandam_head);
		head_thozhil = (TextView) rootView.findViewById(R.id.thozhil_head);
		head_jeevithagathi = (TextView) rootView
				.findViewById(R.id.jeevithagathi_head);
		description_aarogyam = (TextView) rootView
				.findViewById(R.id.aarogyam_description);
		description_snehabandham = (TextView) rootView
				.findViewById(R.id.snehabandam_description);
		description_thozhil = (TextView) rootView
				.findViewById(R.id.thozhil_description);
		description_jeevithagathi = (TextView) rootView
				.findViewById(R.id.jeevithagathi_description);
		description = (TextView) rootView.findViewById(R.id.description);
		btnBirthFinder = (Button) rootView
				.findViewById(R.id.btn_birthstar_finder);
		btnMatchFinder = (Button) rootView
				.findViewById(R.id.btn_match_finder);
		panchangam_btn = (Button) rootView.findViewById(R.id.btn_panchangam);
		btnBirthFinder.setTypeface(face);
		btnMatchFinder.setTypeface(face);
		panchangam_btn.setTypeface(face);

		// Each button starts its activity with no extras, so the target screens receive none of
		// this fragment's date.
		btnBirthFinder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(),
						JenmanakshthramAriyan.class);

				startActivity(intent);
			}
		});

		btnMatchFinder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(), Vivahaporutham.class);

				startActivity(intent);
			}
		});
		panchangam_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(), PanchangamInnu.class);

				startActivity(intent);
			}
		});
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();

		 // Recomputed here because another instance may have overwritten the static month and day
		 // since this fragment's onCreate.
		 Calendar calender = Calendar.getInstance();
		calender.set(Calendar.YEAR, 2016);
			calender.set(Calendar.DAY_OF_YEAR, position);

		month = calender.get(Calendar.MONTH);
		day = calender.get(Calendar.DATE);
		fontType = Configuration.collectFromPreference("font",
				getActivity());
		if (fontType.equals("Guest"))
			fontType = "medium";

		// On large screens this only sets the typeface on the three buttons again; the text views
		// are styled below.
		if (isTablet(getActivity()))
			setTabtextSize();
		NavBar nav = new NavBar();
		nav.addNavBar(getActivity());

		try {
			// true for screens in the large or xlarge size class; see isTablet.
			boolean tab = isTablet(getActivity());

			// Chooses one of six combinations, from three font sizes times tablet or phone. The
			// caption and the four headings get a heading style and the five description views get
			// a body style.
			if (fontType.equals("large")) {

				if (tab) {
					caption.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head_tab);
					head_aarogyam.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head_tab);
					head_snehabandham.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head_tab);
					head_thozhil.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head_tab);
					head_jeevithagathi.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head_tab);
					description_aarogyam.setTextAppearance(getActivity(),
							R.style.txt_large_tab);
					description_snehabandham.setTextAppearance(getActivity(),
							R.style.txt_large_tab);
					description_thozhil.setTextAppearance(getActivity(),
							R.style.txt_large_tab);
					description.setTextAppearance(getActivity(),
							R.style.txt_large_tab);
					description_jeevithagathi.setTextAppearance(getActivity(),
							R.style.txt_large_tab);
				} else {
					caption.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head);
					head_aarogyam.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head);
					head_snehabandham.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head);
					head_thozhil.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head);
					head_jeevithagathi.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_large_head);
					description_aarogyam.setTextAppearance(getActivity(),
							R.style.txt_large);
					description_snehabandham.setTextAppearance(getActivity(),
							R.style.txt_large);
					description_thozhil.setTextAppearance(getActivity(),
							R.style.txt_large);
					description.setTextAppearance(getActivity(),
							R.style.txt_large);
					description_jeevithagathi.setTextAppearance(getActivity(),
							R.style.txt_large);
				}

			} else if (fontType.equals("medium")) {
				if (tab) {
					caption.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head_tab);
					head_aarogyam.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head_tab);
					head_snehabandham.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head_tab);
					head_thozhil.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head_tab);
					head_jeevithagathi.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head_tab);
					description_aarogyam.setTextAppearance(getActivity(),
							R.style.txt_medium_tab);
					description_snehabandham.setTextAppearance(getActivity(),
							R.style.txt_medium_tab);
					description_thozhil.setTextAppearance(getActivity(),
							R.style.txt_medium_tab);
					description.setTextAppearance(getActivity(),
							R.style.txt_medium_tab);
					description_jeevithagathi.setTextAppearance(getActivity(),
							R.style.txt_medium_tab);
				} else {
					caption.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head);
					head_aarogyam.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head);
					head_snehabandham.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head);
					head_thozhil.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head);
					head_jeevithagathi.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_medium_head);
					description_aarogyam.setTextAppearance(getActivity(),
							R.style.txt_medium);
					description_snehabandham.setTextAppearance(getActivity(),
							R.style.txt_medium);
					description_thozhil.setTextAppearance(getActivity(),
							R.style.txt_medium);
					description.setTextAppearance(getActivity(),
							R.style.txt_medium);
					description_jeevithagathi.setTextAppearance(getActivity(),
							R.style.txt_medium);
				}

			} else {

				if (tab) {
					caption.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head_tab);
					head_aarogyam.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head_tab);
					head_snehabandham.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head_tab);
					head_thozhil.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head_tab);
					head_jeevithagathi.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head_tab);
					description_aarogyam.setTextAppearance(getActivity(),
							R.style.txt_small_tab);
					description_snehabandham.setTextAppearance(getActivity(),
							R.style.txt_small_tab);
					description_thozhil.setTextAppearance(getActivity(),
							R.style.txt_small_tab);
					description.setTextAppearance(getActivity(),
							R.style.txt_small_tab);
					description_jeevithagathi.setTextAppearance(getActivity(),
							R.style.txt_small_tab);
				} else {
					caption.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head);
					head_aarogyam.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head);
					head_snehabandham.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head);
					head_thozhil.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head);
					head_jeevithagathi.setTextAppearance(getActivity(),
							R.style.dhinaphalam_txt_small_head);
					description_aarogyam.setTextAppearance(getActivity(),
							R.style.txt_small);
					description_snehabandham.setTextAppearance(getActivity(),
							R.style.txt_small);
					description_thozhil.setTextAppearance(getActivity(),
							R.style.txt_small);
					description.setTextAppearance(getActivity(),
							R.style.txt_small);
					description_jeevithagathi.setTextAppearance(getActivity(),
							R.style.txt_small);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// A text appearance can carry its own typeface, so the custom font is applied after the
		// styles to keep it on screen.
		caption.setTypeface(face);
		head_aarogyam.setTypeface(face);
		head_snehabandham.setTypeface(face);
		head_thozhil.setTypeface(face);
		head_jeevithagathi.setTypeface(face);
		description_aarogyam.setTypeface(face);
		description_snehabandham.setTypeface(face);
		description_thozhil.setTypeface(face);
		description.setTypeface(face);
		description_jeevithagathi.setTypeface(face);
		// The record comes from the current month and day. Each field counts as present only if it
		// is longer than one character. An empty section hides both its heading and its
		// description, and a section that is shown again is made visible explicitly.
		DbTransaction transObj = new DbTransaction();
		BirthDateDetails dateDetailObj = transObj.collectBirthDetailsOftheDay(
				getActivity(), month, day);
		if (dateDetailObj.getCaption().length() > 1) {
			caption.setVisibility(View.VISIBLE);
			caption.setText(dateDetailObj.getCaption());
		} else {
			caption.setVisibility(View.GONE);
		}
		if (dateDetailObj.getDescription().length() > 1) {
			description.setVisibility(View.VISIBLE);
			description.setText(dateDetailObj.getDescription());
		} else {
			description.setVisibility(View.GONE);
		}

		if (dateDetailObj.getAarogyamDescription().length() > 1) {
			description_aarogyam.setVisibility(View.VISIBLE);
			head_aarogyam.setVisibility(View.VISIBLE);

			description_aarogyam.setText(dateDetailObj.getAarogyamDescription());
		} else {
			head_aarogyam.setVisibility(View.GONE);
			description_aarogyam.setVisibility(View.GONE);
		}
		if (dateDetailObj.getSnehabandhamDescription().length() > 1) {
			description_snehabandham.setVisibility(View.VISIBLE);
			head_snehabandham.setVisibility(View.VISIBLE);

			description_snehabandham.setText(dateDetailObj
					.getSnehabandhamDescription());
		} else {
			head_snehabandham.setVisibility(View.GONE);
			description_snehabandham.setVisibility(View.GONE);
		}
		if (dateDetailObj.getThozhilDescription().length() > 1) {
			head_thozhil.setVisibility(View.VISIBLE);
			description_thozhil.setVisibility(View.VISIBLE);

			description_thozhil
					.setText(dateDetailObj.getThozhilDescription());
		} else {
			head_thozhil.setVisibility(View.GONE);
			description_thozhil.setVisibility(View.GONE);
		}
		if (dateDetailObj.getJeevithagathiDescription().length() > 1) {
			description_jeevithagathi.setVisibility(View.VISIBLE);
			head_jeevithagathi.setVisibility(View.VISIBLE);

			description_jeevithagathi.setText(dateDetailObj
					.getJeevithagathiDescription());
		} else {
			head_jeevithagathi.setVisibility(View.GONE);
			description_jeevithagathi.setVisibility(View.GONE);
		}
		// The share text is replaced only when the record has one, so otherwise it keeps its
		// earlier value, which starts as "".
		if (dateDetailObj.getshareDescription().length() > 1) {
			fbShareDescription = dateDetailObj.getshareDescription();

		}
		ScrollView sView = (ScrollView) rootView
				.findViewById(R.id.scrollView1);
		// Scrolls back to the top on every resume so that a reused view does not keep an old
		// scroll offset.
		sView.scrollTo(0, 0);
		Zedo zedo = new Zedo();
		WebView webview = (WebView) rootView.findViewById(R.id.astro_web);
		zedo.loadZedoAd(webview);
		
		// Created only when absent. onStop dismisses the dialog and sets it to null, so a new one
		// is built after every stop. Touches outside and the back key cannot close it, so only the
		// listener callbacks can dismiss it.
		if (pg == null) {
			pg = new ProgressDialog(getActivity());
			pg.setTitle("Sharing..");
			pg.setMessage("sharing app to your friends..");
			pg.setCanceledOnTouchOutside(false);
			pg.setCancelable(false);
		}

	}

	Button btnMatchFinder;
	TextView description, caption,
			head_aarogyam, head_snehabandham, head_thozhil,
			head_jeevithagathi, description_aarogyam,
			description_snehabandham, description_thozhil,
			description_jeevithagathi;
	Button panchangam_btn;
	Button btnBirthFinder;
	HorizontalScrollView hScroll;
	Typeface face;
	private String fontType = "medium";
	FbHelper fbHelper;
	/**
	 * This fragment's own layout; onResume uses it to look up the scroll view and web view.
	 */
	View rootView;
	ProgressDialog pg;
	private SocialAuthAdapter socialAuthAdapter;
	public static final int FB_NAME_CHARACTER_LIMIT = 8;
	private String fbShareDescription = "";
	Boolean fbShareClick = false;

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		// Dismissing here means no dialog window stays attached once the fragment stops, and the
		// null makes onResume build a fresh dialog.
		if (pg != null) {
			pg.dismiss();
			pg = null;
		}
	}

	/**
	 * The mask keeps only the screen-size bits of screenLayout. Since the size constants increase
	 * with size, the check is true for large and xlarge screens.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * The fontType branches do nothing, so whatever the preference is, the only effect is setting
	 * face on the three buttons.
	 */
	public void setTabtextSize() {

		if (fontType.equals("large")) {

		} else if (fontType.equals("medium")) {

		} else {

		}

		btnBirthFinder.setTypeface(face);

		btnMatchFinder.setTypeface(face);
		panchangam_btn.setTypeface(face);
	}

	/**
	 * Callback for the SocialAuth login dialog. Once login completes, it posts the share text as a
	 * status only when the current provider is twitter, and MessageListener reports the result;
	 * for other providers nothing is posted here.
	 */
	private final class ResponseListener implements DialogListener {
		@Override
		public void onComplete(Bundle values) {

			if (socialAuthAdapter.getCurrentProvider().getProviderId()
					.equals("twitter")) {
				socialAuthAdapter.updateStatus(fbShareDescription, new MessageListener(),
						true);

			}

		}

		@Override
		public void onCancel() {

			if (pg.isShowing())
				pg.dismiss();
		}

		/**
		 * The toast runs through runOnUiThread, so it is shown on the UI thread. Twitter gets a
		 * longer message. Exceptions from the provider lookup or sign-out are swallowed so that
		 * the toast still appears.
		 */
		public void onError(SocialAuthError arg0) {

			if (pg.isShowing())
				pg.dismiss();
			Runnable runnable = new Runnable() {
				public void run() {

					String msg = "Message not posted";

					try {
						if (socialAuthAdapter.getCurrentProvider().getProviderId()
								.equals("twitter")) {
							msg = "Message not posted. Check you've already shared this message.";
						}
						socialAuthAdapter.signOut(getActivity(), socialAuthAdapter
								.getCurrentProvider().getProviderId());
					} catch (Exception e) {

					}
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

				}
			};
			getActivity().runOnUiThread(runnable);
		}

		public void onBack() {

			if (pg.isShowing())
				pg.dismiss();
		}
	}

	/**
	 * Reports the result of the status update. Success or failure, it signs out of the provider,
	 * and exceptions from the sign-out are ignored so that the toast is not lost.
	 */
	private final class MessageListener implements
			SocialAuthListener<Integer> {
		@Override
		public void onExecute(String val, Integer status) {
			if (pg.isShowing())
				pg.dismiss();
			// 200, 201 and 204 are the HTTP success codes this accepts; Integer status is unboxed
			// for each comparison.
			if ((status == 200) || (status == 201) || (status == 204)) {
				Toast.makeText(getActivity(), "Dhinabhalam posted",
						Toast.LENGTH_LONG).show();
				try {
					socialAuthAdapter.signOut(getActivity().getApplicationContext(),
							socialAuthAdapter.getCurrentProvider().getProviderId());

				} catch (Exception e) {

				}
			} else {
				Toast.makeText(getActivity(), "Message not posted",
						Toast.LENGTH_LONG).show();
				try {
					socialAuthAdapter.signOut(getActivity().getApplicationContext(),
							socialAuthAdapter.getCurrentProvider().getProviderId());

				} catch (Exception e) {

				}
			}

		}

		@Override
		public void onError(SocialAuthError e) {
			if (pg.isShowing())
				pg.dismiss();
			Toast.makeText(getActivity(), "Message not posted",
					Toast.LENGTH_LONG).show();
		}
	}
}
