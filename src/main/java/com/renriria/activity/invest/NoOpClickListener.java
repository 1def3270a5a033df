/*
 * Ignores every click; attaching it still makes the view clickable.
 */
package com.renriria.activity.invest;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
