package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc: 生活圈item对象
 */
public class ShqItemBean {
    /**
     * One feed entry; is_folow and dz_status use 1 for yes and 2 for no.
     */
    public String uid;
    public String address;//分享地址
    public String grade;//用户等级星星个数
    public String id;//分享id
    public String plun_num;//评论数量
    public int shoucang_status;//收藏状态 2未收藏 1已收藏
    public String time;//分享时间
    public String is_folow;//关注的状态 2 未关注 1关注
    public String topic_title;//话题标题
    public String top;//高亮显示 1
    public String topic_id;//话题id
    public String atename;
    public String nickname;//用户昵称
    public String link;//连接地址
    public String img;
    public String beizhu;
    public String ateuid;
    public String userimg;//用户头像
    public String content;
    public String dz_num;//点赞数量
    public int dz_status;//点赞状态 2没点赞 1已点赞
    /**
     * Preview of comments embedded in the feed item.
     */
    public List<ShqShouyeItemPlunBean> plun_list;//评论列表

}
