/*
 * Handles the images screen's toolbar menu. Help opens a full-width, cancelable dialog built from
 * the help_dialog layout, with its close button given a DismissSheetListener for that dialog.
 * Refresh reloads the grid through the fragment's view model with the regular or the business
 * loader. The type string is the one captured when the fragment's view was created, not read again
 * from preferences.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.dorraro.statusdownload.R;

import app.theme.AppDialog;
import app.viewmodel.DismissSheetListener;
import app.viewmodel.ImagesViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ImagesMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final ImagesFragment fragment;
    public final String whatsAppType;

    public ImagesMenuClickListener(ImagesFragment fragment, String whatsAppType) {
        this.fragment = fragment;
        this.whatsAppType = whatsAppType;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ImagesFragment fragment = this.fragment;
        String whatsAppType = this.whatsAppType;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.help) {
            // The help item also needs the fragment's viewModel to be set; otherwise the click
            // throws before any dialog is built.
            if (fragment.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Context context = fragment.requireContext();
            AppDialog appDialog = new AppDialog(context, true);
            // Inflated without a parent, so the layout's root is not given parent layout params
            // here. The same AppDialog instance is handed to the close button's listener and shown
            // only after setView below.
            View helpView = LayoutInflater.from(context).inflate(R.layout.help_dialog, null);
            ((MaterialButton) helpView.findViewById(R.id.close)).setOnClickListener(new DismissSheetListener(appDialog));
            appDialog.setBackgroundColor(R.color.darklight);
            appDialog.setView(helpView);
            appDialog.setCancelable(true);
            appDialog.fullWidth = true;
            appDialog.show();
        } else if (itemId == R.id.refresh) {
            // Exactly "whatsApp" uses getImageList and any other value uses getImageListWB, the
            // same split the fragment uses.
            if (Intrinsics.areEqual(whatsAppType, "whatsApp")) {
                ImagesViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.getImageList(fragment.imagesAdapter);
            } else {
                ImagesViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.getImageListWB(fragment.imagesAdapter);
            }
        }
        // Returns false for every item, handled or not, so the toolbar does not treat the click as
        // consumed.
        return false;
    }
}
