package app.viewmodel;

import android.app.Application;
import android.os.Environment;

import androidx.annotation.NonNull;

import c.o.a;
import c.o.q;

import f.j.b.d_2;

import java.io.File;

public final class StatusViewModel extends a {
    public final Application application;
    public final q<String> statusLiveData = new q();

    public StatusViewModel(@NonNull Application application) {
        super(application);
        d_2.d(application, "application");
        Application app = this.c_4;
        d_2.c(app, "getApplication<Application>()");
        this.application = app;
    }

    // A status counts as saved when a file of the same name exists in the "Status Saver" folder.
    public final boolean isStatusSaved(@NonNull String imagePath) {
        d_2.d(imagePath, "imagePath");
        // Only the name counts: "/a/b/x.jpg" checks "Status Saver/x.jpg" under external storage,
        // the same folder as StoragePaths.statusDirectory.
        return new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Status Saver" + File.separator + new File(imagePath).getName()).exists();
    }
}
