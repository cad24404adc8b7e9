package com.renvofen.astrology.share;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity with no layout or behaviour of its own.
 */
public class TwitterShare extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
