package com.renvofen.astrology.custom.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A DatePickerDialog for platforms whose picker cannot be limited: a date picked outside the
 * range is moved back to the nearest end of it. Months are zero-based, as in DatePicker.
 */
public class DatePickerDialogWithMaxMinRange extends DatePickerDialog {

	private final Calendar minDate = Calendar.getInstance();
	private final Calendar maxDate = Calendar.getInstance();

	public DatePickerDialogWithMaxMinRange(Context context, OnDateSetListener callBack,
			int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
		// The dialog opens at the latest allowed date.
		super(context, callBack, maxYear, maxMonth, maxDay);
		// clear() drops the current time of day, so the bounds compare as whole dates with the
		// cleared picked date.
		minDate.clear();
		minDate.set(minYear, minMonth, minDay);
		maxDate.clear();
		maxDate.set(maxYear, maxMonth, maxDay);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		Calendar picked = Calendar.getInstance();
		picked.clear();
		picked.set(year, month, day);
		// With a minimum of 1 January 1900, a pick of 31 December 1899 is moved to 1 January 1900.
		if (picked.before(minDate)) {
			picked = minDate;
		} else if (picked.after(maxDate)) {
			picked = maxDate;
		} else {
			// Only in-range dates reach super; any other date moves the picker to the nearer
			// bound.
			super.onDateChanged(view, year, month, day);
			return;
		}
		view.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH),
				picked.get(Calendar.DAY_OF_MONTH));
	}
}
