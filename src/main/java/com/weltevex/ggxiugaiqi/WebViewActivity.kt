/*
 * Opens a url in a WebView: start() puts the url into the Intent under the key "url", and onCreate
 * reads it back from that same extra and loads it.
 */
package com.weltevex.ggxiugaiqi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the web page whose url it was started with.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // A missing extra loads an empty string instead of passing null to loadUrl.
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        private const val EXTRA_URL = "url"

        /** 打开网页 */
        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
