/*
 * Lets the user dial a birth date and hour on four wheels. On Go, it opens JenmanakshOutput with
 * the star, rashi and zodiac names that StarFinder returns. Wheel positions are zero-based
 * indexes, so day and month are sent as index plus one, year as index plus 1900 and hour as the
 * index itself. A change of month or year rebuilds the day wheel through showDays, which
 * JumpToDate also uses. A logout broadcast closes the screen; the receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.renvofen.astrology;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.renvofen.astrology.calculator.StarFinder;
import com.renvofen.astrology.calculator.dao.Star;
import com.renvofen.astrology.settings.NavBar;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Birth-star finder: the day, month, year and hour (Indian time) of birth on four wheels; Go
 * finds the star, rashi and zodiac with StarFinder and shows them in JenmanakshOutput.
 */
public class JenmanakshthramAriyan extends BaseActivity {
	/**
	 * Kept so onDestroy can unregister the same instance registered in onCreate.
	 */
	private BroadcastReceiver logoutReceiver;

	/** StarFinder counts days from 1900. */
	private static final int FIRST_YEAR = 1900;

	WheelView dayWheel, monthWheel, yearWheel, hourWheel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jenmanakshthramariyan);
		IntentFilter filter = new IntentFilter();
		// Any broadcast with this action finishes this screen.
		filter.addAction("com.package.ACTION_LOGOUT");
		registerReceiver(logoutReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		}, filter);

		dayWheel = initWheel(R.id.jenma_wheel1, numbers(1, 31));
		monthWheel = initWheel(R.id.jenma_wheel2, numbers(1, 12));
		// Runs from 1900 to the current year, so index i is year 1900 + i and the list gains a
		// year each new year.
		yearWheel = initWheel(R.id.jenma_wheel3,
				numbers(FIRST_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
		// Hours 0 to 23, so the index equals the hour.
		hourWheel = initWheel(R.id.jenma_wheel4, numbers(0, 23));

		// The day wheel offers only the days of the chosen month and year.
		OnWheelChangedListener monthOrYearChanged = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		// Only month and year are watched, as only they change how many days the month has.
		monthWheel.addChangingListener(monthOrYearChanged);
		yearWheel.addChangingListener(monthOrYearChanged);

		((Button) findViewById(R.id.go_jenmanakButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Example: day index 4, month index 2, year index 90 and hour index 10 give "5",
				// "3", "1990" and "10".
				Star star = new StarFinder().getStar(String.valueOf(dayWheel.getCurrentItem() + 1),
						String.valueOf(monthWheel.getCurrentItem() + 1),
						String.valueOf(yearWheel.getCurrentItem() + FIRST_YEAR),
						String.valueOf(hourWheel.getCurrentItem()));
				Intent intent = new Intent(JenmanakshthramAriyan.this, JenmanakshOutput.class);
				// These extra keys are the ones JenmanakshOutput reads, so the names must match
				// there.
				intent.putExtra("RashiValue", star.getRashiName());
				intent.putExtra("StarValue", star.getStarName());
				intent.putExtra("Zodiac", star.getZodiacName());
				intent.putExtra("EngZodiac", star.getZodiacNameEnglish());
				intent.putExtra("EngKooru", star.getRashiNameEnglish());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		new NavBar().addNavBar(this);
		new Zedo().loadZedoAd((WebView) findViewById(R.id.astro_web));
	}

	private void updateDays() {
		// The month index goes in unchanged because Calendar months are zero-based too.
		showDays(this, dayWheel, yearWheel.getCurrentItem() + FIRST_YEAR, monthWheel.getCurrentItem());
	}

	private WheelView initWheel(int id, String[] items) {
		WheelView wheel = (WheelView) findViewById(id);
		setItems(this, wheel, items);
		wheel.setVisibleItems(2);
		wheel.setCurrentItem(0);
		return wheel;
	}

	/**
	 * Offers the days of the month (0-11) of that year on the day wheel, keeping the chosen day
	 * where the month has it.
	 */
	static void showDays(Context context, WheelView dayWheel, int year, int month) {
		// clear() drops the time fields, so the set date is exactly the first of that month.
		Calendar first = Calendar.getInstance();
		first.clear();
		// Example: year 1900, month 1 is February of a non-leap year, giving 28 days; 2016 gives
		// 29.
		first.set(year, month, 1);
		// The index is read before the adapter is replaced, so setCurrentItem can put the same day
		// back.
		int day = dayWheel.getCurrentItem();
		setItems(context, dayWheel, numbers(1, first.getActualMaximum(Calendar.DAY_OF_MONTH)));
		dayWheel.setCurrentItem(day);
	}

	static void setItems(Context context, WheelView wheel, String[] items) {
		// A new adapter each call replaces the wheel's earlier items.
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, items);
		adapter.setItemResource(R.layout.wheel_item);
		adapter.setItemTextResource(R.id.text);
		wheel.setViewAdapter(adapter);
	}

	private static String[] numbers(int from, int to) {
		// Both ends are included: numbers(1, 12) gives twelve strings, "1" to "12".
		String[] numbers = new String[to - from + 1];
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = String.valueOf(from + i);
		}
		return numbers;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(logoutReceiver);
	}
}
