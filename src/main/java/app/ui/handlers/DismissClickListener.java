/*
 * Shared dialog button listener that does nothing, so a button bound to it only lets the dialog
 * close.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int index) {
    }
}
