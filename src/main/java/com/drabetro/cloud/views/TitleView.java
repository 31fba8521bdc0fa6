package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xjmty.wlmqrmt.R;

/**
 * The title bar: title_left, close_text, title_middle and title_right.
 */
public class TitleView extends LinearLayout {
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_view, this);
    }

    public void setTitleRes(int resId) {
        ((TextView) findViewById(R.id.title_middle)).setText(resId);
    }

    public void setTitleText(String text) {
        ((TextView) findViewById(R.id.title_middle)).setText(text);
    }

    /** A back word that finishes the activity. */
    public void setupBackButton() {
        TextView left = findViewById(R.id.title_left);
        left.setVisibility(VISIBLE);
        left.setText(R.string.txicon_top_back_48);
        left.setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    public void setupShareButton() {
        TextView right = findViewById(R.id.title_right);
        right.setVisibility(View.VISIBLE);
        right.setText(R.string.share);
    }
}
