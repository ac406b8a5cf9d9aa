package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dorraro.statusdownload.R;

import d.b.a.b_2;
import d.b.a.h;
import d.b.a.h$a;
import d.b.a.i;
import d.b.a.m.u.c.l;
import d.b.a.m.u.c.q;
import d.b.a.q.f_2;
import d.b.a.q.j.e_2;
import d.b.a.s.j;

import java.util.Objects;

public final class ImageExtensionsKt {

    public static void loadImage(@NonNull ImageView imageView, String url) {
        f_2 requestOptions = new f_2();
        i glideRequests = b_2.d(imageView.getContext());
        synchronized (glideRequests) {
            glideRequests.o(requestOptions);
        }
        h request = new h<>(glideRequests.o, glideRequests, Drawable.class, glideRequests.p).v(url);
        // Throws NullPointerException if v returned no request.
        Objects.requireNonNull(request);
        j.a();
        d.b.a.q.a options = request;
        ImageView.ScaleType scaleType = imageView.getScaleType();
        // Match the transformation to the view's scale type unless one was already set.
        if (!d.b.a.q.a.e(request.n, 2048) && request.A && scaleType != null) {
            // Case numbers come from a lookup keyed by the scale type's ordinal, not from the
            // ordinal itself. Unmapped values fall to default and keep the request as it is.
            switch (h$a.$SwitchMap$android$widget$ImageView$ScaleType[scaleType.ordinal()]) {
                case 1:
                    // Transformations go on a clone, so request keeps its own options and only
                    // options carries the change.
                    options = request.clone().f(l.c, new d.b.a.m.u.c.i());
                    break;
                case 2:
                    options = request.clone().f(l.b, new d.b.a.m.u.c.j());
                    // Cases 2 and 6 apply the same transformation. Case 1 does not set L.
                    options.L = true;
                    break;
                case 3:
                case 4:
                case 5:
                    options = request.clone().f(l.a, new q());
                    options.L = true;
                    break;
                case 6:
                    options = request.clone().f(l.b, new d.b.a.m.u.c.j());
                    options.L = true;
                    break;
                default:
                    break;
            }
        }
        d.b.a.d_2 glideContext = request.Q;
        Class transcodeClass = request.P;
        Objects.requireNonNull(glideContext.d);
        final e_2 imageViewTarget;
        if (Bitmap.class.equals(transcodeClass)) {
            imageViewTarget = new d.b.a.q.j.b_2(imageView);
        } else {
            // Only Bitmap or a Drawable subtype is accepted; any other transcode class throws
            // here.
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            imageViewTarget = new d.b.a.q.j.d_2(imageView);
        }
        request.u(imageViewTarget, null, options, d.b.a.s.e_2.a);
    }

    public static void showToast(@NonNull Context context, CharSequence message) {
        Context app = context.getApplicationContext();
        // Drawables and colours come from the application context, not the caller's, so any
        // Context can be passed.
        final Drawable drawable = c.b.d.a.a.b(app, R.drawable.logo_);
        final int color = c.h.c.a.b(app, R.color.successColor);
        int color2 = c.h.c.a.b(app, R.color.defaultTextColor);
        Typeface typeface = e.a.a.b_2.a_4;
        final Toast makeText = e.a.a.b_2.a(app, message, drawable, color, color2, 0, true, true);
        makeText.show();
    }
}
