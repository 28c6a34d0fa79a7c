/*
 * Event holding an item position; with no setter, the position stays fixed after construction.
 */
package com.belnorio.eventClass;

/**
 * 关注状态改变后的事件
 */
public class FindItemAttentionEvent {
    //被点击item的位置
    private int position;

    public FindItemAttentionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
