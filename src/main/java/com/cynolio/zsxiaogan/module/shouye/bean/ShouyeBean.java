/*
 * Plain data holder with public fields and no logic; the nested XgqgBean is the element type of
 * xgqglist.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

/**
 * 首页数据: banner (smap), 吃喝玩乐 (chwl), news (newslist) and the 孝感抢购 marquee.
 */
public class ShouyeBean {

    public List<ShangjiaImgBean> smap;
    public List<ChwlBean> chwl;
    public List<ToutiaoItemBean> newslist;
    public List<XgqgBean> xgqglist;
    /**
     * Held as a single String, unlike the list fields beside it.
     */
    public String xgqgnavlist;

    public static class XgqgBean {
        public String stitle;
        public String img;
        public String url;
    }
}
