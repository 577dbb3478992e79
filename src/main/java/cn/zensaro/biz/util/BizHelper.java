/*
 * Static helpers for the messaging client layer. They lazily create one shared HTTP client and
 * turn user ids into display names, preferring group member info over cached user info. They also
 * check API calls and their arguments before a request, deliver BasicCallback results on the UI or
 * background executor, shrink persisted id sets, and compute server-adjusted time, and they supply
 * comparators that order announcements, messages, blacklist entries, ids, group members and users.
 * Result delivery goes through postCallbackOn and invokeCallback, and the request checks report a
 * failure by posting a numeric code to the caller's callback.
 */
package cn.zensaro.biz.util;

import android.text.TextUtils;

import cn.zensaro.base.task.Task;
import cn.zensaro.base.log.Logger;
import cn.zensaro.biz.AppContextHolder;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.cache.UserInfoCache;
import cn.zensaro.biz.conversation.GroupSyncTask;
import cn.zensaro.biz.conversation.MessageIdDao;
import cn.zensaro.biz.conversation2.ConversationUserInfo;
import cn.zensaro.biz.conversation2.GroupInfoImpl;
import cn.zensaro.biz.conversation2.MemberInfo;
import cn.zensaro.biz.cleanup.ConversationCleaner;
import cn.zensaro.biz.httptask.task.JsonModels;
import cn.zensaro.network.nativehttp.client.NativeHttpClient;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupAnnouncement;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class BizHelper {

    /**
     * Created on first use by getClient under the class lock and then reused for the life of the
     * process.
     */
    private static NativeHttpClient client;
    /**
     * Filled once by the static initializer with 21 entries; every Logger call in the outer class
     * passes strings[3] as its first argument, and the other slots supply message text and
     * callback descriptions.
     */
    private static final String[] strings;

    static {
        // Decodes the obfuscated string table
        int state = -1;
        // Sized 21 because the state machine below writes slots 0 through 20 exactly once each.
        String[] decoded = new String[21];
        int index = 0;
        String encoded = "";
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // Each character is XORed with one of five keys chosen by its position modulo 5;
            // applying the same key twice gives back the input character.
            do {
                char key;
                switch (pos % 5) {
                    default: {
                        key = 'h';
                        break;
                    }

                    case 0: {
                        key = 'H';
                        break;
                    }

                    case 1: {
                        key = ',';
                        break;
                    }

                    case 2: {
                        key = 'e';
                        break;
                    }

                    case 3: {
                        key = 'U';
                        break;
                    }
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < length);
            // The state starts at -1, so the default branch fills slot 0 first; each case k then
            // fills the current slot and moves to state k+1, so slots fill in order 0..20, and
            // case 19 leaves the labelled loop.
            switch (state) {
                case 0:
                    decoded[index] = new String(chars).intern();
                    index = 2;
                    state = 1;
                    encoded = "";
                    break;
                case 1:
                    decoded[index] = new String(chars).intern();
                    index = 3;
                    state = 2;
                    encoded = "";
                    break;
                case 2:
                    decoded[index] = new String(chars).intern();
                    index = 4;
                    state = 3;
                    encoded = "";
                    break;
                case 3:
                    decoded[index] = new String(chars).intern();
                    index = 5;
                    state = 4;
                    encoded = "";
                    break;
                case 4:
                    decoded[index] = new String(chars).intern();
                    index = 6;
                    state = 5;
                    encoded = "";
                    break;
                case 5:
                    decoded[index] = new String(chars).intern();
                    index = 7;
                    state = 6;
                    encoded = "";
                    break;
                case 6:
                    decoded[index] = new String(chars).intern();
                    index = 8;
                    state = 7;
                    encoded = "";
                    break;
                case 7:
                    decoded[index] = new String(chars).intern();
                    index = 9;
                    state = 8;
                    encoded = "";
                    break;
                case 8:
                    decoded[index] = new String(chars).intern();
                    index = 10;
                    state = 9;
                    encoded = "";
                    break;
                case 9:
                    decoded[index] = new String(chars).intern();
                    index = 11;
                    state = 10;
                    encoded = "";
                    break;
                case 10:
                    decoded[index] = new String(chars).intern();
                    index = 12;
                    state = 11;
                    encoded = "";

                    break;
                case 11:
                    decoded[index] = new String(chars).intern();
                    index = 13;
                    state = 12;
                    encoded = "";
                    break;
                case 12:
                    decoded[index] = new String(chars).intern();
                    index = 14;
                    state = 13;
                    encoded = "";
                    break;
                case 13:
                    decoded[index] = new String(chars).intern();
                    index = 15;
                    state = 14;
                    encoded = "";
                    break;
                case 14:
                    decoded[index] = new String(chars).intern();
                    index = 16;
                    state = 15;
                    encoded = "";
                    break;
                case 15:
                    decoded[index] = new String(chars).intern();
                    index = 17;
                    state = 16;
                    encoded = "";
                    break;
                case 16:
                    decoded[index] = new String(chars).intern();
                    index = 18;
                    state = 17;
                    encoded = "";
                    break;
                case 17:
                    decoded[index] = new String(chars).intern();
                    index = 19;
                    state = 18;
                    encoded = "";
                    break;
                case 18:
                    decoded[index] = new String(chars).intern();
                    index = 20;
                    state = 19;
                    encoded = "";
                    break;
                case 19:
                    decoded[index] = new String(chars).intern();
                    break decode;
                default:
                    decoded[index] = new String(chars).intern();
                    index = 1;
                    state = 0;
                    encoded = "";
                    break;
            }
        }
        // Published only after every slot is set, so static methods never see a partly filled
        // table.
        strings = decoded;
    }

    /**
     * Synchronized so that two threads racing on the first call cannot both build a client;
     * ClientConfig must already hold a context at that first call.
     */
    public static synchronized NativeHttpClient getClient() {
        if (client == null)
            client = new NativeHttpClient(ClientConfig.getContext());
        return client;
    }

    /**
     * Returns at most one name per id, in input order. A group member's display name wins over the
     * cached user's name, and ids found in neither place are skipped. So ids [1, 2, 3] where 1 is
     * a member, 2 is only a cached user and 3 is unknown give two names, and positions no longer
     * line up with the input.
     */
    public static List<String> getDisplayNames(long groupId, List<Long> userIds) {
        List<String> list;
        GroupInfoImpl group;
        group = GroupCache.getInstance().getGroup(groupId);
        // A null id list or a group missing from GroupCache falls back to plain user names, which
        // for null ids is an empty list.
        if (userIds == null || group == null)
            return getUserNames(userIds);
        list = new ArrayList<String>();
        for (final Iterator ite = userIds.iterator(); ite.hasNext(); ) {
            final Long uid = (Long) ite.next();
            GroupMemberInfo groupMemberInfo = group.getMember(uid);
            if (groupMemberInfo != null) {
                list.add(groupMemberInfo.getDisplayName());
                continue;
            }
            ConversationUserInfo userInfo = UserInfoCache.getInstance().getUser(uid);
            // resolveDisplayName(true) is the same call getUserNames uses, so non-members are
            // named the same way on both paths.
            if (userInfo != null)
                list.add(userInfo.resolveDisplayName(true));
        }
        return list;
    }

    /**
     * Returns an empty list for null ids; otherwise the count and order follow whatever
     * UserInfoCache.getUsers returns, not the input list.
     */
    private static List<String> getUserNames(List<Long> userIds) {
        List<String> userNames;
        userNames = new ArrayList<String>();
        if (userIds != null) {
            final Iterator ite = UserInfoCache.getInstance().getUsers(userIds).iterator();
            while (ite.hasNext()) {
                userNames.add(((ConversationUserInfo) ite.next()).resolveDisplayName(true));
            }
        }
        return userNames;
    }

    /**
     * Never runs the callback on the caller's thread: it always takes the deferred path of
     * postCallbackOn, which queues it on the executor the callback asks for.
     */
    public static void postCallback(BasicCallback callback, int code, String desc, Object... obj) {
        postCallbackOn(false, callback, code, desc, obj);
    }

    /**
     * Each progress callback registered for this appKey, userName and id gets its own task; a null
     * collection means nobody is listening and nothing is scheduled.
     */
    public static void notifyProgressUpdate(String appKey, String userName, int id, double progress) {
        Collection<ProgressUpdateCallback> callbacks = CallbackRegistry.getProgressCallbacks(appKey, userName, id);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                final ProgressUpdateCallback callback = (ProgressUpdateCallback) iterator.next();
                // Chosen per callback, so UI-bound and background listeners for the same id can
                // run on different executors.
                final Executor on = callback.isRunInUIThread() ? Task.uiExecutor : Task.backgroundExecutor;
                Task.submit(new Callable() {

                    // A separate three-entry table used only by this task, for its log arguments
                    // and the description passed with the progress value.
                    private static final String[] strings;
                    private Void notifyCallback()
                            throws Exception {
                        // The task hands the callback to postCallback with code 0 and the progress
                        // as the extra argument. That schedules a second task, so gotResult runs
                        // one executor hop after this one.
                        try {
                            postCallback(callback, 0, strings[2], progress);
                        } catch (Throwable e) {
                            // Catching Throwable keeps a failure while posting from escaping the
                            // executor task; it is only logged.
                            Logger.warn(strings[1], strings[0], e);
                        }

                        return null;
                    }

                    @Override
                    public final Object call() throws Exception {
                        return notifyCallback();
                    }

                    static {
                        // Decodes the obfuscated string table
                        int state = -1;
                        // Same decoding scheme with its own keys: state -1 fills slot 0, state 0
                        // fills slot 1, and state 1 fills slot 2 and exits.
                        String[] decoded = new String[3];
                        int index = 0;
                        String encoded = "";
                        decode:
                        while (true) {
                            char[] chars = encoded.toCharArray();
                            int length = chars.length;
                            int pos = 0;
                            do {
                                char key;
                                switch (pos % 5) {
                                    default: {
                                        key = 'Y';
                                        break;
                                    }

                                    case 0: {
                                        key = '\017';
                                        break;
                                    }

                                    case 1: {
                                        key = '\\';
                                        break;
                                    }

                                    case 2: {
                                        key = '\013';
                                        break;
                                    }

                                    case 3: {
                                        key = 'T';
                                        break;
                                    }
                                }
                                chars[pos] = (char) (key ^ chars[pos]);
                                pos++;
                            } while (pos < length);
                            switch (state) {
                                case 0:
                                    decoded[index] = new String(chars).intern();
                                    index = 2;
                                    state = 1;
                                    encoded = "";

                                    break;
                                case 1:
                                    decoded[index] = new String(chars).intern();
                                    break decode;
                                default:
                                    decoded[index] = new String(chars).intern();
                                    index = 1;
                                    state = 0;
                                    encoded = "";
                                    break;
                            }
                        }
                        strings = decoded;
                    }
                },

                on);
            }
        }
    }

    /**
     * Delivers code and desc asynchronously to every BasicCallback registered for the id, then
     * drops those registrations and cleans the conversation.
     */
    public static void dispatchConversationResult(String appKey, String userName, ConversationType conversationType, int id, int code, String desc) {
        Collection<BasicCallback> callbacks = CallbackRegistry.getCallbacks(appKey, userName, id);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                postCallback((BasicCallback) iterator.next(), code, desc);
            }
        }

        // Runs even when no callbacks were registered. The callbacks were already read into the
        // iterator and queued, so removing them here does not stop delivery.
        CallbackRegistry.removeCallbacks(appKey, userName, id);
        ConversationCleaner.cleanConversation(appKey, userName, conversationType, id);
    }

    /**
     * Bounds a persisted id set. Once it holds more than 500 ids, the first 300 in iteration order
     * are dropped, so 520 ids leave 220. The set must be mutable, and which ids count as first
     * depends on the set's iteration order.
     */
    public static void trimIdSet(Set<Long> idset,
                                 String file) {
        if (500 < idset.size()) {
            Logger.info(strings[3], new StringBuilder(strings[1]).append(idset.size()).toString());
            // A List snapshot gives the positional access a Set lacks, and retainAll then keeps
            // only the tail from index 300 onward.
            List<Long> list = new ArrayList<Long>(idset);
            idset.retainAll(list.subList(300, list.size()));
            // The file prefix picks which store persists the trimmed set. strings[4] is tested
            // before strings[2], and a name matching neither is trimmed in memory only.
            if (file.startsWith(strings[4]))
                MessageIdDao.persist(file);
            else if (file.startsWith(strings[2]))
                GroupSyncTask.persist(file);
            Logger.info(strings[3], new StringBuilder(strings[0]).append(idset.size()).toString());
        }
    }

    /**
     * With immediate true the callback runs synchronously on the calling thread; otherwise it is
     * queued on the UI or background executor according to isRunInUIThread. A null callback is
     * logged and dropped, so callers may pass null.
     */
    public static void postCallbackOn(boolean immediate, final BasicCallback callback, final int code, final String desc, final Object... args) {
        if (callback != null) {
            if (!immediate) {
                Executor executor = callback.isRunInUIThread() ? Task.uiExecutor : Task.backgroundExecutor;
                Task.submit(new Callable() {
                    public final Object call()
                            throws Exception {
                        invokeCallback(callback, code, desc, args);
                        return null;
                    }

                }, executor);
            } else {
                invokeCallback(callback, code, desc, args);
            }
        } else {
            Logger.info(strings[3], strings[10]);
        }
    }

    /**
     * Fails, and logs an API error naming the method, whenever ClientConfig reports a uid of 0.
     */
    public static boolean checkSdkInit(String method) {
        if (0L == ClientConfig.getUid()) {
            Logger.apiError(strings[3], new StringBuilder().append(method).append(strings[17]).toString());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks run in a fixed order: the context is present, then ClientConfig.isAvailable, then
     * checkSdkInit. The first failure posts its code (871308, 871310 or 871300) and returns false.
     * So with a context set but the client unavailable, the caller gets 871310 and the uid is
     * never checked.
     */
    public static boolean checkRequestValid(String method, BasicCallback callback) {
        if (!checkConnected(method))
            postCallback(callback, 871308, strings[20]);
        else if (!ClientConfig.isAvailable())
            postCallback(callback, 871310, strings[19]);
        else if (!checkSdkInit(method))
            postCallback(callback, 871300, strings[18]);
        else
            return true;

        return false;
    }

    /**
     * Only obj[0] is examined: the loop body runs once and breaks, so any later arguments are
     * ignored. A null first argument fails, and a Collection first argument must also pass
     * checkCollectionValid.
     */
    public static boolean checkParamsValid(String method, Object... obj) {
        int i = 0;
        do {
            if (i > 0)
                break;
            if (null == obj[0]) {
                Logger.apiError(strings[3], new StringBuilder().append(method).append(strings[15]).toString());
                return false;
            }

            if ((obj[0]) instanceof Collection && !checkCollectionValid(method, (Collection) obj[0]))
                return false;
            break;
        } while (true);
        return true;
    }

    /**
     * Fails when no values are given, or at the first value that is null, empty or only whitespace
     * (checked via trim); the log includes that index. For example, ("a", " ") fails at index 1.
     */
    public static boolean checkStringsNotEmpty(String method, String... values) {
        if (values.length <= 0) {
            Logger.apiError(strings[3], new StringBuilder().append(method).append(strings[11]).toString());
            return false;
        }
        // The bound i <= length - 1 is the same as i < length, so every value is visited.
        for (int i = 0; i <= -1 + values.length; i++)
            if (TextUtils.isEmpty(values[i]) || TextUtils.isEmpty(values[i].trim())) {
                Logger.apiError(strings[3], new StringBuilder().append(method).append(strings[13]).append(i).append(strings[12]).toString());
                return false;
            }

        return true;
    }

    /**
     * Only collections[0] is checked, which fits its single caller. It fails if the collection is
     * empty, holds a null element (this case is not logged) or has more than 500 elements; exactly
     * 500 passes.
     */
    private static boolean checkCollectionValid(String method, Collection... collections) {
        int i = 0;
        do {
            if (i > 0)
                break;
            if (collections[i].isEmpty()) {
                Logger.apiError(strings[3], new StringBuilder().append(method).append(strings[6]).toString());
                return false;
            }
            if (collections[i].contains(null))
                return false;
            if (500 < collections[i].size()) {
                Logger.apiError(strings[3], new StringBuilder().append(method).append(strings[5]).toString());
                return false;
            }
            break;
        } while (true);
        return true;
    }

    /**
     * Synchronized and logs every read; the value comes straight from ClientConfig.getServerTime.
     */
    public static synchronized long getServerTime() {
        long time = ClientConfig.getServerTime();
        Logger.info(strings[3], new StringBuilder(strings[16]).append(time).toString());
        return time;
    }

    /**
     * Succeeds whenever AppContextHolder.appContext is non-null; no network state is consulted.
     */
    public static boolean checkConnected(String method) {
        if (null == AppContextHolder.appContext) {
            Logger.apiError(strings[3], new StringBuilder().append(method).append(strings[7]).toString());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same order and codes as checkRequestValid, without the ClientConfig.isAvailable step.
     */
    public static boolean checkRequestConnected(String method, BasicCallback callback) {
        if (!checkConnected(method))
            postCallback(callback, 871308, strings[20]);
        else if (!checkSdkInit(method))
            postCallback(callback, 871300, strings[18]);
        else {
            return true;
        }
        return false;
    }

    /**
     * Adds the local time elapsed since the last sync to the server time recorded at that sync.
     * For example, server 1,000,000 synced at local 990,000 and a current local time of 990,500
     * give 1,000,500. A change to the device clock since the sync shifts the result by the same
     * amount.
     */
    public static long getAdjustedTime() {
        long serverTime = ClientConfig.getSyncedServerTime();
        long localTime = ClientConfig.getSyncedLocalTime();
        Logger.info(strings[3], new StringBuilder(strings[9]).append(serverTime).append(strings[8]).append(localTime).toString());
        long elapsed = System.currentTimeMillis() - localTime;
        return serverTime + elapsed;
    }

    /**
     * Shared by the immediate and queued paths. An Exception thrown by gotResult is logged with
     * its message and stack trace and not rethrown, while Errors still propagate.
     */
    private static void invokeCallback(BasicCallback callback, int code, String desc, Object... args) {
        try {
            callback.gotResult(code, desc, args);
        } catch (Exception e) {
            Logger.error(strings[3], new StringBuilder(strings[14]).append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    /**
     * Orders GroupAnnouncement objects by topTime descending, then ctime descending, and returns 0
     * only when both are equal; other object types fail the cast.
     */
    public static final class AnnouncementComparator implements
            Comparator<Object> {
        public final int compare(Object announcement1,
                                 Object announcement) {
            GroupAnnouncement g = (GroupAnnouncement) announcement1;
            GroupAnnouncement g1 = (GroupAnnouncement) announcement;
            if (g.getTopTime() > g1.getTopTime()) {
                return -1;
            }
            if (g.getTopTime() < g1.getTopTime()) {
                return 1;
            }
            if (g.getCtime() > g1.getCtime()) {
                return -1;
            }
            return g.getCtime() >= g1.getCtime() ? 0 : 1;
        }
    }

    /**
     * Orders Message objects by createTime ascending, and equal times compare as 0.
     */
    public static final class MessageCreateTimeComparator implements
            Comparator<Object> {
        public final int compare(Object o, Object obj1) {
            Message m1 = (Message) o;
            Message m2 = (Message) obj1;
            if (m1.getCreateTime() > m2.getCreateTime()) {
                return 1;
            }
            return m1.getCreateTime() < m2.getCreateTime() ? -1 : 0;
        }
    }

    /**
     * Orders blacklist entries by ctime descending (newest first) and breaks ties by the entry
     * user's ID ascending.
     */
    public static final class BlacklistComparator implements
            Comparator<Object> {

        public final int compare(Object obj, Object obj1) {
            JsonModels.BlacklistEntity b1 = (JsonModels.BlacklistEntity) obj;
            JsonModels.BlacklistEntity b2 = (JsonModels.BlacklistEntity) obj1;
            if (b1.ctime > b2.ctime) {
                return -1;
            }
            if (b1.ctime < b2.ctime) {
                return 1;
            }
            if (b1.userInfo.getUserID() > b2.userInfo.getUserID()) {
                return 1;
            }
            return b1.userInfo.getUserID() >= b2.userInfo.getUserID() ? 0
                    : -1;
        }
    }

    /**
     * Orders Long values ascending by numeric value after unboxing, so a null element fails with a
     * NullPointerException.
     */
    public static final class LongComparator implements
            Comparator<Object> {

        public final int compare(Object lon1, Object lon2) {
            Long userId1 = (Long) lon1;
            Long userId2 = (Long) lon2;
            if (userId1 > userId2) {
                return 1;
            }
            return userId1 < userId2 ? -1 : 0;
        }
    }

    /**
     * Orders members by join time ascending, then by MemberInfo sort order ascending; both
     * arguments must be MemberInfo instances or the second cast fails.
     */
    public static final class MemberJoinTimeComparator implements
            Comparator<Object> {

        public final int compare(Object obj, Object obj1) {
            GroupMemberInfo info1 = (GroupMemberInfo) obj;
            GroupMemberInfo info2 = (GroupMemberInfo) obj1;
            if (info1.getJoinGroupTime() > info2.getJoinGroupTime()) {
                return 1;
            }
            if (info1.getJoinGroupTime() < info2.getJoinGroupTime()) {
                return -1;
            }
            if (((MemberInfo) info1).getSortOrder() > ((MemberInfo) info2).getSortOrder()) {
                return 1;
            }
            return ((MemberInfo) info1).getSortOrder() >= ((MemberInfo) info2).getSortOrder() ? 0
                    : -1;
        }
    }

    /**
     * Orders UserInfo objects by user ID ascending, and equal IDs compare as 0.
     */
    public static final class UserIdComparator implements
            Comparator<Object> {

        public final int compare(Object ui1, Object ui2) {
            UserInfo userInfo1 = (UserInfo) ui1;
            UserInfo userInfo2 = (UserInfo) ui2;
            if (userInfo1.getUserID() > userInfo2.getUserID()) {
                return 1;
            }
            return userInfo1.getUserID() < userInfo2.getUserID() ? -1 : 0;
        }
    }
}
