/*
 * Pull-to-refresh handler for the saved screen. It reloads saved statuses into the fragment's
 * adapter, shows the empty-state view when loadStatuses returns 0, and then stops the refresh
 * indicator.
 */
package app.ui.handlers;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.statusdownload.R;

import app.viewmodel.StatusListViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedFragment fragment;

    public SavedRefreshListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SavedFragment fragment = this.fragment;
        StatusListViewModel viewModel = fragment.viewModel;
        View refreshLayout = null;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Only the 0 case touches noSavedStatus; a nonzero result leaves it visible or hidden as
        // before.
        if (viewModel.loadStatuses(fragment.adapter) == 0) {
            View noSavedStatusRoot = fragment.getView();
            View noSavedStatus = noSavedStatusRoot == null ? null : noSavedStatusRoot.findViewById(R.id.noSavedStatus);
            noSavedStatus.setVisibility(View.VISIBLE);
        }
        // The refreshing flag must be cleared here, because SwipeRefreshLayout keeps showing its
        // spinner after onRefresh until setRefreshing(false) is called.
        View refreshLayoutRoot = fragment.getView();
        if (refreshLayoutRoot != null) {
            refreshLayout = refreshLayoutRoot.findViewById(R.id.savedRefreshLayout);
        }
        ((SwipeRefreshLayout) refreshLayout).setRefreshing(false);
    }
}
