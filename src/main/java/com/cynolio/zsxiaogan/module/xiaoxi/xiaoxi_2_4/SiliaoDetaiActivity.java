/*
 * Shows one private conversation: it loads up to 50 past messages, lists them in a RecyclerView
 * through SiliaoDetailAdapter, and appends new messages before posting them. initView reads the
 * other user's id, name and avatar, our own id and the isTuisong flag from the launching Intent;
 * it also creates the emoji panel and the loading dialog that initData later dismisses. The input
 * area switches between the soft keyboard and the emoji panel: a keyboard listener, a scroll
 * listener and the emoji button each hide one when showing the other, and on API 23+ a spacer view
 * is sized to the keyboard height.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.im_liaotian.SoftKeyBoardListener;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SiliaoDetaiActivity extends NormalBasicActivity implements FaceFragment.OnEmojiClickListener {
    @BindView(R.id.tv_siliao_name)
    TextView tvSiliaoName;
    @BindView(R.id.iv_siliao_usericon)
    MyCircleImageView ivSiliaoUsericon;
    @BindView(R.id.et_lt_content)
    EditText etLtContent;
    @BindView(R.id.iv_liaotian_emoji)
    ImageView iv_liaotian_emoji;
    @BindView(R.id.bt_siliao_fasong)
    ImageView btSiliaoFasong;
    @BindView(R.id.ff_imContainer)
    FrameLayout ff_imContainer;
    @BindView(R.id.ll_lt_shuru)
    LinearLayout llLtShuru;

    private SiliaoDetailAdapter siliaoDetailAdapter;
    /**
     * Starts empty and is handed to the adapter; pullJson later replaces the adapter's data with
     * the server list via setNewData.
     */
    private List<SiliaoDetailIteamBean> siliaoData = new ArrayList<>();
    @BindView(R.id.rv_siliao_detail)
    RecyclerView rv_siliao_detail;
    /**
     * Set on the first keyboard show, so the spacer height is taken from that first reported
     * height only.
     */
    private boolean isInitTheHeight = false;

    @BindView(R.id.view_softkeybox)
    View view_softkeyboxl;
    @BindView(R.id.view_jiaview)
    View viewJiaview;

    private LoadingDailog huanchongDialog;

    private InputMethodManager imm;
    /**
     * Mirrors the input box text through the RxTextView subscription; the send button reads this
     * rather than the EditText.
     */
    private String sendContent = "";

    private String tausericon;
    private String tauserid;
    private String tausernick;
    private String wouid;

    /**
     * Set from the Intent. It changes which uid loads history, triggers a user info reload and
     * makes Back open HomeActivity.
     */
    private boolean isTuisong;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_siliao_detail;
    }

    @Override
    protected void initView() {
        wouid = getIntent().getStringExtra("wouserid");//自己
        tauserid = getIntent().getStringExtra("tauserid");//对方
        tausernick = getIntent().getStringExtra("tausernick");
        tausericon = getIntent().getStringExtra("tausericon");
        isTuisong = getIntent().getBooleanExtra("isTuisong", false);

        tvSiliaoName.setText(tausernick);
        GlideImageUtils.loadImage(ivSiliaoUsericon, tausericon, R.drawable.icon_place_user_icon);

        imm = (InputMethodManager) etLtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        FaceFragment faceFragment = FaceFragment.Instance();
        // The panel lives in ff_imContainer; later code toggles the container's visibility, not
        // the fragment, to show or hide it.
        getSupportFragmentManager().beginTransaction().add(R.id.ff_imContainer, faceFragment).commit();

        rv_siliao_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        siliaoDetailAdapter = new SiliaoDetailAdapter(R.layout.item_siliao_detail, siliaoData);
        rv_siliao_detail.setAdapter(siliaoDetailAdapter);

        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        // Shown here and dismissed in both callbacks of the history request in initData, so it
        // must exist before initData runs.
        huanchongDialog.show();


    }

    @Override
    protected void initListener() {

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Below API 23 the spacer is left untouched. On all levels the list still scrolls
                // to the latest message and the emoji panel closes, so keyboard and panel do not
                // show together.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isInitTheHeight) {
                        isInitTheHeight = true;
                        //填充viewsoftkeyboxl
                        ViewGroup.LayoutParams layoutParams = view_softkeyboxl.getLayoutParams();
                        // Example: a first report of 800 px makes the spacer 800 px tall; later
                        // reports with a different height leave it at 800.
                        layoutParams.height = height;
                        view_softkeyboxl.setLayoutParams(layoutParams);
                    }
                    view_softkeyboxl.setVisibility(View.VISIBLE);

                }
                scrollTobottom();
                if (ff_imContainer != null && iv_liaotian_emoji != null) {
                    ff_imContainer.setVisibility(View.GONE);
                    iv_liaotian_emoji.setImageResource(R.drawable.biaoqing);
                }
            }


            @Override
            public void keyBoardHide(int height) {
                view_softkeyboxl.setVisibility(View.GONE);

            }
        });

        RxTextView.textChanges(etLtContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Fires on every edit, including the setText("") in sendMessage, which
                        // resets this to empty.
                        sendContent = charSequence.toString();
                    }
                });

        rv_siliao_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Both a finger drag and the settling after a fling collapse the keyboard and the
                // emoji panel; reaching idle changes nothing.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://用户正在拖动
                        hideSoftKeyBoard();
                        if (ff_imContainer != null && iv_liaotian_emoji != null) {
                            ff_imContainer.setVisibility(View.GONE);
                            iv_liaotian_emoji.setImageResource(R.drawable.biaoqing);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://自动运行
                        hideSoftKeyBoard();
                        if (ff_imContainer != null && iv_liaotian_emoji != null) {
                            ff_imContainer.setVisibility(View.GONE);
                            iv_liaotian_emoji.setImageResource(R.drawable.biaoqing);
                        }
                        break;

                    default:
                        break;
                }
            }


        });

    }

    //ui - 隐藏软键盘
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing happens. Otherwise the
        // keyboard closes and the input box also drops focus.
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            if (etLtContent != null) {
                etLtContent.clearFocus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        hideSoftKeyBoard();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With isTuisong set, Back opens HomeActivity; otherwise this activity finishes, passing
        // IntentUtils.LEFT_TO_RIGHT.
        if (isTuisong) {
            IntentUtils.jumpToActivity(this, HomeActivity.class, IntentUtils.LEFT_TO_RIGHT, true);
        } else {
            IntentUtils.finishTheActivity(this, IntentUtils.LEFT_TO_RIGHT);
        }
    }

    @Override
    protected void initData() {
        if (isTuisong) {
            //重新请求到usermessage
            CommonUtil.requestUsersInfos(this, null);
        }


        // History is requested for wouid from the Intent when isTuisong is set, else for our own
        // Constant.userID. tauserid is the other side, and at most 50 messages are asked for.
        String uid = isTuisong ? wouid : Constant.userID;
        String url = "http://chat-api.example/v5/message/details?uid=" + uid + "&tuid=" + tauserid + "&pagesize=50";

        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("聊天: " + jsons);
                huanchongDialog.dismiss();
                pullJson(jsons);
            }

            @Override
            public void onFailure() {

                huanchongDialog.dismiss();
            }
        });
    }


    private void pullJson(String jsons) {
        SiliaoDetailBean siliaoDetailBean = MyHttpClient.pulljsonData(jsons, SiliaoDetailBean.class);
        // A missing bean, data or list leaves the current messages untouched and skips the scroll;
        // a present list, even an empty one, replaces them.
        if (siliaoDetailBean != null && siliaoDetailBean.data != null && siliaoDetailBean.data.list != null) {
            siliaoDetailAdapter.setNewData(siliaoDetailBean.data.list);
            scrollTobottom();
        }
    }


    private void scrollTobottom() {
        // An empty list has no last position, so nothing scrolls; with 5 messages the list jumps
        // to position 4.
        if (rv_siliao_detail != null && siliaoDetailAdapter != null && siliaoDetailAdapter.getData().size() > 0) {
            rv_siliao_detail.scrollToPosition(siliaoDetailAdapter.getData().size() - 1);
        }
    }

    @OnClick({R.id.iv_siliao_back, R.id.iv_siliao_usericon, R.id.bt_siliao_fasong, R.id.iv_liaotian_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_siliao_back:
                onBackPressed();
                break;
            case R.id.iv_siliao_usericon://跳往主页界面
                IntentUtils.jumpToACtivityWihthParams(SiliaoDetaiActivity.this
                        , ZhuyeInfoActivity.class, 2, false,
                        new String[]{"dataMode", "taUid", "isfromSiliao"}, new Object[]{1, tauserid, true});
                break;
            case R.id.bt_siliao_fasong:
                // Only an empty string is skipped; text made only of spaces is still sent.
                if (!TextUtils.isEmpty(sendContent)) {
                    sendMessage(sendContent);
                }
                break;
            case R.id.iv_liaotian_emoji:
                // The panel's visibility decides the toggle. If hidden, it opens and the list
                // scrolls to the latest message; if shown, it closes and the keyboard comes back.
                if (ff_imContainer.getVisibility() == View.GONE) {
                    showEmojiFragment();
                    scrollTobottom();
                } else {
                    hideEmojiFragment();
                }
                break;
        }
    }


    private void sendMessage(String sendContent) {

        // The bubble is added locally before the request is made. It carries our uid, so
        // SiliaoDetailAdapter draws it on our side; create_time and the other fields stay null.
        final SiliaoDetailIteamBean item = new SiliaoDetailIteamBean();
        item.uid = Constant.userID;
        item.content = sendContent;

        siliaoDetailAdapter.addData(item);
        // Clearing the box also resets sendContent through the text-change subscription, so a
        // second tap does not resend.
        etLtContent.setText("");
        scrollTobottom();

        String[] keys = {"uid", "tuid", "content"};
        String[] values = {Constant.userID, tauserid, sendContent};
        MyHttpClient.post("http://chat-api.example/v5/message/add", this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

            }

            @Override
            public void onFailure() {
                // The item is looked up by object reference, since SiliaoDetailIteamBean does not
                // override equals, so only this bubble matches. A -1 result means it is already
                // gone.
                int pos = siliaoDetailAdapter.getData().indexOf(item);
                if (pos >= 0) {
                    siliaoDetailAdapter.remove(pos);
                }
                showShortToast("发送失败");
            }
        });
    }

    @Override
    public void onEmojiDelete() {
        if (etLtContent != null) {
            String text = etLtContent.getText().toString();
            if (text.isEmpty()) {
                return;
            }
            // A simulated Delete key press makes the EditText remove what a real Delete key would,
            // such as the character before the cursor.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            etLtContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // Null clicks are ignored.
        if (emoji != null) {
            showemoji(emoji.getContent());
        }
    }

    /**
     * 显示表情
     *
     * @param content
     */
    private void showemoji(String content) {
        if (etLtContent != null) {
            EmojiUtil.handlerEmojiEditText(etLtContent, content, MyApp.context);
        }
    }

    // emjio - 翻看键盘
    public void showEmojiFragment() {
        if (ff_imContainer != null && iv_liaotian_emoji != null) {
            // The keyboard is hidden first so the two inputs do not show at once. The icon
            // switches to the keyboard image, so the next tap reopens the keyboard.
            hideSoftKeyBoard();
            ff_imContainer.setVisibility(View.VISIBLE);
            iv_liaotian_emoji.setImageResource(R.drawable.emoji_jianpan);
        }
    }

    // emjio - 翻到emoji
    public void hideEmojiFragment() {
        if (ff_imContainer != null && iv_liaotian_emoji != null && etLtContent != null) {
            ff_imContainer.setVisibility(View.GONE);
            iv_liaotian_emoji.setImageResource(R.drawable.biaoqing);
            etLtContent.requestFocus();
            imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.SHOW_FORCED);
        }
    }

}
