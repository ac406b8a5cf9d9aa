/*
 * Checks two views directly: the text shown by MainView's layout, and CircleImageView's geometry
 * and drawn pixels for a 100 by 80 image.
 */
package com.dorraro.statusdownload;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorraro.statusdownload.views.MainView;
import com.marcoscg.dialogsheet.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void mainViewShowsItsLayout() {
        MainView activity = Robolectric.buildActivity(MainView.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(activity.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleImageViewClipsToACircleWithARingInside() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication(), null);
        Bitmap image = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        view.setImageBitmap(image);
        view.setScaleType(CircleImageView.ScaleType.FIT_XY);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 80);
        // The centre is half of 100 by 80, and the radius is half the shorter side, 40, less 3.25.
        assertEquals(50, view.centerX);
        assertEquals(40, view.centerY);
        assertEquals(36.75f, view.radius, 0.001f);

        Bitmap drawn = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // FIT_XY stretches the red bitmap over the whole frame, so the centre stays red. The two
        // corners, about 61 and 57 px from the centre, are clipped to transparent.
        assertEquals(Color.RED, drawn.getPixel(50, 40));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(95, 75));
        // Points 36 px above and to the left of the centre, just inside the 36.75 radius, are
        // white, so the ring is drawn inside the circle's edge.
        assertEquals(Color.WHITE, drawn.getPixel(50, 4));
        assertEquals(Color.WHITE, drawn.getPixel(14, 40));
    }
}
