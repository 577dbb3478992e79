/*
 * Runs after an asynchronous user update and passes its Boolean through unchanged. When rows were
 * updated and the caller asked for it, the written values are also pushed to
 * UserTable.applyUserChanges.
 */
package cn.zensaro.biz.conversation;

import android.content.ContentValues;

import cn.zensaro.biz.conversation2.ConversationUserInfo;
import cn.zensaro.common.task.Continuation;
import cn.zensaro.common.task.Task;

final class UserTable$6 implements Continuation<Boolean, Boolean> {
    final boolean applyChanges;
    final ConversationUserInfo user;
    final ContentValues values;

    UserTable$6(boolean applyChanges, ConversationUserInfo conversationUserInfo, ContentValues contentValues) {
        this.applyChanges = applyChanges;
        this.user = conversationUserInfo;
        this.values = contentValues;
    }

    @Override
    public final Boolean then(Task<Boolean> task) throws Exception {
        boolean updated = ((Boolean) task.getResult()).booleanValue();
        // With applyChanges false the row still changes, but no display name, conversation info or
        // user-updated notice is sent.
        if (updated && this.applyChanges) {
            UserTable.applyUserChanges(this.user, this.values);
        }
        return Boolean.valueOf(updated);
    }
}
