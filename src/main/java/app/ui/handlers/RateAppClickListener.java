/*
 * Shows a rating dialog from the settings screen. It holds a RatingBar from the rate_app_dialog
 * layout, a positive button that passes that bar and the fragment to RatingSubmitClickListener,
 * and a negative button bound to the shared do-nothing listener.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.dorraro.statusdownload.R;

public final class RateAppClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public RateAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        // Inflated without a parent because the builder's setView attaches it to the dialog.
        View dialogView = layoutInflater.inflate(R.layout.rate_app_dialog, null);
        // The same RatingBar instance goes to the submit listener, which reads its rating only
        // when the positive button is pressed, not when the dialog opens.
        RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.ratings);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertDialogTheme).setView(dialogView);
        String rateText = fragment.getResources().getString(R.string.rate);
        RatingSubmitClickListener ratingListener = new RatingSubmitClickListener(ratingBar, fragment);
        builder.setPositiveButton(rateText, ratingListener);
        String laterText = fragment.getResources().getString(R.string.later);
        DismissClickListener dismissListener = DismissClickListener.instance;
        builder.setNegativeButton(laterText, dismissListener);
        builder.create().show();
    }
}
