/*
 * Immutable event holding a nickname that is set once in the constructor and read through
 * getNickname.
 */
package com.belnorio.eventClass;

public class ChangeNicknameEvent {
    public String getNickname() {
        return nickname;
    }

    private final String nickname;

    public ChangeNicknameEvent(String nickname) {
        this.nickname = nickname;

    }
}
