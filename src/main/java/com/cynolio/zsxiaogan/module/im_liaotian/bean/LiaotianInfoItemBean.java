/*
 * Declares an empty class with no fields or methods.
 */
package com.cynolio.zsxiaogan.module.im_liaotian.bean;

public class LiaotianInfoItemBean {
}
