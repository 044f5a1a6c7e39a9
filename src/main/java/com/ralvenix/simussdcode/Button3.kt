/*
 * Shows the button_c screen with a toolbar and loads one interstitial ad from the Facebook ads SDK
 * when the activity is created. onCreate builds the ad, attaches a listener and starts the load.
 * onAdLoaded then posts showAdRunnable to handler with a 6000 ms delay, and the runnable shows the
 * ad only if it is still loaded and valid. onDestroy releases the ad and cancels any pending post.
 */
package com.ralvenix.simussdcode

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class Button3: AppCompatActivity() {
    private var interstitialAd: InterstitialAd? = null
    private val tag = "Button3"
    /**
     * Posts to the looper of the thread that creates the activity, so showAdRunnable runs on that
     * thread.
     */
    internal var handler: Handler = Handler()


    /**
     * Rechecks the ad when it runs because its state may change during the delay; if a check
     * fails, nothing is shown and nothing is retried.
     */
    internal var showAdRunnable: Runnable = object : Runnable {
        override fun run() {
            if ( interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) {
                interstitialAd!!.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_c)

        findViewById<Toolbar>(R.id.myToolbar).also { myToolbar ->
            setSupportActionBar(myToolbar)
            // setSupportActionBar on the line before makes this non-null.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true) }

// Instantiate an InterstitialAd object.
        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))

// Set listeners for the Interstitial Ad
        interstitialAd!!.setAdListener( object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(tag, "Interstitial ad dismissed.")
            }

            // After a failed load, no show is scheduled.
            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.errorMessage)

            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                showAdWithDelay()
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Interstitial ad impression logged!")
            }
        });

        interstitialAd!!.loadAd()

    }

    private fun showAdWithDelay() {
        // The delay counts from when loading finishes: a load that finishes 2 s after the screen
        // opens shows the ad at about 8 s.
        handler.postDelayed(showAdRunnable, 6000)

    }

    override fun onDestroy() {
        // Destroy the current interstitial ad
        if ( interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        // Stops a queued show from running after the activity is destroyed.
        handler.removeCallbacks(showAdRunnable)
        super.onDestroy()
    }
}
