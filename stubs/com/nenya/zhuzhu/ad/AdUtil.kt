/*
 * Stand-in for the ad service's helper (com.nenya.zhuzhu.ad), which no registry here serves and
 * which is not rebuilt: no ad can be served here. A reward request reports failure unless a test's
 * own call has set rewardGranted; the feed and background ads show nothing.
 */
package com.nenya.zhuzhu.ad

import android.app.Activity
import android.view.ViewGroup

object AdUtil {

    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    /** Set only by a test's own call: whether a reward request is granted. */
    var rewardGranted = false

    /** The container of the last feed or background ad request, for a test to see where it went. */
    var lastAdContainer: ViewGroup? = null

    fun requestRewardAd(activity: Activity, listener: AdListener) {
        if (rewardGranted) listener.onSuccess() else listener.onFailure()
    }

    fun addKsAdv(activity: Activity, preload: Boolean, listener: AdListener, container: ViewGroup) {
        lastAdContainer = container
        listener.onFailure()
    }

    fun requestFeedsAd(activity: Activity, container: ViewGroup) {
        lastAdContainer = container
    }
}
