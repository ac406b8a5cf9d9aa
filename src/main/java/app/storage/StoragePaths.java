package app.storage;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {
    /**
     * Always null; read statusDirectory through the class.
     */
    public static final StoragePaths INSTANCE = null;
    public static final File statusDirectory;

    static {
        String separator = File.separator;
        // Built and discarded; creating a File touches no disk.
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + separator + "/WhatsApp/Media/.Statuses");
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + separator + "/WhatsApp Business/Media/.Statuses");
        // Resolved once, at class load.
        statusDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + separator + "Status Saver");
    }
}
