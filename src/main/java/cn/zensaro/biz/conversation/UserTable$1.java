/*
 * Chains onto the Boolean result of saveUser's lookup: true sends the user to
 * UserTable.updateUserAsync, and false sends it to insertUserAsync followed by UserTable$1$1.
 */
package cn.zensaro.biz.conversation;

import cn.zensaro.biz.conversation2.ConversationUserInfo;
import cn.zensaro.common.task.Continuation;
import cn.zensaro.common.task.Task;

final class UserTable$1 implements Continuation<Boolean, Task<Boolean>> {
    final boolean applyChanges;
    final boolean includeBlacklist;
    final boolean includeFriend;
    final boolean includeNoDisturb;
    final ConversationUserInfo user;

    UserTable$1(ConversationUserInfo conversationUserInfo) {
        this.user = conversationUserInfo;
        // The update branch always applies changes but leaves the blacklist, no-disturb and friend
        // columns out of the written values. The insert branch writes all of them regardless.
        this.applyChanges = true;
        this.includeBlacklist = false;
        this.includeNoDisturb = false;
        this.includeFriend = false;
    }

    @Override
    public final Task<Boolean> then(Task<Boolean> task) throws Exception {
        return ((Boolean) task.getResult()).booleanValue()
                ? UserTable.updateUserAsync(user, applyChanges, includeBlacklist, includeNoDisturb, includeFriend)
                : UserTable.insertUserAsync(user).onSuccess(new UserTable$1$1(this));
    }
}
