/*
 * Handles the saved screen's toolbar menu. Help opens the same full-width help dialog as the
 * images screen, but its close button gets a DismissSheetOnClickListener. Refresh reloads saved
 * statuses into the fragment's adapter through StatusListViewModel, and when loadStatuses returns
 * 0 it makes the noSavedStatus view visible.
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
import app.viewmodel.DismissSheetOnClickListener;
import app.viewmodel.StatusListViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SavedMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final SavedFragment fragment;

    public SavedMenuClickListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SavedFragment fragment = this.fragment;
        int itemId = menuItem.getItemId();
        // Set only when refresh returns 0 and the fragment currently has a view.
        View noSavedStatus = null;
        if (itemId == R.id.help) {
            if (fragment.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Context context = fragment.requireContext();
            AppDialog appDialog = new AppDialog(context, true);
            // The close button's listener holds this same AppDialog instance, which is shown only
            // after setView below.
            View helpView = LayoutInflater.from(context).inflate(R.layout.help_dialog, null);
            ((MaterialButton) helpView.findViewById(R.id.close)).setOnClickListener(new DismissSheetOnClickListener(appDialog));
            appDialog.setBackgroundColor(R.color.darklight);
            appDialog.setView(helpView);
            appDialog.setCancelable(true);
            appDialog.fullWidth = true;
            appDialog.show();
        } else if (itemId == R.id.refresh) {
            StatusListViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // A result of 0 shows the empty-state view. Any other result leaves its visibility as
            // it was, since nothing here hides it again.
            if (viewModel.loadStatuses(fragment.adapter) == 0) {
                View noSavedStatusRoot = fragment.getView();
                if (noSavedStatusRoot != null) {
                    noSavedStatus = noSavedStatusRoot.findViewById(R.id.noSavedStatus);
                }
                noSavedStatus.setVisibility(View.VISIBLE);
            }
        }
        // Returns false for both items, so the click is never reported as consumed.
        return false;
    }
}
