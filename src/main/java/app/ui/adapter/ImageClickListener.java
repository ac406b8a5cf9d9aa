/*
 * Click handler for a grid item that opens the ImagesDetail screen for one status file, passing
 * its absolute path and its name as intent extras. ImagesAdapter creates one for each bound row,
 * capturing the holder, file and name at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorraro.statusdownload.views.ImagesDetail;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ImageClickListener implements View.OnClickListener {
    public final ImagesAdapter.ImageViewHolder holder;
    public final File file;
    public final String fileName;

    public ImageClickListener(ImagesAdapter.ImageViewHolder viewHolder, File file, String fileName) {
        this.holder = viewHolder;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View view) {
        ImagesAdapter.ImageViewHolder imageViewHolder = this.holder;
        File file = this.file;
        String fileName = this.fileName;
        // Both checks throw before any intent is built if the captured holder or file is null; the
        // name is not checked and may be null.
        Intrinsics.checkNotNullParameter(imageViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intent intent = new Intent(imageViewHolder.itemView.getContext(), ImagesDetail.class);
        intent.putExtra("filePath", file.getAbsolutePath());
        intent.putExtra("fileName", fileName);
        Context context = imageViewHolder.itemView.getContext();
        context.startActivity(intent);
    }
}
