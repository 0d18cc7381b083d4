/*
 * Base fragment whose binding is made with EngineActivity's reflective bindingOf once Fragment has
 * inflated the constructor's layout, plus a click extension that throttles repeated clicks.
 */
package com.weltevex.ggxiugaiqi.base

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base fragment: binds [contentLayoutId] to the binding class B given as the type argument. */
abstract class EngineFragment<B : Any>(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    lateinit var binding: B

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before binding is assigned, so it must not read binding.
        initData()
        binding = bindingOf(javaClass, view)
        initView()
    }
}

/** A click listener that ignores clicks coming within [interval] ms of the last one it took. */
fun View.throttleClick(interval: Long = 500, block: (View) -> Unit) {
    // Each listener captures its own next, so views throttle independently; for example, with
    // interval 500, clicks at 1000 and 1300 ms run only the first, and one at 1500 runs again.
    var next = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now >= next) {
            next = now + interval
            block(it)
        }
    }
}
