package com.renvofen.astrology.helper;

import java.util.regex.Pattern;

public class EmailValidator {

	/**
	 * A local part, an @ and a domain of at least two labels, the last of two letters or more.
	 */
	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	public static boolean isValidEmail(String email) {
		// null gives false. "asha@example" fails because its domain has no dot, as the sign-up
		// test expects.
		return email != null && EMAIL_PATTERN.matcher(email).matches();
	}
}
