/*
 * Turns server message payloads, both protobuf MessageData batches and stored MessageRecord
 * entries, into ChatMessage objects and attaches them to their conversations. buildMessage is the
 * shared core: it parses the JSON body, validates it, fills default app keys and sets a status
 * that depends on direction. sendMessages builds a whole batch, takes one conversation from the
 * first message that builds, counts unread messages and inserts the batch sorted by create time
 * through an asynchronous Task. fromMessageRecord and fromMessageData each handle one message and
 * add it through toMessage. findConversation is where all of these obtain or create a conversation
 * through ConversationManager.
 */
package cn.zensaro.biz.message;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.common.task.Continuation;
import cn.zensaro.common.task.Task;
import cn.zensaro.common.log.Logger;
import cn.zensaro.util.media.JsonUtil;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.conversation2.ChatMessage;
import cn.zensaro.biz.conversation2.MessageConversation;
import cn.zensaro.biz.dispatch.proto.MessageInfoProto;
import cn.zensaro.biz.dispatch.proto.MessageProto;
import cn.zensaro.biz.dispatch.proto.record.MessageRecord;
import cn.zensaro.biz.notify.MessageNotifier;
import cn.zensaro.biz.util.SqlBuilder;
import cn.zensaro.biz.util.MessageCreateTimeComparator;
import cn.zensaro.support.google.gson.JsonElement;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MessageUtil {

  /**
   * String table filled once by the static initializer; every log text and event key below is read
   * from it by index, so each index used (up to 22) must stay below its 23 entries.
   */
  private static final String[] z;

  // 字符串表，类加载时逐字符异或解码
  static {
    String[] encoded = {
        "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", ""
    };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int mask;
        // The mask repeats every five characters by position, so position 7 takes the case-2 mask
        // because 7 % 5 = 2; XOR with the same mask twice gives back the input.
        switch (pos % 5) {
          case 0:
            mask = 96;
            break;
          case 1:
            mask = 118;
            break;
          case 2:
            mask = 71;
            break;
          case 3:
            mask = 94;
            break;
          default:
            mask = 22;
            break;
        }
        chars[pos] = (char) (mask ^ chars[pos]);
      }
      // Interning makes equal entries share one String instance.
      decoded[index] = new String(chars).intern();
    }
    z = decoded;
  }

  /**
   * Declared after the static block so z is already assigned when this initializer runs; placed
   * above it, this would read a null array.
   */
  private static final String LOGTAG = z[3];
  
  /**
   * Messages that buildMessage rejects are skipped. The conversation found for the first built
   * message is reused for the rest, so the batch is treated as one conversation. The task yields
   * the sorted list only when insertMessages reports true; otherwise it yields null, and it is
   * null at once when nothing was built or no conversation was found.
   */
  public static Task<List<ChatMessage>> sendMessages(final long currentUid, final List<MessageProto.MessageData> data, Map<Long, MessageInfoProto.ReceiptInfo> receiptInfoMap, Collection<Long> pushedMsgIds, Collection<Long> cachedMsgIds) {
    final List<ChatMessage> messages = new ArrayList<>();
    long lastMsgCreateTime = 0;
    ChatMessage lastMsg = null;
    int unreadCnt = 0;
    MessageConversation conversation = null;
    MessageDirect direction;
    for (MessageProto.MessageData item : data) {
      // Notification options are copied per item; the server's noNotification flag is inverted
      // into showNotification.
      MessageSendingOptions option = new MessageSendingOptions();
      option.setShowNotification(!item.getOptions().getNoNotification());
      option.setCustomNotificationEnabled(item.getContent().getNotification().getEnabled());
      option.setNotificationTitle(item.getContent().getNotification().getTitle().toStringUtf8());
      option.setNotificationText(item.getContent().getNotification().getText().toStringUtf8());
      option.setNotificationAtPrefix(item.getContent().getNotification().getAtPrefix().toStringUtf8());
      ChatMessage msg = null;
      // Direction compares the sender with ClientConfig.getUid(), not the currentUid parameter;
      // receipt info is looked up only for sent messages.
      if (item.getFromUid() == ClientConfig.getUid()) {
        direction = MessageDirect.send;
        int unreceiptCnt = 0;
        long unreceiptMtime = 0;
        MessageInfoProto.ReceiptInfo info = receiptInfoMap.get(item.getMsgid());
        if (info != null) {
          unreceiptCnt = info.getUnreceiptCount();
          unreceiptMtime = info.getMtime();
          Logger.debug(LOGTAG, z[22] + unreceiptCnt + z[20] + unreceiptMtime);
        }
        msg = buildMessage(item.getContent().getJson().toStringUtf8(), direction, item.getCtime(), item.getMsgid(), unreceiptCnt,
              unreceiptMtime, option, true);
      } else {
        direction = MessageDirect.receive;
        msg = buildMessage(item.getContent().getJson().toStringUtf8(), direction, item.getCtime(), item.getMsgid(), 0, 0, option, true);
      }
      if (msg == null) {
        continue;
      }
      messages.add(msg);
      
      if (conversation == null) {
        conversation = findConversation(msg);
      }
      if (conversation != null) {
        // A message counts as unread only if received, not custom, newer than the last read time
        // and listed in pushedMsgIds; three such received text messages with only two ids pushed
        // give unreadCnt 2.
        if (MessageDirect.receive == msg.getDirect()
            && ContentType.custom != msg.getContentType()
            && msg.getCreateTime() > conversation.getLastReadTime()
            && pushedMsgIds.contains(msg.getServerMessageId())) {
          unreadCnt++;
        }
        msg.setTargetInfo(conversation.getTargetInfo());
      }
      // Keeps the strictly newest message; on equal create times the first one in input order
      // stays.
      if (lastMsg == null || msg.getCreateTime() > lastMsgCreateTime) {
        lastMsg = msg;
        lastMsgCreateTime = msg.getCreateTime();
      }
    }
    if (messages.isEmpty()) {
      Logger.warn(LOGTAG, z[21]);
      return Task.forResult(null);
    }
    if (conversation == null) {
      Logger.warn(LOGTAG, z[19]);
      return Task.forResult(null);
    }
    // lastMsg was chosen before this sort, so it does not depend on the comparator.
    Collections.sort(messages, new MessageCreateTimeComparator());
    return conversation.insertMessages(currentUid, messages, pushedMsgIds, cachedMsgIds, lastMsg, unreadCnt)
      .a(new Continuation<Boolean, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> then(Task<Boolean> task)
          throws Exception {
        // A null Boolean result is treated like false.
        if (task.getResult() != null && task.getResult()) {
          return messages;
        }
        return null;
      }
    });
  }
  
  /**
   * Returns null when the JSON does not parse or a check fails; a parse failure only logs, while
   * check failures also post a notifier event when showErrorToast is true. Fields that depend on
   * direction are set last.
   */
  public static ChatMessage buildMessage(String jsonString, MessageDirect direct, long createTime,
      long serverMessageId, int unreceiptCnt, long unreceiptMtime, MessageSendingOptions option, boolean showErrorToast) {
    ChatMessage message = JsonUtil.fromJsonExposed(jsonString, ChatMessage.class);
    if (message == null) {
      Logger.warn(LOGTAG, z[13]);
      return null;
    }
    int version = message.getVersion();
    String targetId = message.getTargetID();
    String fromId = message.getFromID();
    String contentTypeName = message.getContentTypeName();
    JsonElement contentJson = message.getContentJson();

    // Requires a positive version, non-empty target and sender ids, a content type name and
    // content JSON; any failure logs all five values together.
    if (version <= 0 || SqlBuilder.isEmpty(targetId) ||
        SqlBuilder.isEmpty(fromId) || contentTypeName == null || contentJson == null) {
      String eventKey = z[11];
      Logger.error(LOGTAG, z[6] + eventKey + z[12] + version + z[9] + targetId
          + z[10] + fromId + z[15] + contentTypeName
          + z[8] + contentJson);
      if (showErrorToast) {
        MessageNotifier.getInstance().postMessageEvent(871314, eventKey, null);
      }
      
      return null;
    }
    // Only version 1 is accepted: version 2 passes the check above but is rejected here with event
    // 871313.
    if (1 != message.getVersion()) {
      String eventKey = z[7];
      Logger.error(LOGTAG, z[6] + eventKey + z[12] + message.getVersion());
      if (showErrorToast) {
        MessageNotifier.getInstance().postMessageEvent(871313, eventKey, null);
      }
      return null;
    }

    // Group and chatroom target ids must parse as a long ("123" passes, "abc" is rejected); the
    // parsed value itself is discarded.
    if (ConversationType.group == message.getTargetType() || ConversationType.chatroom == message.getTargetType()) {
      try {
        Long.parseLong(targetId);
      } catch (NumberFormatException e) {
        String eventKey = z[2];
        Logger.error(LOGTAG, z[18]);
        if (showErrorToast) {
          MessageNotifier.getInstance().postMessageEvent(871315, eventKey, null);
        }
        return null;
      }
    }
    
    ConversationType conversationType = message.getTargetType();
    String targetAppKey = message.getTargetAppKey();
    String fromAppKey = message.getFromAppKey();
    // A missing target type defaults to single, which then drives the app key default and the
    // receive-side target rewrite below.
    if (conversationType == null) {
      Logger.info(LOGTAG, z[14]);
      message.setTargetType(ConversationType.single);
      conversationType = ConversationType.single;
    }
    if (conversationType == ConversationType.single && SqlBuilder.isEmpty(targetAppKey)) {
      // targetAppKey为空时，targetAppKey取本应用的appKey
      message.setTargetAppKey(JCoreInterface.getAppKey());
    }
    if (SqlBuilder.isEmpty(fromAppKey)) {
      Logger.info(LOGTAG, z[16]);
      message.setFromAppKey(JCoreInterface.getAppKey());
    }
    
    message.setCreateTime(createTime);
    message.setServerMessageId(serverMessageId);

    ContentType contentType;
    // An unrecognised type name falls back to ContentType.unknown and keeps the whole JSON in
    // rawJson, while the original name is still stored below.
    try {
      contentType = ContentType.valueOf(contentTypeName);
    } catch (IllegalArgumentException e) {
      Logger.warn(LOGTAG, z[17]);
      contentType = ContentType.unknown;
      message.rawJson = jsonString;
    }

    message.setContentType(contentType);
    message.setContentTypeName(contentTypeName);
    message.setContent(MessageContent.fromJson(contentJson, contentType));
    message.setDirect(direct);
    message.setSendingOptions(option);

    // Sent messages are marked send_success; an unreceiptMtime of 0 is replaced by the create
    // time.
    if (direct == MessageDirect.send) {
      message.setStatus(MessageStatus.send_success);
      message.setUnreceiptCnt(unreceiptCnt);
      message.setUnreceiptMtime(0 == unreceiptMtime ? createTime : unreceiptMtime);
    } else {
      // For a received single chat the target fields are replaced by the sender's, so the
      // conversation found later is keyed by the sender.
      if (conversationType == ConversationType.single) {
        message.setTargetAppKey(message.getFromAppKey());
        //单聊的话，targetID, 是消息的发送方
        message.setTargetID(message.getFromID());
        message.setTargetName(message.getFromName());
      }
      // Content that needs an automatic download stays receive_fail until that download completes.
      if(null == message.getContent() || !message.getContent().needAutoDownloadWhenRecv()) {
        message.setStatus(MessageStatus.receive_success);
      } else {
        //需要自动下载的消息下载后才算收到
        message.setStatus(MessageStatus.receive_fail);
      }
    }
    return message;
  }
  
  /**
   * A null record or an empty JSON body logs, posts event 871315 and returns null. The record's
   * ctime is passed as unreceiptMtime and no sending options are given; exceptions while building
   * or adding are reported the same way.
   */
  public static Message fromMessageRecord(MessageRecord record, int unreceiptCnt) {
    if (record == null) {
      String eventKey = z[2];
      Logger.error(LOGTAG, z[1]);
      MessageNotifier.getInstance().postMessageEvent(871315, eventKey, null);
      return null;
    }
    
    // Sender uid equal to ClientConfig.getUid() means the message was sent by this client.
    MessageDirect direction = record.getFromUid() == ClientConfig.getUid() ?
        MessageDirect.send : MessageDirect.receive;
    
    String josnString = record.getJson().toStringUtf8();
    if (TextUtils.isEmpty(josnString)) {
      String eventKey = z[2];
      Logger.error(LOGTAG, z[1]);
      MessageNotifier.getInstance().postMessageEvent(871315, eventKey, null);
      return null;
    }
    try {
      Logger.debug(LOGTAG, z[5] + josnString);
      Message message = toMessage(buildMessage(josnString, direction, record.getCtime(), record.getMsgid(), unreceiptCnt,
          record.getCtime(), null, true));
      Logger.debug(LOGTAG, z[0] + message);
      return message;
    } catch (Exception e) {
      Logger.errorWithThrowable(LOGTAG, z[4] + e.getMessage(), e);
      MessageNotifier.getInstance().postMessageEvent(871315, z[2], null);
    }

    return null;
  }
  
  /**
   * Same flow as fromMessageRecord, but notification options are built from the protobuf fields
   * the way sendMessages builds them.
   */
  public static Message fromMessageData(
      MessageProto.MessageData data, int unreceiptCnt) {
    if (data == null) {
      String eventKey = z[2];
      Logger.error(LOGTAG, z[1]);
      MessageNotifier.getInstance().postMessageEvent(871315, eventKey, null);
      return null;
    }
    
    MessageDirect direction = data.getFromUid() == ClientConfig.getUid() ?
        MessageDirect.send : MessageDirect.receive;
    
    String josnString = data.getContent().getJson().toStringUtf8();
    if (TextUtils.isEmpty(josnString)) {
      String eventKey = z[2];
      Logger.error(LOGTAG, z[1]);
      MessageNotifier.getInstance().postMessageEvent(871315, eventKey, null);
      return null;
    }
    try {
      Logger.debug(LOGTAG, z[5] + josnString);
      MessageSendingOptions option = new MessageSendingOptions();
      option.setShowNotification(!data.getOptions().getNoNotification());
      option.setCustomNotificationEnabled(data.getContent().getNotification().getEnabled());
      option.setNotificationTitle(data.getContent().getNotification().getTitle().toStringUtf8());
      option.setNotificationText(data.getContent().getNotification().getText().toStringUtf8());
      option.setNotificationAtPrefix(data.getContent().getNotification().getAtPrefix().toStringUtf8());
      Message message = toMessage(buildMessage(josnString, direction, data.getCtime(), data.getMsgid(), unreceiptCnt,
          data.getCtime(), option, true));
      Logger.debug(LOGTAG, z[0] + message);
      return message;
    } catch (Exception e) {
      Logger.errorWithThrowable(LOGTAG, z[4] + e.getMessage(), e);
      
      MessageNotifier.getInstance().postMessageEvent(871315, z[2], null);
    }

    return null;
  }
  
  /**
   * Looks up the conversation for each single message and adds it there. The flag passed uses the
   * unread rule of sendMessages without the pushedMsgIds check. The local reference is replaced by
   * addMessage's return value, so target info is set only when that is non-null.
   */
  private static Message toMessage(ChatMessage message) {  
    if (message == null) {
      return null;
    }
   
    MessageConversation conversation = findConversation(message);
    if (conversation == null) {
      Logger.warn(LOGTAG, z[19]);
      return null;
    }

    message = conversation.addMessage(message, MessageDirect.receive == message.getDirect()
        && ContentType.custom != message.getContentType()
        && message.getCreateTime() > conversation.getLastReadTime());
    if(null != message) {
      message.setTargetInfo(conversation.getTargetInfo());
    }
    return message;
  }
  
  /**
   * The conversation is created or fetched at the message's create time. Single chats take the
   * sender's name as fallback title, other types the target name.
   */
  private static MessageConversation findConversation(ChatMessage message) {
    String targetId = message.getTargetID();
    String targetName = message.getTargetName();
    String appKey = message.getTargetAppKey();
    ConversationType type = message.getTargetType();
    
    MessageConversation conversation =
        ConversationManager.getInstance().createConversationAt(type, targetId, appKey,
            targetName, message.getCreateTime());
    if (conversation == null) {
      return null;
    }
    if (type == ConversationType.single) {
      conversation.setFallbackTitle(message.getFromName());
    } else {
      conversation.setFallbackTitle(targetName);
    }

    return conversation;
  }
}
