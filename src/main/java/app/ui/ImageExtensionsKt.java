/*
 * Small UI helpers: one hands a path or URL to Glide to load into an image view, the other shows a
 * short toast with the app logo and the success and text colours.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.dorraro.statusdownload.R;

import es.dmoral.toasty.Toasty;

import com.bumptech.glide.Glide;

public final class ImageExtensionsKt {

    public static void loadImage(@NonNull ImageView imageView, String url) {
        // Glide.with ties the request to the view's context lifecycle and loads asynchronously,
        // replacing whatever the view showed.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void showToast(@NonNull Context context, CharSequence message) {
        // The application context is used for both the resources and the toast, so the toast does
        // not keep the calling context alive.
        Context app = context.getApplicationContext();
        final Drawable drawable = AppCompatResources.getDrawable(app, R.drawable.logo_);
        final int tintColor = ContextCompat.getColor(app, R.color.successColor);
        int textColor = ContextCompat.getColor(app, R.color.defaultTextColor);
        final Toast toast = Toasty.custom(app, message, drawable, tintColor, textColor, Toast.LENGTH_SHORT, true, true);
        toast.show();
    }
}
