/*
 * Shape of the recommendation response read by MyHttpClient.pulljsonData. data carries the tandian
 * card, two item lists and a show flag.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import java.util.List;

public class QgtuijianBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public QgTandianBean tdmodel;//探店model
        public List<QgItem> meishi_list;//美食堡
        public List<QgItem> newlist;//上新推荐
        /**
         * Only the value 1 shows the card.
         */
        public int isShowTandian;//是否显示探店
    }
}
