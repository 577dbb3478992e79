/*
 * Stand-in for MiPush's PushMessageReceiver (Xiaomi push SDK), a small stand-in written for this project.
 * Turns a broadcast into one callback. The intent contract of this stand-in:
 *   ACTION_RECEIVE_MESSAGE, ACTION_MESSAGE_CLICKED, ACTION_MESSAGE_ARRIVED with the payload in EXTRA_CONTENT
 *     -> onReceivePassThroughMessage / onNotificationMessageClicked / onNotificationMessageArrived;
 *   ACTION_COMMAND_RESULT with EXTRA_COMMAND and EXTRA_RESULT_CODE (long)
 *     -> onCommandResult, and onReceiveRegisterResult too when the command is COMMAND_REGISTER.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_CLICKED = "com.xiaomi.mipush.MESSAGE_CLICKED";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_RESULT_CODE = "resultCode";
    public static final String COMMAND_REGISTER = "register";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MiPushMessage message = new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT));
        if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            onReceivePassThroughMessage(context, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, message);
        } else if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_COMMAND_RESULT.equals(action)) {
            // A missing result code reads as 0, which the SDK's ErrorCode uses for success.
            MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getLongExtra(EXTRA_RESULT_CODE, 0));
            onCommandResult(context, result);
            if (COMMAND_REGISTER.equals(result.getCommand())) onReceiveRegisterResult(context, result);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
