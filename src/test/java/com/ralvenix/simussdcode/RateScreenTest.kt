/*
 * Checks that rate_butn's button shows the rating bar's current value as a toast: a rating of 3.5
 * set by hand must produce the text 3.5.
 */
package com.ralvenix.simussdcode

import android.content.ComponentName
import android.widget.Button
import android.widget.RatingBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateScreenTest {
    @Test
    fun tapToastsTheCurrentRating() {
        val app = RuntimeEnvironment.getApplication()
        // getActivityInfo throws if rate_butn is not declared in the manifest, so the test fails
        // here before trying to build it.
        app.packageManager.getActivityInfo(ComponentName(app, rate_butn::class.java), 0)
        val rate = Robolectric.buildActivity(rate_butn::class.java).setup().get()
        rate.findViewById<RatingBar>(R.id.ratingBar).rating = 3.5f
        rate.findViewById<Button>(R.id.button).performClick()
        assertEquals("3.5", ShadowToast.getTextOfLatestToast())
    }
}
