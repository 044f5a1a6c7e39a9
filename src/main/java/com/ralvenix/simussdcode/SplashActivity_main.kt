/*
 * Shows a full-screen splash that animates a label and an icon, then opens MainActivity after two
 * chained delays and closes itself.
 */
package com.ralvenix.simussdcode

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

class SplashActivity_main : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)

        findViewById<TextView>(R.id.momtextsplsh).startAnimation(AnimationUtils.loadAnimation(this, R.anim.textsplash))
        findViewById<ImageView>(R.id.momsplahicon).startAnimation(AnimationUtils.loadAnimation(this, R.anim.animcvs))
        // The no-argument Handler binds to the calling main thread's looper, so both callbacks run
        // on the UI thread; the icon bounces 3000 ms after creation.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                findViewById<ImageView>(R.id.momsplahicon)
                    .startAnimation(AnimationUtils.loadAnimation(this@SplashActivity_main, R.anim.bounce))
                // Nesting makes this delay count from the bounce, so MainActivity opens at about
                // 3000 + 500 = 3500 ms.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        startActivity(Intent(this@SplashActivity_main, MainActivity::class.java))
                        // Finishing drops the splash from the back stack, so Back from
                        // MainActivity does not return here.
                        finish()
                    }
                }, 500L)
            }
        }, 3000L)
    }
}
