/*
 * Click listener that closes the dialog of the DialogSheet it was built with, so any view can
 * serve as a close button for that sheet.
 */
package app.viewmodel;

import android.view.View;

import app.theme.DialogSheet;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissSheetListener implements View.OnClickListener {
    public final DialogSheet dialogSheet;

    public DismissSheetListener(DialogSheet dialogSheet) {
        this.dialogSheet = dialogSheet;
    }

    @Override
    public final void onClick(View view) {
        final DialogSheet dialogSheet = this.dialogSheet;
        Intrinsics.checkNotNullParameter(dialogSheet, "$dialogSheet");
        AppCompatDialog dialog = dialogSheet.dialog;
        // A null dialog means there is nothing to close, so the click is ignored and nothing
        // throws.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
