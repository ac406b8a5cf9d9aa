/*
 * Robolectric tests of the Images tab listing. Each test lays out status folders under external
 * storage with chosen modification times, starts the app with storage granted, and waits on the
 * adapter count, since loading runs in the background. They check which files are kept and their
 * newest-first order, the fallback folder, the business type switch, refreshing by swipe and
 * toolbar, the help dialog, and the open-app buttons on both tabs.
 */
package com.dorraro.statusdownload;

import static com.dorraro.statusdownload.AppRunner.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.statusdownload.views.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.handlers.ImagesFragment;

@RunWith(RobolectricTestRunner.class)
public class ImagesTabTest {
    private static final String WHATSAPP = "WhatsApp/Media/.Statuses";

    /**
     * The Images tab is the fragment shown right after start.
     */
    private static ImagesFragment imagesTab(MainActivity activity) {
        return (ImagesFragment) AppRunner.shownFragment(activity);
    }

    private static int visibility(MainActivity activity, int id) {
        return imagesTab(activity).requireView().findViewById(id).getVisibility();
    }

    @Test
    public void listsWhatsAppStatusesNewestFirstInThreeColumns() throws Exception {
        File dir = AppRunner.storageDir(WHATSAPP);
        // Ages in minutes: .nomedia 60, old.jpg 30, new.mp4 10, notes.txt 5. Only the jpg and mp4
        // are expected, newest first, so notes.txt is dropped although it is the newest.
        AppRunner.writeFile(dir, ".nomedia", 60);
        AppRunner.writeFile(dir, "old.jpg", 30);
        AppRunner.writeFile(dir, "new.mp4", 10);
        AppRunner.writeFile(dir, "notes.txt", 5);
        MainActivity activity = AppRunner.startApp();
        ImagesFragment tab = imagesTab(activity);
        AppRunner.waitUntil(() -> tab.imagesAdapter.getItemCount() == 2);
        assertEquals(Arrays.asList("new.mp4", "old.jpg"), names(tab.imagesAdapter));

        RecyclerView list = tab.requireView().findViewById(R.id.imageList);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Item views bind after the adapter count is reached, so they are awaited separately.
        AppRunner.waitUntil(() -> list.getChildCount() == 2);
        // The play icon shows only on the video, which sits first as the newer file.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.playVideo).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.playVideo).getVisibility());
        assertEquals(View.GONE, visibility(activity, R.id.noImageStatus));
        // With the type unset, only the plain WhatsApp opener is visible.
        assertEquals(View.VISIBLE, visibility(activity, R.id.openWhatsApp));
        assertEquals(View.GONE, visibility(activity, R.id.openWhatsAppBusiness));
    }

    @Test
    public void noStatusesShowsTheEmptyNotice() {
        MainActivity activity = AppRunner.startApp();
        AppRunner.waitUntil(() -> visibility(activity, R.id.noImageStatus) == View.VISIBLE);
        assertEquals(0, imagesTab(activity).imagesAdapter.getItemCount());
    }

    @Test
    public void folderRulesPickTheFallbackAndSkipALoneEntry() throws Exception {
        // One file in the plain folder and two in the Android/media/com.whatsapp one: only the
        // latter two are expected, b.jpg at 10 minutes before a.jpg at 20.
        AppRunner.writeFile(AppRunner.storageDir(WHATSAPP), "lone.jpg", 1);
        File scoped = AppRunner.storageDir("Android/media/com.whatsapp/" + WHATSAPP);
        AppRunner.writeFile(scoped, "a.jpg", 20);
        AppRunner.writeFile(scoped, "b.jpg", 10);
        MainActivity activity = AppRunner.startApp();
        ImagesFragment tab = imagesTab(activity);
        AppRunner.waitUntil(() -> tab.imagesAdapter.getItemCount() == 2);
        assertEquals(Arrays.asList("b.jpg", "a.jpg"), names(tab.imagesAdapter));
    }

    @Test
    public void businessTypeListsWhatsAppBusinessFolders() throws Exception {
        // Committed synchronously before the app starts, so the tab reads the business type on
        // first load.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dorraro.statusdownload", Context.MODE_PRIVATE)
                .edit().putString("whatsAppType", "whatsAppBusiness").commit();
        // Two files in the plain WhatsApp folder must not appear under the business type.
        AppRunner.writeFile(AppRunner.storageDir(WHATSAPP), "plain.jpg", 1);
        AppRunner.writeFile(AppRunner.storageDir(WHATSAPP), "plain2.jpg", 1);
        File dir = AppRunner.storageDir("WhatsApp Business/Media/.Statuses");
        AppRunner.writeFile(dir, "one.jpg", 30);
        AppRunner.writeFile(dir, "two.mp4", 20);
        AppRunner.writeFile(dir, "three.jpg", 10);
        MainActivity activity = AppRunner.startApp();
        ImagesFragment tab = imagesTab(activity);
        AppRunner.waitUntil(() -> tab.imagesAdapter.getItemCount() == 3);
        List<String> expected = new ArrayList<>();
        for (String name : dir.list()) {
            expected.add(name);
        }
        Collections.reverse(expected);
        assertEquals(expected, names(tab.imagesAdapter));
        // The opener buttons follow the type: business shown, plain hidden.
        assertEquals(View.VISIBLE, visibility(activity, R.id.openWhatsAppBusiness));
        assertEquals(View.GONE, visibility(activity, R.id.openWhatsApp));
    }

    @Test
    public void swipeAndToolbarRefreshShowNewStatuses() throws Exception {
        File dir = AppRunner.storageDir(WHATSAPP);
        AppRunner.writeFile(dir, "a.jpg", 30);
        AppRunner.writeFile(dir, "b.jpg", 20);
        MainActivity activity = AppRunner.startApp();
        ImagesFragment tab = imagesTab(activity);
        AppRunner.waitUntil(() -> tab.imagesAdapter.getItemCount() == 2);

        // Ten minutes old, newer than a.jpg and b.jpg, so it must land first.
        AppRunner.writeFile(dir, "c.jpg", 10);
        SwipeRefreshLayout refresh = tab.requireView().findViewById(R.id.imageRefreshLayout);
        // The swipe calls the registered listener; the indicator must be off again once the list
        // is reloaded.
        AppRunner.swipe(refresh);
        AppRunner.waitUntil(() -> tab.imagesAdapter.getItemCount() == 3);
        assertFalse(refresh.isRefreshing());
        assertEquals("c.jpg", names(tab.imagesAdapter).get(0));

        AppRunner.writeFile(dir, "d.mp4", 5);
        // The toolbar refresh item must reload the same way.
        AppRunner.tapMenu(tab.requireView(), R.id.refresh);
        AppRunner.waitUntil(() -> tab.imagesAdapter.getItemCount() == 4);
        assertEquals("d.mp4", names(tab.imagesAdapter).get(0));

        // Deleting a.jpg while adding e.jpg leaves the count at four, so the wait checks the first
        // name instead.
        new File(dir, "a.jpg").delete();
        AppRunner.writeFile(dir, "e.jpg", 1);
        AppRunner.swipe(refresh);
        AppRunner.waitUntil(() -> names(tab.imagesAdapter).get(0).equals("e.jpg"));
    }

    @Test
    public void helpOnImagesAndSavedOpensAFullWidthDialogThatCloses() {
        MainActivity activity = AppRunner.startApp();
        // Both tabs carry a help item in their toolbar.
        for (int tab : new int[]{R.id.images, R.id.saved}) {
            ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(tab);
            AppRunner.idle();
            AppRunner.tapMenu(AppRunner.shownFragment(activity).requireView(), R.id.help);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(shadowOf(dialog).isCancelable());
            // MATCH_PARENT width shows the help sheet's fullWidth flag was set before show.
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
            dialog.findViewById(R.id.close).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * Returns null when the tap started nothing.
     */
    private static String tapAndGetStartedPackage(MainActivity activity, View button) {
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getPackageName();
    }

    @Test
    public void openButtonsOnImagesAndSavedStartTheInstalledApp() {
        MainActivity activity = AppRunner.startApp();
        View images = imagesTab(activity).requireView();
        // With neither app installed, tapping starts nothing.
        assertNull(tapAndGetStartedPackage(activity, images.findViewById(R.id.openWhatsApp)));
        // Registers each package with a launcher activity, so a launch intent for it can be found.
        AppRunner.installApp("com.whatsapp");
        AppRunner.installApp("com.whatsapp.w4b");
        assertEquals("com.whatsapp", tapAndGetStartedPackage(activity, images.findViewById(R.id.openWhatsApp)));
        assertEquals("com.whatsapp.w4b", tapAndGetStartedPackage(activity, images.findViewById(R.id.openWhatsAppBusiness)));

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.saved);
        AppRunner.idle();
        View saved = AppRunner.shownFragment(activity).requireView();
        // On the Saved tab, the button opens plain WhatsApp for the default type.
        assertEquals("com.whatsapp", tapAndGetStartedPackage(activity, saved.findViewById(R.id.openWhatsApp)));
    }
}
