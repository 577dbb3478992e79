/*
 * Tracks which member ids belong to each group in a memory map of id sets, loaded lazily through
 * GroupSyncTask under a per-group key built by groupKey. addMember and addMembers trim the set
 * with BizHelper and then persist through GroupSyncTask, returning its task; cacheMember changes
 * memory only, and excludeMembers filters a caller's ids against the known members. Obtain it
 * through getInstance, which is the only synchronized method.
 */
package cn.zensaro.biz.cache;

import cn.zensaro.core.task.Task;
import cn.zensaro.core.log.Logger;
import cn.zensaro.biz.conversation.ConversationDb;
import cn.zensaro.biz.conversation.GroupSyncTask;
import cn.zensaro.biz.dispatch.proto.MessageProto;
import cn.zensaro.biz.util.BizHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GroupMemberCache {

    /**
     * Group id to member id set; a loaded set stays until clear, and later additions change that
     * same set object.
     */
    private Map<Long, Set<Long>> memberCache;
    private static GroupMemberCache instance;

    private GroupMemberCache() {
        memberCache = new HashMap<Long, Set<Long>>();
    }

    public static synchronized GroupMemberCache getInstance() {
        if (instance == null) {
            instance = new GroupMemberCache();
        }
        return instance;
    }

    /**
     * 加入群成员，新加入时写入存储并返回任务，已存在时返回 null
     */
    public final Task<Long> addMember(long groupId, long memberId, long timestamp) {
        // The key is computed once and shared by the trim and the storage call.
        String groupKey = groupKey(groupId);
        Set<Long> memberIds = loadMembers(groupId);
        BizHelper.trimIdSet(memberIds, groupKey);
        // add returns false for an id already present, so storage is written only for new members;
        // e.g. adding 7 twice returns a task and then null, unless trimIdSet removed 7 in between.
        if (memberIds.add(memberId)) {
            return GroupSyncTask.addId(memberId, timestamp, groupKey);
        }
        return null;
    }

    /**
     * 根据群 ID 生成存储键
     */
    private static String groupKey(long groupId) {
        // Group id 0 gets one fixed key from the table; any other id gets a table prefix plus
        // ConversationDb.hashKey of its decimal string.
        return 0L != groupId ? strings[1] + ConversationDb.hashKey(String.valueOf(groupId), "") : strings[0];
    }

    /**
     * 取内存中的成员 ID 集合，没有时从存储加载并缓存
     */
    private Set<Long> loadMembers(long groupId) {
        // Whatever loadIds returns is stored, including null, in which case the next call finds
        // null and loads again; isMember checks for that null.
        Set<Long> memberIds = memberCache.get(groupId);
        if (null == memberIds) {
            memberIds = GroupSyncTask.loadIds(groupKey(groupId));
            memberCache.put(groupId, memberIds);
        }
        return memberIds;
    }

    public final boolean isMember(long groupId, long memberId) {
        Set<Long> memberIds = loadMembers(groupId);
        return null != memberIds && memberIds.contains(memberId);
    }

    /**
     * 只加入内存缓存，不写入存储
     */
    public final void cacheMember(long groupId, long memberId) {
        loadMembers(groupId).add(memberId);
    }

    public final Task<Void> addMembers(long groupId, Collection<MessageProto.MemberEntry> memberEntries) {
        // Null or empty input finishes at once with a task holding null, without touching storage.
        if (null == memberEntries || memberEntries.isEmpty()) {
            return Task.fromResult(null);
        }
        String groupKey = groupKey(groupId);
        // Trims the in-memory set before the storage call; this method itself does not add the new
        // entries to that set.
        BizHelper.trimIdSet(loadMembers(groupId), groupKey);
        return GroupSyncTask.addEntries(memberEntries, groupKey, groupId);
    }

    /**
     * Removes every known member from ids in place and returns the same collection, so the
     * caller's collection changes; e.g. ids {1, 2, 3} with members {2} become {1, 3}. An empty
     * input is only logged.
     */
    public final Collection<Long> excludeMembers(long groupId, Collection<Long> ids) {
        if (ids.isEmpty()) {
            Logger.info(strings[4], strings[3]);
        } else {
            Set<Long> members = loadMembers(groupId);
            Logger.info(strings[4], new StringBuilder(strings[5]).append(groupId).append(strings[2]).append(members).toString());
            ids.removeAll(members);
        }
        return ids;
    }

    /**
     * 清除缓存
     */
    public final void clear() {
        // Empties memory only; each set reloads from storage on its next use.
        memberCache.clear();
    }

    /**
     * Log tag, message text and key parts for groupKey, read by position; assigned once by the
     * static block below.
     */
    private static final String[] strings;

    // 解码字符串表
    static {
        // Six slots, matching the highest index, 5, read above.
        String[] decoded = new String[6];
        int index = 0;
        String encoded = "";
        // The default branch fills slot 0, cases 0 to 3 fill slots 1 to 4, and case 4 fills slot
        // 5, assigns strings and leaves the loop.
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
                        // Five-value positional XOR key, built the same way as in GroupCache but
                        // with different values.
                        switch (keyPos % 5) {
                            case 0:
                                key = 40;
                                break;
                            case 1:
                                key = 79;
                                break;
                            case 2:
                                key = 51;
                                break;
                            case 3:
                                key = 13;
                                break;
                            default:
                                key = 35;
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
