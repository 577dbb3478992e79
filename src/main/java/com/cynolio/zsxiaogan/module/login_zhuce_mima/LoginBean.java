/*
 * The password-login reply: status 1 with a non-null content means success, and content's id and
 * username become the session user.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

/**
 * 登录bean
 */
public class LoginBean {

    public ContentBean content;
    public int status;
    public String msg;

    public static class ContentBean {

        private String openid;
        private String unionid;
        private String usrtel;
        private String img;
        private String state;
        public String username;
        private String psw;
        public String id;
    }
}
