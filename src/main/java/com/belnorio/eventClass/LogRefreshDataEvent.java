/*
 * Event class with no fields, so an instance carries only its type.
 */
package com.belnorio.eventClass;

/**
 * 当登录成功后，就自动加载数据
 */

public class LogRefreshDataEvent {
    public LogRefreshDataEvent() {
    }
}
