package com.drabetro.cloud.entities;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

/** A comment row; comment_id 0 marks a section header. */
public class CommentEntity {
    public long comment_id;
    public String content;
    public int support_count;
    public int oppose_count;
    public int reply_count;
    public int top;
    public String ip;
    public String ip_location;
    public String from;
    public String passport;
    public int score;
    public String metadata;
    public ArrayList<Comment> childComment;
    public ArrayList<Comment> comments;
    public ArrayList<String> attachments;
    public long reply_id;
    public String title;
    public NewItem comment_content_info;
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
