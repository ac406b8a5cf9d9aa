/*
 * Pull-to-refresh handler for the images grid. It reloads through getImageList when the captured
 * type equals "whatsApp" and through getImageListWB otherwise, and then stops the refresh
 * indicator.
 */
package app.ui.handlers;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.statusdownload.R;

import app.viewmodel.ImagesViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Captured in ImagesFragment.onViewCreated, so a type changed in settings afterwards is not
     * seen here until that view is created again.
     */
    public final String whatsAppType;
    public final ImagesFragment fragment;

    public WhatsAppRefreshListener(String whatsAppType, ImagesFragment fragment) {
        this.whatsAppType = whatsAppType;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        String whatsAppType = this.whatsAppType;
        ImagesFragment fragment = this.fragment;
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
        // setRefreshing(false) runs as soon as the load call returns; without it the layout would
        // keep showing its spinner.
        View refreshLayoutRoot = fragment.getView();
        View refreshLayout = refreshLayoutRoot == null ? null : refreshLayoutRoot.findViewById(R.id.imageRefreshLayout);
        ((SwipeRefreshLayout) refreshLayout).setRefreshing(false);
    }
}
