/*
 * Drives MainActivity under Robolectric with a paused main looper and moves the clock by hand. The
 * tests check the home buttons, banner, drawer, options menu, rating dialog, leave dialog and
 * About screen. Each test gets a fresh activity from the field initialisers. Results are read from
 * the activity that was started, the latest dialog and the latest toast.
 */
package com.ralvenix.simussdcode

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Kotlin runs init blocks and property initialisers in textual order, so this runs before
     * controller builds the activity and its animations start.
     */
    init {
        // Robolectric's own view animations run through at once and move the clock
        ShadowView.setUseRealViewAnimations(true)
    }

    /**
     * JUnit creates a new instance for each test, so every test builds its own activity and no
     * state carries over between tests.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val drawer = activity.findViewById<DrawerLayout>(R.id.myDrawerLayout)

    /**
     * Takes and removes the next recorded start, so a second call does not see the same intent
     * again.
     */
    private fun nextStarted(): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due by then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun AlertDialog.title() =
        findViewById<TextView>(android.support.v7.appcompat.R.id.alertTitle)!!.text.toString()

    private fun AlertDialog.click(which: Int) {
        getButton(which).performClick()
        // Runs the tasks the click posted without moving the clock.
        idle(0)
    }

    /**
     * Returns whether the drawer's menu handled the item: known ids must give true, and an
     * unserved id gives false.
     */
    private fun drawerItem(id: Int) =
        activity.findViewById<NavigationView>(R.id.navigation_menu).menu.performIdentifierAction(id, 0)

    /** Runs the frames of the drawer's slide, as the host's drawing does. */
    private fun settleDrawer() = repeat(30) {
        // Thirty frames of 16 ms each, 480 ms in all, give the drawer's closing slide time to
        // finish.
        idle(16)
        drawer.computeScroll()
    }

    private fun openDrawer() {
        // Passing false skips the slide, so the drawer is open at once without settling.
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }

    private fun assertShareChooser() {
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("http://play.google.com/store/apps/details?id=com.ralvenix.simussdcode",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun assertStoreOpened() {
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.ralvenix.simussdcode", intent.dataString)
    }

    @Test
    fun homeScreenButtonsOpenTheirCodeScreens() {
        // the toolbar is the action bar: the options menu sits on it
        assertNotNull(activity.findViewById<Toolbar>(R.id.myToolbar).menu.findItem(R.id.mom_exit))
        // Index i maps to button id mombu(i + 1): for example, i = 0 is mombu1, which must start
        // Button1.
        codeScreens.forEachIndexed { i, screen ->
            val button = activity.findViewById<Button>(
                activity.resources.getIdentifier("mombu${i + 1}", "id", activity.packageName))
            assertNotNull(button.animation)
            button.performClick()
            assertEquals(screen.java.name, nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun bannerAdIsAddedToItsContainer() {
        val container = activity.findViewById<LinearLayout>(R.id.Facebook_bannermain)
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is AdView)
    }

    @Test
    fun drawerMenuItems() {
        openDrawer()
        assertTrue(drawerItem(R.id.mom_home))
        settleDrawer()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        assertTrue(drawerItem(R.id.mom_about))
        assertEquals(AboutActivity::class.java.name, nextStarted()!!.component!!.className)

        assertTrue(drawerItem(R.id.mom_appsshare))
        assertShareChooser()

        assertTrue(drawerItem(R.id.mom_more))
        assertEquals("More Apps Updating", latestDialog().title())

        val menu = activity.findViewById<NavigationView>(R.id.navigation_menu).menu
        // Adds an item with an id the drawer's handler does not serve, so performIdentifierAction
        // reports it as unhandled.
        menu.add(0, R.id.share, 0, "other")
        assertFalse(drawerItem(R.id.share))
    }

    @Test
    fun ratingDialogButtons() {
        assertTrue(drawerItem(R.id.mom_rate))
        val rating = latestDialog()
        assertEquals(activity.getString(R.string.rate_title), rating.title())
        assertEquals(activity.getString(R.string.rate_masage),
            rating.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNotNull(rating.findViewById(R.id.ratingBar))

        assertEquals("5-Star", rating.getButton(DialogInterface.BUTTON_NEUTRAL).text)
        rating.click(DialogInterface.BUTTON_NEUTRAL)
        assertStoreOpened()
        assertEquals("Please 5 star give me. Thanks!", ShadowToast.getTextOfLatestToast())

        assertTrue(drawerItem(R.id.mom_rate))
        // The negative button also opens the store page, but it shows a different toast from the
        // neutral button.
        latestDialog().click(DialogInterface.BUTTON_NEGATIVE)
        assertStoreOpened()
        assertEquals("choice your rating", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lowRatingThanksAfterFiveSeconds() {
        openDrawer()
        assertTrue(drawerItem(R.id.mom_rate))
        val rating = latestDialog()
        // Records the click time, so the later idle targets 4900 ms after the click however long
        // the drawer frames took.
        val clicked = SystemClock.uptimeMillis()
        rating.click(DialogInterface.BUTTON_POSITIVE)
        // The positive button starts nothing at once; the thanks arrive later from a delayed post.
        assertNull(nextStarted())
        assertEquals("Processing your Rating...", ShadowToast.getTextOfLatestToast())
        settleDrawer()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // At 4.9 s after the click the thanks dialog is still absent. The next 200 ms pass the 5 s
        // mark, and it appears.
        idle(clicked + 4900 - SystemClock.uptimeMillis())
        assertSame(rating, latestDialog())
        assertEquals("Processing your Rating...", ShadowToast.getTextOfLatestToast())
        idle(200)
        assertEquals("Thanks for Rating", ShadowToast.getTextOfLatestToast())
        assertEquals("Rating Massege..", latestDialog().title())
    }

    @Test
    fun lowRatingThanksDroppedWhenTheScreenIsLeft() {
        assertTrue(drawerItem(R.id.mom_rate))
        // The first click schedules the delayed thanks. Back then opens the leave dialog, and its
        // positive button finishes the activity. The activity is destroyed before 5 s pass, so no
        // thanks dialog replaces the leave dialog.
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        activity.onBackPressed()
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        controller.pause().stop().destroy()
        idle(5000)
        assertEquals("Do you want to leave now?", latestDialog().title())
        assertEquals("Processing your Rating...", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun optionsMenuItems() {
        shadowOf(activity).clickMenuItem(R.id.share)
        assertShareChooser()
        shadowOf(activity).clickMenuItem(R.id.mom_about)
        assertEquals(AboutActivity::class.java.name, nextStarted()!!.component!!.className)

        shadowOf(activity).clickMenuItem(R.id.mom_exit)
        assertLeaveDialog()
    }

    @Test
    fun backClosesAnOpenDrawerElseAsksToLeave() {
        openDrawer()
        // With the drawer open, back only closes it and shows no dialog; a second back, with the
        // drawer closed, opens the leave dialog.
        activity.onBackPressed()
        settleDrawer()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowDialog.getLatestDialog())

        activity.onBackPressed()
        assertLeaveDialog()
    }

    private fun assertLeaveDialog() {
        val leave = latestDialog()
        assertEquals("Do you want to leave now?", leave.title())
        leave.click(DialogInterface.BUTTON_NEUTRAL)
        assertEquals("If You like our Apps , Please 5 star rate give me!!", ShadowToast.getTextOfLatestToast())
        assertStoreOpened()
        // A button click dismisses the dialog, so it is shown again before each further button is
        // tried.
        leave.show()
        leave.click(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(leave.isShowing)
        assertFalse(activity.isFinishing)
        leave.show()
        leave.click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutScreenShowsItsLayout() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val found = ArrayList<View>()
        // findViewsWithText matches case-insensitive containment, so any view holding the about
        // text counts, and exactly one must hold it.
        about.window.decorView.findViewsWithText(found, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
    }
}
