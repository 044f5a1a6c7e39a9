/*
 * Follows the app's chain of started activities from the launcher onward. It steps the paused main
 * looper's clock by hand and writes one picture per activity.
 */
package com.ralvenix.simussdcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: does the host's part under Robolectric. Starts the manifest's launcher activity,
 * lets the clock run through the splash, follows the activity that it starts, and saves a PNG of
 * each screen shown. Not a test: `mvn -B test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h900dp")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var intent: Intent? = launcher
        // The loop ends once an activity has started no other during its idle time, because
        // nextStartedActivity then returns null.
        while (intent != null) {
            val activity = Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            // The first 1500 ms let the screen's opening animations run before the picture is
            // taken. The further 2000 ms, 3500 ms in all, give the activity time to start the next
            // one before that start is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            save(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun save(activity: Activity) {
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and the h900dp qualifier above sets the
        // screen height that the layout receives.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        // Files are named by simple class name, so an activity that appears twice in the chain
        // overwrites its earlier picture.
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName}: ${file.absolutePath}")
    }
}
