package app.viewmodel;

import android.view.View;

import app.theme.DialogSheet;

import c.b.c.r;

import f.j.b.d_2;

public final class DismissSheetListener implements View.OnClickListener {
    public final DialogSheet dialogSheet;

    public DismissSheetListener(DialogSheet dialogSheet) {
        this.dialogSheet = dialogSheet;
    }

    @Override
    public final void onClick(View view) {
        final DialogSheet dialogSheet = this.dialogSheet;
        d_2.d(dialogSheet, "$dialogSheet");
        // Read at click time; while dialog is null the click does nothing.
        r dialog = dialogSheet.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
