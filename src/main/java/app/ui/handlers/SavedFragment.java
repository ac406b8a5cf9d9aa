/*
 * Shows the saved statuses as a three-column grid backed by a single adapter that the fragment
 * owns. onViewCreated gets a fragment-scoped StatusListViewModel and hands the fragment itself to
 * the toolbar, swipe-refresh and open-WhatsApp handlers. onResume runs after onViewCreated, so
 * viewModel is set before loadStatuses fills the adapter there.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorraro.statusdownload.R;

import java.util.ArrayList;

import app.ui.adapter.ImagesAdapter;
import app.viewmodel.StatusListViewModel;

/**
 * Grid of the statuses saved in the Status Saver folder.
 */
public final class SavedFragment extends Fragment {
    /**
     * Created with an empty list together with the fragment; loadStatuses refills this same
     * instance on each resume.
     */
    public final ImagesAdapter adapter = new ImagesAdapter(new ArrayList<>());
    public StatusListViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.saved_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Scoped to this fragment, so the same instance is returned while the fragment lives.
        this.viewModel = new ViewModelProvider(this).get(StatusListViewModel.class);
        ((MaterialToolbar) view.findViewById(R.id.topAppBar)).setOnMenuItemClickListener(new SavedMenuClickListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.savedList);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(this.adapter);
        ((SwipeRefreshLayout) view.findViewById(R.id.savedRefreshLayout)).setOnRefreshListener(new SavedRefreshListener(this));
        view.findViewById(R.id.openWhatsApp).setOnClickListener(new SavedWhatsAppOpenClickListener(this));
    }

    /**
     * Reloads the list each time the tab shows, so a status deleted on the detail screen is gone.
     * An empty folder shows noSavedStatus, as the refresh handlers do.
     */
    @Override
    public void onResume() {
        super.onResume();
        // loadStatuses fills the adapter and returns how many statuses it found; only a count of
        // zero is acted on here.
        if (this.viewModel.loadStatuses(this.adapter) == 0) {
            requireView().findViewById(R.id.noSavedStatus).setVisibility(View.VISIBLE);
        }
    }
}
