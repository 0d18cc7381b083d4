/*
 * Shows the about screen. initView sets a transparent status bar with dark icons, clears the
 * shared SerialConfig.adBackground flag, fills the version label and sets the title, and start
 * launches the screen from any Context.
 */
package com.weltevex.ggxiugaiqi.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.weltevex.ggxiugaiqi.R
import com.weltevex.ggxiugaiqi.SerialConfig
import com.weltevex.ggxiugaiqi.base.EngineToolbarActivity
import com.weltevex.ggxiugaiqi.databinding.ActivityAboutUsBinding
import com.weltevex.ggxiugaiqi.utils.CommonUtils

class AboutUsActivity : EngineToolbarActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        SerialConfig.adBackground=false

        // The version string resource is a format pattern, and its placeholder receives the result
        // of CommonUtils.getAppVersionName().
        binding.versionName.text = String.format(getString(R.string.version), CommonUtils.getAppVersionName())
        title = getString(R.string.about_version)
    }

    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
}
