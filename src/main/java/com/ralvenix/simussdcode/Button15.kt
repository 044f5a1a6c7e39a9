package com.ralvenix.simussdcode

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.util.Log

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class Button15 : AppCompatActivity() {

    private var interstitialAd: InterstitialAd? = null
    private val tag = "Button15"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_o)
        setSupportActionBar(findViewById(R.id.myToolbar))
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)


        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))
        interstitialAd!!.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.")
            }


            // Only logs; with no retry, a failed load shows no ad.
            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage())

            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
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

        // Runs after setAdListener so load results reach the listener.
        interstitialAd!!.loadAd()

    }

    /**
     * Built on the main thread with the activity, so showAdRunnable runs there.
     */
    internal var handler: Handler = Handler()

    internal var showAdRunnable: Runnable = Runnable {
        // Six seconds pass after loading, so the ad is re-checked and skipped if no longer loaded
        // or invalidated.
        if (interstitialAd != null && interstitialAd!!.isAdLoaded() && !interstitialAd!!.isAdInvalidated()) {
            interstitialAd!!.show()
        }
    }

    private fun showAdWithDelay() {
        // Show the ad after 6 seconds
        handler.postDelayed(showAdRunnable, 6000)
    }

    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        // Cancels a show still pending from onAdLoaded so it cannot run after the activity is
        // gone; it matches only the posted instance, so showAdRunnable must not be reassigned.
        handler.removeCallbacks(showAdRunnable)
        super.onDestroy()
    }
}
