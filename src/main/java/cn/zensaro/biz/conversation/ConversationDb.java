/*
 * Keeps one table row per conversation through ConversationDao, matched by type and target id,
 * plus the app key for types other than group and chatroom. Reads turn cursor rows into
 * MessageConversation or ChatRoomConversation objects and fill in the title and avatar from the
 * user and group caches. Writes come in a synchronous form returning boolean and an asynchronous
 * form returning Task<Boolean>. openConversation looks up the in-memory ConversationManager under
 * a static lock, builds a conversation when none is found, and persists it either through a count,
 * then exists, then update-or-insert task chain or synchronously. Most entry points check
 * BizHelper's connection state first and yield false or null when it fails.
 */
package cn.zensaro.biz.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.biz.AppContextHolder;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.cache.UserInfoCache;
import cn.zensaro.biz.conversation2.ChatMessage;
import cn.zensaro.biz.conversation2.ChatRoomConversation;
import cn.zensaro.biz.conversation2.GroupInfoImpl;
import cn.zensaro.biz.conversation2.MessageConversation;
import cn.zensaro.biz.storage.table.CacheTableSql;
import cn.zensaro.biz.util.BizHelper;
import cn.zensaro.biz.util.SqlBuilder;
import cn.zensaro.util.log.Logger;
import cn.zensaro.util.media.FileUtil;
import cn.zensaro.util.task.Continuation;
import cn.zensaro.util.task.Task;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ConversationDb {
    private static final String[] STRINGS;
    /**
     * Guards find-or-create in openConversation, so two threads asking for the same target cannot
     * both build and persist a new conversation.
     */
    private static final Object lock = new Object();

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
    }

    // Reverses the XOR masking applied to the string literals.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            chars[position] = (char) (mask(position) ^ chars[position]);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    private static int mask(int position) {
        switch (position % 5) {
            case 0:
                return 39;
            case 1:
                return 115;
            case 2:
                return 73;
            case 3:
                return 109;
            default:
                return 10;
        }
    }

    /**
     * Only text and prompt content contribute text; any other content type stores an empty string.
     * A null message stores the text type and empty text and leaves the date column unchanged. The
     * write goes through upsertValues, so it only updates an existing row.
     */
    public static Task<Boolean> upsertMessage(ConversationType type, String targetId, String targetAppKey, Message message) {
        ContentValues values = new ContentValues();
        if (message != null) {
            values.put(STRINGS[51], message.getContentType().toString());
            String text = "";
            if (ContentType.text == message.getContentType()) {
                TextContent textContent = (TextContent) message.getContent();
                text = textContent.getText();
            } else if (ContentType.prompt == message.getContentType()) {
                PromptContent promptContent = (PromptContent) message.getContent();
                text = promptContent.getPromptText();
            }
            values.put(STRINGS[43], text);
            values.put(STRINGS[46], message.getCreateTime());
        } else {
            values.put(STRINGS[51], ContentType.text.toString());
            values.put(STRINGS[43], "");
        }
        return upsertValues(type, targetId, targetAppKey, values);
    }

    public static MessageConversation getOrCreateConversation(ConversationType type, String targetId, String targetAppKey) {
        // Uses the adjusted current time as the last-message date, passes no title so the caches
        // decide it, and chooses the asynchronous persistence path.
        return openConversation(type, targetId, targetAppKey, null, BizHelper.getAdjustedTime(), true);
    }

    /**
     * Returns null when BizHelper reports no connection, when type or targetId is missing, or when
     * a group or chatroom id does not parse as a long. For example, a group with targetId "abc"
     * logs the NumberFormatException and returns null. A conversation already known to
     * ConversationManager is returned without any database write. The returned object may still be
     * waiting on its asynchronous persistence when flush is true.
     */
    public static MessageConversation openConversation(ConversationType type, String targetId, String targetAppKey, String title, long date, boolean flush) {
        MessageConversation conversation = null;
        if (!BizHelper.checkRequestConnected(STRINGS[35], null)) {
            return null;
        }
        if (type == null || TextUtils.isEmpty(targetId)) {
            Logger.i(STRINGS[16], new StringBuilder().append(STRINGS[39]).append(type).append(STRINGS[21]).append(targetId).toString());
            return null;
        }
        if (ConversationType.group == type || ConversationType.chatroom == type) {
            try {
                Long.parseLong(targetId);
            } catch (NumberFormatException e) {
                Logger.e(STRINGS[16], STRINGS[33], e);
                return null;
            }
        }
        if (ConversationType.single == type && TextUtils.isEmpty(targetAppKey)) {
            // A single conversation with no app key is bound to the default app key, so the
            // lookup, hash key and stored row all use the same value.
            targetAppKey = JCoreInterface.getAppKey();
        }
        synchronized (lock) {
            conversation = ConversationManager.getInstance().findOrLoadConversation(type, targetId, targetAppKey);
            if (conversation == null) {
                // Only single and group conversations get an owner username and cache key. A
                // chatroom carries just its type, target id and date.
                if (type == ConversationType.single || type == ConversationType.group) {
                    conversation = new MessageConversation();
                    conversation.setType(type);
                    conversation.setTargetId(targetId);
                    conversation.setLastMsgDate(date);
                    conversation.setTargetAppKey(targetAppKey);
                    // Both values come from the same hashKey call inputs. The owner username and
                    // the cache key differ only in the prefix placed before the hash.
                    String targetUsername = hashKey(conversation.getTargetId(), conversation.getTargetAppKey());
                    String mapKey = hashKey(conversation.getTargetId(), conversation.getTargetAppKey());
                    conversation.setOwnerUsername(new StringBuilder().append(STRINGS[41]).append(targetUsername).toString());
                    conversation.setCacheKey(new StringBuilder().append(STRINGS[37]).append(mapKey).toString());
                    Logger.d(STRINGS[16], new StringBuilder().append(STRINGS[31]).append(conversation.getCacheKey()).toString());
                    // Both strings are derived from the new conversation's owner username and
                    // cache key. They are passed to ConversationDao.cacheKey before the
                    // conversation row is written.
                    ConversationDao.cacheKey(STRINGS[36] + conversation.getOwnerUsername() + STRINGS[29]);
                    ConversationDao.cacheKey(CacheTableSql.build(conversation.getCacheKey()));
                } else if (type == ConversationType.chatroom) {
                    conversation = new ChatRoomConversation();
                    conversation.setType(type);
                    conversation.setTargetId(targetId);
                    conversation.setLastMsgDate(date);
                }
                // For a chatroom, title is whatever the caller passed. For other types, the caches
                // override it unless title is non-empty.
                fillConversationInfo(conversation, title);
                // With flush the existence check and the write run asynchronously. Without it they
                // run synchronously while the lock is still held.
                if (flush) {
                    ContentValues values = toContentValues(conversation);
                    ConversationType type_ = conversation.getType();
                    String targetId_ = conversation.getTargetId();
                    String targetAppKey_ = conversation.getTargetAppKey();
                    Task existsTask;
                    // With no connection the chain still runs with exists = false, so
                    // ConversationUpsertCallback takes the insert branch.
                    if (!BizHelper.checkConnected(STRINGS[30])) {
                        existsTask = Task.forResult(false);
                    } else if (type_ != null && targetId_ != null) {
                        String selection = buildTargetSelection(type_);
                        String[] selectionArgs = buildSelectionArgs(type_, targetId_, targetAppKey_);
                        String sql = STRINGS[0];
                        // Builds the count SQL in the same way as queryCount. The cursor goes
                        // through QueryCountCallback, whose Integer result
                        // ConversationCountCallback turns into the Boolean that
                        // ConversationUpsertCallback reads.
                        existsTask = ConversationDao.rawQueryAsync(!TextUtils.isEmpty(selection) ? sql + STRINGS[1] + selection : sql, selectionArgs)
                                .continueWith(new QueryCountCallback()).continueWith(new ConversationCountCallback());
                    } else {
                        Logger.w(STRINGS[16], new StringBuilder().append(STRINGS[32]).append(type_).append(STRINGS[21]).append(targetId_).append(STRINGS[19]).append(targetAppKey_).toString());
                        existsTask = Task.forResult(false);
                    }
                    // update the existing row, otherwise insert a new one
                    existsTask.continueWithTask(new ConversationUpsertCallback(values, conversation));
                } else {
                    ContentValues values = toContentValues(conversation);
                    ConversationType type_ = conversation.getType();
                    String targetId_ = conversation.getTargetId();
                    String targetAppKey_ = conversation.getTargetAppKey();
                    // Stays false when the connection check fails or the key is incomplete, which
                    // sends the flow to the insert branch.
                    boolean hasRow = false;
                    if (BizHelper.checkConnected(STRINGS[38])) {
                        if (type_ == null || targetId_ == null) {
                            Logger.w(STRINGS[16], new StringBuilder().append(STRINGS[40]).append(type_).append(STRINGS[21]).append(targetId_).append(STRINGS[19]).append(targetAppKey_).toString());
                        } else {
                            String selection = buildTargetSelection(type_);
                            String[] selectionArgs = buildSelectionArgs(type_, targetId_, targetAppKey_);
                            int rowCount = queryCount(selection, selectionArgs);
                            hasRow = rowCount > 0;
                        }
                    }
                    if (hasRow) {
                        // An existing row is updated by the conversation's id. Otherwise a new row
                        // is inserted through insertWithConflict.
                        ConversationDao.updateSync(STRINGS[6], values, STRINGS[34], new String[]{conversation.getId()});
                    } else {
                        ConversationDao.insertWithConflict(STRINGS[6], values, 4);
                    }
                }
            }
        }
        return conversation;
    }

    /**
     * Synchronous; returns whatever updateValues reports, which is false when no update could be
     * attempted.
     */
    public static boolean updateExtra(ConversationType type, String targetId, String targetAppKey, String extra) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[44], extra);
        return updateValues(type, targetId, targetAppKey, values);
    }

    /**
     * No connection check is made here. readUnreadCount returns 0 when no row matches and closes
     * the cursor.
     */
    public static int getUnreadCount(ConversationType type, String targetId, String targetAppKey) {
        String selection = buildTargetSelection(type);
        String[] selectionArgs = buildSelectionArgs(type, targetId, targetAppKey);
        return readUnreadCount(ConversationDao.query(STRINGS[6], new String[0], selection, selectionArgs, null, null));
    }

    /**
     * Synchronous counterpart of upsertValues. It returns false when disconnected or when targetId
     * is null; otherwise it returns ConversationDao.updateSync's result for the rows matched by
     * type, target id and, where applicable, app key.
     */
    public static boolean updateValues(ConversationType type, String targetId, String targetAppKey, ContentValues values) {
        boolean updated = false;
        if (BizHelper.checkConnected(STRINGS[53])) {
            if (targetId == null) {
                Logger.w(STRINGS[16], new StringBuilder().append(STRINGS[55]).append(type).append(STRINGS[25]).append(targetId).toString());
            } else {
                Logger.d(STRINGS[16], new StringBuilder().append(STRINGS[54]).append(values).toString());
                String selection = buildTargetSelection(type);
                String[] selectionArgs = buildSelectionArgs(type, targetId, targetAppKey);
                updated = ConversationDao.updateSync(STRINGS[6], values, selection, selectionArgs);
            }
        }
        return updated;
    }

    /**
     * Uses upsertValues, so only an existing row receives the new avatar path.
     */
    public static Task<Boolean> updateAvatarPath(ConversationType type, String targetId, String targetAppKey, String avatarPath) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[56], avatarPath);
        return upsertValues(type, targetId, targetAppKey, values);
    }

    public static Task<Boolean> updateTitle(ConversationType type, String targetId, String targetAppKey, String title) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[48], title);
        return upsertValues(type, targetId, targetAppKey, values);
    }

    /**
     * Sets the unread column to 0 on the matching row through an asynchronous update.
     */
    public static Task<Boolean> clearUnreadCount(ConversationType type, String targetId, String targetAppKey) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[7], 0);
        return upsertValues(type, targetId, targetAppKey, values);
    }

    /**
     * Only issues an asynchronous update; no row is created when none matches. Failed
     * preconditions return an already completed Task holding false instead of null.
     */
    public static Task<Boolean> upsertValues(ConversationType type, String targetId, String targetAppKey, ContentValues values) {
        if (!BizHelper.checkConnected(STRINGS[24])) {
            return Task.forResult(false);
        } else if (targetId == null) {
            Logger.w(STRINGS[16], new StringBuilder().append(STRINGS[23]).append(type).append(STRINGS[25]).append(targetId).toString());
            return Task.forResult(false);
        } else {
            String selection = buildTargetSelection(type);
            String[] selectionArgs = buildSelectionArgs(type, targetId, targetAppKey);
            return ConversationDao.updateAsync(STRINGS[6], values, selection, selectionArgs);
        }
    }

    /**
     * Deletes the conversation row asynchronously. Only when the delete reports true and
     * ownerUsername is non-null are the owner's messages and cached files removed. The files are
     * addressed by client id, type, target id and app key. The returned task resolves to true
     * whenever the continuation runs, whatever the delete reported.
     */
    public static Task<Boolean> deleteConversation(final ConversationType type, final String targetId, final String targetAppKey, final String ownerUsername) {
        if (type == null || targetId == null) {
            Logger.w(STRINGS[16], new StringBuilder().append(STRINGS[60]).append(type).append(STRINGS[25]).append(targetId).append(STRINGS[59]).append(targetAppKey).toString());
            return Task.forResult(false);
        }
        String selection = buildTargetSelection(type);
        String[] args = buildSelectionArgs(type, targetId, targetAppKey);
        Task<Boolean> task = ConversationDao.deleteAsync(STRINGS[6], selection, args);
        return task.continueWith(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
                if ((Boolean) task.getResult() && ownerUsername != null) {
                    MessageDao.deleteByOwner(ownerUsername);
                    FileUtil.deleteCachedFile(AppContextHolder.appContext, String.valueOf(ClientConfig.getClientId()), type.toString(), targetId, targetAppKey);
                }
                return true;
            }
        });
    }

    /**
     * Appends to the caller's list and returns that same list. A raw List is used because
     * cursorToConversation yields MessageConversation rather than T.
     */
    public static <T extends Conversation> List<T> readAllConversations(List<T> conversations) {
        String orderClause;
        orderClause = STRINGS[22];
        return readConversations(ConversationDao.query(STRINGS[6], null, null, null, orderClause, null), conversations);
    }

    public static List<String> listKeys() {
        // Collects the owner username column of every row, in the cursor's order.
        return cursorToKeys(ConversationDao.query(STRINGS[6], new String[0], null, null, null, null));
    }

    /**
     * Snapshot of the conversation's current fields. The avatar path is written only when the file
     * exists on disk. Only text content yields latest text; prompt and other types store an empty
     * string, unlike upsertMessage. Without a latest message, the conversation's own last-message
     * date is stored.
     */
    private static ContentValues toContentValues(MessageConversation conversation) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[52], conversation.getId());
        values.put(STRINGS[3], conversation.getType().toString());
        values.put(STRINGS[2], conversation.getTargetId());
        values.put(STRINGS[7], conversation.getUnReadMsgCnt());
        values.put(STRINGS[5], conversation.getOwnerUsername());
        values.put(STRINGS[48], conversation.getTitle());
        values.put(STRINGS[4], conversation.getTargetAppKey());
        values.put(STRINGS[50], conversation.getLastReadMsgId());
        values.put(STRINGS[44], conversation.getExtra());
        File avatarFile = conversation.getAvatarFile();
        if (avatarFile != null && avatarFile.exists()) {
            values.put(STRINGS[56], avatarFile.getAbsolutePath());
        }
        ChatMessage latestMessage = (ChatMessage) conversation.getLatestMessage();
        if (latestMessage != null) {
            values.put(STRINGS[51], latestMessage.getContentType().toString());
            if (latestMessage.getContentType().compareTo(ContentType.text) == 0) {
                TextContent textContent = (TextContent) latestMessage.getContent();
                values.put(STRINGS[43], textContent.getText());
            } else {
                values.put(STRINGS[43], "");
            }
            values.put(STRINGS[46], latestMessage.getCreateTime());
        } else {
            values.put(STRINGS[51], ContentType.text.toString());
            values.put(STRINGS[43], "");
            values.put(STRINGS[46], conversation.getLastMsgDate());
        }
        return values;
    }

    /**
     * Returns null for a null or empty cursor and otherwise maps only the first row. The cursor is
     * closed on every path, including when mapping throws.
     */
    private static MessageConversation cursorToFirstConversation(Cursor cursor) {
        MessageConversation conversation = null;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                if (cursor.moveToFirst()) {
                    conversation = cursorToConversation(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return conversation;
    }

    /**
     * A fresh cursor sits before the first row, so the moveToNext loop visits every row once.
     */
    private static <T extends Conversation> List<T> readConversations(Cursor cursor, List<T> conversations) {
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    ((List) conversations).add(cursorToConversation(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return conversations;
    }

    /**
     * Must stay in step with buildSelectionArgs. Both split on the same types and list the columns
     * in the same order: type, target id, app key. Group and chatroom rows are matched without the
     * app key, and a null type falls into the three-column branch.
     */
    private static String buildTargetSelection(ConversationType type) {
        String selection;
        if (ConversationType.group == type || ConversationType.chatroom == type) {
            selection = SqlBuilder.buildWhere(new String[]{STRINGS[3], STRINGS[2]});
        } else {
            selection = SqlBuilder.buildWhere(new String[]{STRINGS[3], STRINGS[2], STRINGS[4]});
        }
        return selection;
    }

    /**
     * For group or chatroom the result is {type.toString(), targetId}; for any other type it is
     * {type.toString(), targetId, targetAppKey}. The number of elements matches the placeholders
     * produced by buildTargetSelection.
     */
    private static String[] buildSelectionArgs(ConversationType type, String targetId, String targetAppKey) {
        String[] args;
        if (ConversationType.group == type || ConversationType.chatroom == type) {
            args = new String[]{type.toString(), targetId};
        } else {
            args = new String[]{type.toString(), targetId, targetAppKey};
        }
        return args;
    }

    /**
     * The stored type string goes through ConversationType.valueOf, which throws
     * IllegalArgumentException for an unknown name. For a chatroom the stored title is passed to
     * fillConversationInfo. Other types pass null, so their titles are rebuilt from the user and
     * group caches on every read.
     */
    private static MessageConversation cursorToConversation(Cursor cursor) {
        MessageConversation conversation = null;
        String chatRooomName = null;
        if (cursor != null) {
            String targetId = cursor.getString(cursor.getColumnIndex(STRINGS[2]));
            ConversationType type = ConversationType.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[3])));
            if (type == ConversationType.single || type == ConversationType.group) {
                conversation = new MessageConversation();
            } else if (type == ConversationType.chatroom) {
                conversation = new ChatRoomConversation();
                chatRooomName = cursor.getString(cursor.getColumnIndex(STRINGS[48]));
            }
            conversation.setId(cursor.getString(cursor.getColumnIndex(STRINGS[52])));
            conversation.setTargetId(targetId);
            conversation.setType(type);
            conversation.setLatestType(ContentType.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[51]))));
            conversation.setLatestText(cursor.getString(cursor.getColumnIndex(STRINGS[43])));
            conversation.setLastMsgDate(cursor.getLong(cursor.getColumnIndex(STRINGS[46])));
            conversation.setUnreadCount(cursor.getInt(cursor.getColumnIndex(STRINGS[7])));
            conversation.setOwnerUsername(cursor.getString(cursor.getColumnIndex(STRINGS[5])));
            conversation.setExtra(cursor.getString(cursor.getColumnIndex(STRINGS[44])));
            String appKey = cursor.getString(cursor.getColumnIndex(STRINGS[4]));
            // A single row with no stored app key gets the default app key in memory. An
            // asynchronous write of that key back to the table is also started, and it is not
            // awaited.
            if (TextUtils.isEmpty(appKey) && type == ConversationType.single) {
                JCoreInterface.getAppKey();
                conversation.setTargetAppKey(JCoreInterface.getAppKey());
                if (!BizHelper.checkConnected(STRINGS[42])) {
                    Task.forResult(false);
                } else if (targetId == null) {
                    Logger.w(STRINGS[16], STRINGS[47]);
                    Task.forResult(false);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(STRINGS[4], JCoreInterface.getAppKey());
                    ConversationDao.updateAsync(STRINGS[6], values, SqlBuilder.buildWhere(new String[]{STRINGS[3], STRINGS[2]}), new String[0]);
                }
            } else {
                conversation.setTargetAppKey(appKey);
            }
            fillConversationInfo(conversation, chatRooomName);
            // Recomputed with the same hashKey formula used in openConversation, so a loaded
            // conversation gets the cache key it was created with. The owner username comes from
            // the stored row instead.
            String mapKey = hashKey(conversation.getTargetId(), conversation.getTargetAppKey());
            conversation.setCacheKey(new StringBuilder().append(STRINGS[37]).append(mapKey).toString());
            conversation.setLastReadMsgId(cursor.getLong(cursor.getColumnIndex(STRINGS[50])));
            Logger.d(STRINGS[16], new StringBuilder().append(STRINGS[49]).append(conversation.getCacheKey()).toString());
            Logger.d(STRINGS[16], new StringBuilder().append(STRINGS[45]).append(conversation).toString());
        }
        return conversation;
    }

    /**
     * Returns an empty list for a null or empty cursor and always closes the cursor.
     */
    private static List<String> cursorToKeys(Cursor cursor) {
        List<String> listKey = new ArrayList();
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    listKey.add(cursor.getString(cursor.getColumnIndex(STRINGS[5])));
                }
            } finally {
                cursor.close();
            }
        }
        return listKey;
    }

    /**
     * Title precedence for single: given title, then note name, then nickname, then targetId. For
     * group: given title, then group name, then a member summary, then targetId. For chatroom:
     * given title, then targetId. A group id that is not numeric throws NumberFormatException
     * here. Chatrooms never get an avatar path.
     */
    private static void fillConversationInfo(MessageConversation conversation, String chatRoomTitle) {
        ConversationType type = conversation.getType();
        String targetId = conversation.getTargetId();
        String appKey = conversation.getTargetAppKey();
        File avatar = null;
        if (ConversationType.single == type) {
            UserInfo userInfo = UserInfoCache.getInstance().getUserByName(targetId, appKey);
            if (userInfo != null) {
                avatar = userInfo.getAvatarFile();
                if (!TextUtils.isEmpty(chatRoomTitle)) {
                    Logger.d(STRINGS[16], STRINGS[9] + chatRoomTitle);
                    conversation.setTitle(chatRoomTitle);
                } else if (!TextUtils.isEmpty(userInfo.getNotename())) {
                    Logger.d(STRINGS[16], STRINGS[8] + userInfo.getNotename());
                    conversation.setTitle(userInfo.getNotename());
                } else if (!TextUtils.isEmpty(userInfo.getNickname())) {
                    Logger.d(STRINGS[16], STRINGS[12] + userInfo.getNickname());
                    conversation.setTitle(userInfo.getNickname());
                } else {
                    Logger.d(STRINGS[16], STRINGS[14]);
                    conversation.setTitle(targetId);
                }
            } else if (!TextUtils.isEmpty(chatRoomTitle)) {
                Logger.d(STRINGS[16], STRINGS[9] + chatRoomTitle);
                conversation.setTitle(chatRoomTitle);
            } else {
                Logger.d(STRINGS[16], STRINGS[10]);
                conversation.setTitle(targetId);
            }
        } else if (ConversationType.group == type) {
            long groupId = Long.parseLong(conversation.getTargetId());
            GroupInfoImpl groupInfo = GroupCache.getInstance().getGroup(groupId);
            if (groupInfo != null) {
                avatar = groupInfo.getAvatarFile();
            }
            if (!TextUtils.isEmpty(chatRoomTitle)) {
                Logger.d(STRINGS[16], STRINGS[9] + chatRoomTitle);
                conversation.setTitle(chatRoomTitle);
            } else if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName())) {
                Logger.d(STRINGS[16], STRINGS[13] + groupInfo.getGroupName());
                conversation.setTitle(String.valueOf(groupInfo.getGroupName()));
            } else if (groupInfo != null) {
                Logger.d(STRINGS[16], STRINGS[15]);
                conversation.setTitle(groupInfo.buildMemberSummary(chatRoomTitle));
            } else {
                Logger.d(STRINGS[16], STRINGS[11]);
                conversation.setTitle(targetId);
            }
        } else if (ConversationType.chatroom == type) {
            if (!TextUtils.isEmpty(chatRoomTitle)) {
                Logger.d(STRINGS[16], STRINGS[9] + chatRoomTitle);
                conversation.setTitle(chatRoomTitle);
            } else {
                conversation.setTitle(targetId);
            }
        }
        // The avatar path is set only for a file that currently exists, so a stale cached path is
        // not recorded.
        if (avatar != null && avatar.exists()) {
            Logger.d(STRINGS[16], STRINGS[17] + avatar.getAbsolutePath());
            conversation.setAvatarPath(avatar.getAbsolutePath());
        }
    }

    /**
     * If several rows match, the last one's unread count wins. No row gives 0.
     */
    private static int readUnreadCount(Cursor cursor) {
        int unreadCount = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    unreadCount = cursor.getInt(cursor.getColumnIndex(STRINGS[7]));
                }
            } finally {
                cursor.close();
            }
        }
        return unreadCount;
    }

    /**
     * Returns null when type or targetId is null or the connection check fails. Otherwise it
     * returns the first matching row under the same ordering used by readAllConversations.
     */
    public static MessageConversation findConversation(ConversationType type, String targetId, String targetAppKey) {
        MessageConversation conversation = null;
        if (type == null || targetId == null) {
            Logger.w(STRINGS[16], new StringBuilder().append(STRINGS[18]).append(type).append(STRINGS[21]).append(targetId).append(STRINGS[19]).append(targetAppKey).toString());
        } else {
            String selection = buildTargetSelection(type);
            String[] selectionArgs = buildSelectionArgs(type, targetId, targetAppKey);
            if (BizHelper.checkConnected(STRINGS[20])) {
                conversation = cursorToFirstConversation(ConversationDao.query(STRINGS[6], null, selection, selectionArgs, STRINGS[22], null));
            }
        }
        return conversation;
    }

    /**
     * The key is the decimal form of Math.abs((id + appKey).hashCode()). For example, id "a" and
     * appKey "b" hash "ab" to 97 * 31 + 98 = 3105, giving "3105". A null argument is concatenated
     * as "null". Pairs with the same concatenation, such as ("ab","c") and ("a","bc"), give the
     * same key. A hash of Integer.MIN_VALUE stays negative after Math.abs.
     */
    public static String hashKey(String id, String appKey) {
        Logger.d(STRINGS[16], new StringBuilder().append(STRINGS[28]).append(id).append(STRINGS[26]).append(appKey).toString());
        Logger.d(STRINGS[16], new StringBuilder().append(STRINGS[27]).append(String.valueOf(Math.abs((id + appKey).hashCode()))).toString());
        return String.valueOf(Math.abs((id + appKey).hashCode()));
    }

    /**
     * Reads the count column from the last row, defaulting to 0 for a null or empty cursor, and
     * closes the cursor.
     */
    static int readIntResult(Cursor cursor) {
        int result = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    result = cursor.getInt(cursor.getColumnIndex(STRINGS[57]));
                }
            } finally {
                cursor.close();
            }
        }
        Logger.d(STRINGS[16], new StringBuilder().append(STRINGS[58]).append(result).toString());
        return result;
    }

    /**
     * Synchronous form of the count used in openConversation's asynchronous chain. The WHERE part
     * is appended only when querySql is non-empty, so an empty selection counts every row.
     */
    public static int queryCount(String querySql, String[] selectionArgs) {
        String sql = STRINGS[0];
        if (!TextUtils.isEmpty(querySql)) {
            sql = sql + STRINGS[1] + querySql;
        }
        return readIntResult(ConversationDao.rawQuery(sql, selectionArgs));
    }
}
