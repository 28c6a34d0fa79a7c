/*
 * Event with no fields; an instance carries nothing beyond its type.
 */
package com.belnorio.eventClass;

/**
 * 当我修改完头像后，修改头像，个人信息界面的头像就会跟着变化
 *
 */
public class ChangePhotoEvent {
    public ChangePhotoEvent() {

    }
}
