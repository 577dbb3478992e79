/*
 * Stand-in for MiPush's MiPushMessage (Xiaomi push SDK), a small stand-in written for this project.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    /** The payload the sender put in the message (this app sends JSON). */
    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
