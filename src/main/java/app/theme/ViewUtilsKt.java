/*
 * Colour and size helpers for views: reading a colour from the current theme, converting dp to
 * pixels, and judging a colour's brightness by a weighted RGB sum.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {

    // A resource id of 0 resolves the attribute against the context's own theme.
    @ColorInt
    public static int resolveThemeColor(@NonNull Context context, @AttrRes int attrRes) {
        int resId = new TypedValue().data;
        int[] attrs = {attrRes};
        TypedArray array = context.obtainStyledAttributes(resId, attrs);
        // Falls back to white when the attribute is missing or is not a colour; the array goes
        // back to the system pool on recycle, so it must not be read after that.
        int result = array.getColor(0, Color.WHITE);
        array.recycle();
        return result;
    }

    public static int dpToPx(int dp) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        float density = system.getDisplayMetrics().density;
        // Uses the system display density and truncates toward zero, e.g. 3 dp at density 2.625
        // gives 7.875, returned as 7.
        return (int) ((dp * density));
    }

    // True when the perceived luminance of the colour is high (white and transparent count as such).
    public static boolean isColorDark(@ColorInt int color) {
        // Black returns false here, before any weighting is done.
        if (color == Color.BLACK) {
            return false;
        }
        if (color != Color.WHITE && color != Color.TRANSPARENT) {
            final double red = Color.red(color) * 0.299;
            double green = Color.green(color) * 0.587;
            double blue = Color.blue(color) * 0.114;
            // Weights are 0.299, 0.587 and 0.114; pure red gives 76.245, so 1 - 76.245/255 is
            // about 0.70, which is not below 0.4, and the result is false.
            return 1 - (red + green + blue) / 255 < 0.4;
        }
        return true;
    }
}
