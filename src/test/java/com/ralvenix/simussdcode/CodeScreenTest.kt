/*
 * Checks the sixteen code screens: each must show its own toolbar title and up arrow and must try
 * to load its ad. Destroying a screen must also clear its queued ad show.
 */
package com.ralvenix.simussdcode

import android.os.Looper
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The code screens in the order of the home buttons mombu1..mombu16 and layouts button_a..button_p. */
val codeScreens = listOf(Button1::class, Button2::class, Button3::class, Button4::class, Button5::class,
    Button6::class, Button7::class, Button8::class, Button9::class, Button10::class, Button11::class,
    Button12::class, Button13::class, Button14::class, Button15::class, Button16::class)

@RunWith(RobolectricTestRunner::class)
class CodeScreenTest {
    @Test
    fun eachScreenShowsItsLayoutWithUpAndLoadsItsAd() {
        codeScreens.forEachIndexed { i, screen ->
            val activity = Robolectric.buildActivity(screen.java).setup().get() as AppCompatActivity
            // For i = 5, 'a' + 5 gives 'f', so Button6 must be titled by string button_f. If that
            // string is missing, getIdentifier returns 0 and getString then throws.
            val title = activity.resources.getIdentifier("button_${'a' + i}", "string", activity.packageName)
            assertEquals(activity.getString(title), activity.findViewById<Toolbar>(R.id.myToolbar).title)
            assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
            // with no ad server here, the ad's loader reports its error half a second later, and the
            // screen logs it under its own tag
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Logs are read under the screen's simple class name, so each activity's tag field
            // must equal that name for this check to pass.
            assertTrue(ShadowLog.getLogsForTag(screen.java.simpleName)
                .any { it.msg.startsWith("Interstitial ad failed to load: ") })
        }
    }

    @Test
    fun destroyRemovesAPendingShow() {
        val controller = Robolectric.buildActivity(Button6::class.java).setup()
        val screen = controller.get()
        // Posts by hand what onAdLoaded would post, because no ad loads here. handler and
        // showAdRunnable are internal, so this test can reach them.
        screen.handler.postDelayed(screen.showAdRunnable, 6000)
        controller.destroy()
        assertFalse(screen.handler.hasCallbacks(screen.showAdRunnable))
    }
}
