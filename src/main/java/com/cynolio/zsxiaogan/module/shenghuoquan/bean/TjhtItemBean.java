package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

/**
 * Desc:推荐话题
 */
public class TjhtItemBean {
        /**
         * Recommended topic; the flags top, hot and news_ht are "1" when set.
         */
        public String id;//话题id
        public String img;//话题图片名
        public String title;//话题title
        public String time;//话题创建时间
        public String discuss_num;
        public String guanzhu_num;
        public String top;//官方话题
        public String hot;//hot话题图标
        public String news_ht;//最新标识
        /**
         * The adapter shows rank numbers when this is at least 1.
         */
        public int zong_num;//总需数量
}
