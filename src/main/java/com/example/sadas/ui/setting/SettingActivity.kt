/*
 * Offers an update check and logout. The update check compares the server's newest version code
 * with the installed one, and when the server's is higher it downloads the APK into the cache
 * directory. Download progress is shown in the check-version row, and the installer is launched
 * through a FileProvider URI once the file is done. Logout clears the saved credentials,
 * broadcasts a logged-out event and closes the page.
 */
package com.example.sadas.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.AppVersionApiData
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.store.isLogin
import com.example.sadas.utils.DownloadManager
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.USER_ID_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlinx.coroutines.launch

// 设置：检查更新、退出登录
class SettingActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.tvBack).singleClick { finish() }
        val checkVersion = findViewById<TextView>(R.id.tvCheckVersion)
        checkVersion.singleClick {
            lifecycleScope.launch {
                try {
                    val version = RetrofitClient.API_SERVICE.getNewestVersion().apiData()
                    // Only a strictly higher server code triggers a download. An equal or lower
                    // code shows the latest-version toast.
                    if (version.versionCode > packageManager.getPackageInfo(packageName, 0).versionCode) {
                        downloadApk(version, checkVersion)
                    } else {
                        showToast(R.string.latest_version_text)
                    }
                } catch (e: Exception) {
                    ToastUtils.showToast(this@SettingActivity, e.message)
                }
            }
        }
        val logout = findViewById<View>(R.id.tvLogout)
        // Visibility is set once in onCreate, so it reflects the login state at the moment the
        // page opened.
        logout.isVisible = isLogin()
        logout.singleClick {
            // The token and id are overwritten before the event is posted, so listeners see
            // cleared values.
            putSpValue(USER_TOKEN_KEY, "")
            putSpValue(USER_ID_KEY, "")
            // This posts on the same channel as a successful login, but with false to signal a
            // logged-out state.
            LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(false)
            finish()
        }
    }

    // 下载新版本安装包，进度显示在检查更新一栏，下完打开安装
    private fun downloadApk(version: AppVersionApiData, row: TextView) {
        // The file name includes the version name, so different versions download to different
        // files in the cache directory.
        DownloadManager.download(version.apkUrl, cacheDir, "sada_${version.versionName}.apk", object : DownloadManager.DownloadListener {
            override fun onStart() {
                // While downloading, the row's text is replaced by the progress text. Both
                // completion and error put the original label back.
                row.text = getString(R.string.apk_downloading_text, 0)
            }

            override fun onProgress(progress: Int) {
                row.text = getString(R.string.apk_downloading_text, progress)
            }

            override fun onComplete(file: File) {
                row.setText(R.string.check_version_text)
                // The authority is the package name plus ".fileprovider", and it must match the
                // provider declared for the app.
                val uri = FileProvider.getUriForFile(this@SettingActivity, "$packageName.fileprovider", file)
                // The read-permission flag lets the installer open a file that sits in this app's
                // private cache directory.
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }

            override fun onError(e: Exception) {
                row.setText(R.string.check_version_text)
                showToast(R.string.apk_download_error_text)
            }
        })
    }
}
