/*
 * Copies the stored prediction, font, kooru and sign preferences from either the unsigned or the
 * signed set into the active keys, choosing the set by whether the saved name is Guest.
 */
package com.renvofen.astrology;

import android.content.Context;

import com.renvofen.astrology.settings.Configuration;

public class AstrologyGeneral {

	public static void setCommonPreferences(Context cntx) {
		/* Setting Common Preferences */
		if (Configuration.collectFromPreference("name", cntx).equals("Guest")) {

			String prediction = Configuration.collectFromPreference(
					"unsignedprediction", cntx);
			// A value equal to Guest is skipped, so the active key keeps its old value; for
			// example, unsignedfont X writes font X.
			if (!prediction.equals("Guest"))
				Configuration.savePreference("prediction", prediction, cntx);

			String font = Configuration.collectFromPreference("unsignedfont",
					cntx);
			if (!font.equals("Guest"))
				Configuration.savePreference("font", font, cntx);

			String kooru = Configuration.collectFromPreference("unsignedkooru",
					cntx);
			if (!kooru.equals("Guest"))
				Configuration.savePreference("kooru", kooru, cntx);

			// The source key is spelled sodiac, but the value is written under sign.
			String zodiac = Configuration.collectFromPreference(
					"unsignedsodiac", cntx);
			if (!zodiac.equals("Guest"))
				Configuration.savePreference("sign", zodiac, cntx);

		} else {

			// Same copy from the signed keys, with the same rule of skipping Guest values.
			String prediction = Configuration.collectFromPreference(
					"signedprediction", cntx);
			if (!prediction.equals("Guest"))
				Configuration.savePreference("prediction", prediction, cntx);

			String font = Configuration.collectFromPreference("signedfont", cntx);
			if (!font.equals("Guest"))
				Configuration.savePreference("font", font, cntx);

			String kooru = Configuration.collectFromPreference("signedkooru",
					cntx);
			if (!kooru.equals("Guest"))
				Configuration.savePreference("kooru", kooru, cntx);

			String zodiac = Configuration.collectFromPreference("signedsodiac",
					cntx);
			if (!zodiac.equals("Guest"))
				Configuration.savePreference("sign", zodiac, cntx);
		}
	}

}
