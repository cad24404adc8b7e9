package com.renvofen.astrology;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.renvofen.astrology.settings.More;

/**
 * @desc base class for activities to hold common code at the same place
 * 
 */
public class BaseActivity extends Activity {

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Preparing the options menu opens the More screen instead of showing a menu, and this
		// happens every time the menu is prepared.
		Intent intent = new Intent(this, More.class);
		startActivity(intent);
		return true;
	}

}
