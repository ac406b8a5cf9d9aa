package app.theme;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The app's About and help dialog, a DialogSheet.
 */
public final class AppDialog extends DialogSheet {
    public AppDialog(@NonNull Context context, boolean canceledOnTouchOutside) {
        super(context, canceledOnTouchOutside);
    }
}
