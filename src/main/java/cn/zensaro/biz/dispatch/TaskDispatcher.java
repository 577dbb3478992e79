/*
 * Turns app-level API calls into queued network request tasks and runs a repeating sync heartbeat.
 * Most public entry points share one path: read the signed-in user id from ClientConfig, post
 * error 871300 to the callback when it is 0, build a task object, attach the callback, record the
 * task in pendingRequests under its requestId, then pass it to RequestSender.send. A few entry
 * points skip the check and the map and only send. login runs on the Task executor because it
 * first waits up to 30 seconds for a stored registration code; it then clears queued work and
 * cached state before sending. A handler on the main looper drives the heartbeat: a message with
 * what 1 triggers updateMessageStatus on a worker thread and then reposts itself. The class
 * initializer fills the string table and creates the map and the handler, so every static method
 * can rely on all three.
 */
package cn.zensaro.biz.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.api.MultiSpHelper;
import cn.zensaro.biz.AppContextHolder;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.cache.GroupMemberCache;
import cn.zensaro.biz.cache.UserInfoCache;
import cn.zensaro.biz.conversation2.ChatMessage;
import cn.zensaro.biz.conversation2.MessageConversation;
import cn.zensaro.biz.dispatch.request.AddBlacklistTask;
import cn.zensaro.biz.dispatch.request.AddChatRoomMembersTask;
import cn.zensaro.biz.dispatch.request.AddGroupAdminsTask;
import cn.zensaro.biz.dispatch.request.AddGroupBlacklistTask;
import cn.zensaro.biz.dispatch.request.AddGroupMembersTask;
import cn.zensaro.biz.dispatch.request.BaseTask;
import cn.zensaro.biz.dispatch.request.ClearUnreadTask;
import cn.zensaro.biz.dispatch.request.ConfirmFriendTask;
import cn.zensaro.biz.dispatch.request.CreateChatRoomTask;
import cn.zensaro.biz.dispatch.request.CreateGroupTask;
import cn.zensaro.biz.dispatch.request.CreateGroupWithOptionsTask;
import cn.zensaro.biz.dispatch.request.DeleteConversationTask;
import cn.zensaro.biz.dispatch.request.DeleteFriendTask;
import cn.zensaro.biz.dispatch.request.DeleteGroupMembersTask;
import cn.zensaro.biz.dispatch.request.DeleteGroupTask;
import cn.zensaro.biz.dispatch.request.ExitChatRoomTask;
import cn.zensaro.biz.dispatch.request.ExitGroupTask;
import cn.zensaro.biz.dispatch.request.ForwardMessageTask;
import cn.zensaro.biz.dispatch.request.FriendListTask;
import cn.zensaro.biz.dispatch.request.GetGroupApprovalsTask;
import cn.zensaro.biz.dispatch.request.GetGroupInfoTask2;
import cn.zensaro.biz.dispatch.request.GetGroupMembersTask2;
import cn.zensaro.biz.dispatch.request.LoadUserInfoTask;
import cn.zensaro.biz.dispatch.request.LoginTask;
import cn.zensaro.biz.dispatch.request.LogoutTask;
import cn.zensaro.biz.dispatch.request.MarkReadTask;
import cn.zensaro.biz.dispatch.request.ProcessGroupApprovalsTask;
import cn.zensaro.biz.dispatch.request.RefreshSessionTask;
import cn.zensaro.biz.dispatch.request.RejectFriendTask;
import cn.zensaro.biz.dispatch.request.RemoveBlacklistTask;
import cn.zensaro.biz.dispatch.request.RemoveChatRoomMembersTask;
import cn.zensaro.biz.dispatch.request.RemoveFriendTask;
import cn.zensaro.biz.dispatch.request.RemoveGroupMembersTask;
import cn.zensaro.biz.dispatch.request.RevokeMemberTask;
import cn.zensaro.biz.dispatch.request.SendChatRoomMessageTask;
import cn.zensaro.biz.dispatch.request.SendGroupMessageTask;
import cn.zensaro.biz.dispatch.request.SendImageMessageTask;
import cn.zensaro.biz.dispatch.request.SendMessageContentTask;
import cn.zensaro.biz.dispatch.request.SendMessageTask;
import cn.zensaro.biz.dispatch.request.SendSingleMessageTask;
import cn.zensaro.biz.dispatch.request.SetBlacklistTask;
import cn.zensaro.biz.dispatch.request.SetConversationSettingTask;
import cn.zensaro.biz.dispatch.request.SetGroupAdminTask;
import cn.zensaro.biz.dispatch.request.SetGroupMuteTask;
import cn.zensaro.biz.dispatch.request.SetMemberRoleTask;
import cn.zensaro.biz.dispatch.request.SetNoDisturbTask;
import cn.zensaro.biz.dispatch.request.UpdateAvatarTask;
import cn.zensaro.biz.dispatch.request.UpdateGroupDescriptionTask;
import cn.zensaro.biz.dispatch.request.UpdateGroupInfoTask;
import cn.zensaro.biz.dispatch.request.UpdateGroupMembersTask;
import cn.zensaro.biz.dispatch.request.UpdateGroupNameTask;
import cn.zensaro.biz.dispatch.request.UpdateMemberAliasTask;
import cn.zensaro.biz.dispatch.request.UpdateMessageStatusTask;
import cn.zensaro.biz.dispatch.request.UpdateUserInfoTask;
import cn.zensaro.biz.dispatch.request.UploadFileTask;
import cn.zensaro.biz.dispatch.request.UploadImageTask;
import cn.zensaro.biz.dispatch.support.ConfigUpdater;
import cn.zensaro.biz.dispatch.support.RequestRegistry;
import cn.zensaro.biz.dispatch.support.SyncStateManager;
import cn.zensaro.biz.download.MessageDownloader;
import cn.zensaro.biz.httptask.task.AbstractTask;
import cn.zensaro.biz.httptask.task.GetGroupMembersTask;
import cn.zensaro.biz.httptask.task.GetTokenTask;
import cn.zensaro.biz.notify.MessageNotifier;
import cn.zensaro.biz.service.ContactCache;
import cn.zensaro.biz.service.SyncScheduler;
import cn.zensaro.biz.state.AppState;
import cn.zensaro.biz.storage.ConversationCleaner;
import cn.zensaro.biz.storage.model.FileRef;
import cn.zensaro.biz.util.BizHelper;
import cn.zensaro.biz.util.EncodeUtil;
import cn.zensaro.biz.util.ServiceHelper;
import cn.zensaro.core.log.Logger;
import cn.zensaro.core.task.Task;
import cn.zensaro.data.db.DbTransaction;
import cn.zensaro.support.google.protobuf.ByteString;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * All members are static. Three pieces of shared state connect the entry points: the string table
 * used for log tags and error messages, the pendingRequests map, and the heartbeat handler.
 */
public final class TaskDispatcher {
    /**
     * Holds 75 entries filled by the static initializer and is read by index only. Index 1 is the
     * log tag used throughout, index 0 is the message sent with code 871300, index 3 goes with
     * code 871317, and index 15 goes with code 0.
     */
    private static final String[] strings;
    /**
     * Maps requestId to the task sent under it. Putting a requestId that is already present
     * replaces the earlier task. Nothing in this class removes entries, and resetAll does not
     * clear this map; it clears RequestRegistry.requests instead.
     */
    public static Map<Long, BaseTask> pendingRequests;
    /**
     * Bound to the main looper, so its handleMessage runs on the main thread. For that reason the
     * heartbeat work is handed to Task.submit instead of running inline.
     */
    private static Handler heartbeatHandler;

    // Decodes the obfuscated string table one entry at a time, then sets up the request map and heartbeat handler.
    static {
        // Fills one slot per pass of the outer loop. Each pass takes the next literal, XORs every
        // character with a five-value key chosen by position % 5, and stores the result.
        String[] decoded = new String[75];
        int slot = 0;
        String encoded = "";
        // Starts at -1 so the first completed string lands in the default branch. That branch
        // writes slot 0 and moves to slot 1 with state 0.
        int state = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int passDone;
            // Both branches reach the XOR step before the completion check can succeed. Short
            // input enters the XOR step directly, and longer input goes through one failed check
            // first.
            if (length <= 1) {
                passDone = 0;
            } else {
                passDone = 1;
            }
            // Alternates one XOR step with one completion check until index reaches length. This
            // transforms each character once, in order.
            while (true) {
                if (passDone == 0) {
                    int position = index;
                    char[] buffer = chars;
                    while (true) {
                        char current = buffer[index];
                        int key;
                        // The key depends only on the character position. For example, position 7
                        // gives 7 % 5 == 2 and uses the third key, and position 10 wraps back to
                        // the first.
                        switch (position % 5) {
                            case 0:
                                key = 107;
                                break;
                            case 1:
                                key = 2;
                                break;
                            case 2:
                                key = 29;
                                break;
                            case 3:
                                key = 36;
                                break;
                            default:
                                key = 74;
                                break;
                        }
                        // The transformed character overwrites the array in place, so new
                        // String(chars) below sees the finished text.
                        buffer[index] = (char) (key ^ current);
                        index = position + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        position = index;
                        index = length;
                    }
                    passDone = 1;
                    continue;
                }
                // Runs once every character has been transformed. Interning makes equal strings
                // share one instance.
                if (length <= index) {
                    String value = new String(chars).intern();
                    // State s writes into the slot set by the previous step, then sets slot to s +
                    // 2 and state to s + 1. For example, state 5 writes decoded[6], then sets slot
                    // 7 and state 6.
                    switch (state) {
                        case 0: decoded[slot] = value; slot = 2; encoded = ""; state = 1; continue outer;
                        case 1: decoded[slot] = value; slot = 3; encoded = ""; state = 2; continue outer;
                        case 2: decoded[slot] = value; slot = 4; encoded = ""; state = 3; continue outer;
                        case 3: decoded[slot] = value; slot = 5; encoded = ""; state = 4; continue outer;
                        case 4: decoded[slot] = value; slot = 6; encoded = ""; state = 5; continue outer;
                        case 5: decoded[slot] = value; slot = 7; encoded = ""; state = 6; continue outer;
                        case 6: decoded[slot] = value; slot = 8; encoded = ""; state = 7; continue outer;
                        case 7: decoded[slot] = value; slot = 9; encoded = ""; state = 8; continue outer;
                        case 8: decoded[slot] = value; slot = 10; encoded = ""; state = 9; continue outer;
                        case 9: decoded[slot] = value; slot = 11; encoded = ""; state = 10; continue outer;
                        case 10: decoded[slot] = value; slot = 12; encoded = ""; state = 11; continue outer;
                        case 11: decoded[slot] = value; slot = 13; encoded = ""; state = 12; continue outer;
                        case 12: decoded[slot] = value; slot = 14; encoded = ""; state = 13; continue outer;
                        case 13: decoded[slot] = value; slot = 15; encoded = ""; state = 14; continue outer;
                        case 14: decoded[slot] = value; slot = 16; encoded = ""; state = 15; continue outer;
                        case 15: decoded[slot] = value; slot = 17; encoded = ""; state = 16; continue outer;
                        case 16: decoded[slot] = value; slot = 18; encoded = ""; state = 17; continue outer;
                        case 17: decoded[slot] = value; slot = 19; encoded = ""; state = 18; continue outer;
                        case 18: decoded[slot] = value; slot = 20; encoded = ""; state = 19; continue outer;
                        case 19: decoded[slot] = value; slot = 21; encoded = ""; state = 20; continue outer;
                        case 20: decoded[slot] = value; slot = 22; encoded = ""; state = 21; continue outer;
                        case 21: decoded[slot] = value; slot = 23; encoded = ""; state = 22; continue outer;
                        case 22: decoded[slot] = value; slot = 24; encoded = ""; state = 23; continue outer;
                        case 23: decoded[slot] = value; slot = 25; encoded = ""; state = 24; continue outer;
                        case 24: decoded[slot] = value; slot = 26; encoded = ""; state = 25; continue outer;
                        case 25: decoded[slot] = value; slot = 27; encoded = ""; state = 26; continue outer;
                        case 26: decoded[slot] = value; slot = 28; encoded = ""; state = 27; continue outer;
                        case 27: decoded[slot] = value; slot = 29; encoded = ""; state = 28; continue outer;
                        case 28: decoded[slot] = value; slot = 30; encoded = ""; state = 29; continue outer;
                        case 29: decoded[slot] = value; slot = 31; encoded = ""; state = 30; continue outer;
                        case 30: decoded[slot] = value; slot = 32; encoded = ""; state = 31; continue outer;
                        case 31: decoded[slot] = value; slot = 33; encoded = ""; state = 32; continue outer;
                        case 32: decoded[slot] = value; slot = 34; encoded = ""; state = 33; continue outer;
                        case 33: decoded[slot] = value; slot = 35; encoded = ""; state = 34; continue outer;
                        case 34: decoded[slot] = value; slot = 36; encoded = ""; state = 35; continue outer;
                        case 35: decoded[slot] = value; slot = 37; encoded = ""; state = 36; continue outer;
                        case 36: decoded[slot] = value; slot = 38; encoded = ""; state = 37; continue outer;
                        case 37: decoded[slot] = value; slot = 39; encoded = ""; state = 38; continue outer;
                        case 38: decoded[slot] = value; slot = 40; encoded = ""; state = 39; continue outer;
                        case 39: decoded[slot] = value; slot = 41; encoded = ""; state = 40; continue outer;
                        case 40: decoded[slot] = value; slot = 42; encoded = ""; state = 41; continue outer;
                        case 41: decoded[slot] = value; slot = 43; encoded = ""; state = 42; continue outer;
                        case 42: decoded[slot] = value; slot = 44; encoded = ""; state = 43; continue outer;
                        case 43: decoded[slot] = value; slot = 45; encoded = ""; state = 44; continue outer;
                        case 44: decoded[slot] = value; slot = 46; encoded = ""; state = 45; continue outer;
                        case 45: decoded[slot] = value; slot = 47; encoded = ""; state = 46; continue outer;
                        case 46: decoded[slot] = value; slot = 48; encoded = ""; state = 47; continue outer;
                        case 47: decoded[slot] = value; slot = 49; encoded = ""; state = 48; continue outer;
                        case 48: decoded[slot] = value; slot = 50; encoded = ""; state = 49; continue outer;
                        case 49: decoded[slot] = value; slot = 51; encoded = ""; state = 50; continue outer;
                        case 50: decoded[slot] = value; slot = 52; encoded = ""; state = 51; continue outer;
                        case 51: decoded[slot] = value; slot = 53; encoded = ""; state = 52; continue outer;
                        case 52: decoded[slot] = value; slot = 54; encoded = ""; state = 53; continue outer;
                        case 53: decoded[slot] = value; slot = 55; encoded = ""; state = 54; continue outer;
                        case 54: decoded[slot] = value; slot = 56; encoded = ""; state = 55; continue outer;
                        case 55: decoded[slot] = value; slot = 57; encoded = ""; state = 56; continue outer;
                        case 56: decoded[slot] = value; slot = 58; encoded = ""; state = 57; continue outer;
                        case 57: decoded[slot] = value; slot = 59; encoded = ""; state = 58; continue outer;
                        case 58: decoded[slot] = value; slot = 60; encoded = ""; state = 59; continue outer;
                        case 59: decoded[slot] = value; slot = 61; encoded = ""; state = 60; continue outer;
                        case 60: decoded[slot] = value; slot = 62; encoded = ""; state = 61; continue outer;
                        case 61: decoded[slot] = value; slot = 63; encoded = ""; state = 62; continue outer;
                        case 62: decoded[slot] = value; slot = 64; encoded = ""; state = 63; continue outer;
                        case 63: decoded[slot] = value; slot = 65; encoded = ""; state = 64; continue outer;
                        case 64: decoded[slot] = value; slot = 66; encoded = ""; state = 65; continue outer;
                        case 65: decoded[slot] = value; slot = 67; encoded = ""; state = 66; continue outer;
                        case 66: decoded[slot] = value; slot = 68; encoded = ""; state = 67; continue outer;
                        case 67: decoded[slot] = value; slot = 69; encoded = ""; state = 68; continue outer;
                        case 68: decoded[slot] = value; slot = 70; encoded = ""; state = 69; continue outer;
                        case 69: decoded[slot] = value; slot = 71; encoded = ""; state = 70; continue outer;
                        case 70: decoded[slot] = value; slot = 72; encoded = ""; state = 71; continue outer;
                        case 71: decoded[slot] = value; slot = 73; encoded = ""; state = 72; continue outer;
                        case 72: decoded[slot] = value; slot = 74; encoded = ""; state = 73; continue outer;
                        // The last entry goes to slot 74. Only after that is the table published
                        // and the map and handler created, so class initialization either
                        // completes with all three in place or not at all.
                        case 73:
                            decoded[slot] = value;
                            strings = decoded;
                            TaskDispatcher.pendingRequests = new HashMap<Long, BaseTask>();
                            TaskDispatcher.heartbeatHandler = new HeartbeatHandler(Looper.getMainLooper());
                            break outer;
                        // Reached only on the first pass (state -1). It stores slot 0 and starts
                        // the numbered states at 0.
                        default:
                            decoded[slot] = value;
                            slot = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                passDone = 0;
            }
        }
    }

    /**
     * Overload without sending options; it passes null options into the shared implementation.
     */
    public static ResultBuilder sendMessage(final long targetId, final Message message, final long requestId) {
        return sendMessageOptions(targetId, null, message, requestId);
    }

    /**
     * Overload that takes the options after the message; it reorders the arguments into the shared
     * implementation's order.
     */
    public static ResultBuilder sendMessage(final long targetId, final Message message, final MessageSendingOptions messageSendingOptions, final long requestId) {
        return sendMessageOptions(targetId, messageSendingOptions, message, requestId);
    }

    /**
     * Same behaviour as the other overloads; its parameters already match the private method's
     * order.
     */
    public static ResultBuilder sendMessageOrdered(final long targetId, final MessageSendingOptions messageSendingOptions, final Message message, final long requestId) {
        return sendMessageOptions(targetId, messageSendingOptions, message, requestId);
    }

    /**
     * Returns its result synchronously in a ResultBuilder instead of a callback. Code 0 only means
     * the task was handed to RequestSender. Rejections return 871300 when no user is signed in and
     * 871318 when the JSON lacks a required substring; in both cases nothing is sent or recorded.
     */
    private static ResultBuilder sendMessageOptions(final long targetId, final MessageSendingOptions messageSendingOptions, final Message message, final long requestId) {
        final ResultBuilder builder = new ResultBuilder();
        final long uid = ClientConfig.getUserId();
        ResultBuilder result;
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[14] + uid);
            result = builder.setCode(871300).setMessage(TaskDispatcher.strings[0]);
        } else {
            // Works on a clone so that stripping local paths below does not touch the message
            // object the caller keeps. The cast throws ClassCastException for any Message that is
            // not a ChatMessage.
            final ChatMessage copy = (ChatMessage) ((ChatMessage) message).clone();
            // Local file paths are not sent to the server.
            switch (copy.getContentType()) {
                // Image content carries two local paths, the thumbnail and the full image, and
                // both are set to null.
                case image: {
                    final ImageContent content = (ImageContent) copy.getContent();
                    content.setLocalThumbnailPath(null);
                    content.setLocalPath(null);
                    break;
                }
                case voice: {
                    ((VoiceContent) copy.getContent()).setLocalPath(null);
                    break;
                }
                case file: {
                    ((FileContent) copy.getContent()).setLocalPath(null);
                    break;
                }
                default: {
                    break;
                }
            }
            // Runs after the type switch, so content that is a CompoundContent gets its own
            // local-info clearing whatever its content type was.
            if (copy.getContent() instanceof CompoundContent) {
                ((CompoundContent) copy.getContent()).clearLocalInfosWhenSend();
            }
            String json;
            if (copy != null) {
                // Logs the message and its JSON at verbose level with the same tag, before and
                // after serialization.
                Logger.verbose(TaskDispatcher.strings[17], TaskDispatcher.strings[13] + copy.toString());
                json = copy.toJson();
                Logger.verbose(TaskDispatcher.strings[17], TaskDispatcher.strings[18] + json);
            } else {
                json = null;
            }
            // The serialized length goes into the info log under the common tag.
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[11] + json.length());
            // The JSON must contain the marker held in strings[16]. Without it the call returns
            // 871318 at once, and no task is built or recorded.
            if (!json.contains(TaskDispatcher.strings[16])) {
                result = builder.setCode(871318).setMessage(TaskDispatcher.strings[12]);
            } else {
                SendMessageTask sendMessageTask = null;
                // The target type is read from the original message and selects the task class.
                // The chatroom variant takes uid before requestId and receives no sending options.
                final ConversationType targetType = message.getTargetType();
                switch (targetType) {
                    case single: {
                        sendMessageTask = new SendSingleMessageTask(targetId, json, requestId, uid, messageSendingOptions, message);
                        break;
                    }
                    case group: {
                        sendMessageTask = new SendGroupMessageTask(targetId, json, requestId, uid, messageSendingOptions, message);
                        break;
                    }
                    case chatroom: {
                        sendMessageTask = new SendChatRoomMessageTask(targetId, json, uid, requestId, message);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // The task goes into the map under the caller's requestId before the send call.
                TaskDispatcher.pendingRequests.put(requestId, sendMessageTask);
                final Context context = AppContextHolder.appContext;
                RequestSender.send(sendMessageTask);
                // Success reuses strings[15], the same message waitForRegistration pairs with code
                // 0.
                result = builder.setCode(0).setMessage(TaskDispatcher.strings[15]);
            }
        }
        return result;
    }

    /**
     * Tears down per-user state: app state, notifier, request registry, conversation, user, group
     * and member caches, and sync state, then the token flag and the group-id cache of
     * GetGroupMembersTask. Credentials are cleared last.
     */
    public static void resetAll() {
        AppState.reset();
        MessageNotifier.getInstance().clear();
        RequestRegistry.requests.clear();
        ConversationManager.getInstance().clear();
        UserInfoCache.getInstance().clear();
        ServiceHelper.reset();
        GroupCache.getInstance().clear();
        // Must run before ClientConfig.setUserId(0L) below. stopServices does nothing once the
        // user id is 0, so running it later would leave the heartbeat message and the two services
        // running.
        stopServices();
        GetTokenTask.resetFlag();
        GroupMemberCache.getInstance().clear();
        SyncStateManager.getInstance().clear();
        GetGroupMembersTask.clearGidCache();
        // After these four lines every guarded entry point in this class reports 871300 until a
        // new login stores a user id.
        ClientConfig.setUserName("");
        ClientConfig.setPassword("");
        ClientConfig.setToken("");
        ClientConfig.setUserId(0L);
    }

    /**
     * An action of exactly 1 sends ConfirmFriendTask; any other value sends RejectFriendTask. For
     * example, 0 or 2 both reject. Signed-out calls get 871300 and no task is built.
     */
    public static void updateUserState(final int action, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[60]);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        BaseTask baseTask;
        if (action == 1) {
            baseTask = new ConfirmFriendTask(requestId, uid);
        }
        else {
            baseTask = new RejectFriendTask(requestId, uid);
        }
        baseTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, baseTask);
        RequestSender.send(baseTask);
    }

    /**
     * Follows the common guarded pattern. The role integer is passed through to SetMemberRoleTask
     * unchecked.
     */
    public static void setMemberRole(final long targetId, final int role, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[33] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final SetMemberRoleTask setMemberRoleTask = new SetMemberRoleTask(targetId, role, requestId, uid);
        setMemberRoleTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, setMemberRoleTask);
        RequestSender.send(setMemberRoleTask);
    }

    /**
     * Adds a second guard: a targetId equal to the signed-in uid gets 871317 with strings[3]
     * before any task exists. Otherwise a SendImageMessageTask is built from the type and text.
     */
    public static void sendForwardMessage(final long targetId, final int type, final String text, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[52]);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        if (targetId == uid) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[51] + uid);
            BizHelper.postCallback(basicCallback, 871317, TaskDispatcher.strings[3]);
            return;
        }
        final SendImageMessageTask sendImageMessageTask = new SendImageMessageTask(targetId, type, text, requestId, uid);
        sendImageMessageTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, sendImageMessageTask);
        RequestSender.send(sendImageMessageTask);
    }

    /**
     * The type and enabled flag are passed unchanged to SetNoDisturbTask. The reject log appends
     * uid to strings[53].
     */
    public static void setGroupNoDisturb(final long targetId, final int type, final boolean enabled, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[53] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final SetNoDisturbTask setNoDisturbTask = new SetNoDisturbTask(targetId, type, enabled, requestId, uid);
        setNoDisturbTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, setNoDisturbTask);
        RequestSender.send(setNoDisturbTask);
    }

    /**
     * Has no sign-in check, no callback and no map entry; the task is only sent. When nobody is
     * signed in, uid 0 is passed into the task.
     */
    public static void markFriendRead(final long targetId, final long requestId) {
        final long uid = ClientConfig.getUserId();
        final MarkReadTask markReadTask = new MarkReadTask(targetId, requestId, uid);
        RequestSender.send(markReadTask);
    }

    /**
     * Also fire-and-forget with no guard. The heartbeat calls it with the three stored sync keys,
     * the sync type and a fresh request id.
     */
    public static void updateMessageStatus(final long firstKey, final long secondKey, final long thirdKey, final int type, final long requestId) {
        final long uid = ClientConfig.getUserId();
        final UpdateMessageStatusTask updateMessageStatusTask = new UpdateMessageStatusTask(firstKey, secondKey, thirdKey, type, requestId, uid);
        RequestSender.send(updateMessageStatusTask);
    }

    /**
     * The four ids, type and value go to UpdateGroupInfoTask in the order received, followed by
     * requestId and uid.
     */
    public static void updateGroupInfo(final long firstId, final long secondId, final long thirdId, final long fourthId, final int type, final String value, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[5] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final UpdateGroupInfoTask updateGroupInfoTask = new UpdateGroupInfoTask(firstId, secondId, thirdId, fourthId, type, value, requestId, uid);
        updateGroupInfoTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, updateGroupInfoTask);
        RequestSender.send(updateGroupInfoTask);
    }

    /**
     * Guarded pattern. Both ids go to DeleteFriendTask in the order received.
     */
    public static void deleteFriend(final long firstId, final long secondId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[34] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final DeleteFriendTask deleteFriendTask = new DeleteFriendTask(firstId, secondId, requestId, uid);
        deleteFriendTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, deleteFriendTask);
        RequestSender.send(deleteFriendTask);
    }

    /**
     * The only guarded method here that does not log on rejection. The message is cast to
     * ChatMessage, so other Message implementations throw.
     */
    public static void sendMessageContent(final long targetId, final long requestId, final MessageConversation messageConversation, final Message message, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final SendMessageContentTask sendMessageContentTask = new SendMessageContentTask(targetId, uid, requestId, messageConversation, (ChatMessage)message);
        sendMessageContentTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, sendMessageContentTask);
        RequestSender.send(sendMessageContentTask);
    }

    /**
     * Guarded pattern with a single target id. The reject log appends uid to strings[68].
     */
    public static void removeFriend(final long targetId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[68] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final RemoveFriendTask removeFriendTask = new RemoveFriendTask(targetId, requestId, uid);
        removeFriendTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, removeFriendTask);
        RequestSender.send(removeFriendTask);
    }

    /**
     * The userId parameter is passed through separately from the signed-in uid, which goes last to
     * the task.
     */
    public static void updateGroupName(final long groupId, final long userId, final String name, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[47] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final UpdateGroupNameTask updateGroupNameTask = new UpdateGroupNameTask(groupId, userId, name, requestId, uid);
        updateGroupNameTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, updateGroupNameTask);
        RequestSender.send(updateGroupNameTask);
    }

    /**
     * Guarded pattern. The description string is passed through without checks.
     */
    public static void updateGroupDescription(final long groupId, final String description, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[50] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final UpdateGroupDescriptionTask updateGroupDescriptionTask = new UpdateGroupDescriptionTask(groupId, description, requestId, uid);
        updateGroupDescriptionTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, updateGroupDescriptionTask);
        RequestSender.send(updateGroupDescriptionTask);
    }

    /**
     * The three string fields go to UpdateUserInfoTask positionally, so callers must keep their
     * order.
     */
    public static void updateUserInfo(final long userId, final String first, final String second, final String third, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[49] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final UpdateUserInfoTask updateUserInfoTask = new UpdateUserInfoTask(userId, first, second, third, requestId, uid);
        updateUserInfoTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, updateUserInfoTask);
        RequestSender.send(updateUserInfoTask);
    }

    /**
     * The enabled flag and value go unchanged to SetGroupAdminTask.
     */
    public static void setGroupAdmin(final long groupId, final String value, final boolean enabled, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[66] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final SetGroupAdminTask setGroupAdminTask = new SetGroupAdminTask(groupId, value, enabled, requestId, uid);
        setGroupAdminTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, setGroupAdminTask);
        RequestSender.send(setGroupAdminTask);
    }

    /**
     * Builds a SetBlacklistTask for the group. The enabled flag and the id list are passed through
     * as given.
     */
    public static void setBlockedUsers(final long groupId, final boolean enabled, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[6] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final SetBlacklistTask setBlacklistTask = new SetBlacklistTask(groupId, enabled, list, requestId, uid);
        setBlacklistTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, setBlacklistTask);
        RequestSender.send(setBlacklistTask);
    }

    /**
     * Sorts the caller's list in place with BizHelper.LongComparator before building the task, so
     * the caller sees the new order afterwards; for example, [30, 10, 20] is reordered by that
     * comparator. A null list throws inside Collections.sort.
     */
    public static void createGroup(final long groupId, final List<Long> list, final String value, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[41] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        Collections.sort(list, new BizHelper.LongComparator());
        final CreateGroupTask createGroupTask = new CreateGroupTask(groupId, list, value, requestId, uid);
        createGroupTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, createGroupTask);
        RequestSender.send(createGroupTask);
    }

    /**
     * Guarded pattern. The member list is passed through unsorted, unlike in createGroup.
     */
    public static void addGroupMembers(final long groupId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[71] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final AddGroupMembersTask addGroupMembersTask = new AddGroupMembersTask(groupId, list, requestId, uid);
        addGroupMembersTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, addGroupMembersTask);
        RequestSender.send(addGroupMembersTask);
    }

    /**
     * Does all its work inside Task.submit because waitForRegistration can sleep for up to 30
     * seconds. The calling thread returns at once, and results arrive only through the callback.
     */
    public static void login(final Context context, final String userName, final String password, final long requestId, final BasicCallback basicCallback) {
        Task.submit(new Callable<Object>() {
            // A single message posted with code 0 when the requested user name matches the stored
            // one. It is filled by the static block below.
            private static final String resultMessage;

            // Decodes the obfuscated message string.
            static {
                // Same scheme as the class table but with its own five keys. It transforms one
                // string in a single do/while pass.
                char[] chars = "".toCharArray();
                int length = chars.length;
                int index = 0;
                if (length <= 1 || length > index) {
                    do {
                        int position = index;
                        char[] buffer = chars;
                        while (true) {
                            char current = buffer[index];
                            int key;
                            switch (position % 5) {
                                case 0:
                                    key = 38;
                                    break;
                                case 1:
                                    key = 55;
                                    break;
                                case 2:
                                    key = 40;
                                    break;
                                case 3:
                                    key = 20;
                                    break;
                                default:
                                    key = 73;
                                    break;
                            }
                            buffer[index] = (char) (key ^ current);
                            index = position + 1;
                            if (length != 0) {
                                break;
                            }
                            buffer = chars;
                            position = index;
                            index = length;
                        }
                    } while (length > index);
                }
                resultMessage = new String(chars).intern();
            }

            @Override
            public final Object call() throws Exception {
                // On a false result the failure has already been posted to the callback, so
                // nothing more is done here.
                if (TaskDispatcher.waitForRegistration(context, basicCallback)) {
                    // A name equal to the stored user name is treated as already signed in and
                    // gets code 0 without a network call. userName must be non-null, or equals
                    // throws.
                    if (!userName.equals(ClientConfig.getUserName())) {
                        // Queued background work is dropped before the caches are reset. The
                        // callable running this code has already been taken off the Task queue, so
                        // clearing that queue does not cancel it.
                        TaskDispatcher.clearThreadPools();
                        TaskDispatcher.resetAll();
                        // The password is passed through EncodeUtil before it reaches LoginTask,
                        // and the SDK version string from JMessageClient goes with it.
                        final String encodedPassword = EncodeUtil.encode(password);
                        final LoginTask loginTask = new LoginTask(userName, encodedPassword, JMessageClient.getSdkVersionString(), requestId);
                        loginTask.setCallback(basicCallback);
                        TaskDispatcher.pendingRequests.put(requestId, loginTask);
                        RequestSender.send(loginTask);
                    } else {
                        BizHelper.postCallback(basicCallback, 0, resultMessage);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Rejects a list that contains the caller's own id with 871317. uid is autoboxed to Long for
     * contains, which matches the List<Long> elements by value. Both rejections log the same
     * strings[2] prefix.
     */
    public static void addBlacklist(final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[2] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        if (list.contains(uid)) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[2] + uid);
            BizHelper.postCallback(basicCallback, 871317, TaskDispatcher.strings[3]);
            return;
        }
        final AddBlacklistTask addBlacklistTask = new AddBlacklistTask(list, requestId, uid);
        addBlacklistTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, addBlacklistTask);
        RequestSender.send(addBlacklistTask);
    }

    /**
     * Mirrors addBlacklist, including the self-id check and the shared log prefix strings[10].
     */
    public static void removeBlacklist(final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[10] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        if (list.contains(uid)) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[10] + uid);
            BizHelper.postCallback(basicCallback, 871317, TaskDispatcher.strings[3]);
            return;
        }
        final RemoveBlacklistTask removeBlacklistTask = new RemoveBlacklistTask(list, requestId, uid);
        removeBlacklistTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, removeBlacklistTask);
        RequestSender.send(removeBlacklistTask);
    }

    /**
     * Guarded pattern. The approval events go to the task as given; uid comes before requestId in
     * this constructor.
     */
    public static void processGroupApprovals(final Collection<GroupApprovalEvent> collection, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[48] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final ProcessGroupApprovalsTask processGroupApprovalsTask = new ProcessGroupApprovalsTask(collection, uid, requestId);
        processGroupApprovalsTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, processGroupApprovalsTask);
        RequestSender.send(processGroupApprovalsTask);
    }

    // Polls the stored registration code for up to 30 seconds and reports a failure through the callback.
    public static boolean waitForRegistration(final Context context, final BasicCallback basicCallback) {
        boolean ready = true;
        // Reads the int stored under strings[29], with -1 as the default meaning no result yet.
        int code = MultiSpHelper.getInt(context, TaskDispatcher.strings[29], -1);
        long waited = 0L;
        // Sleeps 2000 ms per round while the value is still -1 and less than 30000 ms has been
        // counted. The sleeps happen at waited 0, 2000, …, 28000, so at most 15 sleeps totalling
        // 30 seconds. An interrupted sleep is printed and the loop carries on.
        for (; -1 == code && waited < 30000L; code = MultiSpHelper.getInt(context, TaskDispatcher.strings[29], -1), waited += 2000L) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String message;
        int failed;
        // Maps the stored value to a result code. -1 after the wait becomes 871504, 0 is success,
        // and 1005 to 1009 map to 871501, 871505, 871506, 871502 and 871503. For example, 1008
        // becomes 871502. Any other value is passed to the callback unchanged with strings[24];
        // for example, 1010 is reported as 1010.
        switch (code) {
            case -1:
                code = 871504;
                message = TaskDispatcher.strings[23];
                failed = 1;
                break;
            case 0:
                message = TaskDispatcher.strings[15];
                code = 0;
                failed = 0;
                break;
            case 1005:
                code = 871501;
                message = TaskDispatcher.strings[27];
                failed = 1;
                break;
            case 1006:
                code = 871505;
                message = TaskDispatcher.strings[28];
                failed = 1;
                break;
            case 1007:
                code = 871506;
                message = TaskDispatcher.strings[30];
                failed = 1;
                break;
            case 1008:
                code = 871502;
                message = TaskDispatcher.strings[26];
                failed = 1;
                break;
            case 1009:
                code = 871503;
                message = TaskDispatcher.strings[25];
                failed = 1;
                break;
            default:
                message = TaskDispatcher.strings[24];
                failed = 1;
                break;
        }
        // The callback is posted only on failure; success is reported by the return value alone.
        if (failed != 0) {
            BizHelper.postCallback(basicCallback, code, message);
        }
        return failed != 0 ? false : ready;
    }

    /**
     * Returns false without a callback or task when nobody is signed in. Otherwise it sends
     * RefreshSessionTask, records it, and returns true.
     */
    public static boolean refreshSession(final Context context, final String value, final long requestId) {
        boolean submitted = false;
        final long uid = ClientConfig.getUserId();
        if (uid != 0L) {
            // ConfigUpdater.update runs only when BizHelper.isAvailable(strings[43]) holds and the
            // stored flag under strings[44] is false. The flag defaults to false, so a missing
            // flag lets the update run.
            final boolean stored = MultiSpHelper.getBoolean(context.getApplicationContext(), TaskDispatcher.strings[44], false);
            if (BizHelper.isAvailable(TaskDispatcher.strings[43]) && !stored) {
                ConfigUpdater.update(context, true);
            }
            final RefreshSessionTask refreshSessionTask = new RefreshSessionTask(value, requestId, uid);
            TaskDispatcher.pendingRequests.put(requestId, refreshSessionTask);
            RequestSender.send(refreshSessionTask);
            submitted = true;
        }
        return submitted;
    }

    /**
     * Same guarded pattern, but reports through a RequestCallback<Conversation>. uid precedes
     * requestId in the task constructor.
     */
    public static void createChatRoom(final ChatRoomInfo chatRoomInfo, final long requestId, final RequestCallback<Conversation> requestCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[65]);
            BizHelper.postCallback(requestCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final CreateChatRoomTask createChatRoomTask = new CreateChatRoomTask(chatRoomInfo, uid, requestId);
        createChatRoomTask.setCallback(requestCallback);
        TaskDispatcher.pendingRequests.put(requestId, createChatRoomTask);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(createChatRoomTask);
    }

    /**
     * Makes its own request id with BizHelper.nextRequestId instead of taking one, so callers
     * cannot match this upload by id. A null ByteString gets 871301 and is logged at error level.
     */
    public static void uploadImage(final ByteString byteString, final boolean enabled, final RequestCallback<ByteString> requestCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[36]);
            BizHelper.postCallback(requestCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        if (byteString == null) {
            Logger.error(TaskDispatcher.strings[1], TaskDispatcher.strings[35]);
            BizHelper.postCallback(requestCallback, 871301, TaskDispatcher.strings[37]);
            return;
        }
        final long requestId = BizHelper.nextRequestId();
        final UploadImageTask uploadImageTask = new UploadImageTask(uid, requestId, enabled, byteString);
        uploadImageTask.setCallback(requestCallback);
        TaskDispatcher.pendingRequests.put(requestId, uploadImageTask);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(uploadImageTask);
    }

    /**
     * Both a signed-out user and setting 0 end with a warning and no callback; the log shows both
     * values. The task is not recorded in pendingRequests.
     */
    public static void setConversationSetting(final Conversation conversation, final int setting, final long requestId) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L || setting == 0) {
            Logger.warn(TaskDispatcher.strings[1], TaskDispatcher.strings[20] + uid + TaskDispatcher.strings[19] + setting);
            return;
        }
        // The target info is cast according to the conversation type: GroupInfo for group,
        // UserInfo for single.
        final Object targetInfo = conversation.getTargetInfo();
        long targetId = 0L;
        int targetType = 0;
        switch (conversation.getType()) {
            // Chat rooms are skipped with a debug log and nothing is sent.
            case chatroom: {
                Logger.debug(TaskDispatcher.strings[1], TaskDispatcher.strings[21]);
                return;
            }
            case group: {
                targetId = ((GroupInfo)targetInfo).getGroupID();
                // Group conversations are sent with target type 4 and single ones with 3,
                // alongside the matching id.
                targetType = 4;
                break;
            }
            case single: {
                targetId = ((UserInfo)targetInfo).getUserID();
                targetType = 3;
                break;
            }
            default: {
                break;
            }
        }
        final SetConversationSettingTask setConversationSettingTask = new SetConversationSettingTask(targetId, targetType, setting, requestId, uid);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(setConversationSettingTask);
    }

    /**
     * The LogoutTask is built while the user id is still set, so it carries the real uid. resetAll
     * below zeroes it, and the context holder is cleared only after everything else has been
     * reset.
     */
    public static void notifyLogout(final String value, final long requestId) {
        final LogoutTask logoutTask = new LogoutTask(value, requestId, ClientConfig.getUserId());
        RequestSender.send(logoutTask);
        ConversationCleaner.clean();
        clearThreadPools();
        resetAll();
        AppContextHolder.clear();
    }

    /**
     * The two strings come first in this signature, but the task receives userId first, then the
     * strings.
     */
    public static void updateUserAvatar(final String first, final String second, final long userId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[70]);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final UpdateAvatarTask updateAvatarTask = new UpdateAvatarTask(userId, first, second, requestId, uid);
        updateAvatarTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, updateAvatarTask);
        RequestSender.send(updateAvatarTask);
    }

    /**
     * A null FileRef is rejected with 871320 and a warning. In this signature requestId comes
     * after the callback.
     */
    public static void uploadResource(final FileRef fileRef, final BasicCallback basicCallback, final long requestId) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        if (fileRef == null) {
            Logger.warn(TaskDispatcher.strings[1], TaskDispatcher.strings[57]);
            BizHelper.postCallback(basicCallback, 871320, TaskDispatcher.strings[58]);
            return;
        }
        final UploadFileTask uploadFileTask = new UploadFileTask(uid, fileRef, requestId);
        uploadFileTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, uploadFileTask);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(uploadFileTask);
    }

    /**
     * Note the swap: the task receives second before first. For example, first = 1 and second = 2
     * reach the constructor as 2, 1.
     */
    public static void createGroupWithOptions(final String name, final String description, final Integer level, final int first, final int second, final String value, final long requestId, final CreateGroupCallback createGroupCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[67] + uid);
            BizHelper.postCallback(createGroupCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final CreateGroupWithOptionsTask createGroupWithOptionsTask = new CreateGroupWithOptionsTask(name, description, level, second, first, value, requestId, uid);
        createGroupWithOptionsTask.setCallback(createGroupCallback);
        TaskDispatcher.pendingRequests.put(requestId, createGroupWithOptionsTask);
        RequestSender.send(createGroupWithOptionsTask);
    }

    /**
     * Guarded pattern; the list is passed through unchanged.
     */
    public static void removeGroupMembers(final long groupId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[32] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final RemoveGroupMembersTask removeGroupMembersTask = new RemoveGroupMembersTask(groupId, list, requestId, uid);
        removeGroupMembersTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, removeGroupMembersTask);
        RequestSender.send(removeGroupMembersTask);
    }

    /**
     * Posts the what-1 message with a 2000 ms delay only when none is pending and a user is signed
     * in. Repeated calls therefore do not stack extra heartbeats.
     */
    public static void scheduleHeartbeat() {
        if (!TaskDispatcher.heartbeatHandler.hasMessages(1) && 0L != ClientConfig.getUserId()) {
            Logger.trace(TaskDispatcher.strings[1], TaskDispatcher.strings[69]);
            TaskDispatcher.heartbeatHandler.sendEmptyMessageDelayed(1, 2000L);
        }
    }

    /**
     * Guarded pattern. The type integer goes straight to SetGroupMuteTask.
     */
    public static void setGroupMute(final long targetId, final int type, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[72] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final SetGroupMuteTask setGroupMuteTask = new SetGroupMuteTask(targetId, type, requestId, uid);
        setGroupMuteTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, setGroupMuteTask);
        RequestSender.send(setGroupMuteTask);
    }

    /**
     * Guarded pattern. Both the alias and the type are passed through unchanged.
     */
    public static void updateMemberAlias(final long targetId, final int type, final String alias, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[42] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final UpdateMemberAliasTask updateMemberAliasTask = new UpdateMemberAliasTask(targetId, type, alias, requestId, uid);
        updateMemberAliasTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, updateMemberAliasTask);
        RequestSender.send(updateMemberAliasTask);
    }

    /**
     * Fire-and-forget: no guard, no callback, no map entry. The current uid, possibly 0, is read
     * inline.
     */
    public static void deleteConversation(final long targetId, final long requestId) {
        RequestSender.send(new DeleteConversationTask(targetId, requestId, ClientConfig.getUserId()));
    }

    /**
     * Guarded pattern. The reject log appends uid to strings[63].
     */
    public static void loadUserInfo(final long targetId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[63] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final LoadUserInfoTask loadUserInfoTask = new LoadUserInfoTask(targetId, requestId, uid);
        loadUserInfoTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, loadUserInfoTask);
        RequestSender.send(loadUserInfoTask);
    }

    /**
     * Guarded pattern, sharing its shape with removeGroupMembers but building a
     * DeleteGroupMembersTask.
     */
    public static void deleteGroupMembers(final long groupId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[7] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final DeleteGroupMembersTask deleteGroupMembersTask = new DeleteGroupMembersTask(groupId, list, requestId, uid);
        deleteGroupMembersTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, deleteGroupMembersTask);
        RequestSender.send(deleteGroupMembersTask);
    }

    /**
     * Removes any pending what-1 message and posts a new one 30000 ms out, so the next heartbeat
     * moves to 30 seconds from now rather than being dropped. It does nothing when nobody is
     * signed in.
     */
    public static void cancelHeartbeat() {
        if (0L != ClientConfig.getUserId()) {
            TaskDispatcher.heartbeatHandler.removeMessages(1);
            Logger.trace(TaskDispatcher.strings[1], TaskDispatcher.strings[4]);
            TaskDispatcher.heartbeatHandler.sendEmptyMessageDelayed(1, 30000L);
        }
    }

    /**
     * Fire-and-forget like markFriendRead, with no guard or callback.
     */
    public static void clearUnreadCount(final long targetId, final long requestId) {
        final long uid = ClientConfig.getUserId();
        final ClearUnreadTask clearUnreadTask = new ClearUnreadTask(targetId, requestId, uid);
        RequestSender.send(clearUnreadTask);
    }

    /**
     * The reject log appends groupId rather than uid, unlike most guarded methods.
     */
    public static void getGroupInfo(final long groupId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[46] + groupId);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final GetGroupInfoTask2 getGroupInfoTask2 = new GetGroupInfoTask2(groupId, requestId, uid);
        getGroupInfoTask2.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, getGroupInfoTask2);
        RequestSender.send(getGroupInfoTask2);
    }

    /**
     * Acts only while a user id is set. It removes the pending heartbeat message and stops
     * ContactCache and SyncScheduler. resetAll relies on this check by calling it before the id is
     * zeroed.
     */
    public static void stopServices() {
        if (0L != ClientConfig.getUserId()) {
            Logger.trace(TaskDispatcher.strings[1], TaskDispatcher.strings[31]);
            // A heartbeat callable already running on Task can still repost what 1 after this
            // removal.
            TaskDispatcher.heartbeatHandler.removeMessages(1);
            ContactCache.getInstance().stop();
            SyncScheduler.getInstance().stop();
        }
    }

    /**
     * Guarded pattern; the admin list is passed through unchanged.
     */
    public static void addGroupAdmins(final long groupId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[54] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final AddGroupAdminsTask addGroupAdminsTask = new AddGroupAdminsTask(groupId, list, requestId, uid);
        addGroupAdminsTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, addGroupAdminsTask);
        RequestSender.send(addGroupAdminsTask);
    }

    /**
     * Like getGroupInfo, the reject log appends groupId.
     */
    public static void getGroupMemberList(final long groupId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[45] + groupId);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final GetGroupMembersTask2 getGroupMembersTask2 = new GetGroupMembersTask2(groupId, requestId, uid);
        getGroupMembersTask2.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, getGroupMembersTask2);
        RequestSender.send(getGroupMembersTask2);
    }

    /**
     * Passes both the group id and a member list to ExitGroupTask.
     */
    public static void exitGroup(final long groupId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[9] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final ExitGroupTask exitGroupTask = new ExitGroupTask(groupId, list, requestId, uid);
        exitGroupTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, exitGroupTask);
        RequestSender.send(exitGroupTask);
    }

    /**
     * Guarded pattern; its reject log also appends groupId.
     */
    public static void getGroupApprovals(final long groupId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[22] + groupId);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final GetGroupApprovalsTask getGroupApprovalsTask = new GetGroupApprovalsTask(groupId, requestId, uid);
        getGroupApprovalsTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, getGroupApprovalsTask);
        RequestSender.send(getGroupApprovalsTask);
    }

    /**
     * Drops only work still waiting in the queues of the Task, message-download and HTTP
     * executors; tasks already running continue. Each executor is cast to ThreadPoolExecutor, so a
     * different executor type throws here. Pending database transactions are cancelled between the
     * first and second queue clears.
     */
    private static void clearThreadPools() {
        ((ThreadPoolExecutor) Task.executor).getQueue().clear();
        DbTransaction.cancelPending();
        ((ThreadPoolExecutor) MessageDownloader.executor).getQueue().clear();
        ((ThreadPoolExecutor) AbstractTask.httpTaskExecutor).getQueue().clear();
    }

    /**
     * Guarded pattern; uid precedes requestId in this constructor.
     */
    public static void addChatRoomMembers(final long roomId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[59] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final AddChatRoomMembersTask addChatRoomMembersTask = new AddChatRoomMembersTask(roomId, list, uid, requestId);
        addChatRoomMembersTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, addChatRoomMembersTask);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(addChatRoomMembersTask);
    }

    /**
     * Its reject log appends roomId rather than uid.
     */
    public static void exitChatRoom(final long roomId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[56] + roomId);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final ExitChatRoomTask exitChatRoomTask = new ExitChatRoomTask(roomId, requestId, uid);
        exitChatRoomTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, exitChatRoomTask);
        RequestSender.send(exitChatRoomTask);
    }

    /**
     * Guarded pattern; uid precedes requestId in this constructor.
     */
    public static void updateGroupMembers(final long groupId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[55] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final UpdateGroupMembersTask updateGroupMembersTask = new UpdateGroupMembersTask(groupId, list, uid, requestId);
        updateGroupMembersTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, updateGroupMembersTask);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(updateGroupMembersTask);
    }

    /**
     * Rejects a targetId equal to the signed-in uid with 871317, the same self-check used by
     * forwardMessage and revokeMember.
     */
    public static void deleteGroup(final long targetId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[61] + targetId);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        if (uid == targetId) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[62] + uid);
            BizHelper.postCallback(basicCallback, 871317, TaskDispatcher.strings[3]);
            return;
        }
        final DeleteGroupTask deleteGroupTask = new DeleteGroupTask(targetId, requestId, uid);
        deleteGroupTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, deleteGroupTask);
        RequestSender.send(deleteGroupTask);
    }

    /**
     * Guarded pattern; uid precedes requestId in this constructor.
     */
    public static void addGroupBlacklist(final long groupId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[38] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final AddGroupBlacklistTask addGroupBlacklistTask = new AddGroupBlacklistTask(groupId, list, uid, requestId);
        addGroupBlacklistTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, addGroupBlacklistTask);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(addGroupBlacklistTask);
    }

    /**
     * Same two guards as deleteGroup: signed out gives 871300, and a self target gives 871317.
     */
    public static void revokeMember(final long targetId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[74] + targetId);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        if (uid == targetId) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[73] + uid);
            BizHelper.postCallback(basicCallback, 871317, TaskDispatcher.strings[3]);
            return;
        }
        final RevokeMemberTask revokeMemberTask = new RevokeMemberTask(targetId, requestId, uid);
        revokeMemberTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, revokeMemberTask);
        RequestSender.send(revokeMemberTask);
    }

    /**
     * Guarded pattern mirroring addChatRoomMembers.
     */
    public static void removeChatRoomMembers(final long roomId, final List<Long> list, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[64] + uid);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final RemoveChatRoomMembersTask removeChatRoomMembersTask = new RemoveChatRoomMembersTask(roomId, list, uid, requestId);
        removeChatRoomMembersTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, removeChatRoomMembersTask);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(removeChatRoomMembersTask);
    }

    /**
     * Guards against a signed-out user and a self target before building a ForwardMessageTask from
     * the target id only.
     */
    public static void forwardMessage(final long targetId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[39]);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        if (targetId == uid) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[40] + uid);
            BizHelper.postCallback(basicCallback, 871317, TaskDispatcher.strings[3]);
            return;
        }
        final ForwardMessageTask forwardMessageTask = new ForwardMessageTask(targetId, requestId, uid);
        forwardMessageTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, forwardMessageTask);
        RequestSender.send(forwardMessageTask);
    }

    /**
     * Guarded pattern; uid precedes requestId in FriendListTask's constructor.
     */
    public static void getFriendList(final long targetId, final long requestId, final BasicCallback basicCallback) {
        final long uid = ClientConfig.getUserId();
        if (uid == 0L) {
            Logger.info(TaskDispatcher.strings[1], TaskDispatcher.strings[8]);
            BizHelper.postCallback(basicCallback, 871300, TaskDispatcher.strings[0]);
            return;
        }
        final FriendListTask friendListTask = new FriendListTask(targetId, uid, requestId);
        friendListTask.setCallback(basicCallback);
        TaskDispatcher.pendingRequests.put(requestId, friendListTask);
        final Context context = AppContextHolder.appContext;
        RequestSender.send(friendListTask);
    }

    /**
     * Only messages with what 1 do anything. Each one hands a sync call to the Task executor, and
     * that call schedules the next heartbeat.
     */
    private static final class HeartbeatHandler extends Handler
    {
        /**
         * Two entries: the log tag and the text logged when a heartbeat fires.
         */
        private static final String[] strings;

        // Decodes the obfuscated string table.
        static {
            // Same transform as the class table with a separate key set. decoded and target refer
            // to the same two-element array, so reassigning decoded later changes nothing.
            String[] decoded = new String[2];
            String encoded = "";
            int state = -1;
            String[] target = decoded;
            int slot = 0;
            outer:
            while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int index;
                int passDone;
                if (length <= 1) {
                    index = 0;
                    passDone = 0;
                } else {
                    index = 0;
                    passDone = 1;
                }
                while (true) {
                    if (passDone == 0) {
                        int position = index;
                        char[] buffer = chars;
                        while (true) {
                            char current = buffer[index];
                            int key;
                            switch (position % 5) {
                                case 0:
                                    key = 40;
                                    break;
                                case 1:
                                    key = 84;
                                    break;
                                case 2:
                                    key = 121;
                                    break;
                                case 3:
                                    key = 3;
                                    break;
                                default:
                                    key = 18;
                                    break;
                            }
                            buffer[index] = (char) (key ^ current);
                            index = position + 1;
                            if (length != 0) {
                                break;
                            }
                            buffer = chars;
                            position = index;
                            index = length;
                        }
                        passDone = 1;
                        continue;
                    }
                    if (length <= index) {
                        String value = new String(chars).intern();
                        // The first string (state -1) fills slot 0 and moves to slot 1. The second
                        // (state 0) fills slot 1 and publishes the array.
                        switch (state) {
                            case 0:
                                decoded[slot] = value;
                                strings = target;
                                break outer;
                            default:
                                decoded[slot] = value;
                                encoded = "";
                                slot = 1;
                                decoded = target;
                                state = 0;
                                continue outer;
                        }
                    }
                    passDone = 0;
                }
            }
        }

        /**
         * The looper decides which thread handleMessage runs on; TaskDispatcher passes the main
         * looper.
         */
        HeartbeatHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final android.os.Message message) {
            // Only what 1 triggers work; other codes fall through to the base handler.
            switch (message.what) {
                case 1: {
                    Logger.info(HeartbeatHandler.strings[0], HeartbeatHandler.strings[1]);
                    // The sync call goes to Task so that reading stored keys and sending does not
                    // run on the main thread.
                    Task.submit(new Callable<Object>() {
                        @Override
                        public final Object call() throws Exception {
                            final long uid = ClientConfig.getUserId();
                            final Context context = AppContextHolder.appContext;
                            // Reads the three stored sync keys for the current uid plus the sync
                            // type, and sends them with a fresh request id. updateMessageStatus
                            // performs no sign-in check.
                            TaskDispatcher.updateMessageStatus(ClientConfig.readSyncKey(uid), ClientConfig.readEventSyncKey(uid), ClientConfig.readReceiptSyncKey(uid), ClientConfig.getSyncType(), BizHelper.nextRequestId());
                            // Reposts what 1 from the worker thread for 300000 ms (five minutes)
                            // later. The repost does not depend on the user id; removeMessages(1)
                            // in stopServices or cancelHeartbeat is what interrupts the cycle.
                            HeartbeatHandler.this.sendEmptyMessageDelayed(1, 300000L);
                            return null;
                        }
                    });
                    break;
                }
                default: {
                    break;
                }
            }
            super.handleMessage(message);
        }
    }

    /**
     * Mutable result holder returned by sendMessageOptions. The setters return this so code and
     * message can be chained in one expression.
     */
    public static final class ResultBuilder
    {
        /**
         * Set by every return path of sendMessageOptions: 0 when handed to the sender, 871300 or
         * 871318 on rejection.
         */
        private int code;
        private String message;

        public final ResultBuilder setCode(final int code) {
            this.code = code;
            return this;
        }

        public final ResultBuilder setMessage(final String message) {
            this.message = message;
            return this;
        }

        public final String getMessage() {
            return this.message;
        }

        public final int getCode() {
            return this.code;
        }
    }
}
