/*
 * Applies contact-list sync events for the current user. handleEvents either records which list
 * type a full refresh covers, or folds incremental events into four id sets and a map of contact
 * notes. sync then acts on that collected state. On a full refresh it starts one HTTP task that
 * reloads the whole list for the recorded type. Otherwise it refreshes user info for the collected
 * user ids and group info for the collected group ids, and once both fetches succeed it writes
 * flags and notes to UserInfoCache and ContactDb. handleEvents must run before sync, because sync
 * and its fetch callbacks read the sets, contactInfos and syncType that handleEvents fills.
 */
package cn.zensaro.biz.sync;

import android.content.ContentValues;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.GroupMemberCache;
import cn.zensaro.biz.cache.UserInfoCache;
import cn.zensaro.biz.conversation.ContactDb;
import cn.zensaro.biz.dispatch.protocol.MessageProto;
import cn.zensaro.biz.httptask.task.GetBlackListTask;
import cn.zensaro.biz.httptask.task.GetBlockedGroupsTask;
import cn.zensaro.biz.httptask.task.GetFriendListTask;
import cn.zensaro.biz.httptask.task.GetGroupInfoListTask;
import cn.zensaro.biz.httptask.task.GetGroupInfoListTaskMng;
import cn.zensaro.biz.httptask.task.GetNoDisturbListTask;
import cn.zensaro.biz.httptask.task.JsonModels;
import cn.zensaro.biz.util.BizHelper;
import cn.zensaro.biz.util.ServiceHelper;
import cn.zensaro.util.media.JsonUtil;
import cn.zensaro.common.log.Logger;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ContactListSync extends SyncHandler {
    /**
     * Strings read by index as log text, as ContentValues column names in sync, and as the
     * description passed to the callback; each is filled once by the static block below.
     */
    private static final String[] STRINGS;
    private static final String TAG = ContactListSync.class.getSimpleName();

    /**
     * User ids whose flag was last cleared (friendUids) or last set (blacklistUids) for the
     * current syncType; updateSets keeps a uid in at most one of the two, so the latest event for
     * that uid wins.
     */
    private final Set<Long> friendUids = new LinkedHashSet<Long>();
    private final Set<Long> blacklistUids = new LinkedHashSet<Long>();
    /**
     * Contact notes parsed from extra-7 events, keyed by uid; a later event copies only its
     * non-null fields into the stored entry, and an extra-6 event drops the uid's entry.
     */
    private final Map<Long, JsonModels.ContactInfoEntity> contactInfos = new HashMap<Long, JsonModels.ContactInfoEntity>();

    /**
     * Group ids whose flag was last cleared (disabledFlagUids) or last set (enabledFlagUids); like
     * the user pair, each id sits in at most one of the two.
     */
    private final Set<Long> disabledFlagUids = new LinkedHashSet<Long>();
    private final Set<Long> enabledFlagUids = new LinkedHashSet<Long>();

    /**
     * List type being synced, 100 to 103. On a full refresh it comes from bucketId; incrementally
     * it comes from each entry's event type, so the last entry handled decides it. sync and both
     * fetch callbacks switch on it.
     */
    private int syncType;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        // Every entry is decoded once at class load, so later code only reads STRINGS by index.
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    // XORs every character with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            // The key cycles with the index: position 7 gives 7 % 5 = 2 and uses 3, while position
            // 10 wraps back to case 0 and uses 83.
            switch (i % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /**
     * True for the four types that sync maps to a list-reload task: friend list, black list,
     * no-disturb list and blocked groups.
     */
    static boolean isListType(int eventType) {
        return eventType >= 100 && eventType <= 103;
    }

    /**
     * Type 103 is the only list type whose extra-1 and extra-2 events update the group sets; every
     * other type updates the user sets.
     */
    private static boolean isNotGroupType(int eventType) {
        return 103 != eventType;
    }

    /**
     * 按事件类型对uid分组，方便下一步调用Cache和UserInfo来进行处理。
     * @param isFriend 是否作用于用户集合（否则作用于群组集合）
     * @param add 是否为添加/启用操作
     * @param uids 本次事件处理list类型事件中的uid。
     */
    private void updateSets(boolean isFriend, boolean add, List<Long> uids){
        // Each branch adds the ids to one set of a pair and removes them from the other, which
        // keeps the pair disjoint. For example, uid 7 given add and then remove ends up only in
        // friendUids.
        if(isFriend && add){
            friendUids.removeAll(uids);
            blacklistUids.addAll(uids);

        }else if(isFriend){ // && !add
            friendUids.addAll(uids);
            blacklistUids.removeAll(uids);

        }else if(add){
            disabledFlagUids.removeAll(uids);
            enabledFlagUids.addAll(uids);

        }else{ // !isFriend && !add
            disabledFlagUids.addAll(uids);
            enabledFlagUids.removeAll(uids);
        }
    }

    @Override
    protected final void handleEvents(String bucketId, final List<MessageProto.MemberEntry> entries, int flag) {
        // A full refresh only records the list type here; the entries are not replayed, because
        // sync reloads the whole list.
        if (fullRefresh) {
            Logger.debug(TAG, STRINGS[7]);
            // collect sync type
            if (bucketId != null) {
                // The type is the second element of the split bucketId; if that element is not a
                // number, the error is logged and syncType keeps its previous value.
                try {
                    syncType = Integer.parseInt(bucketId.split("")[1]);
                } catch (NumberFormatException e) {
                    Logger.error(TAG, STRINGS[10]);
                }
            }
        } else {
            // sort by time ascending
            TreeMap<Long, MessageProto.MemberEntry> orderedEntries = new TreeMap<Long, MessageProto.MemberEntry>();
            // Keyed by ctime, so events are applied oldest first and a later event on the same id
            // overrides an earlier one through updateSets.
            for (MessageProto.MemberEntry entry : entries) {
                orderedEntries.put(entry.getCtime(), entry);
            }

            // dispatch events in order
            for (MessageProto.MemberEntry entry : orderedEntries.values()) {
                if (JCoreInterface.getUid() == entry.getFromUid()) {
                    // ignore events sent by the current user
                    Logger.info(TAG, STRINGS[16]);

                    continue;
                }

                Logger.debug(TAG, STRINGS[9] + entry.getEventId() + STRINGS[18] + entry.getCtime() + STRINGS[17] + entry.getEventType() + STRINGS[4]
                        + entry.getExtra() + STRINGS[12] + entry.getDescription().toStringUtf8() + STRINGS[14] + entry.getToUidList());
                List<Long> uids = entry.getToUidList();
                syncType = entry.getEventType();
                // extra selects the action. Values 1 and 2 set or clear depending on the entry's
                // type. Values 5/6 and 31/32 set or clear on the user sets, and 33/34 on the group
                // sets. Value 7 sets and records a note. Values 35 and 36 change the client-wide
                // flag. Anything else is ignored.
                switch (entry.getExtra()) {
                    case 1:
                        updateSets(isNotGroupType(syncType), true, uids);
                        break;
                    case 2:
                        updateSets(isNotGroupType(syncType), false, uids);
                        break;

                    case 5:
                        updateSets(true, true, uids);
                        break;
                    case 6:
                        updateSets(true, false, uids);

                        //删除好友时，直接将该好友的联系人信息删除
                        for(Long uid : uids){
                            contactInfos.remove(uid);
                        }
                        break;
                    case 7:
                        updateSets(true, true, uids);

                        // The note belongs to the first uid in the list, and the entry's
                        // description carries it as JSON.
                        long uid = uids.get(0);
                        JsonModels.ContactInfoEntity newInfo = JsonUtil.fromJsonExposed(entry.getDescription().toStringUtf8(), JsonModels.ContactInfoEntity.class);
                        JsonModels.ContactInfoEntity oldInfo = contactInfos.get(uid);
                        // Merging keeps fields that a partial update leaves out: if only memo_name
                        // is sent, the stored memo_others stays as it was.
                        if(oldInfo != null){
                            if(newInfo.memo_name != null){
                                oldInfo.memo_name = newInfo.memo_name;
                            }
                            if(newInfo.memo_others != null){
                                oldInfo.memo_others = newInfo.memo_others;
                            }
                        }else{
                            contactInfos.put(uid, newInfo);
                        }
                        break;

                    case 31:
                        updateSets(true, true, uids);
                        break;
                    case 32:
                        updateSets(true, false, uids);
                        break;

                    case 33:
                        updateSets(false, true, uids);
                        break;
                    case 34:
                        updateSets(false, false, uids);
                        break;

                    case 35:
                        // Applied at once through ClientConfig instead of being collected for
                        // sync.
                        ClientConfig.setFlag(1);
                        break;
                    case 36:
                        ClientConfig.setFlag(0);
                        break;
                    default:
                        break;
                }
            }
            Logger.debug(TAG, STRINGS[13] + flag + STRINGS[8] + syncType + STRINGS[11] + blacklistUids + STRINGS[5] + friendUids + STRINGS[15] + enabledFlagUids + STRINGS[6] + disabledFlagUids + STRINGS[19]);
        }
    }

    @Override
    protected final void sync(List<MessageProto.MemberEntry> entries, final BasicCallback callback) {
        // handle direct action
        if (fullRefresh) {
            Logger.debug(TAG, STRINGS[1] + syncType);
            switch (syncType) {
                case 100:
                    new GetFriendListTask(null, false).execute();
                    break;
                case 101:
                    new GetBlackListTask(null, false).execute();
                    break;

                case 102:
                    new GetNoDisturbListTask(false).execute();
                    break;
                case 103:
                    new GetBlockedGroupsTask(null, false).execute();
                    break;
                default:
                    break;
            }
            // Status 0 is posted right after the task is started, without waiting for the reload
            // result.
            BizHelper.postCallback(callback, 0, STRINGS[0]);
        } else {
            // groupby
            List<Long> uids = new ArrayList<Long>(blacklistUids);
            uids.addAll(friendUids);
            List<Long> gids = new ArrayList<Long>(enabledFlagUids);
            gids.addAll(disabledFlagUids);

            // agg fetch
            if(uids.isEmpty() && gids.isEmpty()){
                BizHelper.postCallback(callback, 0, STRINGS[0]);
                return;

            }else{
                // 两个拉取都完成后才回调一次；任一失败则立即以失败回调一次
                final AtomicInteger pending = new AtomicInteger(uids.isEmpty() || gids.isEmpty() ? 1 : 2);
                if(!uids.isEmpty()){
                    ServiceHelper.refreshUserInfos(uids, new ServiceHelper.StringListCallback(){
                        @Override
                        public final void gotResult(int status, String desc, List<String> pageInfo) {
                            // Ensures exactly one report. Tracing a start of 2: the first success
                            // goes 2→1 and returns silently, and the second goes 1→0, applies the
                            // writes and posts. If the first result is a failure, it swaps 2→0 and
                            // posts the error; after that a success goes to -1 and a failure reads
                            // 0, and both return.
                            if (status == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(0) == 0) {
                                return;
                            }
                            if (status == 0) {
                                ContentValues values = new ContentValues();

                                // syncType is read when the callback runs. Only the callback that
                                // brings pending to 0 on success applies the writes below, so each
                                // collected change is written once.
                                switch (syncType){
                                    case 100:
                                        UserInfoCache.getInstance().updateContactInfos(contactInfos);
                                        UserInfoCache.getInstance().clearContactInfo(friendUids);
                                        break;

                                    case 101:
                                        UserInfoCache.getInstance().updateFlagForUsers(blacklistUids, true);
                                        UserInfoCache.getInstance().updateFlagForUsers(friendUids, false);
                                        break;

                                    case 102:
                                        UserInfoCache.getInstance().updateStarFlagForUsers(blacklistUids, true);
                                        UserInfoCache.getInstance().updateStarFlagForUsers(friendUids, false);

                                        // One ContentValues is reused, and the second put replaces
                                        // the 1 with 0, so each update call must run before the
                                        // next put.
                                        values.put(STRINGS[3], 1);
                                        ContactDb.update(enabledFlagUids, values);
                                        values.put(STRINGS[3], 0);
                                        ContactDb.update(disabledFlagUids, values);
                                        break;

                                    case 103:
                                        // Same reuse as type 102, with the column name taken from
                                        // STRINGS[2].
                                        values.put(STRINGS[2], 1);
                                        ContactDb.update(enabledFlagUids, values);

                                        values.put(STRINGS[2], 0);
                                        ContactDb.update(disabledFlagUids, values);
                                        break;

                                    default:
                                        break;
                                }
                            }

                            // Reports success only after both fetches finished; on failure, status
                            // and desc come from the fetch that failed first.
                            BizHelper.postCallback(callback, status, desc);
                        }
                    });
                }

                if(!gids.isEmpty()){
                    // Each group id gets an entry with no preset data for the batch fetch, and the
                    // LinkedHashMap keeps the order of gids.
                    Map<Long, GetGroupInfoListTaskMng.GroupEntity> groupEntities = new LinkedHashMap<Long, GetGroupInfoListTaskMng.GroupEntity>();
                    for (long gid: gids)
                    {
                        GetGroupInfoListTaskMng.GroupEntity oneGroupEntity = new GetGroupInfoListTaskMng.GroupEntity(gid, null);

                        groupEntities.put(gid, oneGroupEntity);
                    }
                    new GetGroupInfoListTask(ClientConfig.getUserId(), groupEntities, new GetGroupInfoListTask.GetGroupInfoInBatchCallback() {
                        @Override
                        public final void gotResult(int status, String desc, Map<Long, GetGroupInfoListTaskMng.GroupEntity> map) {
                            // Same pending rule as the user-info callback, so whichever fetch
                            // finishes last on success runs the writes.
                            if (status == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(0) == 0) {
                                return;
                            }
                            if (status == 0) {
                                ContentValues values = new ContentValues();

                                // Same writes as in the user-info callback; which of the two
                                // callbacks runs them depends only on finish order.
                                switch (syncType){
                                    case 100:
                                        UserInfoCache.getInstance().updateContactInfos(contactInfos);
                                        UserInfoCache.getInstance().clearContactInfo(friendUids);
                                        break;

                                    case 101:
                                        UserInfoCache.getInstance().updateFlagForUsers(blacklistUids, true);
                                        UserInfoCache.getInstance().updateFlagForUsers(friendUids, false);
                                        break;

                                    case 102:
                                        UserInfoCache.getInstance().updateStarFlagForUsers(blacklistUids, true);
                                        UserInfoCache.getInstance().updateStarFlagForUsers(friendUids, false);

                                        values.put(STRINGS[3], 1);
                                        ContactDb.update(enabledFlagUids, values);
                                        values.put(STRINGS[3], 0);
                                        ContactDb.update(disabledFlagUids, values);
                                        break;

                                    case 103:
                                        values.put(STRINGS[2], 1);
                                        ContactDb.update(enabledFlagUids, values);

                                        values.put(STRINGS[2], 0);
                                        ContactDb.update(disabledFlagUids, values);
                                        break;

                                    default:
                                        break;
                                }
                            }

                            BizHelper.postCallback(callback, status, desc);
                        }
                    }, false).execute();
                }
            }
        }
        // Runs right after the fetches are started, not after they finish, and is reached only
        // when no early return happened; entries are stored under id 0L.
        GroupMemberCache.getInstance().addMembers(0L, entries);
    }

}
