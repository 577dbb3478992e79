/*
 * Holds the chat-room fields inherited from ChatRoomInfo and resolves the owner's user info. An
 * instance often starts as a placeholder holding only the room id, and copyFrom later fills it in
 * place from a fetched copy. getOwnerInfo uses ownerUID directly when it is known. Otherwise it
 * fetches the room first, stores the owner id and then requests the user.
 */
package cn.zensaro.biz.conversation2;

import cn.zensaro.biz.httptask.task.GetChatRoomInfoTask;
import cn.zensaro.biz.httptask.task.GetUserInfoTask;
import cn.zensaro.biz.util.BizHelper;
import cn.zensaro.biz.util.ServiceHelper;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 聊天室的基本信息。
 */
public class ChatRoomDetail extends ChatRoomInfo {
    
    /**
     * Decoded once, with its own masks, and passed as the tag for the connection check.
     */
    private static final String strings = ChatRoomConversation.decode("", 71, 65, 88, 59, 2);

    public ChatRoomDetail(long chatRoomSerlID) {
        this.roomID = chatRoomSerlID;
    }
    
    final void copyFrom(ChatRoomDetail other) {
        // Copies the fetched fields but not roomID, so the receiver keeps its own id and identity.
        this.name = other.name;
        this.appkey = other.appkey;
        this.ownerUID = other.ownerUID;
        this.maxMemberCount = other.maxMemberCount;
        this.desc = other.desc;
        this.totalMemberCount = other.totalMemberCount;
        this.createTime = other.createTime;
    }
 
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * 异步获取聊天室所有者的信息
     */
    @Override
    public void getOwnerInfo(final GetUserInfoCallback callback) {

        // When the check fails, nothing is requested; the callback is passed to the check itself.
        if (!BizHelper.checkRequestConnected(strings, callback)) {
            return;
        }

        // ownerUID未知时，先拉取聊天室信息得到ownerUID，再获取所有者信息
        if (0L == this.ownerUID) {
            new GetChatRoomInfoTask(Collections.singleton(this.roomID), new RequestCallback<List<ChatRoomInfo>>() {
                
                @Override
                public void gotResult(int status, String desc, List<ChatRoomInfo> result) {
                    if (result == null || result.size() <= 0) {
                        // A null or empty result reports the request's status and message with no
                        // user info.
                        BizHelper.postCallback(callback, status, desc);
                        return;
                    }
                    
                    // 拿到ownerUID之后，才能继续去拿owner Info
                    ChatRoomDetail detail = (ChatRoomDetail) result.get(0);
                    ChatRoomDetail.this.ownerUID = detail.ownerUID;
                    
                    GetUserInfoTask getOwnerInfo = new GetUserInfoTask(detail.ownerUID,callback, true, false, false);
                    getOwnerInfo.execute();

                }
            }, false).execute();
        } else {

            ServiceHelper.getUserInfo(this.ownerUID, new GetUserInfoListCallback() {
                
                @Override
                public void gotResult(int status, String desc, List<UserInfo> result) {
                    // A null or empty list passes null as the user info, together with the
                    // request's status and message.
                    UserInfo info = null;
                    if (result != null && !result.isEmpty()) {
                        info = result.get(0);
                    }
                    BizHelper.postCallback(callback, status, desc, info);
                }
            });
            
        }

    }
}
