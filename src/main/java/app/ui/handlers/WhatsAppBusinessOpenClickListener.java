/*
 * Launches the app with package com.whatsapp.w4b from the images screen's business open button,
 * after checking that the fragment's viewModel is set.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppBusinessOpenClickListener implements View.OnClickListener {
    public final ImagesFragment fragment;

    public WhatsAppBusinessOpenClickListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImagesFragment fragment = this.fragment;
        if (fragment.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Context context = fragment.requireContext();
        try {
            // Returns null when that package is absent. Any exception thrown by the launch is
            // caught and its stack trace printed, leaving the screen unchanged.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b"));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
