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

        val textnow = findViewById<TextView>(R.id.momtextsplsh)
        val textmovedown = AnimationUtils.loadAnimation(this, R.anim.textsplash)
        textnow.startAnimation(textmovedown)
        val logoimag = findViewById<ImageView>(R.id.momsplahicon)
        val moveup = AnimationUtils.loadAnimation(this, R.anim.animcvs)
        logoimag.startAnimation(moveup)
        // After 3000 ms the logo bounces, and MainActivity opens 500 ms later, about 3.5 s after
        // onCreate.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val logoimag2 = findViewById<ImageView>(R.id.momsplahicon)
                val moveup2 = AnimationUtils.loadAnimation(this@SplashActivity_main, R.anim.bounce)
                logoimag2.startAnimation(moveup2)
                // The 500 ms counts from the start of the bounce, not its end.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val mainh = Intent(this@SplashActivity_main, MainActivity::class.java)
                        startActivity(mainh)
                        // finish() drops the splash from the back stack, so Back from MainActivity
                        // does not return here.
                        finish()
                    }
                }, 500L)
            }
        }, 3000L)
    }
}
