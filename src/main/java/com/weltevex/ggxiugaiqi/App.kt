/*
 * Publishes the application as CommonUtils.context when the process starts, before any activity is
 * created.
 */
package com.weltevex.ggxiugaiqi

import android.app.Application
import com.weltevex.ggxiugaiqi.utils.CommonUtils

/** Hands the application context to [CommonUtils]. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        CommonUtils.context = this
    }
}
