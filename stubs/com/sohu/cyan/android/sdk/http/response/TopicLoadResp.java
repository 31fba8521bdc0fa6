// Stand-in for the comment SDK's topic answer (the SDK is not served).
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

public class TopicLoadResp {
    public long topic_id;
    public ArrayList<Comment> hots;
    public ArrayList<Comment> comments;
    public int cmt_sum;
}
