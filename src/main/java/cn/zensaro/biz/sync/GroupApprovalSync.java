/*
 * Turns group approval sync entries of types 56 to 58 into events on the EventBus. handleEvents
 * gathers every sender and recipient uid into pendingUids. sync then requests user info for all of
 * them in one call and, when that call answers, walks the entries in order. Any entry whose event
 * id GroupMemberCache already holds under id 0L is skipped, and each newly handled id is recorded
 * there, so a repeated entry is not posted twice. Approval and refusal events wait for a sender
 * lookup before posting, while approved notifications are posted directly from the parsed
 * description.
 */
package cn.zensaro.biz.sync;

import android.text.TextUtils;

import cn.zensaro.biz.cache.GroupMemberCache;
import cn.zensaro.biz.dispatch.protocol.MessageProto;
import cn.zensaro.biz.util.BizHelper;
import cn.zensaro.biz.util.ServiceHelper;
import cn.zensaro.common.eventbus.EventBus;
import cn.zensaro.util.media.JsonUtil;
import cn.zensaro.common.log.Logger;
import cn.zensaro.support.google.gson.JsonObject;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.event.GroupApprovalRefuseEvent;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupApprovalSync extends SyncHandler {
    /**
     * Log texts and a JSON field name, read by index and decoded with a different key from the one
     * used for CALLBACK_DESC.
     */
    private static final String[] STRINGS;
    private static final String TAG = GroupApprovalSync.class.getSimpleName();
    // description handed to the sync callback once all entries are dispatched
    private static final String CALLBACK_DESC = decode("", 3, 77, 53, 31, 59);

    /**
     * Senders and recipients from every entry passed to handleEvents; the set drops repeats, so
     * each uid is requested once.
     */
    private final Set<Long> pendingUids = new LinkedHashSet<>();

    static {
        String[] encoded = {"", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i], 89, 81, 42, 78, 68);
        }
    }

    // XORs every character with a repeating five-value key
    private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            // Unlike the decoder in ContactListSync, the five key values are parameters, so
            // STRINGS and CALLBACK_DESC use different keys; index 7 takes key2 because 7 % 5 = 2.
            switch (i % 5) {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /**
     * The three sub types that sync dispatches, as GroupApprovalEvent, GroupApprovalRefuseEvent
     * and GroupApprovedNotificationEvent respectively.
     */
    static boolean isApprovalEvent(int eventType){
        return eventType == 56 ||
                eventType == 57 ||
                eventType == 58;
    }

    @Override
    protected final void handleEvents(String bucketId, final List<MessageProto.MemberEntry> entries, int flag) {
        // collect uids
        for (MessageProto.MemberEntry entry : entries) {
            pendingUids.add(entry.getFromUid());
            pendingUids.addAll(entry.getToUidList());
        }
    }

    @Override
    protected final void sync(final List<MessageProto.MemberEntry> entries, final BasicCallback callback) {
        // Entries are dispatched inside this callback whatever errCode is, so a failed lookup
        // still posts events; the returned list itself is not read here.
        ServiceHelper.getUserInfoList(pendingUids, new GetUserInfoListCallback(false) {
            @Override
            public final void gotResult(int errCode, String errMsg, List<UserInfo> infos) {
                // dispatch events
                for (MessageProto.MemberEntry entry : entries) {
                    // An entry met while the SDK is not ready is skipped and not recorded, so a
                    // later run can still dispatch it.
                    if (!BizHelper.checkSdkInit(STRINGS[1])) {
                        Logger.notice(TAG, STRINGS[2]);

                        continue;
                    }


                    Logger.trace(TAG, STRINGS[3] + entry.getEventId());

                    // GroupMemberCache under id 0L serves as the record of handled event ids; a
                    // hit means this entry was already dispatched.
                    if (GroupMemberCache.getInstance().isMember(0L, entry.getEventId())) {
                        Logger.warn(TAG, STRINGS[0] + entry.getEventId());

                    } else {
                        switch (entry.getEventType()) { // sub type
                            case 56:
                                GroupApprovalEvent.Builder builder = new GroupApprovalEvent.Builder();
                                // A request with no recipients builds and posts nothing, yet its
                                // event id is still recorded below.
                                if (entry.getToUidList() != null && !entry.getToUidList().isEmpty()) {
                                    builder.setcTime(entry.getCtime())
                                            .setDesc(entry.getDescription().toStringUtf8())
                                            .setEventId(entry.getEventId())
                                            .setEventType(entry.getEventType())
                                            .setExtra(entry.getExtra())
                                            .setGid(entry.getGid())
                                            .setFromUid(entry.getFromUid())
                                            .setToUidList(entry.getToUidList())
                                            .setFromGid(entry.getFromGid())
                                            .setReturnCode(entry.getReturnCode());
                                    // The event is posted from the lookup callback, carrying
                                    // sender info only when the lookup returned some, and it is
                                    // posted either way.
                                    ServiceHelper.getUserInfo(entry.getFromUid(), new GetUserInfoCallback(false) {
                                        @Override
                                        public void gotResult(int i, String s, UserInfo userInfo) {
                                            if (userInfo != null){
                                                builder.setFromUserInfo(userInfo);
                                            }
                                            EventBus.getInstance().post(builder.build());
                                        }
                                    });
                                }
                                break;
                            case 57:
                                GroupApprovalRefuseEvent.Builder builder1 = new GroupApprovalRefuseEvent.Builder();
                                builder1.setcTime(entry.getCtime())
                                        .setDesc(entry.getDescription().toStringUtf8())
                                        .setEventId(entry.getEventId())
                                        .setEventType(entry.getEventType())
                                        .setExtra(entry.getExtra())
                                        .setGid(entry.getGid())
                                        .setFromUid(entry.getFromUid())
                                        .setToUidList(entry.getToUidList())
                                        .setFromGid(entry.getFromGid())
                                        .setReturnCode(entry.getReturnCode());
                                // Same as type 56, but posted even when the recipient list is
                                // empty.
                                ServiceHelper.getUserInfo(entry.getFromUid(), new GetUserInfoCallback(false) {
                                    @Override
                                    public void gotResult(int i, String s, UserInfo userInfo) {
                                        if (userInfo != null) {
                                            builder1.setFromUserInfo(userInfo);
                                        }
                                        EventBus.getInstance().post(builder1.build());
                                    }
                                });
                                break;
                            case 58:
                                long approvalId = 0;
                                String admin_event_msg;
                                admin_event_msg = entry.getDescription().toStringUtf8();
                                // approvalId stays 0 when the description is empty or has no
                                // approval-id field.
                                if (!TextUtils.isEmpty(admin_event_msg)) {
                                    JsonObject jsonObject = JsonUtil.fromJson(admin_event_msg, JsonObject.class);
                                    if (jsonObject.has(STRINGS[4])) {
                                        approvalId = jsonObject.getAsJsonPrimitive(STRINGS[4]).getAsLong();
                                    }
                                }
                                // The event's group comes from fromGid, not from gid.
                                long groupId = entry.getFromGid(),
                                 fromUid = entry.getFromUid();
                                 List<Long> toUidList = entry.getToUidList();
                                GroupApprovedNotificationEvent event = new GroupApprovedNotificationEvent(false, approvalId, groupId, fromUid, toUidList);
                                EventBus.getInstance().post(event);
                                break;
                            default:
                                // Unknown sub types are only logged, yet they are still recorded
                                // as handled below.
                                Logger.notice(TAG, STRINGS[5] + entry.getEventType());

                                break;
                        }

                        // save dedup id
                        GroupMemberCache.getInstance().addMember(0L, entry.getEventId(), entry.getCtime());
                    }
                }

                // Reported with status 0 once the loop ends, whatever errCode the user-info lookup
                // returned.
                BizHelper.postCallback(callback, 0, CALLBACK_DESC);
            }
        });

    }

}
