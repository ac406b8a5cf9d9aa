/*
 * Hosts the status list and the bottom navigation. On start it asks for write access to external
 * storage, then places an ImagesFragment in the fragment container once the request is settled.
 * Request code 1 ties requestPermissions to onRequestPermissionsResult, which either asks again or
 * shows the list. Back goes to the images tab first and only leaves the app from there.
 */
package com.dorraro.statusdownload.views;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorraro.statusdownload.R;

import app.ui.handlers.BottomNavigationListener;
import app.ui.handlers.ImagesFragment;

import java.util.Arrays;

public final class MainActivity extends AppCompatActivity {
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationListener(this);

    public final void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container, and the class's simple name
        // becomes the tag for finding it later.
        transaction.replace(R.id.fragment, fragment, fragment.getClass().getSimpleName());
        // The commit runs asynchronously and throws IllegalStateException if it is called after
        // the state has been saved.
        transaction.commit();
    }

    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 the permission is granted at install time.
            showStatusList();
            return;
        }
        // When the permission is already held, the list is shown right away.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            // The single permission name is a non-empty literal, so this check never throws here.
            for (int index = 0; index < 1; index++) {
                if (TextUtils.isEmpty(permissions[index])) {
                    throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions)
                            + " must not contain null or empty values");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1 is the only code that onRequestPermissionsResult acts on.
                requestPermissions(permissions, 1);
                return;
            } else {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        showStatusList();
    }

    public final void showStatusList() {
        showFragment(new ImagesFragment());
    }

    @Override
    public void onBackPressed() {
        int selectedItemId = ((BottomNavigationView) findViewById(R.id.bottomNavigationView)).getSelectedItemId();
        int imagesId = R.id.images;
        // On the images tab back closes the activity; on any other tab it selects the images tab,
        // which goes through the selection listener just like a tap.
        if (selectedItemId == imagesId) {
            finish();
        } else {
            ((BottomNavigationView) findViewById(R.id.bottomNavigationView)).setSelectedItemId(imagesId);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Runs before the navigation listener is attached, so the list may already be committed by
        // the time the user can tap.
        requestStoragePermission();
        ((BottomNavigationView) findViewById(R.id.bottomNavigationView)).setOnNavigationItemSelectedListener(this.navigationListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code are ignored.
        if (requestCode == 1) {
            // An empty result, as from a cancelled request, asks again, as does a denial while the
            // user may still grant it; a denial for good shows the list without the permission.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Because && binds tighter than ||, an empty result always asks again, while a
                // denial asks again only when a rationale should be shown.
                requestStoragePermission();
            } else {
                showStatusList();
            }
        }
    }
}
