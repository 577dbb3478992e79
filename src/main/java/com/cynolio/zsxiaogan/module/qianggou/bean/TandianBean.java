/*
 * Holds the response for one shop event: status and msg wrap a DataBean with a ModelBean of
 * details, a cjuser list of id and image pairs, and a zjuser list of uid, nickname and image
 * records. Every model value, counts such as cjnum and num included, is a string.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

import java.util.List;

/**  享约接口   抢购-抢购摊店  的实体对象
 */

public class TandianBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public ModelBean model;
        /**
         * cjuser and zjuser use separate types even though both carry userimg; a list that is
         * never assigned stays null.
         */
        public List<QgtdCyrytxBean> cjuser;
        public List<ZjuserBean> zjuser;

        public static class ModelBean {

            public String id;
            public String sid;
            public String sjname;
            public String youzhi;//商家地址
            public String address;//详细地址
            public String kstime;
            public String endtime;
            public String coordinate;
            public String title;
            public String sjtel;
            public String jf;//积分
            public String cjnum;//摊店人数
            public String content;//产品描述
            public String rule;
            public String img;//幻灯片
            public String kjtime;
            public String kjstate;
            public String num;//中奖个数
            public String cjstate;//参与状态
            public String kjtime_str;
        }

        public static class QgtdCyrytxBean {

            public String id;
            public String userimg;
        }

        //抢购摊店的中奖人员
        public static class ZjuserBean {
            public String uid;
            public String userimg;
            public String nickname;

        }
    }
}
