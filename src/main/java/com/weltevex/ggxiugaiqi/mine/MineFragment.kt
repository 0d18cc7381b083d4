/*
 * Fragment form of the same menu. Four rows open the about screen, the message screen and two
 * WebViewActivity pages, each through throttleClick, and no ad is requested here.
 */
package com.weltevex.ggxiugaiqi.mine

import com.weltevex.ggxiugaiqi.R
import com.weltevex.ggxiugaiqi.WebViewActivity
import com.weltevex.ggxiugaiqi.base.EngineFragment
import com.weltevex.ggxiugaiqi.base.throttleClick
import com.weltevex.ggxiugaiqi.databinding.FragmentMineBinding

class MineFragment :
    EngineFragment<FragmentMineBinding>(R.layout.fragment_mine) {

    override fun initView() {
        binding.rlAbout.throttleClick {
            AboutUsActivity.start(requireContext())
        }
        binding.rlMessage.throttleClick {
            ContactActivity.start(requireContext())
        }
        // The privacy row and the clean row load the same two pages that MineActivity opens.
        binding.rlPrivacy.throttleClick {
            WebViewActivity.start(
                requireContext(),
                "https://app.example/gg/privacy.html"
            )
        }
        binding.rlClean.throttleClick {
            WebViewActivity.start(
                requireContext(),
                "https://app.example/gg/user.html"
            )
        }

        // Clears any views left in feedContainer. The ?. skips this when the binding has no
        // container.
        binding.feedContainer?.removeAllViews()
    }

    override fun initData() {

    }

}
