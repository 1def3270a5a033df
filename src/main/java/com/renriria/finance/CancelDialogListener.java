/*
 * Handles the code dialog's negative button. It closes the dialog that belongs to the controller
 * reached through the given SendCodeHandler.
 */
package com.renriria.finance;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    private SendCodeHandler owner;

    CancelDialogListener(SendCodeHandler handler) {
        super();
        this.owner = handler;
    }

    @Override
    public final void onClick(View v) {
        owner.controller.dialog.dismiss();
    }
}
