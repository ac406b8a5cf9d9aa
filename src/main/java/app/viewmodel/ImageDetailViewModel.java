/*
 * AndroidViewModel for the single-status detail screen; it keeps the Application and answers
 * whether a given status has already been copied into the save folder.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Environment;

import androidx.annotation.NonNull;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ImageDetailViewModel extends AndroidViewModel {
    public final Application application;
    public final MutableLiveData<String> statusLiveData = new MutableLiveData<>();

    public ImageDetailViewModel(@NonNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Application app = getApplication();
        Intrinsics.checkNotNullExpressionValue(app, "getApplication<Application>()");
        this.application = app;
    }

    // A status counts as saved when a file of the same name exists in the "Status Saver" folder.
    public final boolean isStatusSaved(@NonNull String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        // The folder path is rebuilt here rather than taken from StoragePaths but points to the
        // same place; e.g. ".../.Statuses/abc.jpg" checks ".../Status Saver/abc.jpg", so a
        // different file with the same name also counts.
        return new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Status Saver" + File.separator + new File(imagePath).getName()).exists();
    }
}
