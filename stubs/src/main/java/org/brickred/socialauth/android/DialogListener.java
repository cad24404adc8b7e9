/*
 * Stand-in for SocialAuth's DialogListener (org.brickred.socialauth.android).
 */
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
	void onComplete(Bundle values);

	void onError(SocialAuthError e);

	void onCancel();

	void onBack();
}
