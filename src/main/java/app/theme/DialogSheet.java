/*
 * Builds a title-less AppCompatDialog around the dialog_sheet layout and keeps its title and
 * message views for the setters. The background comes from the theme at first, and every
 * background change also resets both text colours so they contrast with it. setTitle, setMessage
 * and setView fill the sheet, and show() then places the window at the bottom over a transparent
 * window background. fullWidth is read only inside show(), so it must be set before that call.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.dorraro.statusdownload.R;

/**
 * The app's dialog sheet: a title and a message, or a view of the caller's, on a coloured card at
 * the bottom of the screen.
 */
public class DialogSheet {
    /**
     * Holds the sheet as its content view from the constructor on; setCancelable and show act on
     * it directly.
     */
    public final AppCompatDialog dialog;
    /**
     * The sheet spans the screen's width when true.
     */
    public boolean fullWidth;
    private final Context context;
    /**
     * Root of the inflated layout; title, message and content children are looked up inside it.
     */
    private final View sheet;
    private final TextView titleView;
    private final TextView messageView;

    public DialogSheet(@NonNull Context context, boolean canceledOnTouchOutside) {
        this.context = context;
        this.dialog = new AppCompatDialog(context);
        // Requested before setContentView at the end of the constructor, as window features must
        // be.
        this.dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Inflated with no parent, so padding and background are applied to the root in code here.
        this.sheet = LayoutInflater.from(context).inflate(R.layout.dialog_sheet, null);
        int padding = ViewUtilsKt.dpToPx(24);
        this.sheet.setPadding(padding, padding, padding, padding);
        this.titleView = this.sheet.findViewById(R.id.dialogTitle);
        this.messageView = this.sheet.findViewById(R.id.dialogMessage);
        // Starts on the theme's background colour, so text colours are already set before any
        // setBackgroundColor call.
        applyBackground(ViewUtilsKt.resolveThemeColor(context, android.R.attr.colorBackground));
        this.dialog.setContentView(this.sheet);
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the text and makes the view visible; a second call only replaces the text.
     */
    public void setMessage(CharSequence message) {
        this.messageView.setText(message);
        this.messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call adds one more child to the dialogContent frame and none are ever removed.
     */
    public void setView(View view) {
        ((FrameLayout) this.sheet.findViewById(R.id.dialogContent)).addView(view);
    }

    /**
     * The resource id is resolved through the construction context, then goes through the same
     * contrast choice as the theme colour.
     */
    public void setBackgroundColor(@ColorRes int colorRes) {
        applyBackground(ContextCompat.getColor(this.context, colorRes));
    }

    public void setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
    }

    public void show() {
        Window window = this.dialog.getWindow();
        // With the window's own background transparent, only the sheet's colour and padding show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        if (this.fullWidth) {
            // Width only changes when the flag is set; height still follows the sheet's content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.dialog.show();
    }

    private void applyBackground(@ColorInt int color) {
        this.sheet.setBackgroundColor(color);
        // isColorDark is true for light colours, which take dark text.
        int textColor = ViewUtilsKt.isColorDark(color) ? Color.BLACK : Color.WHITE;
        this.titleView.setTextColor(textColor);
        this.messageView.setTextColor(textColor);
    }
}
