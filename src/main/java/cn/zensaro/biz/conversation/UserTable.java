/*
 * Reads and writes user rows in the conversation database and pushes each successful write out to
 * conversations and services. Writes come in a synchronous form (upsertUser, and saveUsers inside
 * one transaction) and as task chains (saveUser, updateUser, updateUsers, updateUserAsync,
 * insertUserAsync). Their continuations, including UserTable$1, $3 and $6, call applyUserChanges
 * once a row is written. toContentValues and readUser convert between ConversationUserInfo and
 * column values, and the small read helpers each consume and close one cursor. Table and column
 * names come from the shared strings array by index. Many entry points first pass a
 * BizHelper.checkConnected guard and fall back to false, zero, null or no work when it fails.
 */
package cn.zensaro.biz.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.biz.AppContextHolder;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.cache.UserInfoCache;
import cn.zensaro.biz.conversation2.ConversationUserInfo;
import cn.zensaro.biz.util.BizHelper;
import cn.zensaro.biz.util.ServiceHelper;
import cn.zensaro.biz.util.SqlBuilder;
import cn.zensaro.common.log.Logger;
import cn.zensaro.common.task.Continuation;
import cn.zensaro.common.task.Task;
import cn.zensaro.storage.db.DbTransaction;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserTable {
    // voltron:string-pool:start
    static final String[] strings;

    static {
        String[] pool = new String[43];
        int index = 0;
        String encoded = "";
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
                        char c = buffer[pos];
                        int key;
                        switch (keyPos % 5) {
                            case 0:
                                key = 67;
                                break;
                            case 1:
                                key = 1;
                                break;
                            case 2:
                                key = 64;
                                break;
                            case 3:
                                key = 21;
                                break;
                            default:
                                key = 55;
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
                    skip = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            pool[index] = value;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            pool[index] = value;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            pool[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            pool[index] = value;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            pool[index] = value;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            pool[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            pool[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            pool[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            pool[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue outer;
                        case 9:
                            pool[index] = value;
                            index = 11;
                            encoded = "";
                            state = 10;
                            continue outer;
                        case 10:
                            pool[index] = value;
                            index = 12;
                            encoded = "";
                            state = 11;
                            continue outer;
                        case 11:
                            pool[index] = value;
                            index = 13;
                            encoded = "";
                            state = 12;
                            continue outer;
                        case 12:
                            pool[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            continue outer;
                        case 13:
                            pool[index] = value;
                            index = 15;
                            encoded = "";
                            state = 14;
                            continue outer;
                        case 14:
                            pool[index] = value;
                            index = 16;
                            encoded = "";
                            state = 15;
                            continue outer;
                        case 15:
                            pool[index] = value;
                            index = 17;
                            encoded = "";
                            state = 16;
                            continue outer;
                        case 16:
                            pool[index] = value;
                            index = 18;
                            encoded = "";
                            state = 17;
                            continue outer;
                        case 17:
                            pool[index] = value;
                            index = 19;
                            encoded = "";
                            state = 18;
                            continue outer;
                        case 18:
                            pool[index] = value;
                            index = 20;
                            encoded = "";
                            state = 19;
                            continue outer;
                        case 19:
                            pool[index] = value;
                            index = 21;
                            encoded = "";
                            state = 20;
                            continue outer;
                        case 20:
                            pool[index] = value;
                            index = 22;
                            encoded = "";
                            state = 21;
                            continue outer;
                        case 21:
                            pool[index] = value;
                            index = 23;
                            encoded = "";
                            state = 22;
                            continue outer;
                        case 22:
                            pool[index] = value;
                            index = 24;
                            encoded = "";
                            state = 23;
                            continue outer;
                        case 23:
                            pool[index] = value;
                            index = 25;
                            encoded = "";
                            state = 24;
                            continue outer;
                        case 24:
                            pool[index] = value;
                            index = 26;
                            encoded = "";
                            state = 25;
                            continue outer;
                        case 25:
                            pool[index] = value;
                            index = 27;
                            encoded = "";
                            state = 26;
                            continue outer;
                        case 26:
                            pool[index] = value;
                            index = 28;
                            encoded = "";
                            state = 27;
                            continue outer;
                        case 27:
                            pool[index] = value;
                            index = 29;
                            encoded = "";
                            state = 28;
                            continue outer;
                        case 28:
                            pool[index] = value;
                            index = 30;
                            encoded = "";
                            state = 29;
                            continue outer;
                        case 29:
                            pool[index] = value;
                            index = 31;
                            encoded = "";
                            state = 30;
                            continue outer;
                        case 30:
                            pool[index] = value;
                            index = 32;
                            encoded = "";
                            state = 31;
                            continue outer;
                        case 31:
                            pool[index] = value;
                            index = 33;
                            encoded = "";
                            state = 32;
                            continue outer;
                        case 32:
                            pool[index] = value;
                            index = 34;
                            encoded = "";
                            state = 33;
                            continue outer;
                        case 33:
                            pool[index] = value;
                            index = 35;
                            encoded = "";
                            state = 34;
                            continue outer;
                        case 34:
                            pool[index] = value;
                            index = 36;
                            encoded = "";
                            state = 35;
                            continue outer;
                        case 35:
                            pool[index] = value;
                            index = 37;
                            encoded = "";
                            state = 36;
                            continue outer;
                        case 36:
                            pool[index] = value;
                            index = 38;
                            encoded = "";
                            state = 37;
                            continue outer;
                        case 37:
                            pool[index] = value;
                            index = 39;
                            encoded = "";
                            state = 38;
                            continue outer;
                        case 38:
                            pool[index] = value;
                            index = 40;
                            encoded = "";
                            state = 39;
                            continue outer;
                        case 39:
                            pool[index] = value;
                            index = 41;
                            encoded = "";
                            state = 40;
                            continue outer;
                        case 40:
                            pool[index] = value;
                            index = 42;
                            encoded = "";
                            state = 41;
                            continue outer;
                        case 41:
                            pool[index] = value;
                            strings = pool;
                            break outer;
                        default:
                            pool[index] = value;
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
    // voltron:string-pool:end

    private static int readInt(Cursor cursor, String column) {
        // Returns the named column's int from the first row only, or 0 when the cursor is null or
        // empty. The cursor is closed on every path, and the finally block covers a read that
        // throws.
        int value = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                if (cursor.moveToNext()) {
                    value = cursor.getInt(cursor.getColumnIndex(column));
                }
            } finally {
                cursor.close();
            }
        }
        return value;
    }

    private static int queryIntWhere(String column, String[] args, String resultColumn) {
        // Queries the strings[1] table with a where clause made of the column name followed by
        // strings[13], binds args to it, then reads resultColumn from the first match.
        return readInt(ConversationDao.query(strings[1], new String[0], column + strings[13], args, null, null), resultColumn);
    }

    public static long findUserId(SQLiteDatabase database, String userName) {
        // Stays 0 both when the guard fails and when no row matches, so callers cannot tell those
        // two cases apart.
        long userId = 0;
        if (BizHelper.checkConnected(strings[33])) {
            // Queries the given database directly rather than through ConversationDao and projects
            // only the strings[0] column. It matches on user name alone, without the app key
            // filter that findFirstUserId adds.
            Cursor query = database.query(strings[1], new String[]{strings[0]}, SqlBuilder.whereEquals(new String[]{strings[10]}), new String[]{userName}, null, null, null);
            if (query == null || query.getCount() <= 0) {
                if (query != null) {
                    query.close();
                }
            } else {
                try {
                    if (query.moveToNext()) {
                        userId = query.getLong(query.getColumnIndex(strings[0]));
                    }
                } finally {
                    query.close();
                }
            }
        }
        return userId;
    }

    public static long findFirstUserId(String userName, String appKey) {
        // Matches on both user name and app key. A result of 0 means the guard failed or no row
        // matched.
        return !BizHelper.checkConnected(strings[31]) ? 0L
                : readFirstId(ConversationDao.query(strings[1], new String[0], SqlBuilder.whereEquals(new String[]{strings[10], strings[12]}), new String[]{userName, appKey}, null, null));
    }

    static ContentValues toContentValues(ConversationUserInfo user, boolean withBlacklist, boolean withNoDisturb, boolean withFriendInfo) {
        // Always makes 13 base put calls, storing the id as a Long and star and mTime as Integers.
        // The three flags each add optional columns, so an update can leave those stored columns
        // untouched.
        ContentValues contentValues = new ContentValues();
        contentValues.put(strings[0], Long.valueOf(user.getUserID()));
        contentValues.put(strings[10], user.getUserName());
        contentValues.put(strings[29], user.getNickname());
        contentValues.put(strings[24], user.getSignature());
        contentValues.put(strings[26], user.getGenderString());
        contentValues.put(strings[22], user.getBirthdayString());
        contentValues.put(strings[23], user.getRegion());
        contentValues.put(strings[17], user.getAvatar());
        contentValues.put(strings[12], user.getAppKey());
        contentValues.put(strings[27], Integer.valueOf(user.getStar()));
        contentValues.put(strings[20], user.getAddress());
        contentValues.put(strings[28], Integer.valueOf(user.getmTime()));
        contentValues.put(strings[19], user.getExtrasJson());
        // Blacklist and no-disturb are written only when asked for. saveUser's update path passes
        // false for both, so their stored values survive that update.
        if (withBlacklist) {
            contentValues.put(strings[21], Integer.valueOf(user.getBlacklist()));
        }
        if (withNoDisturb) {
            contentValues.put(strings[18], Integer.valueOf(user.getNoDisturb()));
        }
        // The friend flag is stored as 1 or 0, and readUser turns it back into true only for an
        // exact 1. Note name and note text travel with it.
        if (withFriendInfo) {
            contentValues.put(strings[15], Integer.valueOf(user.isFriend() ? 1 : 0));
            contentValues.put(strings[25], user.getNotename());
            contentValues.put(strings[30], user.getNoteText());
        }
        return contentValues;
    }

    public static Task<Boolean> updateUser(final ContentValues contentValues, final long userId) {
        // Matches the row by the id column. When the guard fails, the result is an immediate false
        // task and nothing is written.
        if (BizHelper.checkConnected(strings[2])) {
            return ConversationDao.updateAsync(strings[1], contentValues, SqlBuilder.whereEquals(new String[]{strings[0]}), new String[]{String.valueOf(userId)}).onSuccess(new Continuation<Boolean, Boolean>() {
                @Override
                public Boolean then(Task<Boolean> task) throws Exception {
                    boolean booleanValue = ((Boolean) task.getResult()).booleanValue();
                    if (booleanValue) {
                        // Notifies through the cached user for this id. If the cache lookup yields
                        // null, applyUserChanges skips all work, so the row changes without any
                        // conversation or service update.
                        UserTable.applyUserChanges(UserInfoCache.getInstance().getUser(userId), contentValues);
                    }
                    return Boolean.valueOf(booleanValue);
                }
            });
        }
        return Task.forResult(Boolean.valueOf(false));
    }

    public static Task<Boolean> saveUser(ConversationUserInfo user) {
        Task<Boolean> task;
        // A null user is logged and yields false without touching the database.
        if (user == null) {
            Logger.error(strings[3], strings[16]);
            task = Task.forResult(Boolean.valueOf(false));
        } else {
            fillGender(user);
            String userName = user.getUserName();
            String appKey = user.getAppKey();
            // Runs the same name-and-app-key lookup as upsertUser. UserTable$7 turns its result
            // into a Boolean, and UserTable$1 then picks update on true and insert on false.
            task = (!BizHelper.checkConnected(strings[8]) ? Task.forResult(Boolean.valueOf(false))
                    : ConversationDao.rawQueryAsync(new StringBuilder(strings[11]).append(SqlBuilder.whereEquals(new String[]{strings[10], strings[12]})).toString(), new String[]{userName, appKey})
                    .onSuccess(new UserTable$7())).onSuccessTask(new UserTable$1(user));
        }
        return task;
    }

    public static Task<Boolean> updateUsers(final Collection<Long> userIds, final ContentValues contentValues) {
        Task<Boolean> task;
        // A failed guard, or a null or empty id collection, returns false without building any
        // selection.
        if (!BizHelper.checkConnected(strings[2]) || userIds == null || userIds.isEmpty()) {
            task = Task.forResult(Boolean.valueOf(false));
        } else {
            // updateAsync gets null args, so the selection from whereIn has to stand on its own
            // with the ids inside it.
            String selection = SqlBuilder.whereIn(strings[0], userIds);
            task = ConversationDao.updateAsync(strings[1], contentValues, selection, null).onSuccess(new Continuation<Boolean, Boolean>() {
                @Override
                public Boolean then(Task<Boolean> task) throws Exception {
                    boolean updated = ((Boolean) task.getResult()).booleanValue();
                    if (updated) {
                        // The whole update reports one Boolean, so every requested id is notified
                        // when it is true. A null cache lookup makes applyUserChanges do nothing
                        // for that id.
                        for (Long userId : userIds) {
                            UserTable.applyUserChanges(UserInfoCache.getInstance().getUser(userId), contentValues);
                        }
                    }
                    return Boolean.valueOf(updated);
                }
            });
        }
        return task;
    }

    public static Task<Void> saveUsers(final List<ConversationUserInfo> users, final boolean applyChanges, final boolean withBlacklist, final boolean withNoDisturb, final boolean withFriendInfo) {
        // Runs the upserts inside one ConversationDao transaction body, writing users one by one
        // in list order with the same flags. The body returns null as its value.
        return ConversationDao.runInTransaction(new ConversationDao.TransactionBody() {
            private static final String[] logStrings;

            static {
                String[] target = new String[3];
                String encoded = "";
                int state = -1;
                String[] pool = target;
                int index = 0;
                outer:
                while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int pos;
                    int skip;
                    if (length <= 1) {
                        pos = 0;
                        skip = 0;
                    } else {
                        pos = 0;
                        skip = 1;
                    }
                    while (true) {
                        if (skip == 0) {
                            int keyPos = pos;
                            char[] buffer = chars;
                            while (true) {
                                char c = buffer[pos];
                                int key;
                                switch (keyPos % 5) {
                                    case 0:
                                        key = 119;
                                        break;
                                    case 1:
                                        key = 68;
                                        break;
                                    case 2:
                                        key = 58;
                                        break;
                                    case 3:
                                        key = 117;
                                        break;
                                    default:
                                        key = 10;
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
                            skip = 1;
                            continue;
                        }
                        if (length <= pos) {
                            String value = new String(chars).intern();
                            switch (state) {
                                case 0:
                                    target[index] = value;
                                    index = 2;
                                    target = pool;
                                    encoded = "";
                                    state = 1;
                                    continue outer;
                                case 1:
                                    target[index] = value;
                                    logStrings = pool;
                                    break outer;
                                default:
                                    target[index] = value;
                                    encoded = "";
                                    index = 1;
                                    target = pool;
                                    state = 0;
                                    continue outer;
                            }
                        }
                        skip = 0;
                    }
                }
            }

            @Override
            public final Object execInTransaction(DbTransaction transaction) throws JMessageException {
                Logger.debug(logStrings[0], logStrings[1]);
                // Each user goes through the synchronous upsertUser: existing rows are updated
                // with the caller's flags, and missing ones are inserted with every column. A null
                // element is logged and skipped there.
                for (ConversationUserInfo user : users) {
                    UserTable.upsertUser(user, applyChanges, withBlacklist, withNoDisturb, withFriendInfo);
                }
                Logger.debug(logStrings[0], logStrings[2]);
                return null;
            }
        });
    }

    public static ConversationUserInfo getUser(long userId) {
        // Looks up by id and returns null when the guard fails or no row matches. If several rows
        // share the id, readFirstUser keeps the last one.
        String selection = SqlBuilder.whereEquals(new String[]{strings[0]});
        String[] args = new String[]{String.valueOf(userId)};
        return BizHelper.checkConnected(strings[8]) ? readFirstUser(ConversationDao.query(strings[1], null, selection, args, null, null)) : null;
    }

    public static List<UserInfo> getCurrentUser() {
        // Uses the fixed selection strings[41] with no args. readUserList turns at most the first
        // matching row into a list, so the result holds zero or one user, or is null when the
        // guard fails.
        return BizHelper.checkConnected(strings[42]) ? readUserList(ConversationDao.query(strings[1], null, strings[41], null, null, null)) : null;
    }

    private static void readUsersInto(Cursor cursor, Map<Long, ConversationUserInfo> map) {
        // Puts each row's user under its own user id. Ids found in the table get freshly read
        // objects, while ids without a row keep whatever value the caller put in.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    ConversationUserInfo readUser = readUser(cursor);
                    map.put(readUser.getUserID(), readUser);
                }
            } finally {
                cursor.close();
            }
        }
        map.values();
    }

    public static void loadUsers(Map<Long, ConversationUserInfo> map) {
        // The map is both input and output: its keys choose the rows, and readUsersInto replaces
        // the values for the rows it finds.
        if (BizHelper.checkConnected(strings[5])) {
            Set<Long> keySet = map.keySet();
            String selection = SqlBuilder.whereIn(strings[0], keySet);
            // An empty selection from whereIn, as for an empty key set, is logged and ends the
            // load with no query.
            if (TextUtils.isEmpty(selection)) {
                Logger.debug(strings[3], strings[6]);
                selection = null;
            } else {
                // The strings[7] prefix turns the IN clause into a full statement for rawQuery,
                // which gets no bind args here.
                selection = strings[7] + selection;
            }
            if (selection == null) {
                Logger.info(strings[3], strings[4]);
            } else {
                readUsersInto(ConversationDao.rawQuery(selection, null), map);
            }
        }
    }

    public static boolean upsertUser(ConversationUserInfo user, boolean applyChanges, boolean withBlacklist, boolean withNoDisturb, boolean withFriendInfo) {
        // Stays false for a null user or a failed write. It becomes true only after a successful
        // update or an insert with a positive row id.
        boolean saved = false;
        if (user == null) {
            Logger.error(strings[3], strings[9]);
        } else {
            fillGender(user);
            String userName = user.getUserName();
            String appKey = user.getAppKey();
            // hasPositiveCount chooses between update and insert from this name-and-app-key
            // lookup; the user id plays no part in finding the row.
            if (hasPositiveCount(BizHelper.checkConnected(strings[8]) ? ConversationDao.rawQuery(strings[11] + SqlBuilder.whereEquals(new String[]{strings[10], strings[12]}), new String[]{userName, appKey}) : null)) {
                if (BizHelper.checkConnected(strings[2]) && user != null) {
                    ContentValues values = toContentValues(user, withBlacklist, withNoDisturb, withFriendInfo);
                    // Updates match on name and app key, and only the columns chosen by the flags
                    // are written.
                    saved = ConversationDao.update(strings[1], values, SqlBuilder.whereEquals(new String[]{strings[10], strings[12]}), new String[]{user.getUserName(), user.getAppKey()});
                    // applyChanges governs only this update branch; the insert branch below
                    // notifies without checking it.
                    if (saved && applyChanges) {
                        applyUserChanges(user, values);
                    }
                }
            } else {
                // A new row always gets every optional column, whatever flags the caller passed. A
                // first save therefore stores blacklist, no-disturb and friend data exactly as the
                // user object holds them.
                ContentValues insertValues = toContentValues(user, true, true, true);
                long rowId = ConversationDao.insertWithOnConflict(strings[1], insertValues, 4);
                // A row id above zero counts as success: changes are applied first, and then the
                // result becomes true.
                if (rowId > 0) {
                    applyUserChanges(user, insertValues);
                }
                if (rowId > 0) {
                    saved = true;
                }
            }
        }
        return saved;
    }

    static Task<Long> insertUserAsync(ConversationUserInfo user) {
        // Builds values with all optional columns, as upsertUser's insert branch does. UserTable$3
        // applies them once the insert returns a positive row id.
        ContentValues values = toContentValues(user, true, true, true);
        return ConversationDao.insertAsync(strings[1], values).onSuccessTask(new UserTable$3(user, values));
    }

    static Task<Boolean> updateUserAsync(ConversationUserInfo user, boolean applyChanges, boolean withBlacklist, boolean withNoDisturb, boolean withFriendInfo) {
        Task<Boolean> task;
        // Unlike updateUser, which matches by id, this matches by user name and app key. A failed
        // guard or a null user yields false without a write.
        if (BizHelper.checkConnected(strings[2]) && user != null) {
            ContentValues values = toContentValues(user, withBlacklist, withNoDisturb, withFriendInfo);
            task = ConversationDao.updateAsync(strings[1], values, SqlBuilder.whereEquals(new String[]{strings[10], strings[12]}), new String[]{user.getUserName(), user.getAppKey()})
                    .onSuccess(new UserTable$6(applyChanges, user, values));
        } else {
            task = Task.forResult(Boolean.valueOf(false));
        }
        return task;
    }

    private static ConversationUserInfo readUser(Cursor cursor) {
        // A null cursor gives null. Otherwise the caller must already have moved the cursor onto a
        // row, since every column is read from its current position.
        if (cursor == null) {
            return null;
        }
        ConversationUserInfo user = new ConversationUserInfo();
        user.setUserID(cursor.getLong(cursor.getColumnIndex(strings[0])));
        user.setUserName(cursor.getString(cursor.getColumnIndex(strings[10])));
        user.setNickname(cursor.getString(cursor.getColumnIndex(strings[29])));
        user.setNotename(cursor.getString(cursor.getColumnIndex(strings[25])));
        user.setNoteText(cursor.getString(cursor.getColumnIndex(strings[30])));
        user.setSignature(cursor.getString(cursor.getColumnIndex(strings[24])));
        user.setBirthdayString(cursor.getString(cursor.getColumnIndex(strings[22])));
        user.setRegion(cursor.getString(cursor.getColumnIndex(strings[23])));
        user.setAddress(cursor.getString(cursor.getColumnIndex(strings[20])));
        user.setStar(cursor.getInt(cursor.getColumnIndex(strings[27])));
        user.setBlacklist(cursor.getInt(cursor.getColumnIndex(strings[21])));
        user.setNoDisturb(cursor.getInt(cursor.getColumnIndex(strings[18])));
        String gender = cursor.getString(cursor.getColumnIndex(strings[26]));
        // Friend is true only for a stored 1; any other value, such as 2, reads as false.
        user.setFriend(cursor.getInt(cursor.getColumnIndex(strings[15])) == 1);
        user.setExtrasJson(cursor.getString(cursor.getColumnIndex(strings[19])));
        // The gender string is set before fillGender runs because fillGender reads it back from
        // the user.
        user.setGenderString(gender);
        fillGender(user);
        user.setAvatar(cursor.getString(cursor.getColumnIndex(strings[17])));
        user.setmTime(cursor.getInt(cursor.getColumnIndex(strings[28])));
        String appKey = cursor.getString(cursor.getColumnIndex(strings[12]));
        if (TextUtils.isEmpty(appKey)) {
            // Rows without an app key get the current one, also written back to the table.
            user.setAppKey(JCoreInterface.getAppKey());
            String userName = user.getUserName();
            // The write-back happens only when the guard passes and the user name is non-null. On
            // every path the returned object already holds the current app key.
            if (!BizHelper.checkConnected(strings[39])) {
                Task.forResult(Boolean.valueOf(false));
            } else if (userName == null) {
                Logger.warn(strings[3], strings[40]);
                Task.forResult(Boolean.valueOf(false));
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(strings[12], JCoreInterface.getAppKey());
                // The update matches every row with this user name, whatever its app key, and
                // readUser returns without waiting for it.
                ConversationDao.updateAsync(strings[1], contentValues, SqlBuilder.whereEquals(new String[]{strings[10]}), new String[]{userName});
            }
        } else {
            user.setAppKey(appKey);
        }
        return user;
    }

    private static String readString(Cursor cursor, String column) {
        // Returns the named column's string from the first row, or an empty string when the cursor
        // is null or empty. A null stored value comes back as null, so callers test with
        // TextUtils.isEmpty to cover both.
        String value = "";
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                if (cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndex(column));
                }
            } finally {
                cursor.close();
            }
        }
        return value;
    }

    private static String queryStringWhere(String column, String[] args, String resultColumn) {
        // Uses the same selection scheme as queryIntWhere but reads a string column instead.
        return readString(ConversationDao.query(strings[1], new String[0], column + strings[13], args, null, null), resultColumn);
    }

    static void applyUserChanges(ConversationUserInfo user, ContentValues contentValues) {
        // Starts true, and the note-name branch never clears it, so a non-empty note name always
        // updates the display name.
        boolean updateDisplayName = true;
        if (user != null) {
            String userName = user.getUserName();
            String appKey = user.getAppKey();
            long userID = user.getUserID();
            // Names are read from the written values, not from the user object; a key absent from
            // the values gives null.
            String nickname = contentValues.getAsString(strings[29]);
            String notename = contentValues.getAsString(strings[25]);
            String displayName = null;
            // The note name wins; a nickname only counts while no note name is stored,
            // and a cleared note name falls back to the stored nickname.
            if (!TextUtils.isEmpty(notename)) {
                Logger.debug(strings[3], strings[36]);
                displayName = notename;
            } else if (!TextUtils.isEmpty(nickname)) {
                // The stored note name is read back after the write. With a nickname of Ann in the
                // values and a stored note name of Boss, the display name is left alone; with an
                // empty stored note name it becomes Ann.
                if (TextUtils.isEmpty(queryStringWhere(strings[0], new String[]{String.valueOf(userID)}, strings[25]))) {
                    Logger.debug(strings[3], strings[35]);
                    updateDisplayName = true;
                } else {
                    nickname = null;
                    updateDisplayName = false;
                }
                displayName = nickname;
            } else if (notename != null) {
                String storedNickname = queryStringWhere(strings[0], new String[]{String.valueOf(userID)}, strings[29]);
                if (!TextUtils.isEmpty(storedNickname)) {
                    Logger.debug(strings[3], strings[34]);
                    displayName = storedNickname;
                } else {
                    updateDisplayName = false;
                }
            } else {
                // Neither name is among the values, as when only the avatar or blacklist changed,
                // so the display name is not touched.
                updateDisplayName = false;
            }
            if (updateDisplayName) {
                Logger.debug(strings[3], strings[37] + displayName);
                ConversationManager.getInstance().setDisplayName(ConversationType.single, userName, appKey, displayName);
            }
            // A local avatar file is handed to the conversation flag as its absolute path.
            if (user.getAvatarFile() != null) {
                Logger.debug(strings[3], strings[38] + user.getAvatarFile());
                ConversationManager.getInstance().setConversationFlag(ConversationType.single, userName, appKey, user.getAvatarFile().getAbsolutePath());
            }
            // The full values, not just the names, reach the conversation's target info.
            ConversationManager.getInstance().updateTargetInfo(userName, appKey, contentValues);
            // Only writes that included the strings[18] column, which toContentValues fills from
            // getNoDisturb, trigger onNoDisturbChanged.
            if (contentValues.containsKey(strings[18])) {
                AppContextHolder.onNoDisturbChanged();
            }
            // Runs last, after the conversation updates, for every non-null user whichever columns
            // changed.
            ServiceHelper.onUserUpdated(userName, appKey, userID);
        }
    }

    public static String[] getUserNameAndAppKey(long userId) {
        // Returns a two-element array of user name then app key. Both are null when no row
        // matches, and the whole result is null when the guard fails.
        return BizHelper.checkConnected(strings[32]) ? readUserNameAndAppKey(ConversationDao.query(strings[1], new String[0], SqlBuilder.whereEquals(new String[]{strings[0]}), new String[]{String.valueOf(userId)}, null, null)) : null;
    }

    public static int getBlacklist(long userId) {
        // Returns the stored blacklist int for this id, or 0 when no row matches, so a missing
        // user reads the same as a stored 0. No guard is checked here.
        return queryIntWhere(strings[0], new String[]{String.valueOf(userId)}, strings[21]);
    }

    private static ConversationUserInfo readFirstUser(Cursor cursor) {
        // Walks every row and keeps the last one read, so with duplicate matches the final row
        // wins. A null or empty cursor gives null.
        ConversationUserInfo user = null;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    user = readUser(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return user;
    }

    private static void fillGender(ConversationUserInfo user) {
        String gender = user.getGenderString();
        if (gender.equals("")) {
            user.setGender(UserInfo.Gender.unknown);
        } else if (gender.equals("")) {
            user.setGender(UserInfo.Gender.male);
        } else if (gender.equals("")) {
            user.setGender(UserInfo.Gender.female);
        }
    }

    public static int getNoDisturb(long userId) {
        // Same lookup as getBlacklist for the no-disturb column; a missing row also gives 0.
        return queryIntWhere(strings[0], new String[]{String.valueOf(userId)}, strings[18]);
    }

    static boolean hasPositiveCount(Cursor cursor) {
        // Reads the strings[14] column from each row and keeps the last, so for a one-row result
        // that single value decides. The cursor is always closed, and a null cursor counts as
        // zero.
        int count = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(strings[14]));
                }
            } finally {
                cursor.close();
            }
        }
        // Only a value above zero gives true; 0, a negative value or no row gives false.
        return count > 0 ? true : false;
    }

    public static int getFriendFlag(long userId) {
        // Returns the raw stored friend int, where toContentValues writes 1 for a friend and 0
        // otherwise; 0 also means no row.
        return queryIntWhere(strings[0], new String[]{String.valueOf(userId)}, strings[15]);
    }

    private static String[] readUserNameAndAppKey(Cursor cursor) {
        // Both slots start null and are filled only from the first row.
        String[] result = new String[2];
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                if (cursor.moveToNext()) {
                    result[0] = cursor.getString(cursor.getColumnIndex(strings[10]));
                    result[1] = cursor.getString(cursor.getColumnIndex(strings[12]));
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    private static long readFirstId(Cursor cursor) {
        // Returns the id column of the first row, or 0 when the cursor is null or empty, and
        // always closes the cursor.
        long userId = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                if (cursor.moveToNext()) {
                    userId = cursor.getLong(cursor.getColumnIndex(strings[0]));
                }
            } finally {
                cursor.close();
            }
        }
        return userId;
    }

    public static String getNotename(long userId) {
        // Returns the stored note name. It is an empty string when no row matches, or null when
        // the row holds none.
        return queryStringWhere(strings[0], new String[]{String.valueOf(userId)}, strings[25]);
    }

    public static String getNoteText(long userId) {
        // Returns the stored note text. It is an empty string when no row matches, or null when
        // the row holds none.
        return queryStringWhere(strings[0], new String[]{String.valueOf(userId)}, strings[30]);
    }

    private static List<UserInfo> readUserList(Cursor cursor) {
        // Only the first row is read even if the cursor holds more. The list is empty, not null,
        // for a null or empty cursor.
        List<UserInfo> arrayList = new ArrayList<>();
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                if (cursor.moveToNext()) {
                    ConversationUserInfo readUser = readUser(cursor);
                    arrayList.add(readUser);
                }
            } finally {
                cursor.close();
            }
        }
        return arrayList;
    }
}
