/*
 * Binds the mine fragment's four clickable rows and its optional feed container from root at
 * construction.
 */
package com.weltevex.ggxiugaiqi.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.weltevex.ggxiugaiqi.R

/** View binding of R.layout.fragment_mine, written by hand (this build has no binding generator). */
class FragmentMineBinding(val root: View) {
    val rlAbout: RelativeLayout = root.findViewById(R.id.rlAbout)
    val rlMessage: RelativeLayout = root.findViewById(R.id.rlMessage)
    val rlPrivacy: RelativeLayout = root.findViewById(R.id.rlPrivacy)
    val rlClean: RelativeLayout = root.findViewById(R.id.rlClean)
    /**
     * Declared nullable, so a layout without feed_container gives null here, while the four rows
     * above are non-null and must exist.
     */
    val feedContainer: FrameLayout? = root.findViewById(R.id.feed_container)
}
