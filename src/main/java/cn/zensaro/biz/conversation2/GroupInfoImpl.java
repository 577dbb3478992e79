/*
 * Caches one group's details and member list on the client and turns the group API calls into
 * validated requests sent through TaskDispatcher and task objects. Members live in an ordered,
 * synchronized map keyed by id; it is filled from MemberDao on demand and refreshed from the
 * server when the stored set is marked incomplete, with membersLoaded recording whether the cached
 * set is complete. The owner id, no-disturb flag, blocked flag and maximum member count use -1 or
 * 0 as "not yet read" markers and are looked up from the member and contact stores the first time
 * they are asked for. Each write operation first runs the BizHelper request and parameter checks
 * and posts a numeric error code to the caller on failure. Name, description and avatar updates
 * also change the local fields, but only after the server answers with code 0.
 */
package cn.zensaro.biz.conversation2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.biz.AppContextHolder;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.conversation.ContactDb;
import cn.zensaro.biz.conversation.MemberDao;
import cn.zensaro.biz.dispatch.TaskDispatcher;
import cn.zensaro.biz.httptask.task.GetGroupAnnouncementsTask;
import cn.zensaro.biz.httptask.task.GetGroupBlacklistTask;
import cn.zensaro.biz.httptask.task.GetGroupInfoTask;
import cn.zensaro.biz.httptask.task.GetGroupMembersTask;
import cn.zensaro.biz.upload.ImageUploader;
import cn.zensaro.biz.util.AvatarUtil;
import cn.zensaro.biz.util.BizHelper;
import cn.zensaro.biz.util.ServiceHelper;
import cn.zensaro.biz.util.SqlBuilder;
import cn.zensaro.biz.util.StringValidator;
import cn.zensaro.util.media.FileUtil;
import cn.zensaro.common.log.Logger;
import cn.zensaro.common.task.Task;
import cn.zensaro.core.api.ConversationApi;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetGroupMembersCallback;
import cn.jpush.im.android.api.callback.PublishAnnouncementCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupAnnouncement;
import cn.jpush.im.android.api.model.GroupBasicInfo;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupInfoImpl extends GroupInfo implements ConversationApi {
    /**
     * Shared table of log tags, request names and error messages, filled once in the static block
     * and read by fixed index throughout the class; strings[3], for example, is the message posted
     * with error 871301 for bad parameters.
     */
    private static final String[] strings;
    /**
     * Member cache keyed by the Long ids used in put and remove calls. The LinkedHashMap keeps
     * insertion order, so unsorted results keep the order the members were added. Members are only
     * guaranteed to be sorted by join time when membersLoaded is true.
     */
    private Map<Long, MemberInfo> memberMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * -1 means the owner has not been looked up yet; loadOwnerId replaces it from MemberDao on
     * first use, and resetOwnerId puts the marker back.
     */
    private long ownerId = -1;
    /**
     * True only when the cached member set is judged complete, either by MemberDao.isLoaded or
     * because every member given to setMembers or replaceMembers has a non-zero user id. It is
     * volatile so that a write made in the server fetch callback is seen by threads that read it
     * without holding the lock.
     */
    private volatile boolean membersLoaded = false;

    static {
        // Obfuscated string literals, decoded once when the class is loaded.
        String[] encoded = {
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        // The output array has the same length as the input, so strings[i] is always the decoded
        // form of encoded[i] and the fixed indexes used below stay aligned.
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            // Every entry uses the same five masks, so positions in the table depend only on the
            // order of the literals.
            strings[i] = decode(encoded[i], 116, 126, 52, 89, 7);
        }
    }

    /** Reverses the string obfuscation: each char is XORed with a mask that repeats every five characters. */
    private static String decode(String encoded, int mask0, int mask1, int mask2, int mask3, int mask4) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles with the character position; for example, index 7 gives 7 % 5 = 2
            // and uses mask2, and index 10 starts over with mask0.
            switch (i % 5) {
                case 0:
                    mask = mask0;
                    break;
                case 1:
                    mask = mask1;
                    break;
                case 2:
                    mask = mask2;
                    break;
                case 3:
                    mask = mask3;
                    break;
                default:
                    mask = mask4;
                    break;
            }
            // XOR with the same mask is its own inverse, so running decode twice with the same
            // masks returns the original text. The cast keeps the 16-bit char range.
            chars[i] = (char) (mask ^ chars[i]);
        }
        // intern returns the pooled instance, so decoded strings with equal text share one object.
        return new String(chars).intern();
    }

    /**
     * Shared by addGroupKeeper (add true) and removeGroupKeeper (add false). The request name
     * checked first depends on the flag. If checkRequestValid returns false, the method stops. If
     * the list fails checkParamsValid, error 871301 with strings[3] is posted instead of sending
     * anything.
     */
    private void updateKeepers(List<UserInfo> userInfos, boolean add, final BasicCallback callback) {
        if (BizHelper.checkRequestValid(add ? strings[1] : strings[4], callback)) {
            if (BizHelper.checkParamsValid(strings[2], new Object[]{userInfos})) {
                // The server calls take plain user ids, so each UserInfo is reduced to getUserID
                // in list order; a list of three users becomes three ids.
                List<Long> userIds = new ArrayList<>();
                for (UserInfo userInfo : userInfos) {
                    userIds.add(Long.valueOf(userInfo.getUserID()));
                }
                // The flag selects which TaskDispatcher call receives the group id, the ids and
                // the current server time. The caller's callback is passed straight through, so
                // this method itself posts nothing on the success path.
                if (add) {
                    Context context = AppContextHolder.appContext;
                    TaskDispatcher.deleteGroupMembers(groupID, userIds, BizHelper.getServerTime(), callback);
                } else {
                    Context context = AppContextHolder.appContext;
                    TaskDispatcher.removeGroupMembers(groupID, userIds, BizHelper.getServerTime(), callback);
                }
            } else {
                BizHelper.postCallback(callback, 871301, strings[3]);
            }
        }
    }

    /**
     * Forces the next getGroupOwner, getOwnerAppkey or getOwnerMemberInfo call to read the owner
     * from MemberDao again.
     */
    public final void resetOwnerId() {
        this.ownerId = -1;
    }

    public final void setId(int id) {
        this._id = id;
    }

    /**
     * An empty map triggers a full reload from the store, and also a server fetch when
     * fetchFromServer is true. A non-empty but incomplete map keeps its entries and only asks the
     * server when allowed. It is synchronized on this, the same lock as reloadMembers and the
     * member mutators, so a reload cannot interleave with them.
     */
    private synchronized void ensureMembersLoaded(boolean fetchFromServer) {
        if (this.memberMap.size() == 0) {
            reloadMembers(fetchFromServer);
        } else if (!this.membersLoaded && fetchFromServer) {
            Logger.info(strings[30], strings[31]);
            fetchMembersFromServer();
        }
    }

    /**
     * Clears the cache, then copies MemberDao's stored members for this group and its loaded flag.
     * When nothing is stored and fetchFromServer is false, the map stays empty, so the next
     * ensureMembersLoaded call tries the store again.
     */
    private synchronized void reloadMembers(boolean fetchFromServer) {
        this.memberMap.clear();
        Map<Long, MemberInfo> loadMembers = MemberDao.loadMembers(this.groupID);
        this.membersLoaded = MemberDao.isLoaded(this.groupID);
        if (loadMembers != null && !loadMembers.isEmpty()) {
            // The server is asked only when the store marks the set incomplete and the caller
            // allowed network use. The stored members are still put into the map, so callers get
            // the partial list rather than nothing.
            if (!this.membersLoaded && fetchFromServer) {
                Logger.info(strings[30], strings[31]);
                fetchMembersFromServer();
            }
            this.memberMap.putAll(loadMembers);
        } else if (fetchFromServer) {
            Logger.info(strings[30], strings[55]);
            fetchMembersFromServer();
        }
    }

    /**
     * Reads the owner from MemberDao only while ownerId holds the -1 marker. changeOwner and
     * setOwnerId can set it without a store read.
     */
    private long loadOwnerId() {
        if (-1 == this.ownerId) {
            this.ownerId = MemberDao.queryOwnerId(this.groupID);
        }
        return this.ownerId;
    }

    /**
     * Unlike getMember, passes true, so an empty or incomplete cache also starts a server fetch.
     * It returns whatever the map holds at that moment, which may be null.
     */
    private GroupMemberInfo getMemberById(long userId) {
        ensureMembersLoaded(true);
        return this.memberMap.get(Long.valueOf(userId));
    }

    /**
     * Runs GetGroupMembersTask for this group. The callback ignores the members argument; on code
     * 0 it reads the group back from MemberDao. It replaces the map only when that read is
     * non-empty, so an empty store result leaves the current cache in place.
     */
    private synchronized void fetchMembersFromServer() {
        new GetGroupMembersTask(this.groupID, new GetGroupMembersCallback() {
            // Tag and message for the debug log written when the fetch reports a non-zero code.
            private static final String[] logStrings = {
                    decode("", 50, 78, 5, 60, 86),
                    decode("", 50, 78, 5, 60, 86)
            };

            @Override
            public final void gotResult(int code, String message, List<UserInfo> members) {
                if (code == 0) {
                    Map<Long, MemberInfo> loadMembers = MemberDao.loadMembers(GroupInfoImpl.this.groupID);
                    GroupInfoImpl.this.membersLoaded = MemberDao.isLoaded(GroupInfoImpl.this.groupID);
                    if (loadMembers != null && !loadMembers.isEmpty()) {
                        GroupInfoImpl.this.memberMap.clear();
                        GroupInfoImpl.this.memberMap.putAll(loadMembers);
                    }
                } else {
                    // On failure only a log line is written; the map and membersLoaded keep their
                    // earlier values.
                    Logger.debug(logStrings[0], logStrings[1]);
                }
            }
        }, false, false).execute();
    }

    public final void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    /**
     * Acts only on a non-empty cache. The old owner is demoted to group_member and the new one
     * promoted to group_owner; either may be missing from the map and is then skipped. With an
     * empty cache, ownerId is also left unchanged, so getGroupOwner keeps reporting the earlier
     * owner.
     */
    public final synchronized void changeOwner(long oldOwnerId, long newOwnerId) {
        if (this.memberMap.size() > 0) {
            MemberInfo memberInfo = this.memberMap.get(Long.valueOf(oldOwnerId));
            if (memberInfo != null) {
                memberInfo.setType(GroupMemberInfo.Type.group_member.getValue());
            }
            MemberInfo memberInfo2 = this.memberMap.get(Long.valueOf(newOwnerId));
            if (memberInfo2 != null) {
                memberInfo2.setType(GroupMemberInfo.Type.group_owner.getValue());
            }
            this.ownerId = newOwnerId;
        }
    }

    /**
     * Silently does nothing when the cache is empty, the nickname is null, or the user is not
     * cached. It is not synchronized, so it relies only on the map's own locking for the get.
     */
    public final void setMemberNickname(long userId, String nickname) {
        if (this.memberMap.size() <= 0 || nickname == null) {
            return;
        }
        MemberInfo memberInfo = this.memberMap.get(Long.valueOf(userId));
        if (memberInfo != null) {
            memberInfo.setNickname(nickname);
        }
    }

    /**
     * Copies the server-side attributes from another instance. The two flags decide whether this
     * object's local no-disturb and blocked values are overwritten. ownerId, _id, groupOwner, the
     * member map and membersLoaded are never copied.
     */
    public final void copyGroupInfo(GroupInfoImpl groupInfoImpl, boolean copyNoDisturb, boolean copyBlocked) {
        this.groupID = groupInfoImpl.groupID;
        this.maxMemberCount = groupInfoImpl.maxMemberCount;
        this.groupDescription = groupInfoImpl.groupDescription;
        this.groupFlag = groupInfoImpl.groupFlag;
        this.groupLevel = groupInfoImpl.groupLevel;
        this.groupName = groupInfoImpl.groupName;
        this.avatarMediaID = groupInfoImpl.avatarMediaID;
        if (copyNoDisturb) {
            this.noDisturb = groupInfoImpl.noDisturb;
        }
        if (copyBlocked) {
            this.isGroupBlocked = groupInfoImpl.isGroupBlocked;
        }
    }

    public final void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    /**
     * Replaces the cache with the given members, casting each to MemberInfo, so any other
     * GroupMemberInfo type throws ClassCastException. Entries are keyed by getMemberId.
     * membersLoaded becomes true only for a non-empty collection in which no member has user id 0;
     * for example, three members with one zero id leave it false. A null or empty collection
     * clears the map but leaves membersLoaded as it was.
     */
    public final synchronized <T extends GroupMemberInfo> void setMembers(Collection<T> collection) {
        this.memberMap.clear();
        if (collection != null && !collection.isEmpty()) {
            this.membersLoaded = true;
            for (T member : collection) {
                if (((MemberInfo) member).getUserId() == 0) {
                    this.membersLoaded = false;
                }
                this.memberMap.put(((MemberInfo) member).getMemberId(), (MemberInfo) member);
            }
        }
    }

    /**
     * Sets the type on each listed id that is cached; unknown ids are skipped, and an empty cache
     * or null list makes this a no-op. A null element in the list throws NullPointerException when
     * it is unboxed.
     */
    public final synchronized void updateMemberType(List<Long> userIds, int type) {
        if (userIds != null) {
            if (this.memberMap.size() > 0) {
                for (Long userId : userIds) {
                    MemberInfo memberInfo = this.memberMap.get(Long.valueOf(userId.longValue()));
                    if (memberInfo != null) {
                        memberInfo.setType(type);
                    }
                }
            }
        }
    }

    /**
     * Same lookup rules as updateMemberType, but it changes the silence flag of each cached member
     * found.
     */
    public final synchronized void updateMemberSilence(List<Long> userIds, boolean silence) {
        if (userIds != null) {
            if (this.memberMap.size() > 0) {
                for (Long userId : userIds) {
                    MemberInfo memberInfo = this.memberMap.get(Long.valueOf(userId.longValue()));
                    if (memberInfo != null) {
                        memberInfo.setKeepSilence(silence);
                    }
                }
            }
        }
    }

    /**
     * Clears the map, copies a non-empty map in and marks it loaded. It then scans the cache and
     * drops the flag at the first member with user id 0, returning at once. A null or empty map
     * leaves the cache empty and membersLoaded unchanged.
     */
    public final synchronized void replaceMembers(Map<Long, MemberInfo> map) {
        this.memberMap.clear();
        if (map != null && !map.isEmpty()) {
            this.membersLoaded = true;
            this.memberMap.putAll(map);
        }
        for (MemberInfo memberInfo : this.memberMap.values()) {
            if (memberInfo.getUserId() == 0) {
                this.membersLoaded = false;
                return;
            }
        }
    }

    /**
     * Uses strings[10] as the name for both the request check and the parameter check; a failed
     * parameter check posts 871301. The user ids are sent with the group id and server time to
     * TaskDispatcher.addGroupAdmins, and that call reports the result through the caller's
     * callback.
     */
    @Override
    public void addGroupBlacklist(List<UserInfo> list, final BasicCallback basicCallback) {
        if (BizHelper.checkRequestValid(strings[10], basicCallback)) {
            if (!BizHelper.checkParamsValid(strings[10], new Object[]{list})) {
                BizHelper.postCallback(basicCallback, 871301, strings[3]);
            } else {
                List<Long> userIds = new ArrayList<>();
                for (UserInfo userInfo : list) {
                    userIds.add(Long.valueOf(userInfo.getUserID()));
                }
                Context context = AppContextHolder.appContext;
                TaskDispatcher.addGroupAdmins(this.groupID, userIds, BizHelper.getServerTime(), basicCallback);
            }
        }
    }

    @Override
    public void addGroupKeeper(List<UserInfo> list, BasicCallback basicCallback) {
        updateKeepers(list, true, basicCallback);
    }

    public final void setNoDisturbValue(int noDisturb) {
        this.noDisturb = noDisturb;
    }

    /**
     * Passes false, so a cache miss reloads only from MemberDao and never starts a server request;
     * the result may be null.
     */
    public final GroupMemberInfo getMember(long userId) {
        ensureMembersLoaded(false);
        return this.memberMap.get(Long.valueOf(userId));
    }

    /**
     * Returns a new ordered copy of the keys, so callers can iterate while the cache changes
     * without affecting it.
     */
    public final Set<Long> getMemberIds() {
        ensureMembersLoaded(false);
        return new LinkedHashSet<>(this.memberMap.keySet());
    }

    public final void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Removes each listed key; keys that are not cached are ignored, and a null collection does
     * nothing.
     */
    public final synchronized void removeMembers(Collection<Long> collection) {
        if (collection != null) {
            for (Long userId : collection) {
                this.memberMap.remove(Long.valueOf(userId.longValue()));
            }
        }
    }

    public final void setGroupBlocked(int isGroupBlocked) {
        this.isGroupBlocked = isGroupBlocked;
    }

    /**
     * Merges only into a non-empty cache. Into an empty one, a partial batch would make
     * ensureMembersLoaded treat it as the member list and skip the full reload from MemberDao.
     */
    public final synchronized void addMembers(Map<Long, MemberInfo> map) {
        if (map != null) {
            if (this.memberMap.size() > 0) {
                this.memberMap.putAll(map);
            }
        }
    }

    public final void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public final void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public final void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public final boolean isMembersLoaded() {
        return this.membersLoaded;
    }

    /**
     * The username must pass StringValidator.checkId, otherwise 871303 with strings[5] is posted.
     * Resolving the name to a user id and the connection check happen inside the Task handed to
     * Task.runTask, not in this method's body. An empty appKey falls back to the application's own
     * key from JCoreInterface.
     */
    @Override
    public void changeGroupAdmin(String username, String appKey, final BasicCallback basicCallback) {
        if (BizHelper.checkRequestValid(strings[6], basicCallback)) {
            if (!StringValidator.checkId(username)) {
                BizHelper.postCallback(basicCallback, 871303, strings[5]);
            } else {
                final String targetUsername = username;
                final String targetAppKey = appKey;
                Task task = new Task() {
                    public final void execute() {
                        long userId = ServiceHelper.toUserId(targetUsername, TextUtils.isEmpty(targetAppKey) ? JCoreInterface.getAppKey() : targetAppKey).longValue();
                        if (BizHelper.checkRequestConnected(strings[6], basicCallback)) {
                            // Sends the group id, the group_owner type value and the resolved
                            // target id to TaskDispatcher.transferGroupOwner, so the target is set
                            // with the owner role.
                            TaskDispatcher.transferGroupOwner(GroupInfoImpl.this.groupID, GroupMemberInfo.Type.group_owner.getValue(), userId, BizHelper.getServerTime(), basicCallback);
                        }
                    }
                };
                Task.runTask(task);
            }
        }
    }

    /**
     * Here the argument is checked before the request: a null or unknown type posts 871301 and
     * skips checkRequestValid altogether. Otherwise the type's numeric value is sent to
     * TaskDispatcher.setMemberRole.
     */
    @Override
    public void changeGroupType(GroupBasicInfo.Type type, final BasicCallback basicCallback) {
        if (type == null || type == GroupBasicInfo.Type.unknown) {
            BizHelper.postCallback(basicCallback, 871301, strings[3]);
        } else if (BizHelper.checkRequestValid(strings[12], basicCallback)) {
            int value = type.getValue();
            Context context = AppContextHolder.appContext;
            TaskDispatcher.setMemberRole(this.groupID, value, BizHelper.getServerTime(), basicCallback);
        }
    }

    public final void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public final void setAvatarMediaID(String avatarMediaID) {
        this.avatarMediaID = avatarMediaID;
    }

    /**
     * Only the request check applies; the announcement id is passed unchecked to
     * TaskDispatcher.setGroupMute, and no local state changes.
     */
    @Override
    public void delGroupAnnouncement(int announcementId, BasicCallback basicCallback) {
        if (BizHelper.checkRequestValid(strings[0], basicCallback)) {
            Context context = AppContextHolder.appContext;
            TaskDispatcher.setGroupMute(this.groupID, announcementId, BizHelper.getServerTime(), basicCallback);
        }
    }

    /**
     * Same validation as addGroupBlacklist, using the name strings[13]; the ids go to
     * TaskDispatcher.exitGroup.
     */
    @Override
    public void delGroupBlacklist(List<UserInfo> list, final BasicCallback basicCallback) {
        if (BizHelper.checkRequestValid(strings[13], basicCallback)) {
            if (!BizHelper.checkParamsValid(strings[13], new Object[]{list})) {
                BizHelper.postCallback(basicCallback, 871301, strings[3]);
            } else {
                List<Long> userIds = new ArrayList<>();
                for (UserInfo userInfo : list) {
                    userIds.add(Long.valueOf(userInfo.getUserID()));
                }
                Context context = AppContextHolder.appContext;
                TaskDispatcher.exitGroup(this.groupID, userIds, BizHelper.getServerTime(), basicCallback);
            }
        }
    }

    /**
     * Builds a label from at most five display names, read only from the local store. They are
     * sorted by join time when the set is complete and otherwise kept in insertion order. With
     * eight members, only the first five are used. With none, the fallback name is used if it is
     * non-empty, else the group id.
     */
    public final String buildMemberSummary(String fallbackName) {
        StringBuilder sb = new StringBuilder();
        ensureMembersLoaded(false);
        List members = new ArrayList<>(this.memberMap.values());
        if (members.size() > 0 && this.membersLoaded) {
            Collections.sort(members, new BizHelper.MemberJoinTimeComparator());
        }
        if (members.size() > 5) {
            members = members.subList(0, 5);
        }
        if (members == null || members.size() <= 0) {
            if (!TextUtils.isEmpty(fallbackName)) {
                Logger.debug(strings[15], strings[54]);
                sb.append(fallbackName);
            } else {
                Logger.debug(strings[15], strings[53]);
                sb.append(getGroupID());
            }
        } else if (members != null) {
            // The separator literal is appended only between names; three members A, B, C give A,
            // sep, B, sep, C, with nothing after the last.
            for (int i = 0; i < members.size(); i++) {
                sb.append(((GroupMemberInfo) members.get(i)).getDisplayName());
                if (i + 1 < members.size()) {
                    sb.append("");
                }
            }
        }
        return sb.toString();
    }

    /**
     * If GroupCache has this group, its stored list is posted at once with code 0 and no sorting.
     * Otherwise, an inactive session gives 871310 without any request. Only when the session is
     * active does GetGroupAnnouncementsTask run; on success it sorts with AnnouncementComparator
     * before posting, and on failure it forwards the server's code and message.
     */
    @Override
    public void getAnnouncementsByOrder(final RequestCallback<List<GroupAnnouncement>> requestCallback) {
        if (BizHelper.checkRequestConnected(strings[34], requestCallback)) {
            if (!GroupCache.getInstance().isMissing(this.groupID)) {
                List<GroupAnnouncement> announcements = GroupCache.getInstance().getAnnouncements(this.groupID);
                BizHelper.postCallback(requestCallback, 0, strings[32], announcements);
            } else if (!ClientConfig.isSessionActive()) {
                BizHelper.postCallback(requestCallback, 871310, strings[33]);
            } else {
                new GetGroupAnnouncementsTask(this.groupID, new RequestCallback() {
                    private static final String resultMessage = decode("", 123, 33, 49, 75, 79);

                    @Override
                    public final void gotResult(int code, String message, Object result) {
                        // The result is cast before the code check; on a non-zero code the list is
                        // not used.
                        List list = (List) result;
                        if (code == 0) {
                            Collections.sort(list, new BizHelper.AnnouncementComparator());
                            BizHelper.postCallback(requestCallback, 0, resultMessage, list);
                            return;
                        }
                        BizHelper.postCallback(requestCallback, code, message);
                    }
                }, false).execute();
            }
        }
    }

    /**
     * All four avatar accessors derive the image from avatarMediaID through AvatarUtil, so they
     * follow updateAvatar once it stores a new media id.
     */
    @Override
    public void getAvatarBitmap(GetAvatarBitmapCallback getAvatarBitmapCallback) {
        AvatarUtil.getAvatarBitmap(this.avatarMediaID, getAvatarBitmapCallback);
    }

    @Override
    public File getAvatarFile() {
        return AvatarUtil.getAvatarFile(this.avatarMediaID);
    }

    @Override
    public void getBigAvatarBitmap(GetAvatarBitmapCallback getAvatarBitmapCallback) {
        AvatarUtil.getBigAvatarBitmap(this.avatarMediaID, getAvatarBitmapCallback);
    }

    @Override
    public File getBigAvatarFile() {
        return AvatarUtil.getBigAvatarFile(this.avatarMediaID);
    }

    /**
     * The caller's callback goes straight to GetGroupBlacklistTask, so results and errors come
     * from the task unchanged.
     */
    @Override
    public void getGroupBlackList(RequestCallback<List<UserInfo>> requestCallback) {
        if (BizHelper.checkRequestValid(strings[51], requestCallback)) {
            new GetGroupBlacklistTask(this.groupID, requestCallback, false).execute();
        }
    }

    /**
     * Returns null when there is no connection, which differs from an empty list meaning no
     * keepers. It may start a server fetch through ensureMembersLoaded(true), then filters cached
     * members of type group_keeper. They are sorted by join time only when the set is complete.
     */
    @Override
    public List<GroupMemberInfo> getGroupKeeperMemberInfos() {
        if (!BizHelper.checkRequestConnected(strings[35], null)) {
            return null;
        }
        ensureMembersLoaded(true);
        List<GroupMemberInfo> arrayList = new ArrayList<>();
        for (GroupMemberInfo groupMemberInfo : this.memberMap.values()) {
            if (groupMemberInfo.getType() == GroupMemberInfo.Type.group_keeper) {
                arrayList.add(groupMemberInfo);
            }
        }
        if (arrayList.size() > 0 && this.membersLoaded) {
            Collections.sort(arrayList, new BizHelper.MemberJoinTimeComparator());
        }
        return arrayList;
    }

    /**
     * Reduces the keeper list to UserInfo objects in the same order.
     */
    @Override
    public List<UserInfo> getGroupKeepers() {
        if (!BizHelper.checkRequestConnected(strings[18], null)) {
            return null;
        }
        List<GroupMemberInfo> groupKeeperMemberInfos = getGroupKeeperMemberInfos();
        List<UserInfo> arrayList = new ArrayList<>();
        for (GroupMemberInfo memberInfo : groupKeeperMemberInfos) {
            arrayList.add(memberInfo.getUserInfo());
        }
        return arrayList;
    }

    /**
     * Returns null in three cases: no connection, a null username (logged as a warning), or a
     * member that is not cached after loading (logged as an error). The username and appKey are
     * turned into a user id first, with an empty appKey replaced by the application key.
     */
    @Override
    public GroupMemberInfo getGroupMember(String username, String appKey) {
        if (!BizHelper.checkRequestConnected(strings[48], null)) {
            return null;
        }
        if (username == null) {
            Logger.warn(strings[15], strings[49]);
            return null;
        }
        GroupMemberInfo memberById = getMemberById(ServiceHelper.toUserId(username, TextUtils.isEmpty(appKey) ? JCoreInterface.getAppKey() : appKey).longValue());
        if (memberById == null) {
            Logger.error(strings[15], strings[50]);
        }
        return memberById;
    }

    @Override
    public UserInfo getGroupMemberInfo(String username) {
        // Fills in the application's own app key and defers to the two-argument form.
        return getGroupMemberInfo(username, JCoreInterface.getAppKey());
    }

    @Override
    public UserInfo getGroupMemberInfo(String username, String appKey) {
        if (!BizHelper.checkRequestConnected(strings[11], null)) {
            return null;
        }
        // Gives the member's UserInfo, or null whenever getGroupMember returns null.
        GroupMemberInfo groupMember = getGroupMember(username, appKey);
        if (groupMember != null) {
            return groupMember.getUserInfo();
        }
        return null;
    }

    /**
     * Returns a new list of every cached member, after a possible server fetch. It is sorted by
     * join time only when membersLoaded is true, and it is null when there is no connection.
     */
    @Override
    public List<GroupMemberInfo> getGroupMemberInfos() {
        if (!BizHelper.checkRequestConnected(strings[37], null)) {
            return null;
        }
        ensureMembersLoaded(true);
        List<GroupMemberInfo> arrayList = new ArrayList<>(this.memberMap.values());
        if (arrayList.size() > 0 && this.membersLoaded) {
            Collections.sort(arrayList, new BizHelper.MemberJoinTimeComparator());
        }
        return arrayList;
    }

    /**
     * Same order as getGroupMemberInfos, with each entry reduced to its UserInfo.
     */
    @Override
    public List<UserInfo> getGroupMembers() {
        if (!BizHelper.checkRequestConnected(strings[41], null)) {
            return null;
        }
        List<GroupMemberInfo> groupMemberInfos = getGroupMemberInfos();
        List<UserInfo> arrayList = new ArrayList<>();
        for (GroupMemberInfo memberInfo : groupMemberInfos) {
            arrayList.add(memberInfo.getUserInfo());
        }
        return arrayList;
    }

    /**
     * Converts the cached or stored owner id into a username through ServiceHelper.
     */
    @Override
    public String getGroupOwner() {
        return ServiceHelper.toUsername(loadOwnerId());
    }

    /**
     * Filters cached members whose silence flag is set, using the same null, fetch and sorting
     * rules as getGroupMemberInfos.
     */
    @Override
    public List<GroupMemberInfo> getGroupSilenceMemberInfos() {
        if (!BizHelper.checkRequestConnected(strings[44], null)) {
            return null;
        }
        ensureMembersLoaded(true);
        List<GroupMemberInfo> arrayList = new ArrayList<>();
        for (GroupMemberInfo groupMemberInfo : this.memberMap.values()) {
            if (groupMemberInfo.isKeepSilence()) {
                arrayList.add(groupMemberInfo);
            }
        }
        if (arrayList.size() > 0 && this.membersLoaded) {
            Collections.sort(arrayList, new BizHelper.MemberJoinTimeComparator());
        }
        return arrayList;
    }

    /**
     * Maps the silenced members to their UserInfo objects, keeping order.
     */
    @Override
    public List<UserInfo> getGroupSilenceMembers() {
        if (!BizHelper.checkRequestConnected(strings[29], null)) {
            return null;
        }
        List<UserInfo> arrayList = new ArrayList<>();
        for (GroupMemberInfo memberInfo : getGroupSilenceMemberInfos()) {
            arrayList.add(memberInfo.getUserInfo());
        }
        return arrayList;
    }

    /**
     * Looks in three places: the field, then ContactDb, then an asynchronous GetGroupInfoTask.
     * While the value is still 0, the method returns 500. For example, field 0 and store 0 start
     * the task and return 500; once its callback stores 200, later calls return 200. Each call
     * made while both sources stay 0 starts another request.
     */
    @Override
    public int getMaxMemberCount() {
        if (this.maxMemberCount == 0) {
            this.maxMemberCount = ContactDb.queryMaxMemberCount(this.groupID);
            if (this.maxMemberCount == 0) {
                Logger.debug(strings[15], strings[52]);
                new GetGroupInfoTask(this.groupID, new GetGroupInfoCallback() {
                    @Override
                    public final void gotResult(int code, String message, GroupInfo groupInfo) {
                        if (code == 0 && groupInfo != null) {
                            GroupInfoImpl.this.maxMemberCount = groupInfo.getMaxMemberCount();
                        }
                    }
                }, false, false).execute();
            }
        }
        return this.maxMemberCount == 0 ? 500 : this.maxMemberCount;
    }

    @Override
    public int getNoDisturb() {
        // -1 marks the flag as unread; the first call reads it from ContactDb under the key
        // strings[7], and later calls reuse the stored value.
        if (-1 == this.noDisturb) {
            this.noDisturb = ContactDb.queryGroupFlag(this.groupID, strings[7]);
        }
        return this.noDisturb;
    }

    /**
     * Takes the owner's app key from the owner id, using the same lazy lookup as getGroupOwner.
     */
    @Override
    public String getOwnerAppkey() {
        return ServiceHelper.toAppKey(loadOwnerId());
    }

    /**
     * Returns null without a connection. Otherwise it looks up the owner by id, which may start a
     * server fetch when the cache is empty or incomplete.
     */
    @Override
    public GroupMemberInfo getOwnerMemberInfo() {
        if (!BizHelper.checkRequestConnected(strings[36], null)) {
            return null;
        }
        return getMemberById(loadOwnerId());
    }

    @Override
    public int isGroupBlocked() {
        // Same -1 marker scheme as getNoDisturb, read from ContactDb under the key strings[17].
        if (-1 == this.isGroupBlocked) {
            this.isGroupBlocked = ContactDb.queryGroupFlag(this.groupID, strings[17]);
        }
        return this.isGroupBlocked;
    }

    /**
     * Returns false both when there is no connection and when the member cannot be found, so
     * callers cannot tell those cases from a member who is simply not silenced.
     */
    @Override
    public boolean isKeepSilence(String username, String appKey) {
        if (!BizHelper.checkRequestConnected(strings[46], null)) {
            return false;
        }
        GroupMemberInfo groupMember = getGroupMember(username, appKey);
        if (groupMember != null) {
            return groupMember.isKeepSilence();
        }
        Logger.info(strings[15], strings[47]);
        return false;
    }

    /**
     * The text must pass StringValidator.checkAnnouncement, otherwise 871306 with strings[39] is
     * posted. sendMessage is unboxed, so a null Boolean throws NullPointerException. The request
     * goes to TaskDispatcher.setGroupAdmin with the group id, text, flag and server time.
     */
    @Override
    public void publishGroupAnnouncement(String text, Boolean sendMessage, PublishAnnouncementCallback publishAnnouncementCallback) {
        if (BizHelper.checkRequestValid(strings[40], publishAnnouncementCallback)) {
            if (StringValidator.checkAnnouncement(text)) {
                Context context = AppContextHolder.appContext;
                TaskDispatcher.setGroupAdmin(this.groupID, text, sendMessage.booleanValue(), BizHelper.getServerTime(), publishAnnouncementCallback);
            } else {
                BizHelper.postCallback(publishAnnouncementCallback, 871306, strings[39]);
            }
        }
    }

    /**
     * Delegates to updateKeepers with add set to false.
     */
    @Override
    public void removeGroupKeeper(List<UserInfo> list, BasicCallback basicCallback) {
        updateKeepers(list, false, basicCallback);
    }

    /**
     * No request or parameter check here. Only the value 1 goes to
     * TaskDispatcher.getGroupApprovals; every other value, such as 0 or 2, goes to exitChatRoom.
     * Both calls are made for the current user's id. The local isGroupBlocked field is not
     * changed.
     */
    @Override
    public void setBlockGroupMessage(int blocked, BasicCallback basicCallback) {
        if (blocked == 1) {
            Context context = AppContextHolder.appContext;
            TaskDispatcher.getGroupApprovals(this.groupID, ClientConfig.getCurrentUserId(), basicCallback);
        } else {
            Context context = AppContextHolder.appContext;
            TaskDispatcher.exitChatRoom(this.groupID, ClientConfig.getCurrentUserId(), basicCallback);
        }
    }

    /**
     * Same pattern as changeGroupAdmin: the id is validated first (871303), then the user id is
     * resolved and the connection is checked inside a Task. The silence flag is copied to a final
     * local for the task. The cached member's flag is not changed here.
     */
    @Override
    public void setGroupMemSilence(String username, String appKey, boolean silence, final BasicCallback basicCallback) {
        if (BizHelper.checkRequestValid(strings[38], basicCallback)) {
            if (!StringValidator.checkId(username)) {
                BizHelper.postCallback(basicCallback, 871303, strings[5]);
            } else {
                final String targetUsername = username;
                final String targetAppKey = appKey;
                final boolean keepSilence = silence;
                Task task = new Task() {
                    public final void execute() {
                        long userId = ServiceHelper.toUserId(targetUsername, TextUtils.isEmpty(targetAppKey) ? JCoreInterface.getAppKey() : targetAppKey).longValue();
                        if (BizHelper.checkRequestConnected(strings[38], basicCallback)) {
                            TaskDispatcher.setMemberSilence(GroupInfoImpl.this.groupID, userId, keepSilence, BizHelper.getServerTime(), basicCallback);
                        }
                    }
                };
                Task.runTask(task);
            }
        }
    }

    /**
     * Checks run in order: the request, the username (871303 with strings[5]), then the nickname
     * (871305 with strings[9]). Only then does a Task resolve the user id and send the new
     * nickname with the server time to TaskDispatcher.updateGroupMemberInfo.
     */
    @Override
    public void setMemNickname(String username, String appKey, String nickname, BasicCallback basicCallback) {
        if (BizHelper.checkRequestValid(strings[43], basicCallback)) {
            if (!StringValidator.checkId(username)) {
                BizHelper.postCallback(basicCallback, 871303, strings[5]);
            } else if (!StringValidator.checkNickname(nickname)) {
                BizHelper.postCallback(basicCallback, 871305, strings[9]);
            } else {
                final String targetUsername = username;
                final String targetAppKey = appKey;
                final String newNickname = nickname;
                final BasicCallback callback = basicCallback;
                Task task = new Task() {
                    public final void execute() {
                        long userId = ServiceHelper.toUserId(targetUsername, TextUtils.isEmpty(targetAppKey) ? JCoreInterface.getAppKey() : targetAppKey).longValue();
                        if (BizHelper.checkRequestConnected(strings[43], callback)) {
                            TaskDispatcher.updateGroupMemberInfo(GroupInfoImpl.this.groupID, userId, newNickname, BizHelper.getServerTime(), callback);
                        }
                    }
                };
                Task.runTask(task);
            }
        }
    }

    /**
     * Only 1 selects TaskDispatcher.getGroupInfo; any other value goes to getGroupMemberList, both
     * for the current user. The cached noDisturb field is not updated here.
     */
    @Override
    public void setNoDisturb(int noDisturb, BasicCallback basicCallback) {
        if (1 == noDisturb) {
            Context context = AppContextHolder.appContext;
            TaskDispatcher.getGroupInfo(this.groupID, ClientConfig.getCurrentUserId(), basicCallback);
        } else {
            Context context = AppContextHolder.appContext;
            TaskDispatcher.getGroupMemberList(this.groupID, ClientConfig.getCurrentUserId(), basicCallback);
        }
    }

    /**
     * After the request check, the announcement id and top flag are passed unchecked to
     * TaskDispatcher.setGroupNoDisturb.
     */
    @Override
    public void setTopAnnouncement(int announcementId, boolean top, BasicCallback basicCallback) {
        if (BizHelper.checkRequestValid(strings[42], basicCallback)) {
            Context context = AppContextHolder.appContext;
            TaskDispatcher.setGroupNoDisturb(this.groupID, announcementId, top, BizHelper.getServerTime(), basicCallback);
        }
    }

    @Override
    public String toString() {
        // The labels from the string table come before each field. The quote characters appended
        // after the owner, name and description close their values, and the closing brace ends the
        // text. The group type comes from getGroupType.
        StringBuilder sb = new StringBuilder();
        sb.append(strings[28]);
        sb.append(this._id);
        sb.append(strings[24]);
        sb.append(this.groupID);
        sb.append(strings[27]);
        sb.append(this.ownerId);
        sb.append('\'');
        sb.append(strings[21]);
        sb.append(this.groupName);
        sb.append('\'');
        sb.append(strings[25]);
        sb.append(this.groupDescription);
        sb.append('\'');
        sb.append(strings[20]);
        sb.append(this.groupLevel);
        sb.append(strings[26]);
        sb.append(this.groupFlag);
        sb.append(strings[19]);
        sb.append(this.maxMemberCount);
        sb.append(strings[22]);
        sb.append(this.avatarMediaID);
        sb.append(strings[23]);
        sb.append(getGroupType());
        sb.append('}');
        return sb.toString();
    }

    /**
     * Works in two stages. First ImageUploader sends the file; then, with the returned media id,
     * TaskDispatcher.updateUserInfo is called with name and description null, so only the avatar
     * changes. A null or missing file posts 871301 before anything is uploaded.
     */
    @Override
    public void updateAvatar(final File file, String format, final BasicCallback basicCallback) {
        if (BizHelper.checkRequestValid(strings[14], basicCallback)) {
            if (file == null || !file.exists()) {
                Logger.verbose(strings[15], strings[16]);
                BizHelper.postCallback(basicCallback, 871301, strings[3]);
                return;
            }
            new ImageUploader().uploadFile(file, format, new ImageUploader.UploadCallback() {
                @Override
                public final void gotResult(int code, String message, final String mediaId) {
                    // A failed upload or a null media id forwards the upload's code and message,
                    // and no group update is sent.
                    if (code == 0 && mediaId != null) {
                        Context context = AppContextHolder.appContext;
                        TaskDispatcher.updateUserInfo(GroupInfoImpl.this.groupID, null, null, mediaId, BizHelper.getServerTime(), new BasicCallback(false) {
                            private static final String[] logStrings = {
                                    decode("", 39, 22, 56, 31, 23),
                                    decode("", 39, 22, 56, 31, 23)
                            };

                            @Override
                            public final void gotResult(int responseCode, String responseMessage) {
                                // Only a successful update stores the new media id and copies the
                                // local file into the cache directory, under a name built from
                                // that id.
                                if (responseCode == 0) {
                                    GroupInfoImpl.this.setAvatarMediaID(mediaId);
                                    try {
                                        FileUtil.copyFile(file, new File(FileUtil.getTempFile(AppContextHolder.cacheRoot, SqlBuilder.buildFileName(mediaId))));
                                    } catch (IOException e) {
                                        // A copy failure is only logged; the caller still receives
                                        // the server's success code below.
                                        Logger.logException(logStrings[1], logStrings[0], e);
                                    }
                                }
                                BizHelper.postCallback(basicCallback, responseCode, responseMessage);
                            }
                        });
                    } else {
                        BizHelper.postCallback(basicCallback, code, message);
                    }
                }
            });
        }
    }

    @Override
    public void updateDescription(final String description, final BasicCallback basicCallback) {
        // Checks run in order: the request, a non-empty description (871301), then
        // StringValidator.checkDescription (871306). The field is updated only when the server
        // answers 0, and the caller is notified after that.
        if (!BizHelper.checkRequestValid(strings[45], basicCallback)) {
            return;
        }
        if (!BizHelper.checkStringsNotEmpty(strings[8], new String[]{description})) {
            BizHelper.postCallback(basicCallback, 871301, strings[3]);
        } else if (!StringValidator.checkDescription(description)) {
            BizHelper.postCallback(basicCallback, 871306, strings[39]);
        } else {
            Context context = AppContextHolder.appContext;
            TaskDispatcher.updateUserInfo(this.groupID, null, description, null, BizHelper.getServerTime(), new BasicCallback() {
                @Override
                public final void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        GroupInfoImpl.this.setGroupDescription(description);
                    }
                    BizHelper.postCallback(basicCallback, responseCode, responseMessage);
                }
            });
        }
    }

    /**
     * Same flow as updateDescription, but the name is checked with StringValidator.checkNickname,
     * giving 871305 with strings[9] on failure. The name is the only non-null field sent to
     * updateUserInfo.
     */
    @Override
    public void updateName(final String name, final BasicCallback basicCallback) {
        if (!BizHelper.checkRequestValid(strings[8], basicCallback)) {
            return;
        }
        if (!BizHelper.checkStringsNotEmpty(strings[8], new String[]{name})) {
            BizHelper.postCallback(basicCallback, 871301, strings[3]);
        } else if (!StringValidator.checkNickname(name)) {
            BizHelper.postCallback(basicCallback, 871305, strings[9]);
        } else {
            Context context = AppContextHolder.appContext;
            TaskDispatcher.updateUserInfo(this.groupID, name, null, null, BizHelper.getServerTime(), new BasicCallback() {
                @Override
                public final void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        GroupInfoImpl.this.setGroupName(name);
                    }
                    BizHelper.postCallback(basicCallback, responseCode, responseMessage);
                }
            });
        }
    }
}
