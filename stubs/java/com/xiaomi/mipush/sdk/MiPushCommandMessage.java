/*
 * Stand-in for MiPush's MiPushCommandMessage (Xiaomi push SDK), a small stand-in written for this project.
 * The result of a command such as "register" or "set-alias".
 */
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
    private final String command;
    /**
     * Only toString reads it, while the SDK class offers getResultCode.
     */
    private final long resultCode;

    public MiPushCommandMessage(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + "}";
    }
}
