/*
 * Stand-in for JMessage's JMessageClient (Jiguang IM SDK), a small stand-in written for this project.
 * An in-process IM: users, single conversations, messages and the blacklist are kept in memory, and
 * events go to the registered receivers' public onEventMainThread(event) methods on the main thread.
 * There is no IM server: the app's user is a local record made by init (no login), and the
 * receive* methods stand in for the server delivering what other users send.
 */
package cn.jpush.im.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final String APP_KEY = "local";
    private static final int ERR_FILE = 1;

    private static final Map<String, User> users = new HashMap<>();
    private static final List<Conv> conversations = new ArrayList<>();
    private static final Set<String> blacklist = new LinkedHashSet<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static User me = new User("");
    private static long lastServerId;

    /** Starts with an empty store and a fresh local record for the app's user. */
    public static void init(Context context) {
        users.clear();
        conversations.clear();
        blacklist.clear();
        receivers.clear();
        me = new User("");
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** The chat screen with this user opens: its messages count as read. */
    public static void enterSingleConversation(String userName) {
        Conv conv = find(userName);
        if (conv != null) conv.unread = 0;
    }

    /** The chat screen closes. No notifications are shown here, so there is nothing to undo. */
    public static void exitConversation() {
    }

    public static Conversation getSingleConversation(String userName) {
        return find(userName);
    }

    /** There is one app here, so the app key does not narrow the search. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return find(userName);
    }

    /** Used by Conversation.createSingleConversation. */
    public static Conversation createSingleConversation(String userName) {
        Conv conv = find(userName);
        if (conv == null) {
            conv = new Conv(user(userName));
            conversations.add(conv);
        }
        return conv;
    }

    /** Newest activity first. */
    public static List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>(conversations);
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(((Conv) b).lastTime(), ((Conv) a).lastTime());
            }
        });
        return list;
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conv conv : conversations) count += conv.unread;
        return count;
    }

    public static boolean deleteSingleConversation(String userName) {
        return conversations.remove(find(userName));
    }

    /** Delivers at once: the message gets its server id and send_success, then its send-complete callback runs. */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        final Msg msg = (Msg) message;
        msg.needReceipt = options != null && options.isNeedReadReceipt();
        // Server ids here come from one local counter that sent and received messages share, not
        // from an IM server.
        msg.serverId = ++lastServerId;
        // One receiver in a single chat, unless the app set its own count.
        if (msg.needReceipt && msg.unreceipt == 0) msg.unreceipt = 1;
        onMain(new Runnable() {
            @Override
            public void run() {
                // Every send succeeds here, with status send_success and code 0. In JMessage, a
                // failed delivery gives send_fail and a non-zero code.
                msg.status = MessageStatus.send_success;
                if (msg.sendCallback != null) msg.sendCallback.gotResult(0, "Success");
            }
        });
    }

    public static UserInfo getMyInfo() {
        return me;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        // Only the nickname field is applied, and other fields are ignored yet still answered with
        // success. JMessage updates whichever field is named, on its server.
        if (field == UserInfo.Field.nickname) me.nickname = info.getNickname();
        answer(callback, 0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (avatar == null || !avatar.isFile()) {
            answer(callback, ERR_FILE, "avatar file not found");
            return;
        }
        // Only the local path is recorded and nothing is uploaded, whereas JMessage uploads the
        // avatar to its server.
        me.avatar = avatar.getAbsolutePath();
        answer(callback, 0, "Success");
    }

    public static void getBlacklist(final GetBlacklistCallback callback) {
        final List<UserInfo> list = new ArrayList<>();
        for (String name : blacklist) list.add(user(name));
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success", list);
            }
        });
    }

    public static void addUsersToBlacklist(List<String> userNames, BasicCallback callback) {
        // The blacklist is only changed in memory and the call always reports success. JMessage
        // sends the change to its server and can report failure.
        blacklist.addAll(userNames);
        answer(callback, 0, "Success");
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        blacklist.removeAll(userNames);
        answer(callback, 0, "Success");
    }

    // ---- stand-in for the IM server: what other users do ----

    /**
     * Text messages from another user arrive: each one as a MessageEvent, or with offline true all
     * together as one OfflineMessageEvent. Users on the blacklist are not delivered.
     */
    public static void receiveTexts(boolean offline, String fromUserName, String fromNickname, String... texts) {
        if (blacklist.contains(fromUserName)) return;
        User from = user(fromUserName);
        if (fromNickname != null) from.nickname = fromNickname;
        Conv conv = (Conv) createSingleConversation(fromUserName);
        List<Message> arrived = new ArrayList<>();
        for (String text : texts) {
            Msg msg = new Msg(conv, MessageDirect.receive, from, new TextContent(text));
            msg.serverId = ++lastServerId;
            msg.status = MessageStatus.receive_success;
            conv.unread++;
            arrived.add(msg);
            if (!offline) post(new MessageEvent(msg));
        }
        if (offline) post(new OfflineMessageEvent(conv, arrived));
    }

    /** The user has read every message sent to them that asked for a read receipt. */
    public static void receiveReadReceipt(String userName) {
        Conv conv = find(userName);
        if (conv == null) return;
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metas = new ArrayList<>();
        for (Msg msg : conv.messages) {
            if (msg.direct == MessageDirect.send && msg.needReceipt && msg.unreceipt > 0) {
                msg.unreceipt = 0;
                metas.add(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(msg.serverId, 0));
            }
        }
        if (!metas.isEmpty()) post(new MessageReceiptStatusChangeEvent(conv, metas));
    }

    // ---- internals ----

    private static Conv find(String userName) {
        for (Conv conv : conversations) {
            if (TextUtils.equals(conv.target.userName, userName)) return conv;
        }
        return null;
    }

    private static User user(String userName) {
        User user = users.get(userName);
        if (user == null) {
            user = new User(userName);
            users.put(userName, user);
        }
        return user;
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void answer(final BasicCallback callback, final int code, final String desc) {
        if (callback == null) return;
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, desc);
            }
        });
    }

    /** Calls each receiver's public onEventMainThread method that takes this event type. */
    private static void post(final Object event) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : new ArrayList<>(receivers)) {
                    for (Method method : receiver.getClass().getMethods()) {
                        Class<?>[] params = method.getParameterTypes();
                        if (method.getName().equals("onEventMainThread") && params.length == 1
                                && params[0] == event.getClass()) {
                            try {
                                method.invoke(receiver, event);
                            } catch (ReflectiveOperationException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }

    private static final class User extends UserInfo {
        final String userName;
        String nickname;
        String avatar;

        User(String userName) {
            this.userName = userName;
        }

        @Override
        public String getUserName() {
            return userName;
        }

        @Override
        public String getNickname() {
            return nickname;
        }

        @Override
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public String getAppKey() {
            return APP_KEY;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
            // Decodes the local file that the avatar path names. JMessage fetches the avatar from
            // its server when no local copy exists.
            final Bitmap bitmap = avatar == null ? null : BitmapFactory.decodeFile(avatar);
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) callback.gotResult(0, "Success", bitmap);
                    else callback.gotResult(ERR_FILE, "no avatar", null);
                }
            });
        }
    }

    private static final class Conv extends Conversation {
        final User target;
        final List<Msg> messages = new ArrayList<>();
        int unread;

        Conv(User target) {
            this.target = target;
        }

        long lastTime() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).createTime;
        }

        @Override
        public List<Message> getAllMessage() {
            return new ArrayList<Message>(messages);
        }

        @Override
        public Message getLatestMessage() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }

        @Override
        public Message createSendMessage(MessageContent content) {
            return new Msg(this, MessageDirect.send, me, content);
        }

        @Override
        public boolean resetUnreadCount() {
            unread = 0;
            return true;
        }

        @Override
        public Object getTargetInfo() {
            return target;
        }

        @Override
        public String getTargetId() {
            return target.userName;
        }

        @Override
        public String getTitle() {
            return TextUtils.isEmpty(target.nickname) ? target.userName : target.nickname;
        }

        @Override
        public int getUnReadMsgCnt() {
            return unread;
        }
    }

    private static final class Msg extends Message {
        final Conv conv;
        final int id;
        final MessageDirect direct;
        final User from;
        final MessageContent content;
        final long createTime = System.currentTimeMillis();
        long serverId;
        MessageStatus status = MessageStatus.send_going;
        int unreceipt;
        boolean needReceipt;
        boolean read;
        BasicCallback sendCallback;

        /** Stored in its conversation at once. */
        Msg(Conv conv, MessageDirect direct, User from, MessageContent content) {
            this.conv = conv;
            this.id = conv.messages.size() + 1;
            this.direct = direct;
            this.from = from;
            this.content = content;
            conv.messages.add(this);
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public long getServerMessageId() {
            return serverId;
        }

        @Override
        public MessageDirect getDirect() {
            return direct;
        }

        @Override
        public UserInfo getFromUser() {
            return from;
        }

        @Override
        public Object getTargetInfo() {
            return conv.target;
        }

        @Override
        public MessageContent getContent() {
            return content;
        }

        @Override
        public ContentType getContentType() {
            return content.getContentType();
        }

        @Override
        public MessageStatus getStatus() {
            return status;
        }

        @Override
        public int getUnreceiptCnt() {
            return unreceipt;
        }

        @Override
        public void setUnreceiptCnt(int unreceiptCnt) {
            unreceipt = unreceiptCnt;
        }

        @Override
        public long getCreateTime() {
            return createTime;
        }

        @Override
        public boolean haveRead() {
            return read;
        }

        @Override
        public void setHaveRead(BasicCallback callback) {
            // Marks the message read locally only. In JMessage this also sends a read receipt to
            // the sender, which this stub never does.
            read = true;
            answer(callback, 0, "Success");
        }

        @Override
        public void setOnSendCompleteCallback(BasicCallback callback) {
            sendCallback = callback;
        }
    }
}
