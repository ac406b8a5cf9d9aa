package app.viewmodel;

import android.view.View;

import app.theme.DialogSheet;

import c.b.c.r;

import f.j.b.d_2;

public final class DismissSheetOnClickListener implements View.OnClickListener {

    public final DialogSheet dialogSheet;

    public DismissSheetOnClickListener(DialogSheet dialogSheet) {
        this.dialogSheet = dialogSheet;
    }

    @Override
    public final void onClick(View it) {
        final DialogSheet dialogSheet = this.dialogSheet;
        d_2.d(dialogSheet, "$dialogSheet");
        // The dialog is looked up on each click, and a null dialog makes the click a no-op.
        r dialog = dialogSheet.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
