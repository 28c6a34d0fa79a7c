/*
 * Immutable event pairing a like state with an item position, both final and set only in the
 * constructor; isISLike returns the isLike field.
 */
package com.belnorio.eventClass;

/**
 * 点赞状态改变后的事件
 */
public class FindItemZanEvent {
    //点赞状态
    private final boolean isLike;

    public boolean isISLike() {
        return isLike;
    }

    public int getPosition() {
        return position;
    }

    //点赞的小赞的位置
    private final int position;

    public FindItemZanEvent(boolean isLike, int position) {
        this.isLike = isLike;
        this.position = position;
    }
}
