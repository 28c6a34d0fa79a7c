/*
 * Immutable event pairing a comment id with a nickname; both are Strings, so the constructor takes
 * the id first and swapping them still compiles.
 */
package com.belnorio.eventClass;

public class ReplyCommonEvent {
    public String getNickname() {
        return nickname;
    }

    public String getComment_id() {
        return comment_id;
    }

    private final String comment_id, nickname;

    public ReplyCommonEvent(String comment_id, String nickname) {
        this.comment_id = comment_id;
        this.nickname = nickname;
    }
}
