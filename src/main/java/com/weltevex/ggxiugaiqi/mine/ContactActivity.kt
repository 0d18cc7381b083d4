/*
 * Shows a static message screen. initView only styles the status bar, clears
 * SerialConfig.adBackground and sets the title, and start opens the screen from any Context.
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
import com.weltevex.ggxiugaiqi.databinding.ActivityContactBinding

class ContactActivity : EngineToolbarActivity<ActivityContactBinding>(R.layout.activity_contact) {

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        // This flag is written on every initView, so it reads false whenever this screen has been
        // built.
        SerialConfig.adBackground=false


        title = getString(R.string.mine_message)
    }

    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }
}
