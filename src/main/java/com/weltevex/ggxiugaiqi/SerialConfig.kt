/*
 * Keeps app settings as properties of one singleton whose reads and writes go through
 * SerialDelegate, so language, ad slot codes and version details outlast a restart; each
 * delegate's first argument is the value returned before one is saved.
 */
package com.weltevex.ggxiugaiqi

import com.drake.serialize.serialize.delegate.SerialDelegate

object SerialConfig {

    /**
     * javaObjectType passes the boxed java.lang.Boolean class rather than primitive boolean;
     * adFlag and adNum do the same for Int.
     */
    var isTokenExpired by SerialDelegate(false, Boolean::class.javaObjectType, { null }, null)

    /**
     * Returns the zh-CN language tag until another language is stored.
     */
    var current_language by SerialDelegate("zh-CN", String::class.java, { null }, null)

    var adFlag by SerialDelegate(0, Int::class.javaObjectType, { null }, null)

    var versionCode by SerialDelegate("", String::class.java, { null }, null)

    var pathUrl by SerialDelegate("", String::class.java, { null }, null)

    var versionNote by SerialDelegate("", String::class.java, { null }, null)

    var ADID by SerialDelegate("", String::class.java, { null }, null)

    var SPLASH_AD by SerialDelegate("", String::class.java, { null }, null) //开屏广告代码位
    var REWARD_AD by SerialDelegate("", String::class.java, { null }, null) //  激励广告代码位

    var FEED_AD by SerialDelegate("", String::class.java, { null }, null) //  信息流广告代码位

    var SCREEN_AD by SerialDelegate("", String::class.java, { null }, null) //全屏视频代码位

    /**
     * The feed ad interval stays 2 until another number is saved.
     */
    var adNum by SerialDelegate(2, Int::class.javaObjectType, { null }, null)  // 信息流广告显示间隔
    /**
     * Defaults to true, so the ad on return stays on until false is stored.
     */
    var adBackground by SerialDelegate(true, Boolean::class.javaObjectType, { null }, null)  //返回显示广告

}
