package com.cynolio.zsxiaogan.view.richeditor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本 html 的拆分工具
 */
public class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC = Pattern.compile("\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    /**
     * 按 &lt;img&gt; 标签把 html 切成文字段和图片标签段, 保持原顺序, 空白的文字段去掉。
     * 例: "a&lt;img src=x&gt;b" → ["a", "&lt;img src=x&gt;", "b"]
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher m = IMG_TAG.matcher(html);
        int last = 0;
        while (m.find()) {
            addText(list, html.substring(last, m.start()));
            list.add(m.group());
            last = m.end();
        }
        addText(list, html.substring(last));
        return list;
    }

    private static void addText(List<String> list, String text) {
        if (text.trim().length() > 0) {
            list.add(text);
        }
    }

    /**
     * 取 img 标签的 src, 没有时返回 ""
     */
    public static String getImgSrc(String imgTag) {
        if (imgTag == null) {
            return "";
        }
        Matcher m = IMG_SRC.matcher(imgTag);
        if (m.find()) {
            for (int i = 1; i <= 3; i++) {
                if (m.group(i) != null) {
                    return m.group(i);
                }
            }
        }
        return "";
    }
}
