/*
 * Runs the home screen: it inflates the layout, links the toolbar to a navigation drawer, and maps
 * each drawer item to an about screen, a rating dialog, a share chooser or a "coming soon" notice.
 * It loads a banner ad into a container, animates sixteen buttons and opens one activity per
 * button. The options menu and the back key both show the same leave dialog, whose "Yes!" calls
 * finish(). The adView and handler fields are shared between setup and teardown: onCreate fills
 * adView and the rating button posts to handler, and onDestroy releases both.
 */
package com.ralvenix.simussdcode

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

/**
 * One activity holds every listener as an inline object or lambda, and each lambda reaches the
 * activity through this@MainActivity.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Because this is a val fixed at false, the else-if in onBackPressed always takes the dialog
     * branch whenever the drawer is closed.
     */
    val exit = false
    /**
     * This stays null until onCreate builds the banner, so onDestroy checks for null before it
     * destroys it.
     */
    private var adView: AdView? = null
    /**
     * The rating button's delayed runnable and the cleanup in onDestroy both use this one handler.
     */
    private val handler = Handler()
    /**
     * The steps rely on their order: setContentView must come first, because setToolbar, the
     * drawer listener, the ad container and every button are looked up in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setToolbar()
        // The listener returns true for the ids it handles and false for any other id, which tells
        // the NavigationView whether the tap was consumed.
        findViewById<NavigationView>(R.id.navigation_menu).setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                when (it.itemId) {
                    R.id.mom_about -> {
                        val aboutIntent = Intent(this@MainActivity, AboutActivity::class.java)
                        startActivity(aboutIntent)
                    }
                    R.id.mom_rate->{
                        // The rating dialog shows the rate_butn layout as its custom view, above
                        // three buttons.
                        val rating = AlertDialog.Builder(this@MainActivity)
                        rating.setTitle(R.string.rate_title)
                        rating.setMessage(R.string.rate_masage)
                        rating.setView(R.layout.rate_butn)
                        // Tapping "5-Star" shows a toast and then opens the app's store page
                        // through a market: URI with ACTION_VIEW.
                        rating.setNeutralButton("5-Star", DialogInterface.OnClickListener { dialog, which ->
                            Toast.makeText(this@MainActivity, "Please 5 star give me. Thanks!", Toast.LENGTH_SHORT).show()

                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralvenix.simussdcode"))
                            startActivity(intent)

                        })
                        // "3-Star" opens the same store page as "5-Star", and its toast appears
                        // after the page is launched, not before.
                        rating.setNegativeButton("3-Star", DialogInterface.OnClickListener { dialog, which ->

                            val intent = Intent(Intent.ACTION_VIEW,Uri.parse(("market://details?id=com.ralvenix.simussdcode")))
                            startActivity(intent)
                            Toast.makeText(this@MainActivity,"choice your rating",Toast.LENGTH_SHORT).show()
                        })
                        // "2/1-Star" does not open the store. It closes the drawer, shows a long
                        // toast and schedules a second dialog 5000 ms later. Each tap queues a
                        // separate runnable.
                        rating.setPositiveButton("2/1-Star", DialogInterface.OnClickListener { dialog, which ->
                            findViewById<DrawerLayout>(R.id.myDrawerLayout).closeDrawer(GravityCompat.START)
                            Toast.makeText(this@MainActivity, "Processing your Rating...",Toast.LENGTH_LONG).show()
                            // handler, made with no Looper, binds to the main thread, so the
                            // runnable can build a dialog after the 5000 ms delay unless onDestroy
                            // has removed it.
                            handler.postDelayed(
                                    {
                                        Toast.makeText(this@MainActivity, "Thanks for Rating",Toast.LENGTH_SHORT).show()
                                        // The follow-up dialog has no buttons and is cancelable,
                                        // so the back key or a tap outside is the only way to
                                        // close it.
                                        val dialog = AlertDialog.Builder(this@MainActivity)
                                        dialog.setMessage("Congratulations your Rating done?")
                                        dialog.setTitle("Rating Massege..")
                                        dialog.setCancelable(true)
                                        dialog.show()
                                    },
                                    5000
                            )

                        })
                        rating.show()
                    }
                    // This activity is already the home screen, so "Home" only closes the drawer.
                    R.id.mom_home->{
                        findViewById<DrawerLayout>(R.id.myDrawerLayout).closeDrawer(GravityCompat.START)
                    }
                    R.id.mom_appsshare->{
                        // The share intent sends plain text: a fixed subject and the store link as
                        // the body.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.setType("text/plain")
                        val shareLink = "http://play.google.com/store/apps/details?id=com.ralvenix.simussdcode"
                        val shareTitle = "visit SampleApps..."
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                        // createChooser shows the picker on every share, even when the user has
                        // set a default app for ACTION_SEND.
                        startActivity(Intent.createChooser(shareIntent, "Share Via"))
                    }
                    R.id.mom_more->{
                        // This notice has no buttons, and the builder's default makes it
                        // cancelable, so back or an outside tap dismisses it.
                        val updating = AlertDialog.Builder(this@MainActivity)
                        updating.setTitle("More Apps Updating")
                        updating.setMessage("Comming Soon")
                        updating.show()
                    }
                    else -> return false
                }

                // Only the matched branches reach this point, so each handled item reports true.
                return true
            }

        })
        //Facebook Audience 1st ad
        adView=AdView(this,getString(R.string.facebook_banner),AdSize.BANNER_HEIGHT_50)
        // The banner takes its placement id from the facebook_banner string and uses a 50dp-high
        // size. It is added to the container before loadAd so that it has a parent to draw in once
        // a load finishes.
        val adContainer=findViewById<LinearLayout>(R.id.Facebook_bannermain)
        adContainer.addView(adView)
        // All four callbacks have empty bodies, so load errors, loads, clicks and impressions get
        // no reaction in this activity.
        adView!!.setAdListener(object : AdListener{
            override fun onError(ad: Ad, adError: AdError) {

            }

            override fun onAdLoaded(ad: Ad) {

            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {

            }

        })
        // The load runs in the background. Until it finishes, the view sits in the container with
        // no content.
        adView!!.loadAd()
        //on animation discribe
        findViewById<Button>(R.id.mombu1).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        // Each call loads a new Animation from R.anim.textsplash, so the sixteen buttons run
        // separate instances that all start during onCreate.
        findViewById<Button>(R.id.mombu2).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu3).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu4).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu5).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu6).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu7).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu8).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu9).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu10).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu11).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu12).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu13).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu14).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu15).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<Button>(R.id.mombu16).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))

        // The buttons map one to one: mombuN starts the activity ButtonN, for N from 1 to 16. Each
        // class gets an explicit Intent with no extras.
        findViewById<Button>(R.id.mombu1).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button1::class.java))
        }
        findViewById<Button>(R.id.mombu2).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button2::class.java))
        }
        findViewById<Button>(R.id.mombu3).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button3::class.java))
        }
        findViewById<Button>(R.id.mombu4).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button4::class.java))
        }
        findViewById<Button>(R.id.mombu5).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button5::class.java))
        }
        findViewById<Button>(R.id.mombu6).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button6::class.java))
        }
        findViewById<Button>(R.id.mombu7).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button7::class.java))
        }
        findViewById<Button>(R.id.mombu8).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button8::class.java))
        }
        findViewById<Button>(R.id.mombu9).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button9::class.java))
        }
        findViewById<Button>(R.id.mombu10).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button10::class.java))
        }
        findViewById<Button>(R.id.mombu11).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button11::class.java))
        }
        findViewById<Button>(R.id.mombu12).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button12::class.java))
        }
        findViewById<Button>(R.id.mombu13).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button13::class.java))
        }
        findViewById<Button>(R.id.mombu14).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button14::class.java))
        }
        findViewById<Button>(R.id.mombu15).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button15::class.java))
        }
        findViewById<Button>(R.id.mombu16).setOnClickListener{
            startActivity(Intent(this@MainActivity,Button16::class.java))
        }
    }

    /**
     * This looks up myToolbar and myDrawerLayout, so it only works after setContentView. The
     * toggle is not stored in a field; the drawer keeps it alive as a registered listener.
     */
    fun setToolbar() {
        //1. Set the toolbar as the ActionBar of the screen
        setSupportActionBar(findViewById(R.id.myToolbar))
        //2. Link the Toolbar with my Navigation menu
        val drawerToggle =
                ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.myDrawerLayout), findViewById<Toolbar>(R.id.myToolbar), R.string.open, R.string.close)
        //3. Add the ActionBar with Animate behaviour
        findViewById<DrawerLayout>(R.id.myDrawerLayout).addDrawerListener(drawerToggle)
        //4. To animate the navigation icon
        drawerToggle.syncState()
    }

    //.........Override Option Menu method............
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The option_menu items are inflated into the menu, and super's result decides whether the
        // menu is shown.
        menuInflater.inflate(R.menu.option_menu,menu)
        return super.onCreateOptionsMenu(menu)
    }
    //......onsele item Option selected item.................
    override fun onOptionsItemSelected(item:MenuItem?):Boolean{
        // The when has no else branch, so ids not listed here go straight to super. mom_about also
        // appears in the drawer menu and opens the same AboutActivity.
        when(item!!.itemId){
            // The exit dialog uses the same icon, text and buttons as the one in onBackPressed, so
            // a change to one usually needs the same change in the other.
            R.id.mom_exit->{
                val alert=AlertDialog.Builder(this)
                alert.setIcon(R.drawable.ic_warning_black_24dp)
                alert.setTitle("Do you want to leave now?")
                alert.setMessage("If You like our Apps , Please 5 star give me!")
                alert.setNeutralButton("RATE US",DialogInterface.OnClickListener{
                    dialog, which ->
                    Toast.makeText(this@MainActivity,"If You like our Apps , Please 5 star rate give me!!",Toast.LENGTH_SHORT).show()

                    val intent=Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralvenix.simussdcode"))
                    startActivity(intent)

                })
                // The "No!" lambda is empty: the dialog closes on its own when a button is
                // pressed, and the activity stays open.
                alert.setNegativeButton("No!",DialogInterface.OnClickListener{
                    dialog,which ->

                })
                // Only "Yes!" ends the activity. "RATE US" opens the store and closes the dialog
                // but leaves this activity running.
                alert.setPositiveButton("Yes!",DialogInterface.OnClickListener{
                    dialog,which ->
                    finish()
                })
                alert.show()
            }
            R.id.mom_about-> {
                val aboutIntent = Intent(this, AboutActivity::class.java)
                startActivity(aboutIntent)
            }
            R.id.share->{
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                val shareLink = "http://play.google.com/store/apps/details?id=com.ralvenix.simussdcode"
                val shareTitle = "visit SampleApps..."
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                startActivity(Intent.createChooser(shareIntent, "Share Via"))
            }
        }
        // Handled items still reach super, so its result, not a fixed true, is what this method
        // returns.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The first back press closes an open drawer. With the drawer closed, back shows the leave
     * dialog instead of calling super.onBackPressed, so the screen closes only through finish()
     * under "Yes!".
     */
    override fun onBackPressed() {
        if(findViewById<DrawerLayout>(R.id.myDrawerLayout).isDrawerOpen(GravityCompat.START))
        {
            findViewById<DrawerLayout>(R.id.myDrawerLayout).closeDrawer(GravityCompat.START)
        }else if (!exit) {
                   val alert=AlertDialog.Builder(this)
                   alert.setIcon(R.drawable.ic_warning_black_24dp)
                   alert.setTitle("Do you want to leave now?")
                   alert.setMessage("If You like our Apps , Please 5 star give me!")
                   alert.setNeutralButton("RATE US",DialogInterface.OnClickListener{
                       dialog, which ->
                       Toast.makeText(this@MainActivity,"If You like our Apps , Please 5 star rate give me!!",Toast.LENGTH_SHORT).show()

                       val intent=Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralvenix.simussdcode"))
                       startActivity(intent)

                   })
                    alert.setNegativeButton("No!",DialogInterface.OnClickListener{
                    dialog,which ->

                    })
                   alert.setPositiveButton("Yes!",DialogInterface.OnClickListener {
                        dialog,which ->
                        finish()
                    })
                  alert.show()

        }
    }

    override fun onDestroy() {
        // Destroy the banner, and cancel a pending rating dialog so it cannot show after the
        // activity is destroyed.
        if (adView != null) {
            adView!!.destroy()
        }
        // Passing null as the token removes every callback and message posted to this handler, not
        // just one runnable.
        handler.removeCallbacksAndMessages(null)
        // The call to super comes after the cleanup, so both resources are released while the
        // activity is still valid.
        super.onDestroy()
    }

}
