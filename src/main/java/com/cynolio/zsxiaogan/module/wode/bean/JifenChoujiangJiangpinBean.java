/*
 * Holds two integer counters and a list of prize entries, each pairing an int id with its prize
 * text.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

public class JifenChoujiangJiangpinBean {

    public int total;//积分
    public int num;//剩余次数
    public List<PrizeArrBean> prize_arr;

    public static class PrizeArrBean {

        public int id;
        public String prize;
    }
}
