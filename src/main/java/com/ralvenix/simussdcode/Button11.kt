/*
 * Shows a screen with the button_k layout and an up-enabled toolbar, then loads a Facebook
 * interstitial ad and shows it six seconds after it loads. onCreate creates the ad and starts the
 * load. The SDK then calls the listener, whose onAdLoaded calls showAdWithDelay to queue
 * showAdRunnable on the handler. onDestroy releases the ad and drops any show still queued.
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

class Button11 : AppCompatActivity() {
    /**
     * Null until onCreate builds it; the runnable and onDestroy both read it, so both guard for
     * null.
     */
    private var interstitialAd: InterstitialAd? = null

    private val tag = "Button11"

    /**
     * Built with no Looper, so it posts to the main thread that created the activity.
     */
    internal var handler = Handler()

    /**
     * The checks run when it fires, not when it is posted, since the ad may become invalidated
     * during the wait; an unloaded or invalidated ad is skipped.
     */
    internal var showAdRunnable = Runnable {
        if (interstitialAd != null) {
            if (interstitialAd!!.isAdLoaded) {
                if (!interstitialAd!!.isAdInvalidated) {
                    interstitialAd!!.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_k)

        val myToolbar = findViewById<Toolbar>(R.id.myToolbar)
        setSupportActionBar(myToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)


        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))
        // Set listeners for the Interstitial Ad
        interstitialAd!!.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.")
            }

            // A failed load only logs; nothing is retried or scheduled, so no ad appears on this
            // visit.
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                // Show the ad
                showAdWithDelay()
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!")
            }
        })

        // load the ad
        interstitialAd!!.loadAd()
    }

    /**
     * The delay is in milliseconds: if the load finishes 3000 ms after onCreate, the show is tried
     * about 9000 ms after onCreate.
     */
    private fun showAdWithDelay() {
        handler.postDelayed(showAdRunnable, 6000)
    }

    /**
     * Removing showAdRunnable here stops a pending show from firing after the screen is gone.
     */
    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        handler.removeCallbacks(showAdRunnable)
        super.onDestroy()
    }
}
