package com.renvofen.astrology;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The start command (see README): runs the backend replacement, starts Splash as Android starts
 * a launcher activity, lets the first start and the feed update finish, follows Splash to Home
 * and prints what Home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		BackendServer server = Host.install();
		Intent next = Host.firstStart();
		// Splash opened nothing within a minute. The server is still stopped so its port and
		// thread are let go.
		if (next == null) {
			System.out.println("Splash did not open Home.");
			server.stop();
			return;
		}
		Activity home = Robolectric.buildActivity(Home.class, next).setup().get();
		System.out.println("=== Home ===");
		print(home, R.id.txt_panchangam_top_head);
		print(home, R.id.date_tv);
		// Label i is paired with Home.VALUE_IDS[i], so VALUE_IDS needs at least these twelve
		// entries in this order.
		int[] labels = { R.id.txt_panchangam_item1, R.id.txt_panchangam_item2, R.id.txt_panchangam_item3,
				R.id.txt_panchangam_item4, R.id.txt_panchangam_item5, R.id.txt_panchangam_item6,
				R.id.txt_panchangam_item7, R.id.txt_panchangam_item8, R.id.txt_panchangam_item9,
				R.id.txt_panchangam_item10, R.id.txt_panchangam_item11, R.id.txt_panchangam_item12 };
		for (int i = 0; i < labels.length; i++) {
			TextView value = (TextView) home.findViewById(Home.VALUE_IDS[i]);
			System.out.println(((TextView) home.findViewById(labels[i])).getText() + ": " + value.getText());
		}
		print(home, R.id.textView1);
		print(home, R.id.textView2);
		print(home, R.id.authorTextView);
		server.stop();
	}

	private static void print(Activity activity, int id) {
		System.out.println(((TextView) activity.findViewById(id)).getText());
	}
}
