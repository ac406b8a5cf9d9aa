/*
 * Drives the Settings tab under Robolectric and checks what each entry does: the WhatsApp type
 * choice, stored in shared preferences and followed by the Images tab; the About sheet's colours;
 * the feedback mail intent; and the rating dialog's buttons. Started activities are read from the
 * activity's shadow, and toasts are read through AppRunner.
 */
package com.dorraro.statusdownload;

import static com.dorraro.statusdownload.AppRunner.names;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorraro.statusdownload.views.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import app.theme.ViewUtilsKt;
import app.ui.handlers.ImagesFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    private static View openSettings(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.settings);
        AppRunner.idle();
        return AppRunner.shownFragment(activity).requireView();
    }

    /**
     * Reads the preference file named after the package; the result is null until a type has been
     * chosen.
     */
    private static String storedType() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.dorraro.statusdownload", Context.MODE_PRIVATE)
                .getString("whatsAppType", null);
    }

    @Test
    public void choosingTheTypeStoresItAndTheImagesTabFollows() throws Exception {
        File business = AppRunner.storageDir("WhatsApp Business/Media/.Statuses");
        // The .nomedia file sits beside the image, yet the Images tab later lists only
        // business.jpg, so .nomedia must not appear in that list.
        AppRunner.writeFile(business, ".nomedia", 1);
        AppRunner.writeFile(business, "business.jpg", 1);
        MainActivity activity = AppRunner.startApp();
        View settings = openSettings(activity);
        TextView whatsapp = settings.findViewById(R.id.whatsapp);
        TextView whatsappBusiness = settings.findViewById(R.id.whatsappBusiness);
        // Only the option for the other type is shown: with nothing stored, the WhatsApp entry is
        // hidden, and each choice below swaps which of the two is visible.
        assertEquals(View.GONE, whatsapp.getVisibility());

        whatsappBusiness.performClick();
        assertEquals("whatsAppBusiness", storedType());
        assertEquals(View.GONE, whatsappBusiness.getVisibility());
        assertEquals(View.VISIBLE, whatsapp.getVisibility());
        assertEquals(activity.getString(R.string.changetowhatsappbusiness), AppRunner.toastText());

        // Back returns to the Images tab, whose load is polled with waitUntil rather than asserted
        // at once; its one item comes from the WhatsApp Business statuses folder written above.
        activity.onBackPressed();
        AppRunner.idle();
        ImagesFragment images = (ImagesFragment) AppRunner.shownFragment(activity);
        AppRunner.waitUntil(() -> images.imagesAdapter.getItemCount() == 1);
        assertEquals(Collections.singletonList("business.jpg"), names(images.imagesAdapter));

        // A freshly opened Settings view reflects the stored choice and hides the Business entry.
        settings = openSettings(activity);
        assertEquals(View.GONE, settings.findViewById(R.id.whatsappBusiness).getVisibility());
        settings.findViewById(R.id.whatsapp).performClick();
        assertEquals("whatsApp", storedType());
        assertEquals(View.GONE, settings.findViewById(R.id.whatsapp).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.whatsappBusiness).getVisibility());
        assertEquals(activity.getString(R.string.changetowhatsapp), AppRunner.toastText());
    }

    @Test
    public void aboutShowsReadableTextOnTheDarkSheet() {
        MainActivity activity = AppRunner.startApp();
        openSettings(activity).findViewById(R.id.about).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.dialogTitle);
        TextView message = dialog.findViewById(R.id.dialogMessage);
        assertEquals(activity.getString(R.string.about), title.getText().toString());
        assertEquals(activity.getString(R.string.aboutDetail), message.getText().toString());
        // The title's parent carries the sheet's background, a ColorDrawable whose colour must be
        // the darklight resource.
        int background = ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor();
        assertEquals(ContextCompat.getColor(activity, R.color.darklight), background);
        // Readability check: the text and the background must fall on opposite sides of
        // isColorDark.
        assertFalse(ViewUtilsKt.isColorDark(message.getCurrentTextColor()) == ViewUtilsKt.isColorDark(background));
    }

    @Test
    public void feedbackMailsOnlyWhenAMailAppTakesIt() {
        MainActivity activity = AppRunner.startApp();
        View feedback = openSettings(activity).findViewById(R.id.feedback);
        feedback.performClick();
        // With no activity able to take a mailto SENDTO intent, the tap starts nothing.
        // getNextStartedActivity removes the intent it returns, so each later null covers only
        // starts made since the previous read.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // The registered component's filter takes SENDTO with the default category and the mailto
        // scheme, so the intent now resolves; implicit activity lookups match only filters that
        // declare CATEGORY_DEFAULT.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);
        feedback.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The intent carries a bare mailto: URI, with the recipient and the subject as extras.
        assertEquals("mailto:", sent.getDataString());
        assertArrayEquals(new String[]{"support@appmaker.example"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Regarding Status Saver App", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Opens the rating dialog, gives the stars and taps the button. */
    private static AlertDialog rate(View settings, float stars, int button) {
        settings.findViewById(R.id.rate).performClick();
        // The latest dialog is the rating dialog that the tap just opened; the idle call after the
        // button click runs the work it posts, so its effects are visible to the caller.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratings)).setRating(stars);
        dialog.getButton(button).performClick();
        AppRunner.idle();
        return dialog;
    }

    @Test
    public void fiveStarsOpenTheStoreFewerThankAndLaterCloses() {
        MainActivity activity = AppRunner.startApp();
        View settings = openSettings(activity);
        rate(settings, 5, DialogInterface.BUTTON_POSITIVE);
        // Five stars with the positive button start an ACTION_VIEW intent limited to the
        // com.android.vending package, and the id parameter of its URI is this app's package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("com.dorraro.statusdownload", store.getData().getQueryParameter("id"));

        rate(settings, 4, DialogInterface.BUTTON_POSITIVE);
        // Four stars start nothing and show the feedback string as a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.feedback), AppRunner.toastText());

        // The negative button only closes the dialog, even at five stars.
        assertFalse(rate(settings, 5, DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
