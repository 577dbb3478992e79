package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

/**
 * Desc: 分享详情
 */
public class ShqDetailBean {
    /**
     * Share detail response; states use 1 for yes and 2 for no.
     */
    public int status;
    public String msg;
    public DataBean data;
    public static class DataBean{
        public ModelBean model;
        public static class ModelBean{
            public String address;//分享地址
            /**
             * Grade is an int here but a String in ShqDtDetailBean and ShqItemBean, so JSON
             * parsing must match each type.
             */
            public int grade;//用户等级星星个数
            public String id;//分享id
            public String linkname;//连接地址名称
            public String plun_num;//评论数量
            /**
             * Compare as strings, e.g. "1", not as numbers.
             */
            public String shoucang_status;//收藏状态 2未收藏 1已收藏
            public String time;//分享时间
            public String gzstate;//关注的状态 2 未关注 1关注
            public String topic_title;//话题标题
            public String topic_id;//话题id
            public String tjhtid_title;//推荐话题标题
            public String tjhtid;//话题id
            public String vnickname;
            public String content;//内容
            public String nickname;//用户昵称
            public String link;//连接地址
            public String videoimg;//视频封面
            public String vtype;
            public String atename;
            public String vip;
            public String img;
            public String infomsg;
            public String videourl;//视频地址
            public String beizhu;
            public String ateuid;
            public String userimg;//用户头像
            public String dzan_num;//点赞数量
            public String dz_state;//点赞状态 2没点赞 1已点赞
            public String userid;
        }
    }
}
