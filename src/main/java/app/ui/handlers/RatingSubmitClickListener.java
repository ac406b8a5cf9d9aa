/*
 * Acts on the score chosen in the rate dialog once its positive button is pressed. A full score of
 * 5 opens this app's store listing, and any lower score shows a feedback toast instead.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.dorraro.statusdownload.R;

import app.ui.ImageExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RatingSubmitClickListener implements DialogInterface.OnClickListener {
    public final RatingBar ratingBar;
    public final SettingsFragment fragment;

    public RatingSubmitClickListener(RatingBar ratingBar, SettingsFragment fragment) {
        this.ratingBar = ratingBar;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        RatingBar ratingBar = this.ratingBar;
        SettingsFragment fragment = this.fragment;
        // getRating returns a float and the cast drops the fraction. So 5.0 opens the store, while
        // 4.5 becomes 4 and gets the toast.
        if (((int) ratingBar.getRating()) == 5) {
            // Only the full-score path requires the fragment's viewModel to be set; the toast path
            // runs without it.
            if (fragment.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Context context = fragment.requireContext();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dorraro.statusdownload"));
            // setPackage sends the view intent only to the Play Store app, so a browser is never
            // offered the link.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
            return;
        }
        Context context = fragment.requireContext();
        String message = fragment.getString(R.string.feedback);
        ImageExtensionsKt.showToast(context, message);
    }
}
