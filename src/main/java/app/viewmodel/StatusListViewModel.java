package app.viewmodel;

import android.os.Build;

import androidx.annotation.NonNull;

import c.o.y;

import app.ui.adapter.ImagesAdapter;
import app.storage.StoragePaths;

import f.j.b.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

public final class StatusListViewModel extends y {
    public final ArrayList<File> statusFiles = new ArrayList<>();

    public final int loadStatuses(@NonNull ImagesAdapter listAdapter) {
        d_2.d(listAdapter, "listAdapter");
        this.statusFiles.clear();
        StoragePaths storagePaths = StoragePaths.INSTANCE;
        // listFiles gives null when the folder is missing or is not a directory.
        File[] files = StoragePaths.statusDirectory.listFiles();
        // Newest files first.
        if (files != null && Build.VERSION.SDK_INT >= 24) {
            // Comparator.comparingLong needs API 24. Below that, files keep listFiles order, which
            // is unspecified.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        }
        if (files != null && !(files.length == 0)) {
            final Collection<File> statuses = this.statusFiles;
            d_2.d(statuses, "$this$addAll");
            d_2.d(files, "elements");
            statuses.addAll(e.a.a.a.b(files));
            listAdapter.updateFiles(this.statusFiles);
        }
        // With no files, updateFiles never runs, so the adapter is emptied and refreshed here
        // directly.
        if (this.statusFiles.isEmpty()) {
            listAdapter.files.clear();
            listAdapter.a_4.b();
        }
        return this.statusFiles.size();
    }
}
