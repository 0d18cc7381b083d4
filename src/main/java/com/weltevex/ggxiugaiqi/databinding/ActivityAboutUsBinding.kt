/*
 * Holds the about screen's version TextView, looked up once from root when the binding is built.
 */
package com.weltevex.ggxiugaiqi.databinding

import android.view.View
import android.widget.TextView
import com.weltevex.ggxiugaiqi.R

/** View binding of R.layout.activity_about_us, written by hand (this build has no binding generator). */
class ActivityAboutUsBinding(val root: View) {
    val versionName: TextView = root.findViewById(R.id.versionName)
}
