/*
 * Shows a full-screen splash screen that animates a text view and an icon, then bounces the icon
 * and opens MainActivity, finishing itself so Back does not return here.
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

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        findViewById<TextView>(R.id.momtextsplsh).startAnimation(AnimationUtils.loadAnimation(this,R.anim.textsplash))
        findViewById<ImageView>(R.id.momsplahicon).startAnimation(AnimationUtils.loadAnimation(this,R.anim.animcvs))
        // The delays are nested: the bounce starts 3000 ms after onCreate and the inner 500 ms
        // starts only then, so MainActivity opens about 3.5 s in.
        Handler().postDelayed({
            findViewById<ImageView>(R.id.momsplahicon).startAnimation(AnimationUtils.loadAnimation(this,R.anim.bounce))
            Handler().postDelayed({
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            },500)
        },3000)

    }

}
