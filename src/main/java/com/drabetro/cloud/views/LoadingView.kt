/*
 * Overlays a white layer holding a centred spinner and a centred message, and switches between
 * them through one private show method that every public state calls. A zero text resource selects
 * the spinner, and a non-zero one selects the message with an optional top icon. Only the failed
 * state makes the message clickable, so a tap reaches failedClickListener.
 */
package com.drabetro.cloud.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.xjmty.wlmqrmt.R

/**
 * Covers the content while it loads, and shows the failed, no-data and empty states. Every state
 * but startLoading clears the loading mark.
 */
class LoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun interface OnFailedClickListener {
        fun onFailedClick()
    }

    private val progressBar = ProgressBar(context)
    private val messageView = TextView(context)
    private var loading = false
    var failedClickListener: OnFailedClickListener? = null

    init {
        setBackgroundColor(Color.WHITE)
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The message is the second child, and tests read and click getChildAt(1), so this add
        // order must stay.
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun startLoading() {
        show(0, 0, false)
        // This is set after show because show always clears the mark.
        loading = true
    }

    fun setIsLoading(loading: Boolean) {
        // Changes only the mark and leaves the shown views as they are.
        this.loading = loading
    }

    fun isLoading() = loading

    fun loadSuccess() {
        loading = false
        visibility = GONE
    }

    fun loadFailed() = setFailLayout(R.string.load_failed)

    fun loadNoData() = show(0, R.string.no_data, false)

    fun setFailLayout(textRes: Int) = show(0, textRes, true)

    fun showEmptyLayout(iconRes: Int, textRes: Int) = show(iconRes, textRes, false)

    /** textRes 0 shows the spinner. */
    private fun show(iconRes: Int, textRes: Int, retry: Boolean) {
        loading = false
        visibility = VISIBLE
        progressBar.visibility = if (textRes == 0) VISIBLE else GONE
        messageView.visibility = if (textRes == 0) GONE else VISIBLE
        if (textRes != 0) messageView.setText(textRes)
        // An icon of 0 removes any earlier icon, so a failed state that follows an empty state
        // shows no icon.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
        // The listener is read at click time, so one assigned after the failed state still gets
        // the tap. Every other state removes the click handler.
        messageView.setOnClickListener(if (retry) OnClickListener { failedClickListener?.onFailedClick() } else null)
    }
}
