/*
 * Wraps a subclass's layout in a shared toolbar layout by overriding setContentView, which
 * EngineActivity.onCreate calls with the inflated root, so binding still resolves ids within that
 * root and the toolbar stays outside it.
 */
package com.weltevex.ggxiugaiqi.base

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.weltevex.ggxiugaiqi.R

/**
 * An [EngineActivity] whose layout sits under a toolbar: the toolbar shows the activity title,
 * and its left action goes back.
 */
abstract class EngineToolbarActivity<B : Any>(@LayoutRes contentLayoutId: Int) : EngineActivity<B>(contentLayoutId) {

    override fun setContentView(view: View) {
        // The toolbar layout becomes the content, and view is appended inside its ll_root to fill
        // it.
        super.setContentView(R.layout.activity_engine_toolbar)
        findViewById<LinearLayout>(R.id.ll_root).addView(
            view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        findViewById<View>(R.id.actionLeft).setOnClickListener { finish() }
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // The ?. skips the update when the title changes before the toolbar layout is set, as
        // findViewById then gives null.
        findViewById<TextView>(R.id.actionTitle)?.text = title
    }
}
