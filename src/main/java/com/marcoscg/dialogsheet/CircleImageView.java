/*
 * An image view that clips its picture to a circle centred in the view and draws a white ring over
 * the edge. onMeasure works out the centre and radius from the measured size and rebuilds the clip
 * path. onDraw clips, draws the image, removes the clip and then strokes the ring on the same
 * circle.
 */
package com.marcoscg.dialogsheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class CircleImageView extends AppCompatImageView {
    public int centerX;
    public int centerY;
    public Path clipPath;
    public Paint paint;
    public float radius;
    public float strokeWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        // Converts 3 dp to pixels, with 0.5 added for rounding: at density 2 this gives 6.5.
        this.strokeWidth = (resources.getDisplayMetrics().density * 3) + 0.5f;
        this.paint = new Paint();
        Paint paint = this.paint;
        if (paint != null) {
            paint.setAntiAlias(true);
        }
        Paint paint2 = this.paint;
        if (paint2 != null) {
            paint2.setColor(Color.WHITE);
        }
        Paint paint3 = this.paint;
        if (paint3 != null) {
            paint3.setStyle(Paint.Style.STROKE);
        }
        Paint paint4 = this.paint;
        if (paint4 != null) {
            paint4.setStrokeWidth(this.strokeWidth);
        }
        this.clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is undone before the ring is drawn, so the ring is not cut off by the clip.
        int save = canvas.save();
        Path path = this.clipPath;
        if (path != null) {
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        Paint paint = this.paint;
        if (paint != null) {
            canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The clip circle only needs rebuilding when the size changed.
        if (getMeasuredWidth() / 2 == this.centerX && getMeasuredHeight() / 2 == this.centerY) {
            return;
        }
        this.centerX = getMeasuredWidth() / 2;
        this.centerY = getMeasuredHeight() / 2;
        // Taking half the stroke off the radius keeps the ring inside the view: a 100 by 80 view
        // with a stroke of 6.5 gets centre (50, 40) and radius 36.75, so the ring's outer edge
        // reaches 40.
        this.radius = Math.min(this.centerX, this.centerY) - (this.strokeWidth / 2);
        Path path = this.clipPath;
        if (path != null) {
            path.reset();
        }
        Path path2 = this.clipPath;
        if (path2 != null) {
            path2.addCircle(this.centerX, this.centerY, this.radius, Path.Direction.CW);
        }
        Path path3 = this.clipPath;
        if (path3 != null) {
            path3.close();
        }
    }
}
