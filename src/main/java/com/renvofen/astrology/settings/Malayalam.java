/*
 * Twelve month-name String constants, JANUARY through DECEMBER, written as Unicode escapes so the
 * source file stays ASCII.
 */
package com.renvofen.astrology.settings;

public interface Malayalam {

	/**
	 * Interface fields are implicitly public, static and final, so these are public constants
	 * reachable as Malayalam.JANUARY and so on.
	 */
	static final String JANUARY="\u0d1c\u0d28\u0d41\u0d35\u0d30\u0d3f";
	static final String FEBRUARY="\u0d2b\u0d46\u0d2c\u0d4d\u0d30\u0d41\u0d35\u0d30\u0d3f";
	static final String MARCH="\u0d2e\u0d3e\u0d30\u0d4d\u200d\u0d1a\u0d4d\u0d1a\u0d4d";
	static final String APRIL="\u0d0f\u0d2a\u0d4d\u0d30\u0d3f\u0d32\u0d4d\u200d";
	static final String MAY="\u0d2e\u0d46\u0d2f\u0d4d";
	static final String JUNE="\u0d1c\u0d42\u0d23\u0d4d\u200d";
	static final String JULY="\u0d1c\u0d42\u0d32\u0d48";
	static final String AUGUST="\u0d13\u0d17\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d";
	static final String SEPTEMBER="\u0d38\u0d46\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d02\u0d2c\u0d30\u0d4d\u200d";
	static final String OCTOBER="\u0d12\u0d15\u0d4d\u0d1f\u0d4b\u0d2c\u0d30\u0d4d\u200d";
	static final String NOVEMBER="\u0d28\u0d35\u0d02\u0d2c\u0d30\u0d4d\u200d";
	static final String DECEMBER="\u0d21\u0d3f\u0d38\u0d02\u0d2c\u0d30\u0d4d\u200d";
}
