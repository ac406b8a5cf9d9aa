/*
 * Shows status images in a three-column grid and loads them through ImagesViewModel from one of
 * two sources, chosen by the "whatsAppType" value in the app's private shared preferences.
 * onViewCreated wires the toolbar menu, pull-to-refresh and the two open buttons to listener
 * classes that call back into this fragment's viewModel and imagesAdapter. It also shows only the
 * open button that matches the chosen type. onResume reads the preference again and reloads the
 * grid each time the fragment comes back to the foreground.
 */
package app.ui.handlers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dorraro.statusdownload.R;

import java.util.ArrayList;

import app.ui.adapter.ImagesAdapter;
import app.viewmodel.ImagesViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ImagesFragment extends Fragment {
    /**
     * Created with the fragment rather than its view, so every load fills this same adapter
     * instance, and a recreated view attaches it again to its new RecyclerView.
     */
    public final ImagesAdapter imagesAdapter = new ImagesAdapter(new ArrayList());
    /**
     * Public so the listener classes in this package can reach it directly together with
     * imagesAdapter.
     */
    public ImagesViewModel viewModel;

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireActivity();
        // If the key is absent, the value falls back to "whatsApp". Any stored value other than
        // exactly "whatsApp" takes the getImageListWB branch below.
        String whatsAppType = String.valueOf(context.getSharedPreferences("com.dorraro.statusdownload", Context.MODE_PRIVATE).getString("whatsAppType", "whatsApp"));
        if (Intrinsics.areEqual(whatsAppType, "whatsApp")) {
            ImagesViewModel imagesViewModel = this.viewModel;
            if (imagesViewModel != null) {
                // The view model gets the adapter to fill, and the fragment keeps no list of its
                // own.
                imagesViewModel.getImageList(imagesAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            ImagesViewModel imagesViewModel = this.viewModel;
            if (imagesViewModel != null) {
                imagesViewModel.getImageListWB(imagesAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it a second time.
        return layoutInflater.inflate(R.layout.images_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The view model must be assigned before anything below. The listeners and onResume all read it
        // and throw if it is still unset.
        this.viewModel = new ViewModelProvider(this).get(ImagesViewModel.class);
        Context context = requireActivity();
        // Read once per view creation. The menu and refresh listeners keep this string, so they
        // stay on this loader even after onResume reads a newer value from preferences.
        String whatsAppType = String.valueOf(context.getSharedPreferences("com.dorraro.statusdownload", Context.MODE_PRIVATE).getString("whatsAppType", "whatsApp"));
        View topAppBarRoot = getView();
        // Help and refresh menu items are handled by ImagesMenuClickListener with the type read
        // above.
        View topAppBar = topAppBarRoot == null ? null : topAppBarRoot.findViewById(R.id.topAppBar);
        ((MaterialToolbar) topAppBar).setOnMenuItemClickListener(new ImagesMenuClickListener(this, whatsAppType));
        View imageListRoot = getView();
        View imageList = imageListRoot == null ? null : imageListRoot.findViewById(R.id.imageList);
        RecyclerView recyclerView = (RecyclerView) imageList;
        // Three columns, scrolling vertically and not reversed. For example, adapter position 7
        // lands in row 7 / 3 = 2 and column 7 % 3 = 1, both counted from 0.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(imagesAdapter);
        // Only the button for the current type stays visible. "whatsApp" shows openWhatsApp and
        // hides openWhatsAppBusiness, and any other value does the reverse.
        if (Intrinsics.areEqual(whatsAppType, "whatsApp")) {
            View openWhatsAppBusinessRoot = getView();
            View openWhatsAppBusiness = openWhatsAppBusinessRoot == null ? null : openWhatsAppBusinessRoot.findViewById(R.id.openWhatsAppBusiness);
            openWhatsAppBusiness.setVisibility(View.GONE);
            View openWhatsAppRoot = getView();
            View openWhatsApp = openWhatsAppRoot == null ? null : openWhatsAppRoot.findViewById(R.id.openWhatsApp);
            openWhatsApp.setVisibility(View.VISIBLE);
        } else {
            View openWhatsAppBusinessRoot = getView();
            View openWhatsAppBusiness = openWhatsAppBusinessRoot == null ? null : openWhatsAppBusinessRoot.findViewById(R.id.openWhatsAppBusiness);
            openWhatsAppBusiness.setVisibility(View.VISIBLE);
            View openWhatsAppRoot = getView();
            View openWhatsApp = openWhatsAppRoot == null ? null : openWhatsAppRoot.findViewById(R.id.openWhatsApp);
            openWhatsApp.setVisibility(View.GONE);
        }
        View refreshLayoutRoot = getView();
        // Pull-to-refresh reloads with the captured type and then clears the spinner inside
        // WhatsAppRefreshListener.
        View refreshLayout = refreshLayoutRoot == null ? null : refreshLayoutRoot.findViewById(R.id.imageRefreshLayout);
        ((SwipeRefreshLayout) refreshLayout).setOnRefreshListener(new WhatsAppRefreshListener(whatsAppType, this));
        View openWhatsAppRoot = getView();
        // Both buttons get their listener whichever one is hidden, so changing visibility later
        // needs no new wiring.
        View openWhatsApp = openWhatsAppRoot == null ? null : openWhatsAppRoot.findViewById(R.id.openWhatsApp);
        ((MaterialButton) openWhatsApp).setOnClickListener(new WhatsAppOpenClickListener(this));
        View openWhatsAppBusinessRoot = getView();
        View openWhatsAppBusiness = openWhatsAppBusinessRoot == null ? null : openWhatsAppBusinessRoot.findViewById(R.id.openWhatsAppBusiness);
        ((MaterialButton) openWhatsAppBusiness).setOnClickListener(new WhatsAppBusinessOpenClickListener(this));
        // The view model was assigned at the top of this method, so this check does not fire here.
        ImagesViewModel imagesViewModel = this.viewModel;
        if (imagesViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData isEmpty = imagesViewModel.isEmpty();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The view lifecycle owner exists between onCreateView and onDestroyView, which covers
        // onViewCreated, so this throw is not reached here.
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // isEmpty values are passed to EmptyImagesObserver, which toggles the empty-state view.
        // The observation is tied to the view's lifecycle owner.
        isEmpty.observe(viewLifecycleOwner, new EmptyImagesObserver(this));
    }
}
