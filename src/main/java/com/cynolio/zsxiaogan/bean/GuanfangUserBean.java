/*
 * Wraps a status code and message around one user's type, ids and nickname.
 */
package com.cynolio.zsxiaogan.bean;

public class GuanfangUserBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String type;
        public String ids;
        public String nickname;
    }
}
