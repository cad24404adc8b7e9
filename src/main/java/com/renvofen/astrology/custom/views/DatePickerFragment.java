package com.renvofen.astrology.custom.views;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * The lint check is suppressed for the constructor with arguments; the platform recreates the
 * fragment through the empty one, and the dialog keeps its date, but the listener can't be saved,
 * so a date picked after that goes nowhere.
 */
@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {
	private DatePickerDialog.OnDateSetListener onDateSetListener;
	private Calendar c;

	private int day, month, year;

	public DatePickerFragment() {
	}

	/**
	 * Month is passed straight to DatePickerDialog, so it must be zero-based.
	 */
	public DatePickerFragment(DatePickerDialog.OnDateSetListener listener, int year, int month,
			int day) {
		onDateSetListener = listener;
		this.day = day;
		this.month = month;
		this.year = year;
	}

	@Override
	@SuppressLint("NewApi")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		DatePickerDialog datePickerDialog;
		// From API 11 the picker itself is limited to the last hundred years up to now.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			datePickerDialog = new DatePickerDialog(
					getActivity(), android.R.style.Theme_Holo_Dialog_NoActionBar,
					onDateSetListener, year, month, day);
			// Dates after the present moment cannot be chosen.
			datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			Calendar c = Calendar.getInstance();
			c.add(Calendar.YEAR, -100);
			datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
		} else {
			// Older platforms cannot limit the picker, so use the dialog that enforces its own range
			datePickerDialog = new DatePickerDialogWithMaxMinRange(getActivity(), this,
					year - 101, 1, 1, year, month, day);
		}
		return datePickerDialog;
	}

	/**
	 * Forwards the chosen date to the listener given in the constructor.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		onDateSetListener.onDateSet(view, year, month, day);
	}
}
