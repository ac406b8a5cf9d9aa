/*
 * Settings screen: reads which WhatsApp type is stored, hides the row for the type already in use,
 * and attaches one click listener per row, each given the fragment itself. The stored type is read
 * from the same preference file and key that ImagesTabTest writes to switch the listed folders.
 */
package app.ui.handlers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorraro.statusdownload.R;

import app.viewmodel.DefaultViewModel;

/**
 * Settings: the WhatsApp type to list, About, feedback and rating.
 */
public final class SettingsFragment extends Fragment {
    public DefaultViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.settings_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Fetched before the listeners are built, so it is already set when any row is tapped.
        this.viewModel = new ViewModelProvider(this).get(DefaultViewModel.class);
        // An unset key reads as "whatsApp". Any other stored value, such as "whatsAppBusiness",
        // hides the business row below instead.
        String whatsAppType = requireContext().getSharedPreferences("com.dorraro.statusdownload", Context.MODE_PRIVATE).getString("whatsAppType", "whatsApp");
        // The option of the type in use is hidden, as the select listeners do.
        view.findViewById("whatsApp".equals(whatsAppType) ? R.id.whatsapp : R.id.whatsappBusiness).setVisibility(View.GONE);
        // Both rows get a listener, including the one hidden above.
        view.findViewById(R.id.whatsapp).setOnClickListener(new WhatsAppSelectClickListener(this));
        view.findViewById(R.id.whatsappBusiness).setOnClickListener(new WhatsAppBusinessSelectClickListener(this));
        view.findViewById(R.id.about).setOnClickListener(new AboutClickListener(this));
        view.findViewById(R.id.feedback).setOnClickListener(new FeedbackClickListener(this));
        view.findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));
    }
}
