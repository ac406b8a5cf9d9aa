/*
 * Robolectric tests of the status detail screen. Each test writes media into the WhatsApp status
 * folder next to a .nomedia file, then starts the app with storage granted and taps the first
 * thumbnail. MainActivity's start is only recorded, so the detail screen is built by hand from the
 * recorded intent. The tests then check image versus video display, playback across the lifecycle,
 * saving and deleting through the Status Saver folder, share and send intents, and closing from
 * the bar.
 */
package com.dorraro.statusdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.statusdownload.views.ImagesDetail;
import com.dorraro.statusdownload.views.MainActivity;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ui.handlers.ImagesFragment;
import app.viewmodel.ImageSaver;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class ImagesDetailTest {
    /**
     * Relative to external storage; AppRunner.storageDir creates it there.
     */
    private static final String STATUSES = "WhatsApp/Media/.Statuses";

    /**
     * The path a saved copy is expected at, matching the folder ImageDetailViewModel.isStatusSaved
     * checks.
     */
    private static File savedCopy(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Status Saver/" + name);
    }

    /** The WhatsApp status folder, holding its .nomedia. */
    private static File statusDir() throws Exception {
        File dir = AppRunner.storageDir(STATUSES);
        // Written a minute old; ImagesTabTest shows a .nomedia file never appears in the list.
        AppRunner.writeFile(dir, ".nomedia", 1);
        return dir;
    }

    /**
     * Writes a real 16 by 16 JPEG so the photo view has something to decode; writeFile only writes
     * the name's bytes, which is enough for the video tests.
     */
    private static File writeJpeg(File dir, String name) throws Exception {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Starts the app, taps the first thumbnail and opens the detail screen it asks for. */
    private static ActivityController<ImagesDetail> openFirstStatus() {
        MainActivity activity = AppRunner.startApp();
        ImagesFragment tab = (ImagesFragment) AppRunner.shownFragment(activity);
        RecyclerView list = tab.requireView().findViewById(R.id.imageList);
        // Thumbnails bind on later looper passes, so the looper runs until the first child exists.
        AppRunner.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.imageListImage).performClick();
        // Robolectric records the start instead of launching, so the intent is taken and checked
        // here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesDetail.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImagesDetail.class, intent).setup();
    }

    /**
     * Gives the drawable resource the button icon was made from, so tests can compare it against
     * R.drawable.delete.
     */
    private static int saveButtonIcon(ImagesDetail detail) {
        ImageView button = detail.findViewById(R.id.saveImage);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thumbnailOpensTheImageInThePhotoView() throws Exception {
        File image = writeJpeg(statusDir(), "picture.jpg");
        ImagesDetail detail = openFirstStatus().get();
        assertEquals(image.getAbsolutePath(), detail.getIntent().getStringExtra("filePath"));
        assertEquals("picture.jpg", detail.getIntent().getStringExtra("fileName"));
        ImageView photo = detail.findViewById(R.id.detailImage);
        // The image loads asynchronously; waiting for a drawable proves it was decoded.
        AppRunner.waitUntil(() -> photo.getDrawable() != null);
        assertEquals(View.GONE, detail.findViewById(R.id.videoView).getVisibility());
    }

    @Test
    public void videoPlaysPausesAndIsReleasedWithTheScreen() throws Exception {
        // The file holds only its name's bytes; the .mp4 name alone sends it down the video path.
        File video = AppRunner.writeFile(statusDir(), "clip.mp4", 1);
        ActivityController<ImagesDetail> controller = openFirstStatus();
        ImagesDetail detail = controller.get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detailImage).getVisibility());
        StyledPlayerView player = detail.findViewById(R.id.videoPlayer1);
        // The shadow records the URI and play state the screen sets, with no real decoding.
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(video.getAbsolutePath(), shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // Pausing the activity must pause playback, and stop plus destroy must stop it.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        controller.stop().destroy();
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
    }

    @Test
    public void saveCopiesIntoStatusSaverOnceAndTurnsTheButtonToDelete() throws Exception {
        File image = writeJpeg(statusDir(), "keep.jpg");
        ImagesDetail detail = openFirstStatus().get();
        // Before saving, the button must not show the delete icon.
        assertNotEquals(R.drawable.delete, saveButtonIcon(detail));

        detail.findViewById(R.id.saveImage).performClick();
        // Saving runs in the background; its toast marks completion.
        AppRunner.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(detail.getString(R.string.fileSaved), AppRunner.toastText());
        File copy = savedCopy("keep.jpg");
        // Equal length to the source shows the whole JPEG was copied.
        assertEquals(image.length(), copy.length());
        // The copy must be reported to the media scanner by its full path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.toString()));
        assertEquals(R.drawable.delete, saveButtonIcon(detail));

        // Overwrites the copy with the eight bytes of "keep.jpg", so any new copy would show up as
        // a change in length.
        AppRunner.writeFile(copy.getParentFile(), "keep.jpg", 0);
        // Calls the suspend save directly from Java, blocking on the IO dispatcher, with the
        // lambda's second argument as its continuation.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> new ImageSaver(image.getPath(), detail.viewModel).save(c));
        AppRunner.idle();
        // Still eight bytes and still one toast: saving over an existing copy changed nothing and
        // showed nothing.
        assertEquals("keep.jpg".length(), copy.length());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void deleteRemovesTheSavedCopyAndClosesTheScreen() throws Exception {
        File dir = statusDir();
        writeJpeg(dir, "gone.jpg");
        // A copy already in Status Saver makes the screen open in delete mode.
        writeJpeg(AppRunner.storageDir("Status Saver"), "gone.jpg");
        ImagesDetail detail = openFirstStatus().get();
        assertEquals(R.drawable.delete, saveButtonIcon(detail));

        // Delete acts at once; the checks below run without waiting on the looper.
        detail.findViewById(R.id.saveImage).performClick();
        assertFalse(savedCopy("gone.jpg").exists());
        // Only the saved copy goes; the status in the WhatsApp folder stays.
        assertTrue(new File(dir, "gone.jpg").exists());
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.fileDeleted), AppRunner.toastText());
    }

    @Test
    public void shareAndSendOfferTheFileThroughTheProvider() throws Exception {
        AppRunner.writeFile(statusDir(), "share.mp4", 1);
        ImagesDetail detail = openFirstStatus().get();
        // Both buttons' text colour must differ from the bar's tint so their labels stay visible.
        int barColour = ((BottomAppBar) detail.findViewById(R.id.bar)).getBackgroundTint().getDefaultColor();
        for (int button : new int[]{R.id.shareImage, R.id.sendImage}) {
            assertNotEquals(barColour, ((TextView) detail.findViewById(button)).getCurrentTextColor());
            detail.findViewById(button).performClick();
            Intent chooser = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("video/*", send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            // The file is offered as a content URI under the app's provider authority, not as a
            // file path.
            assertEquals("com.dorraro.statusdownload.provider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("/share.mp4"));
            // Without the read grant, the receiving app could not open the URI.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void barNavigationButtonClosesTheScreen() throws Exception {
        writeJpeg(statusDir(), "close.jpg");
        ImagesDetail detail = openFirstStatus().get();
        ArrayList<View> buttons = new ArrayList<>();
        BottomAppBar bar = detail.findViewById(R.id.bar);
        // The navigation button carries the close string as its content description; the first
        // match is tapped.
        bar.findViewsWithText(buttons, detail.getString(R.string.close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        assertTrue(detail.isFinishing());
    }
}
