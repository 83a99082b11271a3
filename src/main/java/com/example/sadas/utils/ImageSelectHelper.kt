/*
 * Registers a GetContent launcher on the fragment if one is given, otherwise on the activity. A
 * picked image is copied into a new, time-stamped cache file, and that file's path is posted.
 */
package com.example.sadas.utils

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import java.io.File

// 从相册选一张图片，复制到缓存目录后通过 selectPicImagePath 给出文件路径。须在页面创建前构造(如字段初始化)
class ImageSelectHelper(private val activity: FragmentActivity?, private val fragment: Fragment?) {
    val selectPicImagePath = MutableLiveData<String>()

    /**
     * Registration runs in the constructor. At least one of fragment and activity must be non-null
     * for the cast to succeed.
     */
    private val launcher = ((fragment ?: activity) as ActivityResultCaller)
        .registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val context = fragment?.context ?: activity ?: return@registerForActivityResult
            // A cancelled picker returns a null uri, and then nothing is posted.
            uri ?: return@registerForActivityResult
            val file = File(context.cacheDir, "select_pic_${System.currentTimeMillis()}.jpg")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                selectPicImagePath.value = file.absolutePath
            }
        }

    fun doLaunchChoosePic() = launcher.launch("image/*")
}
