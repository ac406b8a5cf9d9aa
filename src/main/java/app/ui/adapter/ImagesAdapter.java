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

import f.j.b.d_2;

import java.io.File;
import java.util.ArrayList;

public final class ImagesAdapter extends RecyclerView.d_2 {
    public final ArrayList<File> files;

    /**
     * Keeps the given list itself, not a copy, so outside changes to it show up here.
     */
    public ImagesAdapter(@NonNull ArrayList<File> fileList) {
        d_2.d(fileList, "fileList");
        this.files = fileList;
    }

    @NonNull
    @Override
    public ImageViewHolder d(@NonNull ViewGroup parent, int viewType) {
        d_2.d(parent, "parent");
        // Inflated with attachToRoot false: the RecyclerView attaches the view, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item, parent, false);
        d_2.c(view, "view");
        return new ImageViewHolder(view);
    }

    @Override
    public void c(@NonNull RecyclerView.z viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        d_2.d(holder, "holder");
        Object item = this.files.get(position);
        d_2.c(item, "fileList[position]");
        File file = (File) item;
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imageListImage);
        d_2.c(imageView, "holder.view.imageListImage");
        ImageExtensionsKt.loadImage(imageView, Uri.parse(file.getAbsolutePath()).toString());
        File file2 = new File(file.getAbsolutePath());
        String fileName = file2.getName();
        // In the visibility call below, 8 and 0 are View.GONE and View.VISIBLE.
        ImageView imageView2 = (ImageView) holder.itemView.findViewById(R.id.playVideo);
        d_2.c(fileName, "fileName");
        // The play icon is hidden for still images and shown for everything else.
        imageView2.setVisibility(e.a.a.a.i(fileName, ".jpg", false, 2) || e.a.a.a.i(fileName, ".gif", false, 2) ? 8 : 0);
        ((ImageView) holder.itemView.findViewById(R.id.imageListImage)).setOnClickListener(new ImageClickListener(holder, file, fileName));
    }

    @Override
    public int a() {
        return this.files.size();
    }

    public final void updateFiles(@NonNull ArrayList<File> newFileList) {
        d_2.d(newFileList, "newFileList");
        // Only a change in size triggers replacement. A list with the same count but different
        // files is ignored and nothing is redrawn.
        if (this.files.size() != newFileList.size()) {
            // newFileList must not be files itself. clear() runs first, so passing the same list
            // would leave the adapter empty.
            this.files.clear();
            this.files.addAll(newFileList);
            a_4.b();
        }
    }

    public static final class ImageViewHolder extends RecyclerView.z {

        public View itemView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            d_2.d(itemView, "view");
            this.itemView = itemView;
        }
    }
}
