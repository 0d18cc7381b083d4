/*
 * Stand-in for the status-bar library (com.drake.statusbar), which no registry here serves:
 * the two calls the app makes, done with the platform's own window flags.
 */
package com.drake.statusbar

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt

/** Sets the colour of the window's status bar. */
@Suppress("DEPRECATION")
fun Activity.statusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
}

/** true: dark status-bar icons on a light bar (sets the light-status-bar flag); false clears it. */
@Suppress("DEPRECATION")
fun Activity.darkMode(darkMode: Boolean = true) {
    val decorView = window.decorView
    decorView.systemUiVisibility = if (darkMode) {
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
