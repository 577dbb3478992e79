// Stand-in for the Emoji panel library (com.tb.emoji, project fork): a small stand-in written for this project.
package com.tb.emoji;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Emoji are plain unicode characters in the text, so the system font draws them and the text is
 * sent and stored as typed.
 */
public class EmojiUtil {

    /** True if the text holds at least one emoji code point. */
    public static boolean isContainEmoji(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) return true;
            i += Character.charCount(cp);
        }
        return false;
    }

    public static void handlerEmojiTextview(TextView tv, String text, Context context) {
        tv.setText(text);
    }

    /** Inserts the emoji at the cursor (replacing any selected text) and puts the cursor after it. */
    public static void handlerEmojiEditText(EditText et, String content, Context context) {
        if (content == null) return;
        Editable editable = et.getText();
        int start = Math.max(0, Math.min(et.getSelectionStart(), et.getSelectionEnd()));
        int end = Math.max(0, Math.max(et.getSelectionStart(), et.getSelectionEnd()));
        editable.replace(start, end, content);
        et.setSelection(Math.min(start + content.length(), editable.length()));
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // pictographs, emoticons, transport, flags
                || (cp >= 0x2600 && cp <= 0x27BF) // misc symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF) // misc technical (watch, hourglass)
                || (cp >= 0x2B00 && cp <= 0x2BFF);
    }
}
