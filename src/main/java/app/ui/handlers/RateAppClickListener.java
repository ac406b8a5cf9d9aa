package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertController;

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
        int defaultFlag = SettingsFragment.DEFAULT_FLAG;
        LayoutInflater layoutInflater = fragment.Y;
        if (layoutInflater == null) {
            layoutInflater = fragment.j0(null);
        }
        View view2 = layoutInflater.inflate(R.layout.rate_app_dialog, null);
        // The same RatingBar is handed to the submit listener, which reads its value only when
        // rate is chosen.
        RatingBar ratingBar = (RatingBar) view2.findViewById(R.id.ratings);
        d.d.a.c.p.b_2 builder = new d.d.a.c.p.b_2(fragment.n0(), R.style.AlertDialogTheme).a(view2);
        String string = fragment.y().getString(R.string.rate);
        RatingSubmitClickListener ratingListener = new RatingSubmitClickListener(ratingBar, fragment);
        AlertController.b_2 rateParams = builder.a_4;
        rateParams.f = string;
        rateParams.g = ratingListener;
        String string2 = fragment.y().getString(R.string.later);
        DismissClickListener instance = DismissClickListener.instance;
        AlertController.b_2 laterParams = builder.a_4;
        laterParams.h = string2;
        laterParams.i = instance;
        builder.create().show();
    }
}
