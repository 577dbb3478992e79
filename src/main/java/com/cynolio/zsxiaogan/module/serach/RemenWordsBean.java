/*
 * Holds a list of search entries, each a plain id and name pair.
 */
package com.cynolio.zsxiaogan.module.serach;

import java.util.List;

public class RemenWordsBean {

    public List<SearchBean> search;

    public static class SearchBean {

        public String id;
        public String name;
    }
}
