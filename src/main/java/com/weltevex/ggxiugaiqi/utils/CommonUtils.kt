/*
 * Holds the application context so the manifest versionName can be read anywhere; any use before
 * App sets it throws.
 */
package com.weltevex.ggxiugaiqi.utils

import android.content.Context

object CommonUtils {

    /** The application context, set by App when it starts. */
    lateinit var context: Context

    /** The versionName of the manifest. */
    fun getAppVersionName(): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
