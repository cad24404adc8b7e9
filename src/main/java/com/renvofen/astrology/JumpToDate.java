/*
 * Lets the user pick a month and a day on two wheels. It reopens DetailedDinaphalam at that day,
 * passing the month index (0-11) and the day number as extras. The day wheel is filled through
 * JenmanakshthramAriyan.showDays for LEAP_YEAR, so February offers 29 days.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Picks a month and day and sends the open day screen (DetailedDinaphalam) to that day.
 */
public class JumpToDate extends Activity {

	/** The leap year DetailedDinaphalam counts its pages in. */
	private static final int LEAP_YEAR = 2016;

	WheelView monthWheel, dayWheel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumptodate);

		monthWheel = (WheelView) findViewById(R.id.wheel_month);
		// The positions of month_array are taken as Calendar months, both by showDays and in the
		// "month" extra, so the array has to start with January.
		JenmanakshthramAriyan.setItems(this, monthWheel, getResources().getStringArray(R.array.month_array));
		monthWheel.setCurrentItem(0);
		dayWheel = (WheelView) findViewById(R.id.wheel_day);
		// The day wheel is filled here first, after the month is set, and again on every month
		// change.
		updateDays();
		monthWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		});

		((Button) findViewById(R.id.btn_go)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(JumpToDate.this, DetailedDinaphalam.class);
				intent.putExtra("month", monthWheel.getCurrentItem());
				// Index 0 is day 1, so one is added.
				intent.putExtra("date", dayWheel.getCurrentItem() + 1);
				// CLEAR_TOP with SINGLE_TOP reuses a DetailedDinaphalam already on the back stack
				// and removes the screens above it, instead of stacking a new copy; the existing
				// instance receives this intent through onNewIntent.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void updateDays() {
		JenmanakshthramAriyan.showDays(this, dayWheel, LEAP_YEAR, monthWheel.getCurrentItem());
	}
}
