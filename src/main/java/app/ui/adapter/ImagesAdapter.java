/*
 * RecyclerView adapter for a grid of status files: each row's thumbnail is loaded by path through
 * Glide, a play icon marks files that are not still images, and a tap opens the detail screen
 * through ImageClickListener. The adapter keeps a reference to the list it is given and changes
 * that same list in updateFiles, so callers sharing it see the changes. StatusListViewModel feeds
 * it sorted files and may also clear its list directly.
 */
package app.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.statusdownload.R;

import app.ui.ImageExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {
    /**
     * Backing list; it is the caller's list, not a copy, and its size is the item count.
     */
    public final ArrayList<File> files;

    public ImagesAdapter(@NonNull ArrayList<File> fileList) {
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        this.files = fileList;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        File file = this.files.get(position);
        Intrinsics.checkNotNullExpressionValue(file, "fileList[position]");
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imageListImage);
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.view.imageListImage");
        // The path goes through Uri.parse and back to a string, so Glide receives the plain
        // absolute path text.
        ImageExtensionsKt.loadImage(imageView, Uri.parse(file.getAbsolutePath()).toString());
        File file2 = new File(file.getAbsolutePath());
        String fileName = file2.getName();
        ImageView playVideo = (ImageView) holder.itemView.findViewById(R.id.playVideo);
        // The suffix test is case-sensitive: "clip.mp4" and "photo.JPG" both show the play icon,
        // while "photo.jpg" hides it.
        Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
        // The play icon is hidden for still images and shown for everything else.
        playVideo.setVisibility(fileName.endsWith(".jpg") || fileName.endsWith(".gif") ? View.GONE : View.VISIBLE);
        ((ImageView) holder.itemView.findViewById(R.id.imageListImage)).setOnClickListener(new ImageClickListener(holder, file, fileName));
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    /**
     * Copies the new elements into the existing list instead of swapping the reference, so the
     * adapter keeps owning one list object.
     */
    public final void updateFiles(@NonNull ArrayList<File> newFileList) {
        Intrinsics.checkNotNullParameter(newFileList, "newFileList");
        // Any change in the files or their order triggers replacement; an equal list redraws
        // nothing.
        if (!this.files.equals(newFileList)) {
            this.files.clear();
            this.files.addAll(newFileList);
            // Redraws every row rather than working out changes item by item.
            notifyDataSetChanged();
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "view");
        }
    }
}
