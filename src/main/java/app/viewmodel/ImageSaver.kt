/*
 * Copies the file at path into a Status Saver folder on external storage, has the media scanner
 * index it, then posts "image" or "video" to the view model's status LiveData.
 */
package app.viewmodel

import android.media.MediaScannerConnection
import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ImageSaver(private val path: String, private val viewModel: ImageDetailViewModel) {
    suspend fun save() {
        val fileName = File(path).name
        val destDirectory: File =  File("${Environment.getExternalStorageDirectory().absolutePath}${File.separator}Status Saver${File.separator}")
        // create if needed
        if (destDirectory.exists().not()) destDirectory.mkdir()
        val saveFile: File = File(destDirectory, fileName)

        // If a file with the same name is already there, the call ends without copying or posting
        // a status.
        if (saveFile.exists()) return

        try {
            File(path).copyTo(saveFile, overwrite = false)

            MediaScannerConnection.scanFile(viewModel.application, arrayOf(saveFile.toString()),
                arrayOf(saveFile.name), null)

            // LiveData's value setter must run on the main thread, hence the dispatcher switch.
            withContext(Dispatchers.Main) {
                // Only a .jpg suffix counts as image, so a.png is reported as video.
                val msgType = if (fileName.endsWith(".jpg")) "image" else "video"
                viewModel.statusLiveData.value = msgType
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
