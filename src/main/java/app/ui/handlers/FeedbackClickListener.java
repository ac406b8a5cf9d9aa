/*
 * Opens a mail app with a fixed recipient and subject when the feedback entry in settings is
 * clicked.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public FeedbackClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        if (fragment.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Activity activity = fragment.requireActivity();
        String[] addresses = {"support@appmaker.example"};
        // SENDTO with a bare mailto: URI limits matching apps to email handlers. The recipient
        // goes in as a String array under EXTRA_EMAIL.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", addresses);
        intent.putExtra("android.intent.extra.SUBJECT", "Regarding Status Saver App");
        // When no installed app can take the intent, the click does nothing; startActivity without
        // a match would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
