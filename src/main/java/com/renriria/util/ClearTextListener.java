/*
 * Negative button of the TimePickerHelper dialog; it empties the target text view, so no time
 * stays shown there.
 */
package com.renriria.util;

import android.content.DialogInterface;
import android.widget.TextView;

final class ClearTextListener implements DialogInterface.OnClickListener {
	
	private final TextView view;

	ClearTextListener(TextView view) {
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		view.setText("");
	}
}
