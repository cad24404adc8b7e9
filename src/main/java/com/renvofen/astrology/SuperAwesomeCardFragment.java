/*
 * A pager card that shows a title and a description in a bundled font, both read from its
 * arguments. Whenever its view is created, it adds up the measured heights of the two texts into
 * the public fragmentHeight.
 */
package com.renvofen.astrology;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SuperAwesomeCardFragment extends Fragment {
	private static final String ARG_POSITION = "position";
	private static final String ARG_TITLE = "title";
	private static final String ARG_DESCRIPTION = "description";
	private static final String ARG_MONTH = "month";
	private String title,description,month;
	public  int fragmentWidth;
	public  int fragmentHeight = 0;
	private Typeface face;
	private View view;

	/**
	 * Values go into the arguments Bundle rather than fields, so the platform can hand them back
	 * when it recreates the fragment.
	 */
	public static SuperAwesomeCardFragment newInstance(int position, String title,String description) {
		SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_POSITION, position);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_DESCRIPTION, description);
		f.setArguments(args);
		return f;
	}
	/**
	 * The platform recreates fragments through this empty public constructor, so it must stay.
	 */
	public SuperAwesomeCardFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The font is loaded from the activity's assets, so this needs the fragment to be
		// attached. The arguments must come from newInstance, or getArguments is null.
		face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PanchariUniNFFWeb2.ttf");
		title = getArguments().getString(ARG_TITLE);
		description = getArguments().getString(ARG_DESCRIPTION);
		month = getArguments().getString(ARG_MONTH);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			view = inflater.inflate(R.layout.prediction_layout, container, false);
			TextView t = (TextView) view.findViewById(R.id.textView1);
			t.setTypeface(face);

			t.setText(title);
			// Each text is measured at the screen's width, which the card fills, so long text wraps
			// as it will be shown.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
			// A height spec of 0 is UNSPECIFIED with size 0, so the text takes its full wrapped
			// height.
			t.measure(widthSpec,0);
			// Each new view of the fragment counts its heights afresh.
			fragmentHeight = t.getMeasuredHeight();

			TextView d = (TextView) view.findViewById(R.id.textView2);
			d.setTypeface(face);
			d.setText(description);
			d.measure(widthSpec,0);
			// Total height of both texts: a 60 px title and a 240 px description give 300.
			fragmentHeight = fragmentHeight+d.getMeasuredHeight();


		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
