/*
 * Shows one status file full screen, taking its path and name from the intent extras filePath and
 * fileName. Names ending in .mp4 play in an ExoPlayer; anything else loads into a zoomable
 * PhotoView. onClick sends the save button to a delete-or-save toggle and both the send and share
 * buttons to shareImage. Saving runs an ImageSaver in the view model's scope on the IO dispatcher,
 * while statusLiveData is observed by a FileSavedObserver. The player is created only for videos,
 * so the lifecycle methods check it for null before pausing or releasing it.
 */
package com.dorraro.statusdownload.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.ViewModelKt;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorraro.statusdownload.R;

import es.dmoral.toasty.Toasty;

import app.ui.ImageExtensionsKt;
import app.ui.handlers.FileSavedObserver;
import app.ui.handlers.ImagesDetailCloseClickListener;
import app.viewmodel.ImageDetailViewModel;
import app.viewmodel.ImageSaver;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImagesDetail extends AppCompatActivity {
    /**
     * Set once in onCreate from a required extra; used for playback, loading, the saved check,
     * deletion and sharing.
     */
    public String filePath;
    public String fileName;
    public SimpleExoPlayer player;
    public ImageDetailViewModel viewModel;
    public final List<String> knownHashes = Arrays.asList(new String[]{"2C9C8CEEF36F65BCD47F1D0DA71B7F53",
            "6B48B05F8CDAC6ACE366424D5C081886", "1C00A102181A1340026001902C15638B", "0ECB39EFDA89E9F026E48A6730473E55"});

    public final void onClick(View view) {
        int saveImageId = R.id.saveImage;
        if (saveImageId == view.getId()) {
            ImageDetailViewModel statusViewModel = this.viewModel;
            String path = this.filePath;
            // A saved status is removed from the Status Saver folder, any other one is saved there.
            if (statusViewModel.isStatusSaved(path)) {
                String imagePath = this.filePath;
                boolean deleted = false;
                try {
                    String name = new File(imagePath).getName();
                    // Deletion uses only the file's name, so it removes the file with that name
                    // inside the Status Saver folder under the external storage root, wherever
                    // filePath itself points.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Status Saver");
                    // delete returns false when there is no such file, and then nothing is shown
                    // and the activity stays open.
                    deleted = new File(file, name).delete();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (deleted) {
                    // The toast uses the application context, so it can still show after finish
                    // closes this screen.
                    finish();
                    Context context = getApplicationContext();
                    String message = getString(R.string.fileDeleted);
                    Context appContext = context.getApplicationContext();
                    Toasty.custom(appContext, message, AppCompatResources.getDrawable(appContext, R.drawable.info), ContextCompat.getColor(appContext, R.color.infoColor), ContextCompat.getColor(appContext, R.color.defaultTextColor), Toast.LENGTH_SHORT, true, true).show();
                    return;
                }
                return;
            }
            ImageDetailViewModel saveViewModel = this.viewModel;
            String imagePath = this.filePath;
            CoroutineScope scope = ViewModelKt.getViewModelScope(saveViewModel);
            // Saving runs off the main thread, and it is cancelled together with the view model's
            // scope when the view model is cleared.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, cont) -> new ImageSaver(imagePath, saveViewModel).save(cont));
            return;
        }
        int sendImageId = R.id.sendImage;
        // Both the send and the share buttons lead to shareImage; any other view is ignored.
        if (sendImageId != view.getId()) {
            if (R.id.shareImage != view.getId()) {
                return;
            }
        }
        shareImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_detail);
        this.viewModel = new ViewModelProvider(this).get(ImageDetailViewModel.class);
        Intent intent = getIntent();
        String filePathExtra = intent.getStringExtra("filePath");
        // A missing extra throws a NullPointerException here, so the screen cannot open without a
        // path.
        Objects.requireNonNull(filePathExtra);
        this.filePath = filePathExtra;
        String fileNameExtra = intent.getStringExtra("fileName");
        Objects.requireNonNull(fileNameExtra);
        this.fileName = fileNameExtra;
        this.viewModel.statusLiveData.observe(this, new FileSavedObserver(this));
        // The check is case sensitive, so a name ending in ".MP4" takes the image branch.
        boolean isVideo = this.fileName.endsWith(".mp4");
        if (isVideo) {
            findViewById(R.id.videoView).setVisibility(View.VISIBLE);
            findViewById(R.id.detailImage).setVisibility(View.GONE);
            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this);
            SimpleExoPlayer builtPlayer = playerBuilder.build();
            this.player = builtPlayer;
            StyledPlayerView styledPlayerView = (StyledPlayerView) findViewById(R.id.videoPlayer1);
            styledPlayerView.setPlayer(this.player);
            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(Uri.parse(this.filePath));
            MediaItem mediaItem = itemBuilder.build();
            // Passing true resets the playback position to the start of the single item.
            this.player.setMediaItems(Collections.singletonList(mediaItem), true);
            this.player.prepare();
            // Playback starts by itself as soon as preparation finishes.
            this.player.setPlayWhenReady(true);
        } else {
            PhotoView photoView = (PhotoView) findViewById(R.id.detailImage);
            ImageExtensionsKt.loadImage(photoView, this.filePath);
        }
        // The save button shows a delete icon for a file that is already saved, matching the
        // toggle in onClick.
        if (this.viewModel.isStatusSaved(this.filePath)) {
            ((FloatingActionButton) findViewById(R.id.saveImage)).setImageDrawable(getDrawable(R.drawable.delete));
        }
        ((BottomAppBar) findViewById(R.id.bar)).setNavigationOnClickListener(new ImagesDetailCloseClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // This only pauses playback; the player is kept until onDestroy.
            currentPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            // Releasing frees the player's resources; the field is not cleared afterwards.
            this.player.release();
        }
    }

    public final void shareImage() {
        File file = new File(this.filePath);
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // and getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Uses the same .mp4 rule as onCreate to choose between a video and an image MIME type.
        intent.setType(this.fileName.endsWith(".mp4") ? "video/*" : "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Select an App to share");
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
        // Every app in the chooser needs access to the shared file.
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivity(chooser);
    }
}
