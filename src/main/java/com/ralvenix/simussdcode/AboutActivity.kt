/*
 * Shows a fixed layout and has no logic of its own; the tests check only that its about text
 * appears once.
 */
package com.ralvenix.simussdcode

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Opened from the About items of the drawer and of the options menu: shows the app's name and a
 * line about it.
 */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
    }
}
