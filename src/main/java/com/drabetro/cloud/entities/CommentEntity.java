/*
 * Adds a title and a linked item to the SDK comment, plus a setter for its inherited create_time.
 */
package com.drabetro.cloud.entities;

import com.sohu.cyan.android.sdk.entity.Comment;

/** A comment row, with the SDK comment's fields; comment_id 0 marks a section header. */
public class CommentEntity extends Comment {
    public String title;
    public NewItem comment_content_info;

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
