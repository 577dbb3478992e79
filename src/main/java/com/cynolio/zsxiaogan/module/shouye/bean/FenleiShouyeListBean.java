/*
 * Response wrapper whose data object groups FenleiItemBean lists under seven separately named
 * keys, alongside a status code and a message.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

public class FenleiShouyeListBean {

    /**
     * msg : 获取成功
     * status : 1
     */


    public DataBean data;
    public String msg;
    public int status;



    /**
     * Seven parallel lists of the same item type, one per named group.
     */
    public static class DataBean {
        public List<FenleiItemBean> bendifuwu;
        public List<FenleiItemBean> chongwu;
        public List<FenleiItemBean> ershouche;
        public List<FenleiItemBean> ershoushichang;
        public List<FenleiItemBean> zhaoping;
        public List<FenleiItemBean> fangchan;
        public List<FenleiItemBean> toutiao;
    }
}
