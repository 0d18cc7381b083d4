/*
 * Looks up the first screen's three buttons and three text rows from root once at construction;
 * each property type must match its view in the layout, or building the binding throws.
 */
package com.weltevex.ggxiugaiqi.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.weltevex.ggxiugaiqi.R

/** View binding of R.layout.activity_first, written by hand (this build has no binding generator). */
class ActivityFirstBinding(val root: View) {
    val btnStart: Button = root.findViewById(R.id.btnStart)
    val btnVerify: Button = root.findViewById(R.id.btnVerify)
    val btnMine: Button = root.findViewById(R.id.btnMine)
    val tvLanguage: TextView = root.findViewById(R.id.tvLanguage)
    val tvHelp: TextView = root.findViewById(R.id.tvHelp)
    val tvFix: TextView = root.findViewById(R.id.tvFix)
}
