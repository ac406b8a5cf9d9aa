/*
 * Robolectric tests of MainActivity's storage permission flow and its bottom navigation.
 * Permission answers are fed in through answer(), which dispatches the result the way the
 * platform's request does. The tests check that no tab appears until the request is answered, that
 * a denial with rationale asks again while a final denial shows the list, and that Back from
 * another tab returns to Images before finishing.
 */
package com.dorraro.statusdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorraro.statusdownload.views.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ui.handlers.ImagesFragment;
import app.ui.handlers.SavedFragment;
import app.ui.handlers.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One permission, matching the names extra passed back in answer().
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void startAsksForStorageAndShowsImagesOnceGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The first launch must ask with request code 1 and show no tab until answered.
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, first.requestedPermissions[0]);
        assertNull(AppRunner.shownFragment(activity));

        // With rationale allowed, a denial must lead to a new request object and still no tab.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        answer(activity, PackageManager.PERMISSION_DENIED);
        AppRunner.idle();
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertNull(AppRunner.shownFragment(activity));

        // Granting adds the Images tab under the tag "ImagesFragment".
        answer(activity, PackageManager.PERMISSION_GRANTED);
        AppRunner.idle();
        assertTrue(AppRunner.shownFragment(activity) instanceof ImagesFragment);
        assertEquals("ImagesFragment", AppRunner.shownFragment(activity).getTag());

        // Denied for good: no further request, the list shows.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        answer(refused, PackageManager.PERMISSION_DENIED);
        AppRunner.idle();
        // The same request object shows no second request was made after the final denial.
        assertSame(asked, shadowOf(refused).getLastRequestedPermission());
        assertTrue(AppRunner.shownFragment(refused) instanceof ImagesFragment);
    }

    /** The system's answer to the permission request, as the platform delivers it. */
    private static void answer(MainActivity activity, int result) {
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Request code 1 must match the code the activity asked with, as checked in the first
        // test.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, data);
    }

    @Test
    public void heldPermissionShowsImagesAtOnce() {
        MainActivity activity = AppRunner.startApp();
        // With the permission already held, nothing is requested at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(AppRunner.shownFragment(activity) instanceof ImagesFragment);
    }

    @Test
    public void bottomBarSwitchesTabsAndBackReturnsToImages() {
        MainActivity activity = AppRunner.startApp();
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        bar.setSelectedItemId(R.id.saved);
        AppRunner.idle();
        assertTrue(AppRunner.shownFragment(activity) instanceof SavedFragment);
        bar.setSelectedItemId(R.id.settings);
        AppRunner.idle();
        assertTrue(AppRunner.shownFragment(activity) instanceof SettingsFragment);

        // Back from another tab selects Images instead of finishing.
        activity.onBackPressed();
        AppRunner.idle();
        assertEquals(R.id.images, bar.getSelectedItemId());
        assertTrue(AppRunner.shownFragment(activity) instanceof ImagesFragment);
        assertFalse(activity.isFinishing());
        // Back on the Images tab finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
