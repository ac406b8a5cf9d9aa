/*
 * Launches the app with package com.whatsapp from the saved screen's open button, after checking
 * that the fragment's viewModel is set.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SavedWhatsAppOpenClickListener implements View.OnClickListener {
    public final SavedFragment fragment;

    public SavedWhatsAppOpenClickListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SavedFragment fragment = this.fragment;
        if (fragment.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Context context = fragment.requireContext();
        try {
            // getLaunchIntentForPackage returns null when the package is not installed. Any
            // exception raised while starting the activity is caught and only printed, so the tap
            // then shows nothing.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
