/*
 * A single no-argument callback for classes in this package to implement.
 */
package com.renvofen.astrology;

interface CallBackListner {
	public void getCallBackFromHttp();
}
