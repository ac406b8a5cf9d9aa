/*
 * Turns each isEmpty value from the images view model into the visibility of the fragment's
 * empty-state view, and prints the value to standard output first.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dorraro.statusdownload.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered on the view model's isEmpty data. True shows noImageStatus (VISIBLE, 0); false
 * removes it from the layout (GONE, 8).
 */
public final class EmptyImagesObserver implements Observer {
    public final ImagesFragment fragment;

    public EmptyImagesObserver(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ImagesFragment fragment = this.fragment;
        Boolean isEmpty = (Boolean) obj;
        String message = Intrinsics.stringPlus("reached here in empty list ", isEmpty);
        System.out.println(message);
        // The view is looked up on each change. It can only be found while the fragment has a
        // view, which the view-lifecycle observation set up in ImagesFragment keeps to.
        View root = fragment.getView();
        View noImageStatus = root == null ? null : root.findViewById(R.id.noImageStatus);
        noImageStatus.setVisibility(isEmpty.booleanValue() ? View.VISIBLE : View.GONE);
    }
}
