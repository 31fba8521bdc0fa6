/*
 * Shows a comment box prefilled from the caller's draft extra and sends its trimmed text through
 * CommentHelper when the send button is tapped. Sending and leaving with back both end the screen
 * with RESULT_OK and a draft extra, so the caller can keep unsent text for the next opening.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.helper.CommentHelper;
import com.xjmty.wlmqrmt.R;

/** Writes a comment. It returns RESULT_OK with "draft": empty once sent, else the unsent text. */
public class ReplyCommentActivity extends BaseActivity {
    private EditText editText;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_reply_comment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        editText = (EditText) findView(R.id.reply_edit);
        editText.setText(getIntent().getCharSequenceExtra("draft"));
        findView(R.id.reply_send).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        // Trimming means whitespace-only text counts as empty, so it shows the toast instead of
        // sending.
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            showToast(R.string.comment_empty);
            return;
        }
        // Before the list has loaded there is no topic id; the source id then names the topic.
        CommentHelper.sendComment(this, getIntent().getLongExtra("topic_id", 0), getIntent().getStringExtra("content_id"), text);
        finishWithDraft("");
    }

    @Override
    public void onBackPressed() {
        // The untrimmed text is returned, so the caller can restore it exactly.
        finishWithDraft(editText.getText().toString());
    }

    private void finishWithDraft(String draft) {
        setResult(RESULT_OK, new Intent().putExtra("draft", draft));
        finish();
    }
}
