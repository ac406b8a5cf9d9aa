/*
 * Click listener that, when clicked, dismisses the dialog held by the DialogSheet captured at
 * construction; it behaves the same as DismissSheetListener.
 */
package app.viewmodel;

import android.view.View;

import app.theme.DialogSheet;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissSheetOnClickListener implements View.OnClickListener {

    public final DialogSheet dialogSheet;

    public DismissSheetOnClickListener(DialogSheet dialogSheet) {
        this.dialogSheet = dialogSheet;
    }

    @Override
    public final void onClick(View it) {
        final DialogSheet dialogSheet = this.dialogSheet;
        // Throws if the sheet passed to the constructor was null.
        Intrinsics.checkNotNullParameter(dialogSheet, "$dialogSheet");
        AppCompatDialog dialog = dialogSheet.dialog;
        // A null dialog means there is nothing to close, so the click is ignored and nothing
        // throws.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
