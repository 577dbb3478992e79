package com.cynolio.zsxiaogan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.tb.emoji.EmojiUtil;

import java.util.Map;

/**
 * 文字高亮和链接: keyword colours, #话题#, links and @用户 in posts, and clickable names in replies.
 */
public class TextViewLinkSpanUtil {

    private static final String LINK_COLOR = "#2575D2";
    // The publish pages send '&' in links as this marker.
    private static final String AND_MARKER = "%%18%%;";

    private clickLinklistnner linklistnner;

    public interface clickLinklistnner {
        void clickLink(String linktext, String userid);
    }

    public void setClickLinklistnner(clickLinklistnner linklistnner) {
        this.linklistnner = linklistnner;
    }

    /**
     * 多个关键词高亮 (every occurrence of each key)
     */
    public static void setHighLightKeyWords(TextView textView, String color, String text, String[] keys) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (keys != null) {
            for (String key : keys) {
                colorAll(ss, key, Color.parseColor(color));
            }
        }
        textView.setText(ss);
    }

    /**
     * 单个关键词高亮 (every occurrence)
     */
    public static void setthekeywordColor(String text, String keyword, TextView textView, String color) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        colorAll(ss, keyword, Color.parseColor(color));
        textView.setText(ss);
    }

    /**
     * 前 length 个字高亮
     */
    public static void foregroundHight(TextView textView, String text, int length, String color) {
        foregroundHight(textView, text, 0, length, color);
    }

    /**
     * start 到 end 高亮
     */
    public static void foregroundHight(TextView textView, String text, int start, int end, String color) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        end = Math.min(end, ss.length());
        start = Math.max(0, Math.min(start, end));
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * 发布页: colours every "@name" already inserted in the edit text.
     */
    public static void insertFabuAteUserName(EditText editText, String currentText, String atName) {
        Editable editable = editText.getEditableText();
        if (TextUtils.isEmpty(atName) || currentText == null) {
            return;
        }
        int from = currentText.indexOf(atName);
        while (from >= 0 && from + atName.length() <= editable.length()) {
            editable.setSpan(new ForegroundColorSpan(Color.parseColor(LINK_COLOR)), from, from + atName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = currentText.indexOf(atName, from + atName.length());
        }
    }

    /**
     * 发布页: colours the inserted link [start, end). A start below 0 means the link was appended,
     * so it is taken from the end of the text (before the trailing space).
     */
    public static void insertFabuLinkEditetxt(EditText editText, String text, int start, int end) {
        Editable editable = editText.getEditableText();
        int len = editable.length();
        if (start < 0) {
            int n = end - start;
            end = len - 1;
            start = end - n;
        }
        end = Math.min(end, len);
        start = Math.max(0, Math.min(start, end));
        editable.setSpan(new ForegroundColorSpan(Color.parseColor(LINK_COLOR)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 带表情的文字
     */
    public static void setTheEmojiText(String text, TextView textView) {
        EmojiUtil.handlerEmojiTextview(textView, text == null ? "" : text, MyApp.context);
    }

    /**
     * 动态内容: "#话题#" in front (opens the topic), the links (open the browser) and "@昵称"
     * (opens the user's page) are coloured and clickable. link, ateNames and ateUids are
     * comma-separated lists; names and uids pair by position.
     */
    public void showLightTextSpan(TextView textView, final Activity activity, String content, String topicTitle,
                                  final String topicId, String link, String ateNames, String ateUids) {
        String body = content == null ? "" : content.replace(AND_MARKER, "&");
        String prefix = TextUtils.isEmpty(topicTitle) ? "" : "#" + topicTitle + "# ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(prefix + body);
        if (!prefix.isEmpty()) {
            ssb.setSpan(new LinkSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtils.jumpToACtivityWihthParams(activity, TopicDetailActivity.class, 2, false,
                            new String[]{"topicID"}, new Object[]{topicId});
                }
            }, 0, prefix.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(link)) {
            for (String l : link.split(",")) {
                final String url = l.replace(AND_MARKER, "&").trim();
                if (url.isEmpty()) {
                    continue;
                }
                for (int i = body.indexOf(url); i >= 0; i = body.indexOf(url, i + url.length())) {
                    ssb.setSpan(new LinkSpan() {
                        @Override
                        public void onClick(View widget) {
                            CommonUtil.jumpToWeb(url, activity);
                        }
                    }, prefix.length() + i, prefix.length() + i + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (!TextUtils.isEmpty(ateNames)) {
            String[] names = ateNames.split(",");
            String[] uids = ateUids == null ? new String[0] : ateUids.split(",");
            for (int n = 0; n < names.length; n++) {
                if (names[n].isEmpty()) {
                    continue;
                }
                final String at = "@" + names[n];
                final String uid = n < uids.length ? uids[n] : "";
                for (int i = body.indexOf(at); i >= 0; i = body.indexOf(at, i + at.length())) {
                    ssb.setSpan(new LinkSpan() {
                        @Override
                        public void onClick(View widget) {
                            IntentUtils.jumpToACtivityWihthParams(activity, ZhuyeInfoActivity.class, 2, false,
                                    new String[]{"dataMode", "taUid"}, new Object[]{1, uid});
                        }
                    }, prefix.length() + i, prefix.length() + i + at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 回复内容: html whose &lt;a&gt; tags are names. Each becomes a coloured clickable span that
     * reports its text and the id from nameToId to the listener.
     */
    public void textLinkClick(String html, TextView textView, final Map<String, String> nameToId) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
        for (URLSpan urlSpan : ssb.getSpans(0, ssb.length(), URLSpan.class)) {
            int start = ssb.getSpanStart(urlSpan);
            int end = ssb.getSpanEnd(urlSpan);
            final String text = ssb.subSequence(start, end).toString();
            final String href = urlSpan.getURL();
            ssb.removeSpan(urlSpan);
            ssb.setSpan(new LinkSpan() {
                @Override
                public void onClick(View widget) {
                    if (linklistnner != null) {
                        linklistnner.clickLink(text, findId(nameToId, text, href));
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static String findId(Map<String, String> nameToId, String text, String href) {
        if (nameToId == null) {
            return null;
        }
        if (nameToId.containsKey(text)) {
            return nameToId.get(text);
        }
        if (nameToId.containsKey(href)) {
            return nameToId.get(href);
        }
        // Html.fromHtml may drop surrounding blanks of a name such as "昵称: ".
        for (Map.Entry<String, String> e : nameToId.entrySet()) {
            if (e.getKey() != null && e.getKey().trim().equals(text.trim())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static void colorAll(SpannableString ss, String key, int color) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String text = ss.toString();
        for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            ss.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Clickable text in the link colour, without underline.
     */
    private abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(LINK_COLOR));
            ds.setUnderlineText(false);
        }
    }
}
