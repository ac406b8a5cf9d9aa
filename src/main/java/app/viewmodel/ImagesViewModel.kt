/*
 * Finds status media saved by WhatsApp and WhatsApp Business on external storage and passes it to
 * an ImagesAdapter. Each method builds two candidate folder paths and lists both on the IO
 * dispatcher. It uses the first folder with more than one entry and keeps names containing ".jpg"
 * or ".mp4". It then switches to the main thread to update the adapter and isEmpty, which callers
 * observe to show an empty state.
 */
package app.viewmodel

import android.app.Application
import android.os.Build
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.adapter.ImagesAdapter
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * True only when neither folder has more than one entry; if a folder passes that check but
     * every file is filtered out, this is still false and the list is empty.
     */
    val isEmpty = MutableLiveData<Boolean>()

    fun getImageList(listAdapter: ImagesAdapter) {

        var mList: ArrayList<File> = ArrayList()
        // The legacy top-level folder is preferred, and the folder under Android/media is only a
        // fallback.
        val path = Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp/Media/.Statuses"
        val path2 = Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"

        val dir = File(path)
        val directory = File(path2)

        viewModelScope.launch(Dispatchers.IO) {

            val files = dir.listFiles()
            val files2 = directory.listFiles()

            // listFiles returns null for a missing or unreadable folder, and a folder with exactly
            // one entry also falls through to the next branch.
            if (files != null && files.size > 1) {
                // Below API N the array keeps whatever order listFiles returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    files.sortByDescending { it.lastModified() }
                // The name check is a substring match, so a name like "a.jpg.tmp" is kept too.
                files.forEach { file ->
                    if (file.name.contains(".jpg") || file.name.contains(".mp4"))
                        mList.add(file)
                }
                // LiveData.value must be set on the main thread, so both updates happen inside
                // this switch.
                withContext(Dispatchers.Main) {
                    isEmpty.value = false
                    listAdapter.updateFiles(mList)
                }
            } else if (files2 != null && files2.size > 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    files2.sortByDescending { it.lastModified() }
                files2.forEach { file ->
                    if (file.name.contains(".jpg") || file.name.contains(".mp4"))
                        mList.add(file)
                }
                withContext(Dispatchers.Main) {
                    isEmpty.value = false
                    listAdapter.updateFiles(mList)
                }
            } else {
                // No status files found in either location
                withContext(Dispatchers.Main) {
                    // Clearing the adapter removes any list shown by an earlier call.
                    listAdapter.updateFiles(ArrayList())
                    isEmpty.value = true
                }
            }
        }
    }

    /**
     * Same lookup for the WhatsApp Business folders, but the list is reversed rather than sorted
     * by time.
     */
    fun getImageListWB(listAdapter: ImagesAdapter) {

        var mList: ArrayList<File> = ArrayList()
        val path = Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp Business/Media/.Statuses"
        val path2 = Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"

        val dir = File(path)
        val directory = File(path2)

        viewModelScope.launch(Dispatchers.IO) {

            val files = dir.listFiles()
            val files2 = directory.listFiles()

            if (files != null && files.size > 1) {
                files.forEach { file ->
                    if (file.name.contains(".jpg") || file.name.contains(".mp4"))
                        mList.add(file)
                }
                // This flips the listFiles order, so newest-first holds only if the listing came
                // back oldest-first.
                mList.reverse()
                withContext(Dispatchers.Main) {
                    isEmpty.value = false
                    listAdapter.updateFiles(mList)
                }
            } else if (files2 != null && files2.size > 1) {
                files2.forEach { file ->
                    if (file.name.contains(".jpg") || file.name.contains(".mp4"))
                        mList.add(file)
                }
                mList.reverse()
                withContext(Dispatchers.Main) {
                    isEmpty.value = false
                    listAdapter.updateFiles(mList)
                }
            } else {
                // No status files found in either location
                withContext(Dispatchers.Main) {
                    listAdapter.updateFiles(ArrayList())
                    isEmpty.value = true
                }
            }
        }
    }

}
