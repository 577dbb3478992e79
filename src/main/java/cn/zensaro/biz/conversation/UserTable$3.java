/*
 * Runs after an asynchronous user insert: a row id above zero means the row was written, so the
 * inserted values go to UserTable.applyUserChanges.
 */
package cn.zensaro.biz.conversation;

import android.content.ContentValues;

import cn.zensaro.biz.conversation2.ConversationUserInfo;
import cn.zensaro.common.task.Continuation;
import cn.zensaro.common.task.Task;

final class UserTable$3 implements Continuation<Long, Task<Long>> {
    final ConversationUserInfo user;
    final ContentValues values;

    UserTable$3(ConversationUserInfo conversationUserInfo, ContentValues contentValues) {
        this.user = conversationUserInfo;
        this.values = contentValues;
    }

    @Override
    public final Task<Long> then(Task<Long> task) throws Exception {
        if (((Long) task.getResult()).longValue() > 0) {
            UserTable.applyUserChanges(this.user, this.values);
        }
        // Returns the incoming task itself, so the caller still receives the row id, including a
        // non-positive one.
        return task;
    }
}
