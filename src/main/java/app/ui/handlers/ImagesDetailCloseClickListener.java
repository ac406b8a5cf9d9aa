/*
 * Closes the image detail screen when its close control is clicked, by finishing the ImagesDetail
 * activity given at construction.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.dorraro.statusdownload.views.ImagesDetail;

public final class ImagesDetailCloseClickListener implements View.OnClickListener {
    public final ImagesDetail activity;

    public ImagesDetailCloseClickListener(ImagesDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
    }
}
