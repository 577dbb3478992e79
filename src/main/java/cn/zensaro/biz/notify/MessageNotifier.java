/*
 * Receives chat messages from the network layer, fetches their thumbnail or voice media when
 * needed, and turns them into message events and Android status-bar notifications. Incoming data
 * enters through receiveMessage, buildReceivedMessage or onMessagesReceived. tryAutoDownload
 * either starts a download, whose callback later enqueues the message, or reports false so the
 * caller enqueues it at once. Until startProcessing runs, enqueueNotification only buffers entries
 * in mNotifyQueue; after that it calls processMessage directly. processMessage refreshes cached
 * group or user data, posts an event and may call showNotification, which applies the
 * do-not-disturb rules and builds a notification keyed by target id plus app key.
 */
package cn.zensaro.biz.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.zensaro.common.task.Continuation;
import cn.zensaro.common.task.Task;
import cn.zensaro.common.event.EventBus;
import cn.zensaro.common.log.Logger;
import cn.zensaro.util.media.NotifyQueue;
import cn.zensaro.biz.AppContextHolder;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.cache.UserInfoCache;
import cn.zensaro.biz.conversation2.ChatMessage;
import cn.zensaro.biz.conversation2.ConversationUserInfo;
import cn.zensaro.biz.conversation2.GroupInfoImpl;
import cn.zensaro.biz.conversation2.MessageConversation;
import cn.zensaro.biz.dispatch.proto.MessageInfoProto;
import cn.zensaro.biz.dispatch.proto.MessageProto;
import cn.zensaro.biz.dispatch.proto.packet.MessageRecord;
import cn.zensaro.biz.message.MessageUtil;
import cn.zensaro.biz.download.MessageDownloader;
import cn.zensaro.biz.httptask.task.GetGroupInfoTask;
import cn.zensaro.biz.httptask.task.GetGroupMembersTask;
import cn.zensaro.biz.httptask.task.GetUserInfoTask;
import cn.zensaro.biz.util.BizHelper;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.helpers.IMReceiver;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One shared instance created by getInstance. All notification state (throttle time, queue,
 * running flag) lives on that instance.
 */
public final class MessageNotifier {
    // encoded strings, restored by xor with a five-value key when the class loads
    private static final String[] STRINGS = decode(new String[] {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
    }, 120, 7, 45, 62, 2);
    /**
     * Two strings used only by the download callback's log call, restored with their own key.
     */
    private static final String[] CALLBACK_STRINGS = decode(new String[] {"", ""}, 51, 6, 30, 58, 3);
    /**
     * Two strings used only by the queue-draining thread's log call, with a separate key.
     */
    private static final String[] WORKER_STRINGS = decode(new String[] {"", ""}, 29, 106, 118, 17, 117);
    private static final String LOG_TAG = STRINGS[1];
    /**
     * Created lazily in the synchronized getInstance, so at most one instance exists.
     */
    private static MessageNotifier _singleton;
    /**
     * Time in milliseconds when a notification last kept its sound, vibration and light flags. It
     * is updated only outside the 5-second window, so the window counts from the last alerting
     * notification.
     */
    private long lastNotifyTime = 0;
    /**
     * Resolved when the instance is built, so AppContextHolder.appContext must be set before the
     * first getInstance call.
     */
    private NotificationManager nm =
            ((NotificationManager) AppContextHolder.appContext.getSystemService(STRINGS[53]));
    /**
     * Holds PendingNotification entries that arrive while mRunning is false; startProcessing
     * drains them on a worker thread.
     */
    private NotifyQueue mNotifyQueue = new NotifyQueue();
    /**
     * False until startProcessing and again after clearAll. It decides whether enqueueNotification
     * buffers a message or processes it straight away.
     */
    private AtomicBoolean mRunning = new AtomicBoolean(false);

    /**
     * XOR is its own inverse, so the same loop both encodes and restores. Character j uses key[j %
     * key.length]; with the five-value key, j = 7 uses key[2] and j = 5 wraps back to key[0].
     */
    private static String[] decode(String[] encoded, int... key) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ key[j % key.length]);
            }
            // Interning makes each restored value share the pooled instance of any equal string.
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * Registers a notification channel-like object on API 26 and later. Both id and name come from
     * the same entry, and showNotification passes that entry again to the builder.
     */
    private MessageNotifier() {
        String id = STRINGS[24];
        String name = STRINGS[24];
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                // The class and the registering method are looked up by name through reflection,
                // so the code also compiles against SDKs that lack them. Every reflective failure
                // is printed and swallowed, so construction still completes.
                Class<?> channelClass = Class.forName(STRINGS[52]);
                Constructor cons = channelClass.getConstructor(String.class, CharSequence.class, int.class);
                Object channel = cons.newInstance(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                Method method = nm.getClass().getMethod(STRINGS[54], channelClass);
                method.invoke(nm, channel);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null without logging content when the SDK check fails. Otherwise it logs the payload
     * and header ids before converting.
     */
    private ChatMessage buildReceivedMessage(MessageProto.MessageData data, boolean autoDownload, int cmd) {
        if (!BizHelper.checkSdkInit(STRINGS[11])) {
            Logger.ww(LOG_TAG, STRINGS[12]);
            return null;
        }

        MessageProto.ContentData source = data.getContentData();
        Logger.d(LOG_TAG, STRINGS[15] + source.getPayload().toStringUtf8());
        Logger.d(LOG_TAG, STRINGS[13] + data.getHeader().getSenderId() + STRINGS[16]
                + data.getHeader().getTargetId() + STRINGS[14] + data.getHeader().getMsgId());

        // The result may be null, so the download and enqueue steps are guarded below.
        ChatMessage message = (ChatMessage) MessageUtil.fromMessageData(data, cmd);

        // When a download starts, the callback enqueues the message later. The autoDownload flag
        // is passed on as the isReceive argument, so it also decides whether a system notification
        // may appear.
        if (message != null && !tryAutoDownload(message, autoDownload, true, false)) {
            enqueueNotification(message, autoDownload, true);
        }
        return message;
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances and register the
     * channel twice.
     */
    public static synchronized MessageNotifier getInstance() {
        if (_singleton == null) {
            _singleton = new MessageNotifier();
        }
        return _singleton;
    }

    /**
     * Chatroom messages are wrapped in a one-element list inside a ChatRoomMessageEvent. Any other
     * message, including a null one, goes into a plain MessageEvent on the default bus.
     */
    public static void postMessageEvent(int status, String desc, Message msg) {
        MessageBaseEvent event;
        if (msg != null && msg.getTargetType() == ConversationType.chatroom) {
            event = new ChatRoomMessageEvent(status, desc, Collections.singletonList(msg));
        } else {
            event = new MessageEvent(status, desc, msg);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Before startProcessing, messages wait in the queue in arrival order. Once running, they are
     * processed on the caller's thread.
     */
    private void enqueueNotification(ChatMessage message, boolean isReceive, boolean showNotify) {
        if (!mRunning.get()) {
            Logger.d(LOG_TAG, STRINGS[50] + mNotifyQueue.size);
            mNotifyQueue.offer(new PendingNotification(message, isReceive, showNotify));
        } else {
            Logger.d(LOG_TAG, STRINGS[51]);
            processMessage(message, isReceive, showNotify);
        }
    }

    /**
     * Returns true when an image thumbnail, voice or compound download has started; the callback
     * then owns the enqueue step. Returns false for any other content, so the caller must enqueue
     * the message itself or it is never processed.
     */
    private boolean tryAutoDownload(ChatMessage message, boolean autoDownload, boolean showNotify,
                                    boolean bViaIMServer) {
        MessageDownloader downloader = new MessageDownloader();
        MessageDownloadCallback downloadCB = new MessageDownloadCallback(message, autoDownload, showNotify);
        if (message.getContent() instanceof ImageContent) {
            ImageContent imgContent = (ImageContent) message.getContent();
            // Only the thumbnail is fetched here, sized by the content's width and height, not the
            // full image.
            downloader.downloadThumbnail(message, imgContent.getWidth(),
                    imgContent.getHeight(), imgContent.getMediaID(), downloadCB, bViaIMServer);
            return true;
        } else if (message.getContent() instanceof VoiceContent) {
            downloader.downloadVoice(message, ((VoiceContent) message.getContent()).getMediaID(),
                    downloadCB, bViaIMServer);
            return true;
        } else if (message.getContent() instanceof CompoundContent) {
            CompoundContent content = (CompoundContent) message.getContent();
            // Compound content runs its own download through the same callback, so it still
            // reaches enqueueNotification when it finishes.
            content.autoDownloadWhenMsgReceived(message, downloadCB);
            return true;
        }
        return false;
    }

    /**
     * Carries the flags of the original receive call across the asynchronous download. On
     * completion it records the local file and status, then hands the message to
     * enqueueNotification.
     */
    private final class MessageDownloadCallback extends DownloadCompletionCallback {

        private boolean autoDownload = true;
        private boolean showNotifyFlag = true;
        private ChatMessage message;

        /**
         * autoDownload later becomes the isReceive argument of enqueueNotification, and showNotify
         * becomes its showNotify argument.
         */
        MessageDownloadCallback(ChatMessage msg, boolean autoDownload, boolean showNotify) {
            super(false);
            this.message = msg;
            this.autoDownload = autoDownload;
            this.showNotifyFlag = showNotify;
        }

        @Override
        public void onComplete(int status, String desc, File file) {
            String targetId = message.getTargetID();
            ConversationType type = message.getTargetType();
            MessageConversation conv =
                    ConversationManager.getInstance().findOrLoadConversation(type, targetId, message.getTargetAppKey());
            // If the conversation cannot be found or loaded, the message is only logged here and
            // never reaches processMessage or a notification.
            if (conv == null) {
                Logger.w(CALLBACK_STRINGS[0], CALLBACK_STRINGS[1]);

            } else {
                // Compound content skips the path and status update here; the download call it
                // started is expected to handle its own parts.
                if (!(message.getContent() instanceof CompoundContent)) {
                    MessageStatus newStatus = MessageStatus.receive_success;
                    // Status 0 counts as success: the downloaded file's absolute path is stored as
                    // the thumbnail path for images or the local path for voice, then the content
                    // is saved. Any other status marks the message receive_fail.
                    if (status == 0) {
                        switch (message.getContentType()) {
                            case image:

                                ImageContent imgContent = (ImageContent) message.getContent();
                                imgContent.setLocalThumbnailPath(file.getAbsolutePath());
                                break;

                            case voice:
                                VoiceContent voiceContent = (VoiceContent) message.getContent();
                                voiceContent.setLocalPath(file.getAbsolutePath());
                                break;
                            default:
                        }

                        conv.updateMessageContent(message, message.getContent());
                    } else {
                        newStatus = MessageStatus.receive_fail;
                    }

                    // The status is written only for messages in the receive direction; sent
                    // messages keep their own status.
                    if (MessageDirect.receive == message.getDirect()) {
                        conv.updateMessageStatus(message, newStatus);
                    }

                }
                enqueueNotification(message, autoDownload, showNotifyFlag);
            }
        }
    }

    /**
     * Shows nothing when notifications are disabled app-wide, when any do-not-disturb rule
     * applies, or when the user is already in that chat. Within 5 seconds of the last alerting
     * notification it shows silently, and it replaces the existing notification of the same
     * conversation.
     */
    private void showNotification(ChatMessage ms) {
        if (AppContextHolder.notificationDisabled) {
            Logger.d(LOG_TAG, STRINGS[30]);
            return;
        }

        // 全局免打扰(设备)
        boolean deviceNoDisturb = 1 == ClientConfig.getNoDisturbGlobal();
        // The key differs by type: single chats use target id plus app key, other types use the
        // target id alone. It is compared with the chat currently open.
        ConversationType conversationType = ms.getTargetType();
        String targetKey;
        if (ConversationType.single == conversationType) {
            targetKey = ms.getTargetID() + ms.getTargetAppKey();
        } else {
            targetKey = ms.getTargetID();
        }
        // 会话免打扰
        boolean conversationNoDisturb;
        // Any non-single conversation's target info is treated as GroupInfo here.
        if (ConversationType.single == ms.getTargetType()) {
            conversationNoDisturb = 1 == ((UserInfo) (ms.getTargetInfo())).getNoDisturb();
        } else {
            conversationNoDisturb = 1 == ((GroupInfo) (ms.getTargetInfo())).getNoDisturb();
        }


        // Without sending options the message counts as wanting a notification.
        boolean showNotification = true;
        if (ms.getMessageSendingOptions() != null) {
            showNotification = ms.getMessageSendingOptions().isShowNotification();
        }
        // 当前会话免打扰
        boolean isSameChat = targetKey.equals(AppContextHolder.currentChattingTarget);
        // The top bit of the notification flags works as a quiet switch that blocks every
        // notification. The lower bits are reused below as the sound, vibrate and light defaults.
        boolean quietNoDisturb =
                (ClientConfig.getNotificationFlags() & 0x80000000) != 0;
        // 自定义消息
        boolean customNotificationEnabled =
                ms.getContentType() == ContentType.custom;
        // 用户是否支持自定义通知
        boolean userCustomNotificationEnabled =
                ms.getMessageSendingOptions() != null && ms.getMessageSendingOptions().isCustomNotficationEnabled();

        // Custom-content messages pass only when their sending options enable a custom
        // notification; every other content type skips that last check.
        boolean showMs =
                !deviceNoDisturb && !conversationNoDisturb && showNotification &&
                        !isSameChat && !quietNoDisturb &&
                        (!customNotificationEnabled || userCustomNotificationEnabled);
        if (!showMs) {
            return;
        }

        // 5秒内不重复提示音、震动、指示灯
        int defaults = ClientConfig.getNotificationFlags();
        long now = System.currentTimeMillis();
        // Example: with the last alert at 10000 and now 13000, the gap of 3000 is under 5000, so
        // defaults become 0 and lastNotifyTime stays 10000. At 16000 the gap is 6000, so the flags
        // are kept and lastNotifyTime becomes 16000. Math.abs also covers a clock that moved
        // backwards.
        if (Math.abs(now - lastNotifyTime) < 5000) {
            defaults = 0;
        } else {
            lastNotifyTime = now;
        }

        Notification nf = null;

        // When no conversation is found, nf stays null and the final notify step is skipped.
        MessageConversation conv =
                ConversationManager.getInstance().findOrLoadConversation(ms.getTargetType(), ms.getTargetID(), ms.getTargetAppKey());
        if (conv == null) {
            Logger.w(LOG_TAG, STRINGS[42]);
        } else {

            int unreadNum = conv.getUnReadMsgCnt();
            ConversationUserInfo fromUser = (ConversationUserInfo) ms.getFromUser();
            String fromName = ms.getFromName();
            // A sender name with flag 1 is used as given. Otherwise a note name wins if present.
            // If the name is still empty, the sender's display name is used, or the sender id when
            // no user object exists. A non-empty unflagged name with no note name is kept.
            if (TextUtils.isEmpty(fromName) || ms.getFromNameFlag() != 1) {
                if (fromUser != null && !TextUtils.isEmpty(fromUser.getNotename())) {
                    fromName = fromUser.getNotename();
                } else if (TextUtils.isEmpty(fromName)) {
                    if (fromUser != null) {
                        fromName = fromUser.getDisplayName(false);
                    } else {
                        fromName = ms.getFromID();
                    }
                }
            }

            // Only counts above 1 get a suffix. With 3 unread the formatted suffix carries 3; with
            // 1 unread the suffix is empty.
            String nPrefix = unreadNum > 1 ? String.format(Locale.CHINA, STRINGS[25], unreadNum) : "";
            String title;
            // Group titles fall back from the group name to the conversation title, then to a
            // fixed string. Other conversation types use the sender name.
            if (ConversationType.group == conv.getType()) {
                GroupInfoImpl gInfo = (GroupInfoImpl) conv.getTargetInfo();
                if (gInfo == null || TextUtils.isEmpty(gInfo.getGroupName())) {
                    if (!TextUtils.isEmpty(conv.getTitle())) {
                        title = conv.getTitle();
                    } else {
                        title = STRINGS[20];
                    }
                } else {
                    title = gInfo.getGroupName();
                }

            } else {
                title = fromName;
            }
            title = title + nPrefix;
            String desc;
            String ticker;
            if (ContentType.prompt == ms.getContentType()) {
                PromptContent pc = (PromptContent) ms.getContent();
                desc = pc.getPromptText();
                ticker = desc;
            } else {
                // Custom notification options replace the title outright, which drops the unread
                // suffix added above, and use the options text as both description and ticker.
                if (ms.getMessageSendingOptions() != null && ms.getMessageSendingOptions().isCustomNotficationEnabled()) {
                    title = ms.getMessageSendingOptions().getNotificationTitle();

                    String prefix = "";
                    if (ms.isAtMe() || ms.isAtAll()) {
                        prefix += ms.getMessageSendingOptions().getNotificationAtPrefix();
                    }

                    Logger.d(LOG_TAG, STRINGS[46] + ms.isAtMe() + STRINGS[32] + ms.isAtAll() + STRINGS[41] +
                            ms.getMessageSendingOptions().getNotificationAtPrefix());
                    desc = prefix + ms.getMessageSendingOptions().getNotificationText();
                    Logger.d(LOG_TAG, STRINGS[26] + desc);
                    ticker = desc;
                } else {
                    String atMe = "";
                    if (ms.isAtMe()) {
                        atMe = STRINGS[34];
                    }

                    // This check runs after the at-me check, so a message that is both at-me and
                    // at-all gets the at-all prefix.
                    if (ms.isAtAll()) {
                        atMe = STRINGS[49];
                    }

                    // The description pairs the sender prefix with the text itself for text
                    // messages, or with a fixed per-type label for other types. Image, voice,
                    // location, video and file messages get a separate ticker label; custom, event
                    // and unknown types share one fallback pair.
                    String prefix = atMe + fromName + "";

                    switch (ms.getContentType()) {
                        case text:
                            TextContent content = (TextContent) ms.getContent();
                            ticker = desc = prefix + content.getText();
                            break;

                        case image:
                            desc = prefix + STRINGS[36];
                            ticker = prefix + STRINGS[44];
                            break;
                        case voice:
                            desc = prefix + STRINGS[22];
                            ticker = prefix + STRINGS[28];
                            break;
                        case location:
                            desc = prefix + STRINGS[27];
                            ticker = prefix + STRINGS[38];
                            break;
                        case video:
                            desc = prefix + STRINGS[40];
                            ticker = prefix + STRINGS[45];
                            break;
                        case file:
                            desc = prefix + STRINGS[33];
                            ticker = prefix + STRINGS[29];
                            break;
                        case custom:
                        case eventNotification:
                        default:
                            desc = prefix + STRINGS[21];
                            ticker = prefix + STRINGS[31];
                            break;
                    }
                }
            }

            ApplicationInfo ai = AppContextHolder.appContext.getApplicationInfo();
            int icon = ai.icon;

            // Tapping the notification sends a broadcast to IMReceiver carrying the target id, app
            // key, conversation type and server message id. The package-name category confines it
            // to this app's matching filter.
            Intent intent = new Intent(AppContextHolder.appContext, IMReceiver.class);
            intent.addCategory(AppContextHolder.appContext.getPackageName());
            intent.putExtra(STRINGS[35], STRINGS[47]);
            intent.putExtra(STRINGS[43], ms.getTargetID());
            intent.putExtra(STRINGS[19], ms.getTargetAppKey());
            intent.putExtra(STRINGS[48], conv.getType().toString());
            intent.putExtra(STRINGS[37], ms.getServerMessageId());
            // Uses the same hash as the notification id. With FLAG_UPDATE_CURRENT, a newer message
            // of the same conversation replaces the extras of the existing PendingIntent instead
            // of creating another.
            int reqCode = (ms.getTargetID() + ms.getTargetAppKey()).hashCode();
            PendingIntent pi = PendingIntent
                    .getBroadcast(AppContextHolder.appContext, reqCode, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            // Below API 11 the notification is filled in field by field; from API 11 on,
            // Notification.Builder is used.
            if (Build.VERSION.SDK_INT < 11) {
                nf = new Notification();
                nf.setLatestEventInfo(AppContextHolder.appContext, title, desc, pi);
                nf.icon = icon;
                nf.when = System.currentTimeMillis();
                nf.tickerText = ticker;
                nf.flags = Notification.FLAG_AUTO_CANCEL;
            } else {
                // A drawable named by an encoded string is looked up in the app package.
                // getIdentifier returns 0 when none exists, and the app icon is then used.
                int resIconId =
                        AppContextHolder.appContext.getResources()
                                .getIdentifier(STRINGS[18], STRINGS[23],
                                        AppContextHolder.appContext.getPackageName());
                if (resIconId == 0) {
                    resIconId = icon;
                }

                Notification.Builder builder = new Notification.Builder(AppContextHolder.appContext)
                        .setContentTitle(title)
                        .setContentText(desc)
                        .setTicker(ticker)
                        .setSmallIcon(resIconId)
                        .setLargeIcon(BitmapFactory.decodeResource
                                (AppContextHolder.appContext.getResources(), icon))
                        .setAutoCancel(true)
                        .setContentIntent(pi);

                // This is the same id the constructor registered, passed to a String-taking
                // builder method found by reflection on API 26 and later. Reflective failures are
                // printed and the notification is still built.
                String id = STRINGS[24];

                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        Method method = builder.getClass().getMethod(STRINGS[39], String.class);
                        method.invoke(builder, id);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }

                // getNotification is used below API 16, where build() is not available.
                if (Build.VERSION.SDK_INT < 16) {
                    nf = builder.getNotification();
                } else {
                    nf = builder.build();
                }
            }

            // deal with defaults
            boolean sound = (defaults & 1) != 0;
            // Bit 1 adds sound, bit 2 vibration and bit 4 lights. For example, flags 5 give sound
            // and lights but no vibration; inside the 5-second window defaults is 0, so none are
            // added.
            if (sound) {
                nf.defaults |= Notification.DEFAULT_SOUND;
            }
            boolean vibrate = (defaults & 2) != 0;
            if (vibrate) {
                nf.defaults |= Notification.DEFAULT_VIBRATE;
            }

            boolean ledLight = (defaults & 4) != 0;
            if (ledLight) {
                nf.flags |= Notification.FLAG_SHOW_LIGHTS;
                nf.defaults |= Notification.DEFAULT_LIGHTS;
            }

        }

        // Nothing is posted while the user id is 0. The id target id plus app key makes each
        // conversation keep a single notification, which cancelNotification can remove with the
        // same hash.
        if (nf != null && ClientConfig.getMyUid() != 0) {
            int notifyId = (ms.getTargetID() + ms.getTargetAppKey()).hashCode();
            nm.notify(notifyId, nf);
        }
    }

    /**
     * For a known conversation it first starts background fetches for any missing group or user
     * data. It then optionally posts the message event and finally may show a notification. A null
     * message or an unknown conversation only logs.
     */
    private void processMessage(ChatMessage message, boolean isReceive, boolean showNotify) {
        if (null == message){
            Logger.e(LOG_TAG, STRINGS[4]);
            return;
        }

        MessageConversation conv =
                ConversationManager.getInstance().findOrLoadConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
        if (conv != null) {
            switch (conv.getType()) {
                case group:
                    long gId;
                    try {
                        // A group target id that is not numeric ends processing here, so neither
                        // the event nor the notification happens.
                        gId = Long.parseLong((conv.getTargetId()));
                    } catch (NumberFormatException e) {
                        Logger.ee(LOG_TAG, STRINGS[5]);
                        return;
                    }

                    // A group missing from the cache gets its info fetched; a cached group with an
                    // empty member list gets its members fetched. Neither fetch is awaited.
                    GroupInfoImpl info = GroupCache.getInstance().getGroup(gId);
                    if (info == null) {
                        new GetGroupInfoTask(gId, null, false, false).execute();
                    } else if (info.getMemberIds().isEmpty()) {
                        new GetGroupMembersTask(gId, false, true).execute();
                    }
                    break;

                case single:
                    // A single-chat peer missing from the user cache is fetched by id and app key,
                    // again without waiting.
                    UserInfo ui = UserInfoCache.getInstance().getUserByName(conv.getTargetId(),
                            conv.getTargetAppKey());
                    if (ui == null) {
                        new GetUserInfoTask(conv.getTargetId(), conv.getTargetAppKey(), null, false,
                                false, true)
                                .execute();
                    }
                    break;
                default:
            }

            // showNotify controls the event and caching steps, not the system notification, which
            // depends on isReceive instead.
            if (showNotify) {
                UserInfo fromUser = message.getFromUser();
                // The sender's profile is refetched when the message carries a newer sender
                // modification time than the cached one.
                if (fromUser != null && message.getSenderUserInfoMTime() > fromUser.getmTime()) {
                    Logger.d(LOG_TAG, STRINGS[6]);
                    new GetUserInfoTask(fromUser.getUserID(), null, true, false, false).execute();
                }
                // The server message id is recorded together with its create time before the event
                // is posted.
                conv.addCachedMessageId(message.getServerMessageId().longValue(), message
                        .getCreateTime());
                postMessageEvent(0, STRINGS[7], message);
            }

            // Both conditions are required: isReceive comes from the caller's flag, and outgoing
            // messages never notify.
            if (isReceive && message.getDirect() == MessageDirect.receive) {
                showNotification(message);
            }

        } else {
            Logger.d(LOG_TAG, STRINGS[3]);
        }
    }

    /**
     * Snapshot of the three processMessage arguments, kept in mNotifyQueue until startProcessing
     * drains it.
     */
    private final class PendingNotification {
        public ChatMessage message;
        boolean isReceive;
        boolean showNotify;

        public PendingNotification(ChatMessage message, boolean isReceive, boolean showNotify) {
            this.message = message;
            this.isReceive = isReceive;
            this.showNotify = showNotify;
        }
    }

    /**
     * Returns a null-result task when the SDK check fails. Otherwise it converts the batch and
     * returns the converted list unchanged. Only the final message of a cached batch (non-empty
     * serverMsgIds) can produce a system notification, and earlier messages are downloaded without
     * one.
     */
    public final Task<Collection<ChatMessage>> onMessagesReceived(long gId,
                                                                   List<MessageProto.MessageData> messageDatas,
                                                                   Map<Long, MessageInfoProto
                                                                           .ReceiptInfo>
                                                                           receiptInfos,
                                                                   Collection<Long> serverMsgIds,
                                                                   Collection<Long> receiverFdList) {

        if (!BizHelper.checkSdkInit(STRINGS[2])) {
            Logger.ww(LOG_TAG, STRINGS[0]);
            return Task.forResult(null);
        }

        return MessageUtil.sendMessages(gId, messageDatas, receiptInfos, serverMsgIds,
                receiverFdList).continueWith(new Continuation<List<ChatMessage>,
                Collection<ChatMessage>>() {
            @Override
            public Collection<ChatMessage> then(Task<List<ChatMessage>> task) throws Exception {
                // A null list from the conversion step yields a null result with no downloads or
                // notifications.
                List<ChatMessage> msgList = task.getResult();
                if (msgList == null) {
                    return null;
                }

                // 最后一条需要提醒的消息
                ChatMessage notifyMsg = null;
                // A non-empty serverMsgIds collection marks the batch as cached; without it, no
                // message is flagged for a system notification.
                boolean cacheMessage = !serverMsgIds.isEmpty();

                Object[] all = msgList.toArray();
                // Only the newest 20 messages may auto-download. With 25 messages, indexes 0 to 4
                // get false because 25 - 20 > i, and indexes 5 to 24 use the content's own
                // needAutoDownloadWhenRecv answer.
                int countPerDownload = 20;
                for (int i = 0; i < all.length; i++) {
                    ChatMessage ms = (ChatMessage) all[i];
                    if (ms.getMessageSendingOptions() == null || ms.getMessageSendingOptions().isShowNotification()) {
                        notifyMsg = ms;
                    }
                    // notifyMsg now holds the latest message so far that wants a notification, so
                    // at the last index it is the newest such message, not necessarily the last
                    // one.
                    boolean autoDownload = all.length > countPerDownload &&
                            (all.length - countPerDownload) > i ? false :
                            ms.getContent().needAutoDownloadWhenRecv();
                    // posponed is false only for the last message of a cached batch. Its negation
                    // becomes the isReceive flag, so downloads of earlier messages can never raise
                    // a notification.
                    boolean posponed = !cacheMessage || (all.length - 1) != i;
                    if (autoDownload) {
                        tryAutoDownload(ms, !posponed, false, true);

                    } else if (cacheMessage && ((all.length - 1) == i)) {

                        // When the last message needs no download, the newest message that wants a
                        // notification is enqueued instead, with isReceive true and showNotify
                        // false, so no event is posted for it.
                        enqueueNotification(notifyMsg, !posponed, false);
                    }
                }
                return task.getResult();
            }
        });
    }

    /**
     * Converts a stored record, starts a media download when the content needs one, and otherwise
     * enqueues the message immediately. The message is returned before any download finishes.
     */
    public final ChatMessage receiveMessage(MessageRecord messageRecord, boolean autoDownload, boolean showNotify, int cmd) {
        if (!BizHelper.checkSdkInit(STRINGS[10])) {
            Logger.ww(LOG_TAG, STRINGS[8]);
            return null;
        }

        String appKey = messageRecord.getAppKey().toStringUtf8();
        Logger.d(LOG_TAG, STRINGS[9] + appKey);

        ChatMessage message = (ChatMessage) MessageUtil.fromMessageRecord(messageRecord, cmd);
        // As in buildReceivedMessage, autoDownload doubles as the isReceive flag of the
        // notification step.
        if (!tryAutoDownload(message, autoDownload, showNotify, false)) {
            enqueueNotification(message, autoDownload, showNotify);
        }
        return message;
    }

    /**
     * Goes straight to showNotification, bypassing the queue, the event and the cache refresh; a
     * null message is ignored.
     */
    public final void notifyMessage(ChatMessage message) {
        if (message != null) {
            showNotification(message);
        }
    }

    /**
     * Runs receiveMessage through Task.call with auto-download, events and cmd 0. The resulting
     * message is discarded.
     */
    public final void handleMessageAsync(final MessageRecord messageRecord) {
        Task.call(new Callable<ChatMessage>() {
            @Override
            public ChatMessage call() throws Exception {
                return receiveMessage(messageRecord, true, true, 0);
            }
        });
    }

    /**
     * Runs buildReceivedMessage through Task.call with auto-download on. The built message is
     * discarded.
     */
    public final void handleReceivedAsync(final MessageProto.MessageData data, final int cmd) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                buildReceivedMessage(data, true, cmd);
                return null;
            }
        });
    }

    /**
     * Removes the notification that showNotification posted under the same target id plus app key
     * hash. A null argument does nothing.
     */
    public final void cancelNotification(String targetId, String targetAppKey) {
        if (targetId == null || targetAppKey == null) {
            return;
        }
        int notifyId = (targetId + targetAppKey).hashCode();
        nm.cancel(notifyId);
    }

    /**
     * Cancels every notification of this manager and returns to buffering mode. Entries still
     * queued are dropped, so they are never processed.
     */
    public final void clearAll() {
        nm.cancelAll();
        mRunning.set(false);
        mNotifyQueue.clear();
    }

    /**
     * After this call enqueueNotification processes directly. A new thread drains whatever was
     * buffered earlier, so queued and direct messages can be processed at the same time on
     * different threads.
     */
    public final void startProcessing() {
        mRunning.set(true);
        if (mRunning.get()) {
            Logger.d(LOG_TAG, STRINGS[17] + mNotifyQueue.size);

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // The loop ends as soon as the queue reports no more entries. A later call to
                    // startProcessing starts another drain thread.
                    while (mNotifyQueue.hasNext()) {
                        Logger.d(WORKER_STRINGS[0], WORKER_STRINGS[1] + mNotifyQueue.size);
                        PendingNotification e = (PendingNotification) mNotifyQueue.poll();
                        processMessage(e.message, e.isReceive, e.showNotify);
                    }
                }
            }).start();
        }
    }
}
