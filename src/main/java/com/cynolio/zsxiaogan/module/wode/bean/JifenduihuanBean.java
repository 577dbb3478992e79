/*
 * Keeps a message, a status and a wildcard-typed list in private fields; the class declares no
 * methods.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

public class JifenduihuanBean {

    private String msg;
    private int status;
    private List<?> data;
}
