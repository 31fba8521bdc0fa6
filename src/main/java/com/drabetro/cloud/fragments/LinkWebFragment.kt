/*
 * Hosts a WebView with JavaScript enabled that loads the url argument once the view is built. It
 * calls changeViewByLink at every page start and finish, so the host can update its close button.
 * share sends the title and share_url as plain text through the system chooser.
 */
package com.drabetro.cloud.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.entities.NewsDetailEntity
import com.xjmty.wlmqrmt.R

/** Shows the "url" argument in a WebView and tells its listener whenever a page starts or finishes. */
class LinkWebFragment : BaseFragment() {
    interface OnChangeViewListener {
        fun updateCloseButton()
    }

    var webView: WebView? = null
        private set
    var changeViewByLink: OnChangeViewListener? = null

    override fun getLayoutId() = R.layout.link_web_fragment

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView(view: View) {
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // leaving the app.
        webView = view.findViewById<WebView>(R.id.web_view)!!.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    changeViewByLink?.updateCloseButton()
                }

                override fun onPageFinished(view: WebView, url: String) {
                    changeViewByLink?.updateCloseButton()
                }
            }
        }
    }

    override fun afterViewInit() {
        // The fragment must be created with a url argument; requireArguments and !! throw
        // otherwise.
        webView?.loadUrl(requireArguments().getString("url")!!)
    }

    fun share(detail: NewsDetailEntity) {
        // The subject is the title, and the text is the title, a space and share_url; title A with
        // share_url B gives "A B".
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, detail.title)
                .putExtra(Intent.EXTRA_TEXT, detail.title + " " + detail.share_url)
        startActivity(Intent.createChooser(send, getString(R.string.share)))
    }

    fun reloadWebView() {
        webView?.reload()
    }

    override fun onClick(v: View) {}
}
