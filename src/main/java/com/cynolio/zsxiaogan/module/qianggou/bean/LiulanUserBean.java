/*
 * Plain record of one user entry: seven string fields and an int state, with no behaviour.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

public class LiulanUserBean {

        public String time;
        public String img;
        public String id;
        public int state;
        public String beizhu;
        public String nickname;
        public String sid;
        public String uid;

}
