/*
 * Builds once, at class load, the fixed "Status Saver" folder under external storage that status
 * lists are read from.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {
    public static final File statusDirectory;

    static {
        String separator = File.separator;
        statusDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + separator + "Status Saver");
    }
}
