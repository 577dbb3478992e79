/*
 * Receives messages from the MiPush SDK. Only the notification-click callback acts: it parses the
 * message content as JSON into a MsgDataBean and opens the detail screen that matches its type.
 * The bean decides which activity is started and which of its fields become intent extras. The
 * arrival and pass-through callbacks only log, and the command and registration results are
 * ignored.
 */
package com.cynolio.zsxiaogan.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDetail2_4Activity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4.SiliaoDetaiActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.MLog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送接收到的 消息
 */

public class XmPushMsgReceiver extends PushMessageReceiver {
    @Override

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        MLog.d("透传消息到达了:" + message.toString());
    }


    @Override

    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        MLog.d("用户点击了通知消息:" + miPushMessage.toString());
        String content = miPushMessage.getContent();
        // A null result skips all of the navigation below, so the tap opens nothing.
        MsgDataBean jsonData = MyHttpClient.pulljsonData(content, MsgDataBean.class);
        if (jsonData != null) {
            int type = jsonData.type;
            Intent intent = null;
            // Each case from 1 to 6 builds exactly one intent, and any other type leaves intent
            // null so nothing is started. Cases 3 and 4 open the same comment screen with
            // identical extras.
            switch (type) {
                case 1:
//                    热点推送 跳转资讯详情页
                    MLog.d("zouguo1");
                    intent = new Intent(context, ToutiaoDetailActivity.class);
                    intent.putExtra("news_ID", jsonData.typeId);
                    break;
                case 2:
//                    生活圈推送跳转到生活圈详情页面
                    MLog.d("zouguo2");
                    intent = new Intent(context, ShqDetailActivity.class);
                    intent.putExtra("dongtaiID", jsonData.typeId);
                    break;
                case 3:
//                    评论他人到达 跳转到详情页面
                    MLog.d("zouguo3");
                    intent = new Intent(context, PinglunDeatailActivity.class);
                    intent.putExtra("pinglun_id", jsonData.typeId);
                    intent.putExtra("dataType", jsonData.plDataType);
                    break;
                case 4:
//                    他人 @用户时进入详情页面
                    MLog.d("zouguo4");
                    intent = new Intent(context, PinglunDeatailActivity.class);
                    intent.putExtra("pinglun_id", jsonData.typeId);
                    intent.putExtra("dataType", jsonData.plDataType);
                    break;
                case 5:
                    intent = new Intent(context, QgouDetail2_4Activity.class);
                    intent.putExtra("qgdetail_id", jsonData.typeId);
                    break;
                case 6:
//                  私聊消息
                    intent = new Intent(context, SiliaoDetaiActivity.class);
                    intent.putExtra("wouserid", jsonData.uid);
                    intent.putExtra("tauserid", jsonData.tauid);
                    // A non-empty beizhu replaces nickname before it is sent. For example,
                    // nickname "A" with beizhu "B" puts "B" into tausernick, while an empty beizhu
                    // leaves "A".
                    if (jsonData.beizhu != null && !TextUtils.isEmpty(jsonData.beizhu)) {
                        jsonData.nickname = jsonData.beizhu;
                    }
                    intent.putExtra("tausernick", jsonData.nickname);
                    intent.putExtra("tausericon", jsonData.img);
                    break;

                default:
                    break;
            }
            if (intent != null) {
                // The isTuisong extra is true only when CommonUtil.isAppYunxing returns 0 and
                // false for every other value, so the target screen can tell the two cases apart.
                if (CommonUtil.isAppYunxing(context) == 0) {
                    intent.putExtra("isTuisong", true);
                } else {
                    intent.putExtra("isTuisong", false);
                }
                // The receiver's context is not an activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }

    }


    @Override

    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        MLog.d("通知消息到达了:" + miPushMessage.toString());
    }


    @Override

    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }


    @Override

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }

}
