/*
 * Exercises the Saved tab under Robolectric: each test empties the saved folder, writes files into
 * it, selects the tab through the bottom navigation and reads the tab's adapter and views. Files
 * added later are checked after a swipe or the toolbar's refresh item reloads the list, and a tap
 * on a grid item is checked against the detail screen it starts.
 */
package com.dorraro.statusdownload;

import static com.dorraro.statusdownload.AppRunner.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.statusdownload.views.ImagesDetail;
import com.dorraro.statusdownload.views.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import app.storage.StoragePaths;
import app.ui.handlers.SavedFragment;

@RunWith(RobolectricTestRunner.class)
public class SavedTabTest {

    /** The Saved tab's folder, emptied: the app resolves it once per process. */
    private static File savedFolder() {
        File dir = StoragePaths.statusDirectory;
        dir.mkdirs();
        // Deletes what an earlier test in the same process left, so each test sees only the files
        // it writes.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        return dir;
    }

    private static SavedFragment openSavedTab(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.saved);
        // Runs pending main-looper work so the tab switch has taken effect before the shown
        // fragment is read.
        AppRunner.idle();
        return (SavedFragment) AppRunner.shownFragment(activity);
    }

    @Test
    public void listsSavedStatusesNewestFirstAndRefreshes() throws Exception {
        File dir = savedFolder();
        AppRunner.writeFile(dir, "older.jpg", 30);
        AppRunner.writeFile(dir, "newer.mp4", 20);
        MainActivity activity = AppRunner.startApp();
        SavedFragment tab = openSavedTab(activity);
        // The list is sorted ascending by writeFile's third argument: 20 comes before 30 here, and
        // after the later writes 5, 10, 20 and 30 give menu, swiped, newer and older.
        assertEquals(Arrays.asList("newer.mp4", "older.jpg"), names(tab.adapter));
        View root = tab.requireView();
        RecyclerView list = root.findViewById(R.id.savedList);
        // The grid has three columns, and the empty notice stays hidden while files exist.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, root.findViewById(R.id.noSavedStatus).getVisibility());

        AppRunner.writeFile(dir, "swiped.jpg", 10);
        SwipeRefreshLayout refresh = root.findViewById(R.id.savedRefreshLayout);
        AppRunner.swipe(refresh);
        assertEquals("swiped.jpg", names(tab.adapter).get(0));
        // The reload started by the swipe must also clear the spinner, or it would keep showing.
        assertFalse(refresh.isRefreshing());

        AppRunner.writeFile(dir, "menu.jpg", 5);
        AppRunner.tapMenu(root, R.id.refresh);
        assertEquals(Arrays.asList("menu.jpg", "swiped.jpg", "newer.mp4", "older.jpg"), names(tab.adapter));

        // Children exist only after the RecyclerView lays out, so the test waits for all four
        // before tapping the first one, which holds menu.jpg as the newest.
        AppRunner.waitUntil(() -> list.getChildCount() == 4);
        list.getChildAt(0).findViewById(R.id.imageListImage).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(dir, "menu.jpg").getAbsolutePath(), intent.getStringExtra("filePath"));
    }

    @Test
    public void emptyFolderShowsTheNoticeAndRefreshEmptiesTheList() throws Exception {
        File dir = savedFolder();
        MainActivity activity = AppRunner.startApp();
        SavedFragment tab = openSavedTab(activity);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.noSavedStatus).getVisibility());

        File saved = AppRunner.writeFile(dir, "only.jpg", 1);
        AppRunner.swipe(tab.requireView().findViewById(R.id.savedRefreshLayout));
        // The count is one after the swipe and zero after the file is deleted and the menu refresh
        // runs, so a reload replaces the list rather than adding to it.
        assertEquals(1, tab.adapter.getItemCount());
        saved.delete();
        AppRunner.tapMenu(tab.requireView(), R.id.refresh);
        assertEquals(0, tab.adapter.getItemCount());
    }
}
