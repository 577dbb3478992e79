/*
 * One page of FabuInfo_Bean rows plus the total page count, parsed by FabuInfoListFragment.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

public class Fabu_onepicListBean {


    public int pagecount;
    public List<FabuInfo_Bean> list;

}
