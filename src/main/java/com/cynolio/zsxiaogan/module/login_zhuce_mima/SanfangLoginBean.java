/*
 * Holds a parsed login reply: an integer status, a message and a nested model record.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

public class SanfangLoginBean {
    /**
     * status : -1
     * msg :
     * model : {"unionid":"","nick":"","img":"","psw":"","username":"","state":"","usrtel":"","id":""}
     */

    public int status;
    public String msg;
    public ModelBean model;

    /**
     * Record for the user data under the model key. Every field is a String, including id, so
     * numeric values arrive as text.
     */
    public static class ModelBean {
        /**
         * unionid :
         * nick :
         * img :
         * psw :
         * username :
         * state :
         * usrtel :
         * id :
         */

        public String unionid;
        public String nick;
        public String img;
        public String psw;
        public String username;
        public String state;
        public String usrtel;
        public String id;
    }
}
