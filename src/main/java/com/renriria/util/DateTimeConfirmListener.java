/*
 * Positive button of the TimePickerHelper dialog. It copies the helper's dateTime string, which
 * the picker callbacks keep current, into the target text view.
 */
package com.renriria.util;

import android.content.DialogInterface;
import android.widget.TextView;

final class DateTimeConfirmListener implements DialogInterface.OnClickListener {
	
	private TimePickerHelper dialog;
	private final TextView target;

	DateTimeConfirmListener(TimePickerHelper dialog,TextView view) {
		this.dialog = dialog;
		target = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		target.setText(this.dialog.dateTime);
	}
}
