/*
 * Holds one public list, smap, of ShangjiaImgBean entries that are filled during parsing.
 */
package com.cynolio.zsxiaogan.module.shangjia.bean;

import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaImgBean;

import java.util.List;

/**
 * 商家页 banner data.
 */
public class ShangjiaBean {

    public List<ShangjiaImgBean> smap;
}
