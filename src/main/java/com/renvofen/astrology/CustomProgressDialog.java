/*
 * A borderless dialog with a transparent background that shows the pgbackground layout's progress
 * bar and cannot be cancelled by the user. It records in a class-wide flag that some instance has
 * been dismissed.
 */
package com.renvofen.astrology;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

public class CustomProgressDialog extends Dialog {
	int prgrss = 0;
	int animCount = 0;
	public ProgressBar vProgressBar;
	public static int flag = 0;

	public CustomProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.pgbackground);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.setCancelable(false);
		vProgressBar = (ProgressBar) findViewById(R.id.vprogressbar);

	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		Log.i("dismissss", "yesss");
		// The flag is static, so every instance shares it and it stays 1 after the first dismiss.
		flag = 1;
	}

}
