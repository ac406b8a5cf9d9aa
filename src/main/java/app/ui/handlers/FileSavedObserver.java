/*
 * Reacts to the detail screen's save event. It first shows a "file saved" toast, then asks the
 * view model whether the screen's file path is saved, and if so swaps the save button's icon for
 * the delete drawable.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorraro.statusdownload.R;
import com.dorraro.statusdownload.views.ImagesDetail;

import app.ui.ImageExtensionsKt;
import app.viewmodel.ImageDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class FileSavedObserver implements Observer {
    public final ImagesDetail imagesDetail;

    public FileSavedObserver(ImagesDetail imagesDetail) {
        this.imagesDetail = imagesDetail;
    }

    @Override
    public final void onChanged(Object obj) {
        ImagesDetail imagesDetail = this.imagesDetail;
        String str = (String) obj;
        String message = imagesDetail.getString(R.string.fileSaved);
        ImageExtensionsKt.showToast(imagesDetail, message);
        // Both viewModel and filePath must be set on the activity before a value arrives; if
        // either is unset, the observer throws after the toast and before the icon check.
        ImageDetailViewModel viewModel = imagesDetail.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String filePath = imagesDetail.filePath;
        if (filePath == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filePath");
            throw null;
        }
        // There is no else branch, so a path that is not saved keeps whatever icon the button
        // already shows.
        if (viewModel.isStatusSaved(filePath)) {
            ((FloatingActionButton) imagesDetail.findViewById(R.id.saveImage))
                    .setImageDrawable(imagesDetail.getDrawable(R.drawable.delete));
        }
    }
}
