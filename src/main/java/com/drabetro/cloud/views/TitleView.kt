/*
 * Inflates the title_view layout into this bar and fills in its middle title and its optional back
 * and share buttons.
 */
package com.drabetro.cloud.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.xjmty.wlmqrmt.R
import kotlinx.android.synthetic.main.title_view.view.*

/** The title bar: title_left, close_text, title_middle and title_right. */
class TitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        inflate(context, R.layout.title_view, this)
    }

    fun setTitleRes(resId: Int) = title_middle.setText(resId)

    fun setTitleText(text: String) {
        title_middle.text = text
    }

    fun setupBackButton() {
        title_left.visibility = VISIBLE
        title_left.setText(R.string.txicon_top_back_48)
        // The context must be an Activity, or the cast fails when the back button is tapped.
        title_left.setOnClickListener { (context as Activity).finish() }
    }

    fun setupShareButton() {
        title_right.visibility = VISIBLE
        // This only shows and labels the button and sets no click listener.
        title_right.setText(R.string.share)
    }
}
