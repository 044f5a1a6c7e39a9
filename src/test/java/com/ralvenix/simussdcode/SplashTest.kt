/*
 * Checks both splash activities. Each must have a full-screen window, animated text, an icon
 * animation that turns into a bounce, and a hand-off to MainActivity that finishes the splash.
 * Every check idles to a time measured from just before the splash was built.
 */
package com.ralvenix.simussdcode

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    init {
        // Robolectric's own view animations run through at once and move the clock
        ShadowView.setUseRealViewAnimations(true)
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launcherSplashBouncesThenOpensMain() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        assertSplash(SplashActivity::class.java)
    }

    @Test
    fun otherVersionSplashDoesTheSame() {
        // This throws if SplashActivity_main is not declared in the manifest, so the test fails
        // early instead of building an undeclared activity.
        app.packageManager.getActivityInfo(ComponentName(app, SplashActivity_main::class.java), 0)
        assertSplash(SplashActivity_main::class.java)
    }

    private fun assertSplash(splashClass: Class<out Activity>) {
        val created = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(splashClass).setup().get()
        // Idles up to ms after created, not by ms, so the checkpoints stay fixed however much time
        // setup itself took.
        val idleUntil = { ms: Long ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + ms - SystemClock.uptimeMillis()))
        }
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertNotNull(splash.findViewById<View>(R.id.momtextsplsh).animation)
        val icon = splash.findViewById<View>(R.id.momsplahicon)
        val moveUp = icon.animation

        // The windows bracket the switch points. At 2950 ms the first icon animation is still in
        // place, and by 3100 ms the bounce has replaced it. At 3450 ms nothing has been started
        // yet. By 3600 ms MainActivity has been started and the splash is finishing.
        idleUntil(2950)
        assertSame(moveUp, icon.animation)
        idleUntil(3100)
        assertTrue(icon.animation.interpolator is BounceInterpolator)
        idleUntil(3450)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        idleUntil(3600)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
