/*
 * ViewModel that reloads the status list from the save folder and pushes it into an ImagesAdapter.
 * Each load clears its own list, reads the folder, sorts newest first where the platform allows,
 * then either hands the files to the adapter or empties the adapter when none are found.
 */
package app.viewmodel;

import android.os.Build;

import androidx.annotation.NonNull;

import androidx.lifecycle.ViewModel;

import app.ui.adapter.ImagesAdapter;
import app.storage.StoragePaths;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

public final class StatusListViewModel extends ViewModel {
    public final ArrayList<File> statusFiles = new ArrayList<>();

    public final int loadStatuses(@NonNull ImagesAdapter listAdapter) {
        Intrinsics.checkNotNullParameter(listAdapter, "listAdapter");
        this.statusFiles.clear();
        File[] files = StoragePaths.statusDirectory.listFiles();
        // Newest files first.
        if (files != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Comparator.comparingLong needs API 24; on older versions the order is whatever
            // listFiles returns.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        }
        // listFiles returns null when the folder is missing or cannot be read, and that is handled
        // like an empty folder.
        if (files != null && !(files.length == 0)) {
            final Collection<File> statuses = this.statusFiles;
            Intrinsics.checkNotNullParameter(statuses, "$this$addAll");
            Intrinsics.checkNotNullParameter(files, "elements");
            statuses.addAll(Arrays.asList(files));
            listAdapter.updateFiles(this.statusFiles);
        }
        if (this.statusFiles.isEmpty()) {
            // Clears the adapter's list directly, since updateFiles is not called on this path.
            listAdapter.files.clear();
            listAdapter.notifyDataSetChanged();
        }
        // Returns the number of files found, 0 when the folder is empty or missing.
        return this.statusFiles.size();
    }
}
