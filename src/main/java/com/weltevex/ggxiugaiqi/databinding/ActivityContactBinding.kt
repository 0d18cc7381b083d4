package com.weltevex.ggxiugaiqi.databinding

import android.view.View

/** View binding of R.layout.activity_contact, written by hand (this build has no binding generator). */
class ActivityContactBinding(val root: View)
