/*
 * Follows the chain of activities the app starts from the splash. Each one is built under
 * Robolectric with StandInServer running, and the runner waits until its network calls settle. For
 * every activity that is not finishing, it writes a PNG render and an indented text dump of its
 * visible views. The loop then takes that activity's next started intent and stops when there is
 * none.
 */
package com.example.sadas

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.sadas.api.RetrofitClient
import com.example.sadas.server.StandInServer
import com.example.sadas.ui.splash.SplashActivity
import java.io.File
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: does the host's part (launcher, activity starts) under Robolectric
 * with the stand-in server, and leaves a PNG and a text dump of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartRunner {

    @Test
    fun start() {
        StandInServer.start()
        val out = File("target/screens").apply { mkdirs() }
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClass(
            org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        // Finished screens are still followed, so activities the splash starts are reached even
        // though the splash itself is not captured.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<android.app.Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // The screen's first loads answer from the server on other threads: draw once none
            // has been in flight for half a second (or after 30 s).
            val calls = (RetrofitClient.RETROFIT.callFactory() as OkHttpClient).dispatcher
            var quiet = 0
            // Each round advances the main looper's clock by 100 ms and sleeps 100 ms of real
            // time. Five quiet rounds in a row end the wait, and the later iterations do nothing.
            // Example: a call still running in round 3 resets the count, so the earliest end is
            // after round 8. The 300 rounds cap the real sleep at 30 s.
            repeat(300) {
                if (quiet < 5) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(100)
                    quiet = if (calls.runningCallsCount() == 0) quiet + 1 else 0
                }
            }
            val root = activity.window.decorView
            if (!activity.isFinishing) {
                val name = cls.simpleName
                // Bitmap.createBitmap rejects a zero width or height, so an unmeasured decor view
                // still gets a 1×1 bitmap.
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                File(out, "$name.txt").writeText(dump(root, ""))
                println("screen $name -> ${out.path}/$name.png")
            }
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    /**
     * Produces one line per visible view: the indent, the class's simple name, the resource entry
     * name, and the quoted text for a TextView. Its children follow two spaces deeper. A view that
     * is not VISIBLE drops its whole subtree.
     */
    private fun dump(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        // getResourceEntryName throws for ids without a resource entry, such as generated ids, and
        // those views get an empty name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), "$indent  ") } } ?: ""
        return "$indent${view.javaClass.simpleName} $id$text\n$children"
    }
}
