/*
 * Builds a Toast on a padded LinearLayout holding the optional icon and a message TextView with id
 * android.R.id.message; the tint colour fills the background only when shouldTint is set.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Stand-in for the Toasty library (es.dmoral.toasty), which no registry here serves: only
 * custom(...), a Toast that shows the icon and the message in the given colours.
 */
public final class Toasty {
    private Toasty() {
    }

    @NonNull
    public static Toast custom(@NonNull Context context, @NonNull CharSequence message, Drawable icon,
                               @ColorInt int tintColor, @ColorInt int textColor, int duration,
                               boolean withIcon, boolean shouldTint) {
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        if (shouldTint) {
            layout.setBackgroundColor(tintColor);
        }
        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            layout.addView(iconView);
        }
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setText(message);
        textView.setTextColor(textColor);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }
}
