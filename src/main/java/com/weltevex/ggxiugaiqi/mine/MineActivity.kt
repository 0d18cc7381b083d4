/*
 * Builds a menu screen with a back button and four rows: two open WebViewActivity pages, one opens
 * ContactActivity and one opens AboutUsActivity. A feed ad is requested into feedContainer only
 * when SerialConfig.adFlag equals 1, and SerialConfig.adBackground is cleared each time the view
 * is set up.
 */
package com.weltevex.ggxiugaiqi.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.nenya.zhuzhu.ad.AdUtil
import com.weltevex.ggxiugaiqi.R
import com.weltevex.ggxiugaiqi.SerialConfig
import com.weltevex.ggxiugaiqi.WebViewActivity
import com.weltevex.ggxiugaiqi.base.EngineActivity
import com.weltevex.ggxiugaiqi.databinding.ActivityMineBinding

class MineActivity :
    EngineActivity<ActivityMineBinding>(R.layout.activity_mine) {

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, R.color.bg_main))
        darkMode(false)
        SerialConfig.adBackground=false

        // The title is fixed text rather than a string resource.
        binding.tvTitle.text="GG修改器"
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Any adFlag other than 1, including 0, leaves feedContainer empty.
        if (SerialConfig.adFlag==1){
            AdUtil.requestFeedsAd(
                requireActivity(),
                binding.feedContainer
            )
        }
        binding.llUserAgreement.setOnClickListener {
            // Both web rows pass this activity as the Context, so WebViewActivity starts in the
            // same task.
            WebViewActivity.start(this,"https://app.example/gg/user.html")
        }
        binding.llPrivacyPolicy.setOnClickListener {
            WebViewActivity.start(this,"https://app.example/gg/privacy.html")
        }
        binding.llImportantNotice.setOnClickListener {
            ContactActivity.start(this)
        }
        binding.llAboutUs.setOnClickListener {
            AboutUsActivity.start(this)
        }
    }

    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MineActivity::class.java))
        }
    }
}
