/*
 * Immutable event carrying the changed tag string, fixed at construction.
 */
package com.belnorio.eventClass;

/**
 * 标签修改后的事件
 */
public class TagChangeEvent {
    private final String tag;

    public String getTag() {
        return tag;
    }

    public TagChangeEvent(String tag) {
        this.tag = tag;
    }
}
