/*
 * Shows a rating bar and a button; each tap toasts the bar's current rating as a float, such as
 * 3.5.
 */
package com.ralvenix.simussdcode

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.RatingBar
import android.widget.Toast

class rate_butn : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rate_butn)
        val rateButton = findViewById<RatingBar>(R.id.ratingBar)

        // Without a rating bar in the layout, the button gets no listener.
        if(rateButton != null){
            val button = findViewById<Button>(R.id.button)
            button.setOnClickListener { Toast.makeText(this,rateButton.rating.toString(),Toast.LENGTH_SHORT).show() }
        }
    }
}
