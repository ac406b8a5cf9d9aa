package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.dorraro.statusdownload.R;

/**
 * Builds the rating dialog: a RatingBar layout, a rate choice handled by
 * RatingSubmitClickListener, and a later choice that does nothing extra.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public RateAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        View view2 = layoutInflater.inflate(R.layout.rate_app_dialog, null);
        // The same RatingBar is handed to the submit listener, which reads its value only when
        // rate is chosen.
        RatingBar ratingBar = (RatingBar) view2.findViewById(R.id.ratings);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertDialogTheme).setView(view2);
        String string = fragment.getResources().getString(R.string.rate);
        RatingSubmitClickListener ratingListener = new RatingSubmitClickListener(ratingBar, fragment);
        builder.setPositiveButton(string, ratingListener);
        String string2 = fragment.getResources().getString(R.string.later);
        DismissClickListener instance = DismissClickListener.instance;
        builder.setNegativeButton(string2, instance);
        builder.create().show();
    }
}
