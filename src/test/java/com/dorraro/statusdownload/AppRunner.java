package com.dorraro.statusdownload;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.statusdownload.views.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.ui.adapter.ImagesAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its launcher does and waits for its background work.
 */
final class AppRunner {
    private AppRunner() {
    }

    /** MainActivity started with the storage permission already held. */
    static MainActivity startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Pulls the list down: runs the refresh listener that the screen registered. */
    static void swipe(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a toolbar menu item. */
    static void tapMenu(View root, int itemId) {
        ((Toolbar) root.findViewById(R.id.topAppBar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** The message of the last toast shown. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Installs an app with a launcher activity. */
    static void installApp(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** The names of the files an adapter lists, in order. */
    static List<String> names(ImagesAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (File file : adapter.files) {
            names.add(file.getName());
        }
        return names;
    }

    /** A folder under external storage, created. */
    static File storageDir(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        return dir;
    }

    /** Writes a small file whose last change lies the given minutes in the past. */
    static File writeFile(File dir, String name, int minutesAgo) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
        return file;
    }
}
