/*
 * Opens an About dialog when the settings screen's About entry is clicked. The dialog is a
 * full-width, cancelable AppDialog whose title and message come from string resources.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import com.dorraro.statusdownload.R;

import app.theme.AppDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public AboutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        // The click throws here while the fragment's viewModel is unassigned, even though nothing
        // below reads it.
        if (fragment.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Context context = fragment.requireContext();
        AppDialog appDialog = new AppDialog(context, true);
        appDialog.setTitle(context.getString(R.string.about));
        appDialog.setMessage(context.getString(R.string.aboutDetail));
        appDialog.setBackgroundColor(R.color.darklight);
        appDialog.setCancelable(true);
        appDialog.fullWidth = true;
        appDialog.show();
    }
}
