/*
 * Stores "whatsApp" as the app type from the settings screen, then hides the regular choice, shows
 * the business choice and confirms with a toast. ImagesFragment picks up the new value on its next
 * view creation or resume.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dorraro.statusdownload.R;

import app.ui.ImageExtensionsKt;

public final class WhatsAppSelectClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public WhatsAppSelectClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        Context context = fragment.requireActivity();
        // This file name and key must match the ones ImagesFragment reads, or the choice would
        // have no effect there.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dorraro.statusdownload", Context.MODE_PRIVATE).edit();
        editor.putString("whatsAppType", "whatsApp");
        // apply changes the in-memory value right away and writes it to disk in the background.
        editor.apply();
        View whatsappRoot = fragment.getView();
        View whatsapp = whatsappRoot == null ? null : whatsappRoot.findViewById(R.id.whatsapp);
        // After the switch only the other option remains visible, the mirror image of the business
        // selection handler.
        whatsapp.setVisibility(View.GONE);
        View whatsappBusinessRoot = fragment.getView();
        View whatsappBusiness = whatsappBusinessRoot == null ? null : whatsappBusinessRoot.findViewById(R.id.whatsappBusiness);
        whatsappBusiness.setVisibility(View.VISIBLE);
        Context toastContext = fragment.requireContext();
        String message = fragment.getString(R.string.changetowhatsapp);
        ImageExtensionsKt.showToast(toastContext, message);
    }
}
