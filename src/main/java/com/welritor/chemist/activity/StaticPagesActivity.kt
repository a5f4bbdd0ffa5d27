/*
 * Shows one page in a WebView. The title and URL come from the "title" and "tagData" extras.
 * Loading progress drives both the window progress and a progress bar. Back walks the page
 * history, and onDestroy clears form data, history and cache.
 */
package com.welritor.chemist.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.welritor.chemist.R
import com.welritor.chemist.databinding.ActivityStaticPagesBinding

class StaticPagesActivity : BaseActivity() {

    private lateinit var binding: ActivityStaticPagesBinding
    private var strTitle: String = ""
    /**
     * Stays empty when "tagData" is missing or empty, and that empty string is then passed to
     * loadUrl.
     */
    private var strData: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStaticPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        // When checkConnectivity is false the WebView is hidden, although loading has already
        // started in initView.
        binding.webView.isVisible = checkConnectivity()
    }

    fun getIntentData() {
        val bundle = intent.extras
        if (bundle != null) {
            bundle.getString("title")?.let { if (it.isNotEmpty()) strTitle = it }
            bundle.getString("tagData")?.let { if (it.isNotEmpty()) strData = it }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    private fun initView() {
        findViewByToolbar(strTitle)
        binding.progressBar.isVisible = true
        binding.webView.loadUrl(strData)
        window.setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                title = "Loading..."
                // Window progress runs from 0 to 10000, so the 0–100 page value is multiplied by
                // 100; for example, 45 becomes 4500.
                setProgress(newProgress * 100)
                // At 100 the title goes back to the app name and the progress bar is hidden.
                if (newProgress == 100){
                    setTitle(R.string.app_name)
                    binding.progressBar.isVisible = false
                }
            }
        }
        binding.webView.webViewClient = HelloWebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With history, Back goes one page back; without it, the screen closes. Returning true
        // stops the default Back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.action == KeyEvent.ACTION_DOWN) {
            if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private inner class HelloWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Every link is loaded inside this WebView rather than handed to another app.
            view.loadUrl(url)
            return true
        }
    }

    override fun onDestroy() {
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        super.onDestroy()
    }
}
