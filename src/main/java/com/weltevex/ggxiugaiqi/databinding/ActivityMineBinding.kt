/*
 * Binds the mine screen's title, back control, feed container and four link rows from root at
 * construction. ivBack is typed TextView, so the back view in the layout must be a TextView or a
 * subclass of it, otherwise building the binding throws.
 */
package com.weltevex.ggxiugaiqi.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.weltevex.ggxiugaiqi.R

/** View binding of R.layout.activity_mine, written by hand (this build has no binding generator). */
class ActivityMineBinding(val root: View) {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val ivBack: TextView = root.findViewById(R.id.ivBack)
    val feedContainer: FrameLayout = root.findViewById(R.id.feed_container)
    val llUserAgreement: LinearLayout = root.findViewById(R.id.llUserAgreement)
    val llPrivacyPolicy: LinearLayout = root.findViewById(R.id.llPrivacyPolicy)
    val llImportantNotice: LinearLayout = root.findViewById(R.id.llImportantNotice)
    val llAboutUs: LinearLayout = root.findViewById(R.id.llAboutUs)
}
