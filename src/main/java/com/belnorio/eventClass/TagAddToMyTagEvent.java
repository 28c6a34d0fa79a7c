/*
 * Immutable event carrying one tag string, fixed at construction and read through getMyAddTag.
 */
package com.belnorio.eventClass;

public class TagAddToMyTagEvent {
    private final String myAddTag;

    public String getMyAddTag() {
        return myAddTag;
    }

    public TagAddToMyTagEvent(String myAddTag) {
        this.myAddTag = myAddTag;
    }
}
