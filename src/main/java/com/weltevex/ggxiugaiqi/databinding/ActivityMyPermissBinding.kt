package com.weltevex.ggxiugaiqi.databinding

import android.view.View

/** View binding of R.layout.activity_my_permiss, written by hand (this build has no binding generator). */
class ActivityMyPermissBinding(val root: View)
