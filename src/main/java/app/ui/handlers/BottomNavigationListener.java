package app.ui.handlers;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorraro.statusdownload.views.MainActivity;

/**
 * Holds only the MainActivity passed in, with no other state.
 */
public final class BottomNavigationListener implements BottomNavigationView.b_2 {
    public final MainActivity mainActivity;

    public BottomNavigationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
