/*
 * Keeps an in-memory map of group info objects keyed by group id, filled lazily from ContactDb by
 * getGroup, and keeps it in step with the database. Each instance update method writes through
 * GroupDao, MemberDao or ContactDb first, and changes the cached object only if that write
 * succeeds and an entry is already cached. The static methods go straight to the DAOs and never
 * touch the map. Saving a new or incomplete member list, or adding members, also runs
 * fillGroupName, which may set the group conversation's display name.
 */
package cn.zensaro.biz.cache;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.zensaro.core.log.Logger;
import cn.zensaro.support.cache.Cache;
import cn.zensaro.support.cache.impl.MapCache;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.conversation.ContactDb;
import cn.zensaro.biz.conversation.GroupDao;
import cn.zensaro.biz.conversation.MemberDao;
import cn.zensaro.biz.conversation2.GroupInfo2;
import cn.zensaro.biz.conversation2.GroupInfoImpl;
import cn.zensaro.biz.conversation2.MemberInfo;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupAnnouncement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GroupCache {

    /**
     * Group id to cached info; only getGroup puts entries here, and the update methods never add
     * entries, they only change ones already present.
     */
    private Cache<Long, GroupInfoImpl> cache;
    private static GroupCache instance = null;

    private GroupCache() {
        cache = new MapCache<Long, GroupInfoImpl>();
    }

    /**
     * Lazily creates the single instance; synchronized so two concurrent first calls cannot each
     * build one.
     */
    public synchronized static GroupCache getInstance() {
        if (instance == null) {
            instance = new GroupCache();
        }
        return instance;
    }

    public static void setGroupState(long group, int state) {
        GroupDao.updateState(group, state);
    }

    /**
     * Puts the local flag and the time into a ContentValues under column names from the strings
     * table, and hands them to GroupDao together with the flags value.
     */
    public static void updateGroupFlags(long groupId, int flags, boolean isLocal, long conserveTime) {
        ContentValues values = new ContentValues();
        values.put(strings[11], isLocal);
        values.put(strings[10], Long.valueOf(conserveTime));
        GroupDao.updateFlags(groupId, flags, values);
    }

    /**
     * Saves only when GroupDao already has a row for this id; a group not yet stored is ignored,
     * and the cache is not touched either way.
     */
    public static void saveGroup(GroupInfo2 group) {
        if (GroupDao.exists(group.getGroupID())) {
            GroupDao.save(group);
        }
    }

    public static void deleteGroup(long group) {
        GroupDao.delete(group);
    }

    /**
     * For a stored group, the old announcements must be deleted successfully before the new ones
     * are saved, so a failed delete leaves the previous set in place; for a group with no row,
     * they are saved directly.
     */
    public static <T extends GroupAnnouncement> void saveAnnouncements(long group, Collection<T> announcements) {
        if (!GroupDao.exists(group) || GroupDao.deleteAnnouncements(group)) {
            GroupDao.saveAnnouncements(announcements);
        }
    }

    /**
     * Passes an empty list to GroupDao.queryInfos and returns whatever list it gives back.
     */
    public static List<GroupInfo2> getMembers(long group) {
        List<GroupInfo2> members = new ArrayList<GroupInfo2>();
        members = GroupDao.queryInfos(members, group);
        return members;
    }

    public static List<GroupAnnouncement> getAnnouncements(long group) {
        List<GroupAnnouncement> announcements = new ArrayList<GroupAnnouncement>();
        announcements = GroupDao.queryAnnouncements(announcements, group);
        return announcements;
    }

    /**
     * True if MemberDao lacks either the group entry or any members for it; either missing piece
     * means the member list must be fetched again.
     */
    public static boolean needsRefresh(long groupId) {
        return !MemberDao.hasGroup(groupId) || !MemberDao.hasMembers(groupId);
    }

    public static boolean isMissing(long groupId) {
        return !GroupDao.exists(groupId);
    }

    private GroupInfoImpl getCached(long group) {
        return cache.get(group);
    }

    // 群名为空时按会话标题补全会话显示名
    private void fillGroupName(long groupId) {
        // Goes through getGroup, so this may load the group from ContactDb into the cache; the
        // conversation is created if it does not exist yet.
        GroupInfoImpl group = getGroup(groupId);
        Conversation conversation = ConversationManager.getInstance().getOrCreateGroupConversation(groupId);
        // Renames only a nameless group whose conversation title is empty, equals the target id
        // ignoring case, or whose group has at most five members; e.g. a nameless 4-member group
        // is renamed whatever its title, while a nameless 8-member group with a real title is not.
        if (group != null && TextUtils.isEmpty(group.getGroupName()) && conversation != null
                && (TextUtils.isEmpty(conversation.getTitle())
                || conversation.getTitle().equalsIgnoreCase(conversation.getTargetId())
                || group.getMembers().size() <= 5)) {
            Logger.info(TAG, strings[9]);
            // The new display name is whatever resolveDisplayName builds from the current
            // conversation title.
            ConversationManager.getInstance().setDisplayName(ConversationType.group, String.valueOf(groupId), "", group.resolveDisplayName(conversation.getTitle()));
        }
    }

    /**
     * Checks the cache first; on a miss loads from ContactDb and caches the result under the
     * loaded object's own id. A null load is returned without caching, so the next call queries
     * the database again.
     */
    public final synchronized GroupInfoImpl getGroup(long group) {
        GroupInfoImpl result = getCached(group);
        if (result == null) {
            result = ContactDb.load(group);
            if (result != null && result != null) {
                cache.put(result.getGroupID(), result);
            }
        }
        return result;
    }

    /**
     * Reads the stored owner first; nothing changes when it already equals the new owner or when
     * the DAO update fails, so the cached copy only moves after the database has.
     */
    public final void updateOwner(long groupId, long owner) {
        long oldOwner = MemberDao.getOwner(groupId);
        if (oldOwner != owner && MemberDao.updateOwner(groupId, oldOwner, owner)) {
            GroupInfoImpl result = getCached(groupId);
            if (result != null) {
                result.changeOwner(oldOwner, owner);
            }
        }
    }

    public final void updateNickname(long groupId, final long uid, String nickname) {
        // A null nickname is ignored, and the cached copy changes only if MemberDao reports the
        // update succeeded.
        if (null != nickname && MemberDao.updateNickname(groupId, uid, nickname)) {
            GroupInfoImpl result = getCached(groupId);
            if (result != null) {
                result.setNickname(uid, nickname);
            }
        }
    }

    /**
     * A null collection does nothing; the cached copy is fetched up front so both branches below
     * can update it.
     */
    public final void replaceMembers(long gid, Collection<Long> uids) {
        if (uids != null) {
            GroupInfoImpl result = getCached(gid);
            // 包含当前用户时清空整个成员表
            if (uids.contains(ClientConfig.getMyUid())) {
                MemberDao.clearMembers(gid);
                if (result != null) {
                    // Passing null through the raw Map cast empties the cached member map to match
                    // the cleared table.
                    result.setMembers((Map) null);
                }
            } else if (MemberDao.deleteMembers(gid, uids) && result != null) {
                result.removeMembers(uids);
            }
        }
    }

    /**
     * Returns early on a null or empty list, so no empty update reaches MemberDao; otherwise
     * writes one type value for every listed member and mirrors it in the cached copy on success.
     */
    public final void updateMemberType(long groupId, List<Long> members, int type) {
        if (null == members || members.size() <= 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(strings[7], type);
        boolean result = MemberDao.updateMembers(groupId, members, values);
        if (result) {
            GroupInfoImpl groupInfo = getCached(groupId);
            if (groupInfo != null) {
                groupInfo.setMemberType(members, type);
            }
        }
    }

    /**
     * Same write-then-mirror order as updateMemberType, but stores a boolean flag column instead
     * of the type.
     */
    public final void updateMemberFlag(long groupId, List<Long> members, boolean flag) {
        if (null == members || members.size() <= 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(strings[8], flag);
        boolean result = MemberDao.updateMembers(groupId, members, values);
        if (result) {
            GroupInfoImpl groupInfo = getCached(groupId);
            if (groupInfo != null) {
                groupInfo.setMemberFlag(members, flag);
            }
        }
    }

    /**
     * A null map clears both stored and cached members. A non-null map is saved only when
     * MemberDao has no entry for the group or reports it incomplete, so a complete stored list is
     * left as is; after a successful save the cached copy is replaced and refreshed.
     */
    public final void setMembers(long groupId, Map<Long, MemberInfo> members) {
        GroupInfoImpl result = getCached(groupId);
        if (members != null) {
            if (!MemberDao.hasGroup(groupId) || MemberDao.isIncomplete(groupId)) {
                boolean resp = MemberDao.saveMembers(groupId, members.values());
                if (resp) {
                    if (result != null) {
                        result.setMembers(members);
                        result.refresh();
                    }
                    // Runs even when nothing was cached, because fillGroupName loads the group
                    // itself through getGroup.
                    fillGroupName(groupId);
                }
            }
        } else {
            MemberDao.clearMembers(groupId);
            if (result != null) {
                result.setMembers((Map) null);
            }
        }
    }

    /**
     * Writes all values to ContactDb first; on success copies each recognised key found in
     * contentValues into the cached object, leaving other fields unchanged. Keys outside the seven
     * checked below reach the database but not the cached copy.
     */
    public final boolean updateFields(long groupId, ContentValues contentValues) {
        boolean result = ContactDb.update(groupId, contentValues);
        if (result) {
            GroupInfoImpl groupInfo = getCached(groupId);
            if (groupInfo != null) {
                // 同步更新缓存中的群信息
                if (contentValues.containsKey(strings[2])) {
                    groupInfo.setName(contentValues.getAsString(strings[2]));
                }
                if (contentValues.containsKey(strings[6])) {
                    groupInfo.setDescription(contentValues.getAsString(strings[6]));
                }
                if (contentValues.containsKey(strings[3])) {
                    groupInfo.setLevel(contentValues.getAsInteger(strings[3]));
                }
                if (contentValues.containsKey(strings[1])) {
                    groupInfo.setMaxMemberCount(contentValues.getAsInteger(strings[1]));
                }
                if (contentValues.containsKey(strings[0])) {
                    groupInfo.setAvatar(contentValues.getAsString(strings[0]));
                }
                if (contentValues.containsKey(strings[4])) {
                    groupInfo.setFlag(contentValues.getAsInteger(strings[4]));
                }
                if (contentValues.containsKey(strings[5])) {
                    groupInfo.setType(contentValues.getAsInteger(strings[5]));
                }
            }
        }
        return result;
    }

    /**
     * Returns false for a null group or a failed save. On success it merges into the existing
     * cached object with the same metaOnly and localOnly options instead of replacing it, so
     * objects already returned by getGroup see the change.
     */
    public final boolean updateGroup(GroupInfoImpl group, boolean metaOnly, boolean localOnly) {
        boolean result = false;
        if (group != null && ContactDb.save(group, metaOnly, localOnly)) {
            result = true;
            GroupInfoImpl origin = getCached(group.getGroupID());
            if (origin != null) {
                origin.merge(group, metaOnly, localOnly);
            }
        }
        return result;
    }

    /**
     * Empties only the memory map; database rows stay, and getGroup reloads them on demand.
     */
    public final void clear() {
        cache.clear();
    }

    /**
     * Requires MemberDao to already hold the group entry, otherwise nothing is saved; after a
     * successful save the members are merged into the cached copy, if any.
     */
    public final void addMembers(long groupId, Map<Long, MemberInfo> members) {
        if (!MemberDao.hasGroup(groupId)) {
            return;
        }
        if (MemberDao.saveMembers(groupId, members.values())) {
            GroupInfoImpl result = getCached(groupId);
            if (result != null) {
                result.addMembers(members);
            }
            // Called after every successful save, even when no cached copy exists.
            fillGroupName(groupId);
        }
    }

    /**
     * Column names and log text used above, read by position; assigned once by the static block
     * below.
     */
    private static final String[] strings;

    private static final String TAG = GroupCache.class.getSimpleName();

    // 解码字符串表
    static {
        // Twelve slots, matching the highest index, 11, read above.
        String[] decoded = new String[12];
        int index = 0;
        String encoded = "";
        // state starts at -1, so the first pass takes the default branch, filling slot 0 and
        // moving to index 1; each numbered case fills the current slot and advances by one, and
        // case 10 fills slot 11, assigns strings and leaves the loop.
        int state = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int skip;
            if (length <= 1) {
                skip = 0;
            } else {
                skip = 1;
            }
            while (true) {
                if (skip == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // Each character is XORed with a key picked by its position modulo 5,
                        // cycling through five fixed values.
                        switch (keyPos % 5) {
                            case 0:
                                key = 15;
                                break;
                            case 1:
                                key = 63;
                                break;
                            case 2:
                                key = 120;
                                break;
                            case 3:
                                key = 53;
                                break;
                            default:
                                key = 86;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    skip = 1;
                    continue;
                }
                if (length <= pos) {
                    // Interned so equal strings share one instance.
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            decoded[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            decoded[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue outer;
                        case 9:
                            decoded[index] = value;
                            index = 11;
                            encoded = "";
                            state = 10;
                            continue outer;
                        case 10:
                            decoded[index] = value;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                skip = 0;
            }
        }
    }
}
