/*
 * Carries the four strings of a password change: the user name, the old password, the new one and
 * its repeat. It checks nothing, so comparing the new password with its repeat happens elsewhere.
 */
package com.renvofen.astrology.dao;

/**
 * The fields of a password change request.
 */
public class ChangePasswordDetails {

	private String uname;
	private String oldpass;
	private String newpass;
	private String confirmpass;

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUname() {
		return uname;
	}

	public void setOldpass(String oldpass) {
		this.oldpass = oldpass;
	}

	public String getOldpass() {
		return oldpass;
	}

	public void setNewpass(String newpass) {
		this.newpass = newpass;
	}

	public String getNewpass() {
		return newpass;
	}

	public void setConfirmpass(String confirmpass) {
		this.confirmpass = confirmpass;
	}

	public String getConfirmpass() {
		return confirmpass;
	}
}
