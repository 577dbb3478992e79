package com.cynolio.zsxiaogan.utils;

/**
 * Comment text goes to the server as Unicode escapes: every char above 0x7E, and the backslash
 * itself, becomes backslash + 'u' + 4 lower-case hex digits; the rest is kept as it is.
 */
public class EscapeUtils {

    public static String toUnicode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 0x7e || c == '\\') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
