/*
 * Sends bottom-navigation selections to MainActivity. The images item goes through showStatusList,
 * while the saved and settings items each build a new fragment and pass it to showFragment.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorraro.statusdownload.R;
import com.dorraro.statusdownload.views.MainActivity;

public final class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity mainActivity;

    public BottomNavigationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Shows the tab of the chosen item in MainActivity's fragment container.
     */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.images) {
            this.mainActivity.showStatusList();
        } else if (itemId == R.id.saved) {
            this.mainActivity.showFragment(new SavedFragment());
        } else if (itemId == R.id.settings) {
            this.mainActivity.showFragment(new SettingsFragment());
        }
        // Returning true for every item, including an id that matches no branch, tells the
        // navigation view to mark the tapped item as selected.
        return true;
    }
}
