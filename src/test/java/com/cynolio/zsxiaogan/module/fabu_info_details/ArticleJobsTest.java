/*
 * Exercises the news article screen against the store: its title, web body and comments, the
 * body's image tap, commenting with and without login, toggling a favourite, and the share sheet.
 * openArticle, row and sendComment are shared with other tests. openArticle returns only after the
 * title is filled, so callers can rely on the article request having answered. comments and
 * hasComment read the adapter's data list rather than views. kept counts matching favourites in
 * the store, so checks cover both the screen and what was stored.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunItemBean;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a news article: read it, comment, favourite and share it; its image opens full-screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest extends BackendTest {

    /**
     * The title field shows that the article request has returned. Comments may still be loading,
     * so tests that need them wait again.
     */
    public static ToutiaoDetailActivity openArticle(String id) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ToutiaoDetailActivity.class).putExtra("news_ID", id);
        final ToutiaoDetailActivity a = Robolectric.buildActivity(ToutiaoDetailActivity.class, i).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) a.findViewById(R.id.tv_zpdtail_title)).getText().length() > 0;
            }
        });
        return a;
    }

    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<ShqPinglunItemBean, ?> comments(ToutiaoDetailActivity a) {
        // The unchecked cast assumes the comment list uses a BaseQuickAdapter over
        // ShqPinglunItemBean.
        return (BaseQuickAdapter<ShqPinglunItemBean, ?>) ((RecyclerView) a.findViewById(R.id.rv_toutiao_plunlist)).getAdapter();
    }

    static boolean hasComment(ToutiaoDetailActivity a, String text) {
        // Matches the whole content exactly, not a substring.
        for (ShqPinglunItemBean c : comments(a).getData()) if (text.equals(c.content)) return true;
        return false;
    }

    /** The row view of data item dataPos (header rows skipped), the list laid out around it first. */
    public static View row(RecyclerView rv, int dataPos) {
        // Header rows shift adapter positions: with one header, data item 0 sits at position 1.
        int p = dataPos + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(p);
        // scrollToPosition only requests a layout. The explicit measure and layout at 480 by 800
        // run it now, so the holder at p is bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // findViewHolderForAdapterPosition gives null for a position not laid out, and that throws
        // here.
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    /** How many favourites uid keeps of this type and item. */
    static int kept(String uid, String type, String itemid) {
        int n = 0;
        // where filters by uid. type and itemid are then compared as strings through getAsString,
        // so numeric and string values both match.
        for (JsonObject f : server.store.where("favourites", "uid", uid)) {
            if (f.get("type").getAsString().equals(type) && f.get("itemid").getAsString().equals(itemid)) n++;
        }
        return n;
    }

    private static WebView web(ToutiaoDetailActivity a) {
        // The article body's WebView is the container's first child.
        return (WebView) ((FrameLayout) a.findViewById(R.id.fl_webcontainer)).getChildAt(0);
    }

    @Test
    public void readArticleWithRecommendationsAndComments() throws Exception {
        loginAs("13800000002", "zhang123");
        final ToutiaoDetailActivity a = openArticle("3");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hasComment(a, "美食节一定要去。");
            }
        });
        assertEquals("老街美食节开幕 百家小吃等你来", ((TextView) a.findViewById(R.id.tv_zpdtail_title)).getText().toString());
        // The body reaches the WebView through loadDataWithBaseURL, and the data of the last such
        // call holds the article text.
        assertTrue(shadowOf(web(a)).getLastLoadDataWithBaseURL().data.contains("百家小吃等你来。详细内容"));
        assertTrue(((RecyclerView) a.findViewById(R.id.rv_tuijian_article)).getAdapter().getItemCount() > 0);
        // Opening an article while logged in adds exactly one history row for uid 2.
        assertEquals(1, server.store.where("history", "uid", "2").size());
    }

    @Test
    public void articleImageOpensFullScreen() throws Exception {
        ToutiaoDetailActivity a = openArticle("4");
        String img = "http://img.cityportal.example/img/news4_2.png";
        assertTrue(shadowOf(web(a)).getLastLoadDataWithBaseURL().data.contains(img));
        // The page calls back through the interface registered as jsCallJavaObj. Invoking
        // showBigImg by reflection plays the page's image tap.
        Object js = shadowOf(web(a)).getJavascriptInterface("jsCallJavaObj");
        Method show = js.getClass().getMethod("showBigImg", String.class);
        // setAccessible lets the call through even when the interface class is not public to this
        // package.
        show.setAccessible(true);
        show.invoke(js, img);
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImagesActivity.class.getName(), big.getComponent().getClassName());
        // The single tapped URL is passed as the images extra, the same extra BigImagesActivity
        // reads as a comma-separated list.
        assertEquals(img, big.getStringExtra("images"));
    }

    /** Opens the comment dialog from the article and sends text, as in ToutiaoDetail, FabuInfoDetail and ShangjiDetail. */
    public static void sendComment(int writeButton, android.app.Activity a, String text) {
        a.findViewById(writeButton).performClick();
        // The latest dialog must be the comment dialog; any other dialog fails the cast.
        CommentDialog d = (CommentDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.editText.setText(text);
        // The send button is found by its label inside the dialog's window.
        findText(d.getWindow().getDecorView(), "发送").performClick();
    }

    @Test
    public void commentOnArticle() throws Exception {
        loginAs("13800000002", "zhang123");
        final ToutiaoDetailActivity a = openArticle("1");
        sendComment(R.id.tv_article_xiepl, a, "公园离家很近");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hasComment(a, "公园离家很近");
            }
        });
        JsonObject c = server.store.where("comments", "content", "公园离家很近").get(0);
        // A comment on a news article is stored with type 3 and the commenter's uid.
        assertEquals("3", c.get("type").getAsString());
        assertEquals("2", c.get("uid").getAsString());
    }

    @Test
    public void commentNeedsLogin() throws Exception {
        ToutiaoDetailActivity a = openArticle("1");
        a.findViewById(R.id.tv_article_xiepl).performClick();
        // Without login no dialog opens; a toast is shown and LoginActivity is started instead.
        assertEquals("请先登录,再发布评论~!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteAndUnfavouriteArticle() throws Exception {
        loginAs("13800000002", "zhang123");
        final ToutiaoDetailActivity a = openArticle("2");
        // The label mirrors the favourite state. Each click changes it only after the server
        // answers, so the test waits on the text.
        final TextView state = (TextView) a.findViewById(R.id.tv_articlr_sc);
        assertEquals("收藏", state.getText().toString());
        a.findViewById(R.id.ll_articl_sc).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.getText().toString().equals("已收藏");
            }
        });
        // A news favourite is stored with type zx and the article id as itemid. Unfavouriting
        // removes it, so the count goes 1 then 0.
        assertEquals(1, kept("2", "zx", "2"));
        a.findViewById(R.id.ll_articl_sc).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.getText().toString().equals("收藏");
            }
        });
        assertEquals(0, kept("2", "zx", "2"));
    }

    @Test
    public void shareArticleToWechatAndCopyLink() throws Exception {
        ToutiaoDetailActivity a = openArticle("2");
        a.findViewById(R.id.ll_articl_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_share_wechat).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The share goes through a chooser, and the actual send Intent is its EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example/v4/share/index?id=2"));
        // Picking a target closes the sheet.
        assertFalse(sheet.isShowing());

        a.findViewById(R.id.ll_articl_share).performClick();
        // The sheet is opened again because the first pick dismissed it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_link).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://app.example/v4/share/index?id=2", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制，快去分享给好友吧！", ShadowToast.getTextOfLatestToast());
    }
}
