/*
 * Stores "whatsAppBusiness" as the app type from the settings screen, then hides the business
 * choice, shows the regular choice and confirms with a toast. ImagesFragment reads this key again
 * when it next creates its view or resumes.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dorraro.statusdownload.R;

import app.ui.ImageExtensionsKt;

public final class WhatsAppBusinessSelectClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public WhatsAppBusinessSelectClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        Context context = fragment.requireActivity();
        // The same preference file name and key are read in ImagesFragment, so both must stay in
        // step.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dorraro.statusdownload", Context.MODE_PRIVATE).edit();
        editor.putString("whatsAppType", "whatsAppBusiness");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after already sees the new value.
        editor.apply();
        View whatsappBusinessRoot = fragment.getView();
        View whatsappBusiness = whatsappBusinessRoot == null ? null : whatsappBusinessRoot.findViewById(R.id.whatsappBusiness);
        // Only the option that is not current stays visible, so each tap offers switching back.
        whatsappBusiness.setVisibility(View.GONE);
        View whatsappRoot = fragment.getView();
        View whatsapp = whatsappRoot == null ? null : whatsappRoot.findViewById(R.id.whatsapp);
        whatsapp.setVisibility(View.VISIBLE);
        Context toastContext = fragment.requireContext();
        String message = fragment.getString(R.string.changetowhatsappbusiness);
        ImageExtensionsKt.showToast(toastContext, message);
    }
}
