/*
 * Nickname and content are read only through getters; there are no setters here.
 */
package com.dalretec.modellib.data.model.dynamic;

/**
 * A new comment on one of the user's blogs.
 */
public class NewComment {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
