/*
 * Keeps an in-memory map of ConversationUserInfo objects, keyed by user id, in front of the
 * UserTable database layer, and is reached through a lazily created singleton. Reads check the map
 * first. On a miss they fall back to UserTable and cache whatever the database returns. Writes go
 * to the database first, then patch any object already in the map in place; they never add users
 * that were not cached. Column names for the ContentValues come from the static keys array, which
 * a static initializer fills slot by slot when the class loads. The static helpers at the end
 * forward straight to UserTable and skip the map.
 */
package cn.zensaro.biz.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.zensaro.util.log.Logger;
import cn.zensaro.common.cache.Cache;
import cn.zensaro.common.cache.impl.MapCache;
import cn.zensaro.common.db.DbTransaction;
import cn.zensaro.biz.conversation.ConversationDao;
import cn.zensaro.biz.conversation.UserTable;
import cn.zensaro.biz.conversation2.ConversationUserInfo;
import cn.zensaro.biz.httptask.task.JsonModels;
import cn.zensaro.biz.util.ServiceHelper;
import cn.zensaro.util.media.JsonUtil;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * UserInfo的缓存管理，在DB之上做一个Object缓存。
 */
public final class UserInfoCache {

    /**
     * Column names chosen by fixed position: each update method writes to the column at one index
     * of this array. Reordering the entries would change which column every method touches. The
     * array is assigned only once, at the end of the static initializer at the bottom of the
     * class.
     */
    private static final String[] keys;

    /**
     * Stays null until the first getInstance call; every later caller shares the same object and
     * its map.
     */
    private static UserInfoCache instance = null;

    //用户信息的内存缓存，key为用户id
    private Cache<Long, ConversationUserInfo> cache = new MapCache<Long,
            ConversationUserInfo>();

    //单例模式，构造函数为private，只能通过getInstance()方法获取唯一实例
    private UserInfoCache() {
    }

    /**
     * The method is synchronized, so two threads arriving together cannot both see null and build
     * two instances, each with its own map.
     */
    public static synchronized UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    /**
     * 往缓存队列中添加缓存
     */
    private boolean cacheUser(ConversationUserInfo convUser) {
        // A null user is refused and false is returned, so the map never receives a key taken from
        // a null object and callers can tell that nothing was stored.
        if (convUser != null) {
            cache.put(convUser.getUserID(), convUser);
            return true;
        }
        return false;
    }

    /**
     * Copies only entries whose key and value are both non-null. Ids that the database load left
     * as null placeholders are skipped rather than cached as null. The method returns true in
     * every case.
     */
    private boolean putAllToCache(Map<Long, ConversationUserInfo> users) {
        for (Map.Entry<Long, ConversationUserInfo> entry : users.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                cache.put(entry.getKey(), entry.getValue());
            }
        }
        return true;
    }

    /**清除缓存队列*/
    public final void clearCache() {
        // Empties only the memory map; database rows stay as they are, so later getUser calls
        // repopulate the map from UserTable one id at a time.
        cache.clear();
    }


    /**根据id拿到用户缓存*/
    private ConversationUserInfo getCachedUser(long userID) {
        // The long id is autoboxed to Long for the lookup; null means the id is not cached.
        return cache.get(userID);
    }

    /**通过id查询用户信息*/
    public final ConversationUserInfo getUser(long userID) {
        // Read-through lookup. A database hit is cached, so the next call for the same id skips
        // the query. A user missing from both the map and the database gives null and nothing is
        // cached, so every later lookup for that id queries UserTable again.
        ConversationUserInfo user = getCachedUser(userID);
        if (user == null) {
            user = UserTable.getUser(userID);
            if (user != null) {
                cacheUser(user);
            }
        }
        return user;
    }

    /**查询集合内所有用户的信息*/
    public final List<ConversationUserInfo> getUsers(Collection<Long>
                                                             userIDs) {
        // A null collection returns null rather than an empty list; an empty collection returns an
        // empty list without touching the database.
        if (userIDs != null) {
            List<ConversationUserInfo> result = new
                    ArrayList<ConversationUserInfo>();
            // 为了保证最后返回的结果数组和userIDs一致，这里用一个LinkedHashMap
            Map<Long, ConversationUserInfo> resultsMap = new
                    LinkedHashMap<Long, ConversationUserInfo>();
            // Holds the missed ids with null placeholder values for UserTable.loadUsers to fill;
            // the same map is then merged into the cache and into the results.
            Map<Long, ConversationUserInfo> noneCacheUsers = new
                    HashMap<Long, ConversationUserInfo>();
            // Each Long is unboxed into a long, so a null element in userIDs throws
            // NullPointerException here, before any lookup.
            for (long userID : userIDs) {
                ConversationUserInfo convUser = getCachedUser(userID);
                // 将缓存中的疑似用户一样放到resultMap
                resultsMap.put(userID, convUser);
                if (convUser == null) {
                    // 记录下缓存中没有的用户
                    noneCacheUsers.put(userID, null);
                }
            }
            // The database is queried only when at least one id missed. Example: ids [5, 7, 5]
            // with only 5 cached. resultsMap gets keys 5 and 7, and the second 5 collapses onto
            // the first. noneCacheUsers becomes {7: null}. If the database finds 7, putAll
            // replaces the placeholder at its existing position, because a LinkedHashMap keeps an
            // existing key's order, and the result is [u5, u7]. Otherwise the result is [u5].
            if (noneCacheUsers.size() > 0) {
                //从db中拿到缓存中没有的用户
                UserTable.loadUsers(noneCacheUsers);
                //将缓存中没有的用户加入到缓存中
                putAllToCache(noneCacheUsers);
                // 合并 cacheUsers 和 noneCacheUsers
                resultsMap.putAll(noneCacheUsers);
            }
            // values() follows the insertion order of resultsMap, which is the first appearance of
            // each id in userIDs.
            result.addAll(resultsMap.values());
            // 之后要拿掉数组中的null项
            result.removeAll(Collections.singleton(null));

            return result;
        }
        return null;
    }

    /**更新用户的信息，主要是更新到db和缓存*/
    public final void updateUserInfo(long uid, Map<String, Object>
            userInfoMap) {
        // 需要手动将userInfoMap的key和value转换为ContentValues
        Iterator<Map.Entry<String,Object>> iterator = userInfoMap
                .entrySet().iterator();
        Map.Entry<String,Object> en;
        String key;
        Object value;
        String strValue;
        // Each map key is used directly as a column name, so callers must pass keys that match
        // UserTable's columns.
        ContentValues contentValues = new ContentValues();
        while (iterator.hasNext()) {
            en = iterator.next();
            key = en.getKey();
            value = en.getValue();
            // Only the extras value is turned into JSON via JsonUtil.toJson. Every other value
            // goes through String.valueOf, so an Integer gender of 1 is stored as "1" and a null
            // value becomes the text "null".
            if (UserInfo.Field.extras.toString().equals(key)) {
                strValue = JsonUtil.toJson(value);
            } else {
                strValue = String.valueOf(value);
            }
            contentValues.put(key, strValue);
        }
        // The database row is written before the cached object is touched. If a cast below throws,
        // the database already holds the new values while the cached object keeps the old ones.
        UserTable.updateUser(contentValues, uid);
        ConversationUserInfo convUser = getCachedUser(uid);
        // Only an object already in the map is patched, and only for fields whose key is present
        // in the map; all other fields keep their values. The casts require a String for address,
        // birthday, region, nickname and signature, an Integer for gender and a Map<String,
        // String> for extras; any other type throws ClassCastException.
        if (convUser != null) {
            // 更新缓存
            if (userInfoMap.containsKey(UserInfo.Field.address.toString())) {
                convUser.setAddress((String) userInfoMap.get(UserInfo.Field.address.toString()));
            }
            if (userInfoMap.containsKey(UserInfo.Field.birthday.toString())) {
                convUser.setBirthday((String) userInfoMap.get(UserInfo.Field.birthday.toString()));
            }
            if (userInfoMap.containsKey(UserInfo.Field.gender.toString())) {
                convUser.setGender(UserInfo.Gender.get((Integer)userInfoMap.get
                        (UserInfo.Field.gender.toString())));
            }
            if (userInfoMap.containsKey(UserInfo.Field.region.toString())) {
                convUser.setRegion((String) userInfoMap.get(UserInfo.Field.region.toString()));
            }
            if (userInfoMap.containsKey(UserInfo.Field.nickname.toString())) {
                convUser.setNickname((String) userInfoMap.get(UserInfo.Field.nickname.toString()));
            }
            if (userInfoMap.containsKey(UserInfo.Field.signature.toString())) {
                convUser.setSignature((String) userInfoMap.get(UserInfo.Field.signature.toString()));
            }
            if (userInfoMap.containsKey(UserInfo.Field.extras.toString())) {
                convUser.setUserExtras((Map<String, String>) userInfoMap.get
                        (UserInfo.Field.extras.toString()));
            }
        }
    }

    /**
     * 更新用户的信息到db，成功后同步到缓存
     * */
    public final boolean upsertUser(ConversationUserInfo user) {
        if (user != null) {
            // The cache is refreshed only when UserTable.upsertUser reports success, and the same
            // flags are passed on to updateFrom minus the first. A null user or a failed upsert
            // returns false, and the cache is left unchanged.
            if (UserTable.upsertUser(user, true, false, false, false)) {
                ConversationUserInfo cachedUser = getCachedUser(user.getUserID());
                if (cachedUser != null) {
                    cachedUser.updateFrom(user, false, false, false);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike upsertUser, this does not check any result from UserTable.saveUser: any non-null user
     * updates the cached copy, if there is one, and returns true.
     */
    public final boolean saveUser(ConversationUserInfo user) {
        if (user != null) {
            UserTable.saveUser(user);
            ConversationUserInfo cachedUser = getCachedUser(user.getUserID());
            if (cachedUser != null) {
                cachedUser.updateFrom(user, false, false, false);
            }
            return true;
        }
        return false;
    }

    /**
     * Three of the four flags are passed on to updateFrom, so the cached object is merged the same
     * way the rows were saved; updateUserInfo goes only to the database call. Every list element
     * must be non-null, because getUserID is called on each one after the bulk save.
     */
    public final boolean saveUsers(List<ConversationUserInfo> list, boolean updateUserInfo, boolean overrideUserInfo, boolean updateContactInfo, boolean overrideContactInfo) {
        if (list != null) {
            UserTable.saveUsers(list, updateUserInfo, overrideUserInfo, updateContactInfo, overrideContactInfo);
            for (ConversationUserInfo user: list) {
                ConversationUserInfo cachedUser = getCachedUser(user.getUserID());
                if (cachedUser != null) {
                    cachedUser.updateFrom(user, overrideUserInfo, updateContactInfo, overrideContactInfo);
                }
            }
            return true;
        }
        return false;
    }

    /**根据id更新用户类型*/
    public final boolean updateUserType(long userId, int type) {
        // Follows the single-field pattern used by the update methods below: build one-column
        // ContentValues, update the row by id, then mirror the value onto the cached object if one
        // exists. These methods return true without checking the database result.
        ContentValues contentValues = new ContentValues();
        contentValues.put(keys[2], type);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setUserType(type);
        }

        return true;
    }

    /**根据id更新黑名单记录*/
    public final boolean updateUserFlag(long userId, boolean flag) {
        ContentValues contentValues = new ContentValues();
        // The boolean is stored as 1 or 0 in both the row and the cached object.
        contentValues.put(keys[4], flag ? 1 : 0);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setUserFlag(flag ? 1 : 0);
        }

        return true;
    }

    /**
     * userIds must be non-null. All rows are updated in one UserTable call, then each id is looked
     * up in the map on its own; ids that are not cached are skipped.
     */
    public final boolean updateFlagForUsers(Collection<Long> userIds, boolean flag) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(keys[4], flag ? 1 : 0);
        UserTable.updateUsers(userIds, contentValues);
        for (long userId: userIds) {
            ConversationUserInfo convUser = getCachedUser(userId);
            if (convUser != null) {
                convUser.setUserFlag(flag ? 1 : 0);
            }
        }

        return true;
    }

    /**根据用户性别信息更新用户属性*/
    public final boolean updateGender(long userId, UserInfo.Gender
            gender) {
        // The gender is stored as its enum ordinal in text form, for example the constant at
        // position 2 becomes "2". Changing the order of the enum's constants would therefore
        // change what existing rows mean. A null gender throws here, before anything is written.
        String strValue = String.valueOf(gender.ordinal());
        ContentValues contentValues = new ContentValues();
        contentValues.put(keys[15], strValue);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setGender(gender);
        }

        return true;
    }

    /**更新用户昵称*/
    public final boolean updateNickname(long userId,
                                        String nickName) {
        ContentValues contentValues = new ContentValues();
        // A null nickName is put into ContentValues and the setter as-is; nothing here filters it.
        contentValues.put(keys[6], nickName);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setNickname(nickName);
        }

        return true;
    }

    /**更新区域*/
    public final boolean updateRegion(long userId, String region) {
        ContentValues contentValues = new ContentValues();
        // Same pattern with the column at keys[0]; the cached region is replaced even by null or
        // empty text.
        contentValues.put(keys[0], region);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setRegion(region);
        }

        return true;
    }

    /**更新地址*/
    public final boolean updateAddress(long userId, String
            address) {
        ContentValues contentValues = new ContentValues();
        // Writes to the column at keys[9] and mirrors the value onto the cached address.
        contentValues.put(keys[9], address);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setAddress(address);
        }

        return true;
    }

    /**更新个性签名*/
    public final boolean updateSignature(long userId, String
            signature) {
        ContentValues contentValues = new ContentValues();
        // Writes to the column at keys[14] and mirrors the value onto the cached signature.
        contentValues.put(keys[14], signature);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setSignature(signature);
        }

        return true;
    }

    public final boolean updateContactFlag(long userId, boolean
            flag) {
        ContentValues contentValues = new ContentValues();
        // The contact flag is stored as 1 or 0 in the column at keys[11], while the cached object
        // gets the boolean itself.
        contentValues.put(keys[11], flag ? 1 : 0);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setContactFlag(flag);
        }

        return true;
    }

    public final boolean clearContactInfo(Collection<Long> uids) {
        // Resets the same three columns that updateContactFlag, updateNotename and updateNoteText
        // write: the flag becomes 0 and both note columns become empty text. Every cached user in
        // uids is cleared the same way, so the map matches the rows. uids must be non-null.
        ContentValues contentValues = new ContentValues();
        contentValues.put(keys[11], 0);
        contentValues.put(keys[10], "");
        contentValues.put(keys[7], "");
        UserTable.updateUsers(uids, contentValues);
        for (long uid: uids) {
            ConversationUserInfo userInfo = getCachedUser(uid);
            if (userInfo != null) {
                userInfo.setContactFlag(false);
                userInfo.setNotename("");
                userInfo.setNoteText("");
            }
        }
        return true;
    }

    public final boolean clearAllContactInfo() {
        // Same reset as clearContactInfo, but for every row matched by the where clause in
        // keys[13], through ConversationDao.update on the table named by keys[3] with no
        // arguments.
        ContentValues contentValues = new ContentValues();
        contentValues.put(keys[11], 0);
        contentValues.put(keys[10], "");
        contentValues.put(keys[7], "");
        ConversationDao.update(keys[3], contentValues, keys[13],
                null);
        // Every cached object is cleared, whether or not its row matched the where clause above;
        // the null check guards against null values in the map.
        List<ConversationUserInfo> list = cache.values();
        for (ConversationUserInfo userInfo: list) {
            if (userInfo != null) {
                userInfo.setContactFlag(false);
                userInfo.setNotename("");
                userInfo.setNoteText("");
            }
        }
        return true;
    }

    public final boolean updateContactInfos(final Map<Long, JsonModels.ContactInfoEntity> map) {
        // map = <uid, <noteName | note_text>>
        if (map == null) {
            // A null map returns false before anything is written. An empty map still opens the
            // transaction and returns true.
            return false;
        }
        final ContentValues contentValues = new ContentValues();
        // The base values set the contact flag to 1 for every user in the map; the per-user note
        // columns are added to a copy inside the loop.
        contentValues.put(keys[11], 1);
        // All per-user row updates run inside ConversationDao.runInTransaction.
        ConversationDao.runInTransaction(new ConversationDao.TransactionBody() {
            // Five strings used below for log text and for two note columns. They are filled once
            // by the static block that follows, which must finish before execInTransaction can
            // run.
            private static final String[] contactKeys;

            static {
                // Fills the five slots in order 0 to 4. The step counter starts at -1, which sends
                // the first string to slot 0, and each later step moves the index to the next
                // slot. The last step assigns the finished array to contactKeys and leaves the
                // outer loop.
                String[] strings = new String[5];
                int index = 0;
                String encoded = "";
                int step = -1;
                outer:
                while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int pos = 0;
                    int state;
                    if (length <= 1) {
                        state = 0;
                    } else {
                        state = 1;
                    }
                    while (true) {
                        if (state == 0) {
                            int keyPos = pos;
                            char[] buffer = chars;
                            while (true) {
                                char c = buffer[pos];
                                int key;
                                // The value XORed into each character depends on its position
                                // modulo 5, so the same five-value pattern repeats along the
                                // string.
                                switch (keyPos % 5) {
                                    case 0:
                                        key = 4;
                                        break;
                                    case 1:
                                        key = 46;
                                        break;
                                    case 2:
                                        key = 78;
                                        break;
                                    case 3:
                                        key = 44;
                                        break;
                                    default:
                                        key = 83;
                                        break;
                                }
                                buffer[pos] = (char) (key ^ c);
                                pos = keyPos + 1;
                                if (length != 0) {
                                    break;
                                }
                                buffer = chars;
                                keyPos = pos;
                                pos = length;
                            }
                            state = 1;
                            continue;
                        }
                        // Once every character has been processed, the text is interned and stored
                        // in the current slot, and the switch chooses the next slot.
                        if (length <= pos) {
                            String value = new String(chars).intern();
                            switch (step) {
                                case 0:
                                    strings[index] = value;
                                    index = 2;
                                    encoded = "";
                                    step = 1;
                                    continue outer;
                                case 1:
                                    strings[index] = value;
                                    index = 3;
                                    encoded = "";
                                    step = 2;
                                    continue outer;
                                case 2:
                                    strings[index] = value;
                                    index = 4;
                                    encoded = "";
                                    step = 3;
                                    continue outer;
                                case 3:
                                    strings[index] = value;
                                    contactKeys = strings;
                                    break outer;
                                default:
                                    strings[index] = value;
                                    index = 1;
                                    encoded = "";
                                    step = 0;
                                    continue outer;
                            }
                        }
                        state = 0;
                    }
                }
            }

            @Override
            public final Object execInTransaction(DbTransaction dbTransaction) throws
                    JMessageException {

                // The loop reads the outer map directly, so that map must not be changed while the
                // transaction runs.
                Iterator<Map.Entry<Long, JsonModels.ContactInfoEntity>> iterator = map.entrySet().iterator();
                Map.Entry<Long, JsonModels.ContactInfoEntity> en;
                long uid;
                JsonModels.ContactInfoEntity info;
                while (iterator.hasNext()) {
                    en = iterator.next();
                    uid = en.getKey();
                    info = en.getValue();
                    // Each user gets a copy of the shared base values, so one user's note columns
                    // cannot carry over into the next user's update.
                    ContentValues values = new ContentValues(contentValues);
                    // A null entry, or a null memo field, leaves that column out of the update.
                    // The contact flag is still set to 1, so the user is marked as a contact even
                    // with no notes.
                    if (info != null && info.memo_name != null ) {
                        values.put(contactKeys[3], info.memo_name);
                    }
                    if (info != null && info.memo_others != null) {
                        values.put(contactKeys[4], info.memo_others);
                    }
                    UserTable.updateUser(values, uid);
                    ConversationUserInfo convUser = getCachedUser(uid);
                    // Only a cached object is updated. It mirrors the row: the flag is always
                    // true, and each note is replaced only when its memo is non-null.
                    if (convUser != null) {
                        convUser.setContactFlag(true);
                        if (info != null && info.memo_name != null) {
                            convUser.setNotename(info.memo_name);
                        }
                        if (info != null && info.memo_others != null) {
                            convUser.setNoteText(info.memo_others);
                        }
                    }
                    // Logs the uid together with the exact ContentValues written for that user,
                    // including the shared contact flag.
                    Logger.log(contactKeys[1], new StringBuilder(contactKeys[2]).append(uid).append(contactKeys[0]).append(values).toString());
                }
                // The return value of the transaction body is not used by this method.
                return null;
            }
        });

        // Returns true once runInTransaction returns; nothing here checks how many rows changed.
        return true;
    }

    /**更新用户的备注名*/
    public final boolean updateNotename(long userId,
                                        String noteName) {
        ContentValues contentValues = new ContentValues();
        // Writes to the column at keys[10], the same note-name column that the contact-clearing
        // methods reset.
        contentValues.put(keys[10], noteName);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setNotename(noteName);
        }

        return true;
    }

    /**更新用户备注*/
    public final boolean updateNoteText(long userId, String
            noteText) {
        ContentValues contentValues = new ContentValues();
        // Writes to the column at keys[7], the same note-text column that the contact-clearing
        // methods reset.
        contentValues.put(keys[7], noteText);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setNoteText(noteText);
        }

        return true;
    }

    public final boolean updateBirthday(long uid, String birthday) {
        ContentValues contentValues = new ContentValues();
        // The birthday is stored exactly as given; no format is checked here.
        contentValues.put(keys[8], birthday);
        UserTable.updateUser(contentValues, uid);
        ConversationUserInfo convUser = getCachedUser(uid);
        if (convUser != null) {
            convUser.setBirthday(birthday);
        }
        return true;
    }

    public final boolean updateStarFlag(long uid, boolean flag) {
        ContentValues contentValues = new ContentValues();
        // The star flag is stored as 1 or 0 in the column at keys[1] and on the cached object
        // alike.
        contentValues.put(keys[1], flag ? 1 : 0);
        UserTable.updateUser(contentValues, uid);
        ConversationUserInfo convUser = getCachedUser(uid);
        if (convUser != null) {
            convUser.setStarFlag(flag ? 1 : 0);
        }

        return true;
    }

    /**
     * Bulk form of updateStarFlag: one UserTable call updates all rows, then each cached user is
     * updated. uids must be non-null.
     */
    public final boolean updateStarFlagForUsers(Collection<Long> uids, boolean flag) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(keys[1], flag ? 1 : 0);
        UserTable.updateUsers(uids, contentValues);
        for (long uid: uids) {
            ConversationUserInfo convUser = getCachedUser(uid);
            if (convUser != null) {
                convUser.setStarFlag(flag ? 1 : 0);
            }
        }
        return true;
    }

    public final boolean clearAllUserFlags() {
        ContentValues contentValues = new ContentValues();
        // Clears the column at keys[4], which updateUserFlag writes, on every row matched by the
        // where clause in keys[5].
        contentValues.put(keys[4], 0);
        ConversationDao.update(keys[3], contentValues,
                keys[5], null);

        // Every cached object is reset to 0, whether or not its row matched the where clause.
        List<ConversationUserInfo> list = cache.values();
        for (ConversationUserInfo userInfo: list) {
            if (userInfo != null) {
                userInfo.setUserFlag(0);
            }
        }

        return true;
    }

    public final boolean clearAllStarFlags() {
        ContentValues contentValues = new ContentValues();
        // Clears the column at keys[1], which the star-flag methods write, on rows matched by the
        // where clause in keys[12].
        contentValues.put(keys[1], 0);
        ConversationDao.update(keys[3], contentValues,
                keys[12], null);

        // Every cached object is reset to 0, whether or not its row matched the where clause.
        List<ConversationUserInfo> list = cache.values();
        for (ConversationUserInfo userInfo: list) {
            if (userInfo != null) {
                userInfo.setStarFlag(0);
            }
        }

        return true;
    }

    public final boolean updateExtra(long userId, String extra) {
        ContentValues contentValues = new ContentValues();
        // The extra text is stored unchanged in the column at keys[16].
        contentValues.put(keys[16], extra);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setExtra(extra);
        }

        return true;
    }

    public final boolean updateAvatar(long userId, String avatar) {
        ContentValues contentValues = new ContentValues();
        // The avatar text is stored unchanged in the column at keys[17] and on any cached copy.
        contentValues.put(keys[17], avatar);
        UserTable.updateUser(contentValues, userId);
        ConversationUserInfo convUser = getCachedUser(userId);
        if (convUser != null) {
            convUser.setAvatar(avatar);
        }

        return true;
    }

    public final ConversationUserInfo getUserByName(String userName, String appKey) {
        // Turns the name and app key into an id through ServiceHelper.getUserId, then does the
        // same read-through as getUser: map first, UserTable on a miss, and the database result is
        // cached.
        long uid = ServiceHelper.getUserId(userName, appKey);
        ConversationUserInfo convUser = getCachedUser(uid);
        if (convUser == null) {
            convUser = UserTable.getUser(uid);
            if (convUser != null) {
                cacheUser(convUser);
            }
        }
        return convUser;
    }

    /**
     * Forwards to UserTable.getBlacklist. The map is not consulted, so the answer reflects the
     * database even when a cached object has been changed.
     */
    public static int getUserFlag(long uid) {
        return UserTable.getBlacklist(uid);
    }

    /**
     * Returns UserTable.getFriendFlag for the id, straight from the database.
     */
    public static int getUserGender(long uid) {
        return UserTable.getFriendFlag(uid);
    }

    /**
     * Returns UserTable.getNoDisturb for the id, straight from the database.
     */
    public static int getUserMark(long uid) {
        return UserTable.getNoDisturb(uid);
    }

    /**
     * Returns UserTable.getNotename for the id; the map is not consulted.
     */
    public static String getUserNickname(long uid) {
        return UserTable.getNotename(uid);
    }

    /**
     * Returns the array from UserTable.getUserNameAndAppKey for the id.
     */
    public static String[] getUserAddressParts(long uid) {
        return UserTable.getUserNameAndAppKey(uid);
    }

    /**
     * Returns UserTable.getNoteText for the id, straight from the database.
     */
    public static String getUserSignature(long uid) {
        return UserTable.getNoteText(uid);
    }

    /**
     * Returns UserTable.getCurrentUser; nothing is added to the map.
     */
    public static List<UserInfo> getAllUsers() {
        return UserTable.getCurrentUser();
    }


    /**
     * Uses the database handle the caller passes in, not one opened here.
     */
    public static long queryUserId(SQLiteDatabase database,
                                   String userName) {
        return UserTable.findUserId(database, userName);
    }

    /**
     * Forwards to UserTable.findFirstUserId without consulting the map.
     */
    public static long queryUserIdByName(String userName, String
            appKey) {
        return UserTable.findFirstUserId(userName, appKey);
    }

    static {
        // Runs once when the class loads and fills all eighteen slots that the update methods use.
        // The step counter starts at -1, which routes the first string to slot 0. Each following
        // case stores the current string and moves the index one slot forward. The final case
        // assigns the finished array to keys and ends the loop.
        String[] strings = new String[18];
        int index = 0;
        String encoded = "";
        int step = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int state;
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char c = buffer[pos];
                        int key;
                        // As in the smaller block above, the value XORed into each character
                        // follows a five-value pattern chosen by the character's position modulo
                        // 5.
                        switch (keyPos % 5) {
                            case 0:
                                key = 94;
                                break;
                            case 1:
                                key = 77;
                                break;
                            case 2:
                                key = 124;
                                break;
                            case 3:
                                key = 60;
                                break;
                            default:
                                key = 95;
                                break;
                        }
                        buffer[pos] = (char) (key ^ c);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    state = 1;
                    continue;
                }
                // After the last character is processed, the string is interned and stored; the
                // switch on step then picks the next slot, or finishes at slot 17.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            strings[index] = value;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            strings[index] = value;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            strings[index] = value;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            strings[index] = value;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            strings[index] = value;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            strings[index] = value;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue outer;
                        case 6:
                            strings[index] = value;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            strings[index] = value;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue outer;
                        case 8:
                            strings[index] = value;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue outer;
                        case 9:
                            strings[index] = value;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue outer;
                        case 10:
                            strings[index] = value;
                            index = 12;
                            encoded = "";
                            step = 11;
                            continue outer;
                        case 11:
                            strings[index] = value;
                            index = 13;
                            encoded = "";
                            step = 12;
                            continue outer;
                        case 12:
                            strings[index] = value;
                            index = 14;
                            encoded = "";
                            step = 13;
                            continue outer;
                        case 13:
                            strings[index] = value;
                            index = 15;
                            encoded = "";
                            step = 14;
                            continue outer;
                        case 14:
                            strings[index] = value;
                            index = 16;
                            encoded = "";
                            step = 15;
                            continue outer;
                        case 15:
                            strings[index] = value;
                            index = 17;
                            encoded = "";
                            step = 16;
                            continue outer;
                        case 16:
                            strings[index] = value;
                            keys = strings;
                            break outer;
                        default:
                            strings[index] = value;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }
}
