/*
 * Launches the app with package com.whatsapp from the images screen's open button, after checking
 * that the fragment's viewModel is set.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppOpenClickListener implements View.OnClickListener {
    public final ImagesFragment fragment;

    public WhatsAppOpenClickListener(ImagesFragment fragment) {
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
            // A null launch intent or any other exception from the launch is caught and only
            // printed, so a missing app leaves the click without effect.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
