/*
 * Builds the user's profile screen. Once the layout is inflated and two four-column shortcut grids
 * are bound, each resume does one of two things: it resets the header to a logged-out placeholder,
 * or it fetches user info after a 300 ms delay. That info is copied into static fields on Constant
 * and into the header views. isFirst becomes true when the first info request finishes, and from
 * then on it changes how resumes and failures behave. Shortcut taps open their screens only while
 * Constant.is_login is true and otherwise go to login. The check-in button and isQiandao stay in
 * step across info refreshes, taps and check-in responses.
 */
package com.cynolio.zsxiaogan.module.wode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.ErweimaLoginActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDingdanListActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.FansGuanzhuListActivity;
import com.cynolio.zsxiaogan.module.wode.activity.AboutUsActivity;
import com.cynolio.zsxiaogan.module.wode.activity.MyGuanzhuTopicActivity;
import com.cynolio.zsxiaogan.module.wode.activity.MyPlunActivity;
import com.cynolio.zsxiaogan.module.wode.activity.MyrenzhengActivity;
import com.cynolio.zsxiaogan.module.wode.activity.SettingsActivity;
import com.cynolio.zsxiaogan.module.wode.activity.ShoucangActivity;
import com.cynolio.zsxiaogan.module.wode.activity.VipTequanActivity;
import com.cynolio.zsxiaogan.module.wode.activity.YaoqingHaoyouActivity;
import com.cynolio.zsxiaogan.module.wode.activity.YijianFankuiActivity;
import com.cynolio.zsxiaogan.module.wode.adapter.BottomClicksAdapter;
import com.cynolio.zsxiaogan.module.wode.bean.JifenChoujiangJiangpinBean;
import com.cynolio.zsxiaogan.module.wode.bean.UserInfosBean;
import com.cynolio.zsxiaogan.module.wode.jifen.DengjiXinyongzhiActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.DizhiListActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.JifenDuihuanActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.JifenMingxiListActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.JifenRenwuListActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;

/**
 * 个人主页
 */

public class WodeFragment extends NormalBaseFragment {

    /**
     * Header counters bound by ButterKnife. pullUserInfos fills them with numbers, and userDefault
     * resets them to "~".
     */
    @BindView(R.id.tv_user_pinglun_num)
    TextView tv_user_pinglun_num;
    @BindView(R.id.tv_user_fensi_num)
    TextView tv_user_fensi_num;
    @BindView(R.id.tv_user_guanzhu_num)
    TextView tv_user_guanzhu_num;
    @BindView(R.id.tv_user_dongtai_num)
    TextView tv_user_dongtai_num;
    @BindView(R.id.tv_user_vip)
    TextView tv_user_vip;
    @BindView(R.id.iv_vip_huangguan)
    ImageView iv_vip_huangguan;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rc_user_icon)
    MyCircleImageView rcUserIcon;
    @BindView(R.id.iv_user_grade)
    ImageView iv_user_grade;
    @BindView(R.id.iv_user_renzheng)
    ImageView iv_user_renzheng;

    /**
     * Each adapter position matches the same index in the name and image arrays declared above
     * initClicks: three entries in this grid and ten in the next.
     */
    @BindView(R.id.rv_wode_changyong)
    RecyclerView rv_wode_changyong;
    @BindView(R.id.rv_wode_bianjie)
    RecyclerView rv_wode_bianjie;
    /**
     * Hidden while logged out. Its text, colour and background always change together with
     * isQiandao.
     */
    @BindView(R.id.tv_wode_qiandao)
    TextView tv_wode_qiandao;


    /**
     * Set in initView and used to refresh messages and another tab, and to register push with the
     * user id after a successful load.
     */
    private HomeActivity homeActivity;
    private BottomClicksAdapter changyongClicksAdapter;
    private BottomClicksAdapter bianjieClicksAdapter;

    /**
     * Stays false until the first user-info request completes, whether it succeeds or fails.
     */
    private boolean isFirst = false;
    /**
     * True after the server reports qiandao == 1 or a check-in request succeeds. A tap then opens
     * the task list instead of sending another check-in.
     */
    private boolean isQiandao;

    @Override
    public View initView() {
        View view = getViewByLayoutId(R.layout.fragment_wode_2_4);
        initButterKnifeBinder(view);
        // Assumes the host is HomeActivity; any other host makes this cast throw
        // ClassCastException.
        homeActivity = (HomeActivity) getActivity();
        rv_wode_changyong.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The name and image arrays are instance field initializers, so they are already filled
        // when initView runs. Position i shows name i with image i.
        changyongClicksAdapter = new BottomClicksAdapter(R.layout.item_wode_buttom_click, Arrays.asList(changyongName), changyongImgs);
        rv_wode_changyong.setAdapter(changyongClicksAdapter);
        rv_wode_bianjie.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        bianjieClicksAdapter = new BottomClicksAdapter(R.layout.item_wode_buttom_click, Arrays.asList(bianjieName), bianjieImgs);
        rv_wode_bianjie.setAdapter(bianjieClicksAdapter);
        // Must run after both adapters exist, because it attaches listeners to them.
        initClicks();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips the network only when logged out and a request has already finished. The first
        // resume always fetches, even with is_login false, so a server-side session can still mark
        // the user logged in.
        if (!Constant.is_login && isFirst) {
            userDefault();
        } else {
            //进页面后延迟300请求网络
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    requestInfos();
                }
            }, 300);
        }

    }

    /**
     * Clears the global login state and shows placeholders. Each view group is null-checked, so
     * the Constant fields are still reset when views are not bound.
     */
    private void userDefault() {
        // With is_login false, every shortcut tap below is routed to LoginActivity.
        Constant.is_login = false;
        Constant.userID = "";
        if (rcUserIcon != null && tvUserName != null) {
            // R.drawable.my_user_icon is the image shown for the logged-out avatar.
            GlideImageUtils.loadImage(rcUserIcon, "", R.drawable.my_user_icon);
            tvUserName.setText("请登录");
            iv_vip_huangguan.setVisibility(View.GONE);
            tv_user_vip.setTextColor(Color.parseColor("#A1D5FF"));
            tv_user_vip.setText("开通会员享特权");

            iv_user_grade.setVisibility(View.GONE);
            iv_user_renzheng.setVisibility(View.GONE);
            tv_wode_qiandao.setVisibility(View.GONE);
        }


        if (tv_user_fensi_num != null) {
            tv_user_fensi_num.setText("~");
            tv_user_guanzhu_num.setText("~");
            tv_user_dongtai_num.setText("~");
            tv_user_pinglun_num.setText("~");
        }
        // Lets the host refresh its message state to match the logged-out user.
        if (homeActivity != null) {
            homeActivity.refreshXiaoxi();
        }

    }

    /**
     * Download subdirectory that initData creates if it does not exist.
     */
    private File ownDataPath;

    @Override
    public void initData() {

        // mkdirs also creates any missing parent directories.
        ownDataPath = new File(FileUtils.mDownloadDir + File.separator + "savepics");
        if (!ownDataPath.exists()) {
            ownDataPath.mkdirs();
        }

        requestJps();

    }

    /**
     * Fetches the prize list once per initData. Failure is ignored, so the cached names keep their
     * earlier value.
     */
    private void requestJps() {
        MyHttpClient.get("https://api.example/v3/luck/getindex?uid=58",
                getActivity(), new MyRequestCallBackNoCache() {

                    @Override
                    public void onSuccess(String jsons) {
                        pullJps(jsons);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Joins prize names with commas and saves them under "jpCacheNames". For example, prizes A, B
     * and C give "A,B,C". A null bean or an empty list leaves the cache unchanged.
     */
    private void pullJps(String jsons) {
        JifenChoujiangJiangpinBean jiangpinBean = (JifenChoujiangJiangpinBean) MyHttpClient.pulljsonData(jsons, JifenChoujiangJiangpinBean.class);
        if (jiangpinBean != null) {
            if (jiangpinBean.prize_arr != null && jiangpinBean.prize_arr.size() > 0) {
                String jpNames = "";
                for (int i = 0; i < jiangpinBean.prize_arr.size(); i++) {
                    // Only the first name is added without a leading comma.
                    if (i == 0) {
                        jpNames += (jiangpinBean.prize_arr.get(0).prize);
                    } else {
                        jpNames += ("," + jiangpinBean.prize_arr.get(i).prize);
                    }
                }
                SpUtils.putString(getActivity(), "jpCacheNames", jpNames);

            }

        }
    }

    private void requestInfos() {
        MyHttpClient.get(Api.USER_INFOS, getActivity(), new MyRequestCallBackNoCache() {

            @Override
            public void onSuccess(String jsons) {
                // Logs the endpoint and the raw response before parsing.
                MLog.d(Api.USER_INFOS + ",个人信息: " + jsons);
                pullUserInfos(jsons);
                // Set after pullUserInfos, so during the first successful load isFirst is still
                // false inside pullUserInfos. That is how refreshShq runs only on that first load.
                isFirst = true;
            }

            @Override
            public void onFailure() {
                // Only a failed first attempt resets the screen. Later failures keep the last info
                // shown.
                if (!isFirst) {
                    userDefault();
                }
                isFirst = true;
            }
        });
    }

    /**
     * A status of 1 is treated as logged in, and any other result or an unparsable response goes
     * to the reset branch.
     */
    private void pullUserInfos(String jsons) {
        UserInfosBean userInfos = (UserInfosBean) MyHttpClient.pulljsonData(jsons, UserInfosBean.class);
        if (userInfos != null && userInfos.status == 1) {
            Constant.is_login = true;
            // String fields are copied only when non-null, so a missing field keeps the previous
            // value in Constant.
            if (userInfos.id != null) {
                Constant.userID = userInfos.id;
                // Push registration is repeated with the user id on every load that includes an
                // id.
                homeActivity.initXiaomiPush(Constant.userID);
            }
            if (userInfos.nick != null) {
                Constant.userNick = userInfos.nick;
            }
            if (userInfos.username != null) {
                Constant.userName = userInfos.username;
            }
            if (userInfos.tel != null) {
                Constant.userTel = userInfos.tel;
            }
            if (userInfos.img != null) {
                Constant.userImg = userInfos.img;
            }

            if (userInfos.auth != null) {
                Constant.isGuanli = userInfos.auth;
            }
            if (userInfos.yaoqingma != null) {
                Constant.yaoqingma = userInfos.yaoqingma;
            }
            // These fields are copied without null checks, so each load overwrites them.
            Constant.isBindYqm = userInfos.bound;
            Constant.userJifen = userInfos.total;
            Constant.videoLevel = userInfos.videoLevel;

            if (tvUserName != null) {
                tvUserName.setText(Constant.userNick);
            }
            if (rcUserIcon != null) {
                GlideImageUtils.loadImage(rcUserIcon, Constant.userImg, R.drawable.my_user_icon);
            }
            // A vipstate of "0" is treated as non-member; any other value takes the member branch.
            if (TextUtils.equals(userInfos.vipstate, "0")) {
                tv_user_vip.setTextColor(Color.parseColor("#A1D5FF"));
                tv_user_vip.setText("开通会员享特权");
            } else {//会员
                iv_vip_huangguan.setVisibility(View.VISIBLE);

                // Example: nday 5 shows "会员5天后到期" with "5天" in #FFEE00, and nday 1 or less shows
                // the renewal text. When nday is above 7, vipstate "1" and "2" pick the monthly
                // and yearly labels, and any other value leaves the text unchanged.
                if (userInfos.nday <= 7) {
                    tv_user_vip.setTextColor(Color.parseColor("#A1D5FF"));
                    if (userInfos.nday <= 1) {
                        tv_user_vip.setText("立即续费会员");
                    } else {
                        TextViewLinkSpanUtil.setthekeywordColor("会员" + userInfos.nday + "天后到期", userInfos.nday + "天", tv_user_vip, "#FFEE00");
                    }

                } else {
                    if (TextUtils.equals(userInfos.vipstate, "1")) {
                        tv_user_vip.setTextColor(Color.parseColor("#D8EEFF"));
                        tv_user_vip.setText("月卡会员");
                    } else if (TextUtils.equals(userInfos.vipstate, "2")) {
                        tv_user_vip.setTextColor(Color.parseColor("#FFDD00"));
                        tv_user_vip.setText("年卡会员");
                    }
                }
            }
            // grade must be a decimal integer string, or parseInt throws NumberFormatException.
            if (userInfos.grade != null && iv_user_grade != null) {
                Constant.userGrade = userInfos.grade;
                iv_user_grade.setVisibility(View.VISIBLE);
                CommonUtil.setUserLevel(iv_user_grade, Integer.parseInt(userInfos.grade));

            }

            // The badge is shown only for a non-empty vtype other than "0"; otherwise its
            // visibility is left as it was.
            if (iv_user_renzheng != null && userInfos.vtype != null && !TextUtils.isEmpty(userInfos.vtype) && !TextUtils.equals(userInfos.vtype, "0")) {
                iv_user_renzheng.setVisibility(View.VISIBLE);
                CommonUtil.setWodeModeRenzheng(userInfos.vtype, iv_user_renzheng);
            }
            tv_wode_qiandao.setVisibility(View.VISIBLE);
            // Sets the button and isQiandao together so the click handler and the display agree.
            if (userInfos.qiandao == 1) {
                tv_wode_qiandao.setBackgroundResource(R.drawable.bg_wode_qiandao_sel);
                tv_wode_qiandao.setTextColor(Color.parseColor("#A1D5FF"));
                tv_wode_qiandao.setText("已签到");
                isQiandao = true;
            } else {
                tv_wode_qiandao.setBackgroundResource(R.drawable.bg_wode_qiandao_nor);
                tv_wode_qiandao.setTextColor(Color.parseColor("#FFFFFF"));
                tv_wode_qiandao.setText("签到");
                isQiandao = false;
            }


            if (tv_user_fensi_num != null) {
                // Concatenating with "" turns each count into text for setText.
                tv_user_fensi_num.setText("" + userInfos.fans_num);
                tv_user_guanzhu_num.setText("" + userInfos.guanzhu_num);
                tv_user_dongtai_num.setText("" + userInfos.dongtai_num);
                tv_user_pinglun_num.setText("" + userInfos.pnum);
            }

            // The union id is saved in preferences under "userWxUnionid".
            if (userInfos.unionid != null) {
                SpUtils.putString(getActivity(), "userWxUnionid", userInfos.unionid);
            }
            if (userInfos.wx_logo != null) {
                Constant.is_wx_logo = userInfos.wx_logo;
            }
            if (Constant.isLoginZhuceSuccess) {
                Constant.isLoginZhuceSuccess = false;
            }
            // isFirst is false here only during the first successful load, so the host's other tab
            // refreshes once.
            if (!isFirst && homeActivity != null) {
                homeActivity.refreshShq();
            }

            if (homeActivity != null) {
                homeActivity.refreshXiaoxi();
            }

        } else {
            // The toast appears only when a logged-in session fails after an earlier load. The
            // first attempt resets silently.
            if (isFirst && Constant.is_login) {
                showLongToast("个人信息获取失败,请重新登录");
            }
            userDefault();
        }

    }

    @OnClick({R.id.ll_user_dongtai, R.id.ll_user_pinglun, R.id.ll_user_fensi, R.id.ll_user_guanzhu,
            R.id.rc_user_icon, R.id.tv_user_name, R.id.tv_user_vip, R.id.tv_wode_qiandao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // FansGuanzhuListActivity reads "showIndex" to pick its tab. The code passes 2 for
            // this item, 1 for fans and 0 for follows.
            case R.id.ll_user_dongtai:
            {
                String[] keys = {"showIndex"};
                Object[] values = {2};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), FansGuanzhuListActivity.class, 2, false, keys, values);
            }
            break;
            case R.id.ll_user_pinglun:
                IntentUtils.jumpToActivity(getActivity(), MyPlunActivity.class, 2, false);
                break;
            case R.id.ll_user_fensi: //1-粉丝
            {
                String[] keys = {"showIndex"};
                Object[] values = {1};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), FansGuanzhuListActivity.class, 2, false, keys, values);
            }
            break;
            case R.id.ll_user_guanzhu: //0-关注
            {
                String[] keys = {"showIndex"};
                Object[] values = {0};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), FansGuanzhuListActivity.class, 2, false, keys, values);
            }
            break;

            // The VIP label, name and avatar open their target only when logged in and send the
            // user to LoginActivity otherwise.
            case R.id.tv_user_vip:
                if (Constant.is_login) {
                    IntentUtils.jumpToActivity(getActivity(), VipTequanActivity.class, 2, false);
                } else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }
                break;
            case R.id.tv_user_name:
                if (Constant.is_login) {
                    IntentUtils.jumpToActivity(getActivity(), ZhuyeInfoActivity.class, 2, false);
                } else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }
                break;

            case R.id.rc_user_icon:
                if (Constant.is_login) {
                    IntentUtils.jumpToActivity(getActivity(), ZhuyeInfoActivity.class, 2, false);
                } else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }
                break;

            // Once checked in, a tap opens the task list; before that, it sends the check-in
            // request.
            case R.id.tv_wode_qiandao:
                if (isQiandao) {
                    IntentUtils.jumpToActivity(getActivity(), JifenRenwuListActivity.class, 2, false);
                } else {
                    requestQiandao();
                }
                break;
        }
    }

    /**
     * Names and images are parallel arrays and must keep the same length and order. The switch
     * cases in initClicks use these indices, for example index 5 starts the scanner.
     */
    private String[] changyongName = {"我的订单", "兑积分", "收益明细"};
    private int[] changyongImgs = {R.drawable.dingdan, R.drawable.duijifen, R.drawable.shouyimingxi};

    private String[] bianjieName = {"我的收藏", "关注话题", "身份认证", "地址管理", "信用值", "扫一扫", "邀请好友", "合作", "反馈", "设置"};
    private int[] bianjieImgs = {R.drawable.shoucang, R.drawable.guanzhuhuati, R.drawable.shenfenrenzheng, R.drawable.dizhiguanli,
            R.drawable.xinyongzhi, R.drawable.saoyisao,
            R.drawable.yaoqinghaoyou, R.drawable.hezuo, R.drawable.fankui, R.drawable.shezhi};

    /**
     * Both listeners check is_login first, so any tap while logged out opens LoginActivity
     * whatever the position.
     */
    private void initClicks() {
        changyongClicksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                } else {
                    switch (position) {
                        case 0://我的订单
                            IntentUtils.jumpToActivity(getActivity(), QgouDingdanListActivity.class, 2, false);
                            break;
                        case 1://兑积分
                            IntentUtils.jumpToActivity(getActivity(), JifenDuihuanActivity.class, 2, false);
                            break;
                        case 2://收益明细
                            IntentUtils.jumpToActivity(getActivity(), JifenMingxiListActivity.class, 2, false);
                            break;
                    }
                }
            }
        });
        bianjieClicksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                } else {
                    switch (position) {
                        case 0://我的收藏
                            IntentUtils.jumpToActivity(getActivity(), ShoucangActivity.class, 2, false);
                            break;
                        case 1://关注话题
                            IntentUtils.jumpToActivity(getActivity(), MyGuanzhuTopicActivity.class, 2, false);
                            break;
                        case 2://身份认证
                            IntentUtils.jumpToActivity(getActivity(), MyrenzhengActivity.class, 2, false);
                            break;
                        case 3://地址管理
                            // Passes dataType 2 as the only extra to the address list.
                            String[] keys = {"dataType"};
                            Object[] values = {2};
                            IntentUtils.jumpToACtivityWihthParams(getActivity(), DizhiListActivity.class, 2, false, keys, values);
                            break;
                        case 4://信用值
                            IntentUtils.jumpToActivity(getActivity(), DengjiXinyongzhiActivity.class, 2, false);
                            break;
                        case 5://扫一扫
                            checkCamPermission();
                            break;
                        case 6://邀请好友
                            String[] keyss = {"isbindyaoqingma"};
                            // Passes the isBindYqm value from the last successful info load.
                            Object[] valuess = {Constant.isBindYqm};
                            IntentUtils.jumpToACtivityWihthParams(getActivity(), YaoqingHaoyouActivity.class, 2, false, keyss, valuess);
                            break;
                        case 7://合作
                            IntentUtils.jumpToActivity(getActivity(), AboutUsActivity.class, 2, false);
                            break;
                        case 8://反馈
                            IntentUtils.jumpToActivity(getActivity(), YijianFankuiActivity.class, 2, false);
                            break;
                        case 9://设置
                            IntentUtils.jumpToActivity(getActivity(), SettingsActivity.class, 2, false);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 检查摄像头方法
     */
    private void checkCamPermission() {
        // RxPermissions emits true only when both the camera and storage permissions are granted.
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {//有权限
                            //二维码扫描
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult with request code ERWEIMA_RESULT.
                            startActivityForResult(intent, ERWEIMA_RESULT);
                        } else {
                            showLongToast("缺乏打开相机权限,请在系统设置中打开!");
                        }
                    }
                });
    }


    /**
     * Request code that ties the scanner result back to this screen.
     */
    private final int ERWEIMA_RESULT = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ERWEIMA_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The scanner returns the decoded text in the "codedContent" extra.
                    String content = data.getStringExtra("codedContent");
                    //此处来分析返回的内容
                    if (content.contains("xiaogancom")) {
                        //需要登录得到信息
                        String[] keys = {"erweimaInfos"};
                        // Every occurrence of the marker is removed, so "xiaogancomABC" becomes
                        // "ABC". Scans without the marker are ignored.
                        Object[] values = {content.replace("xiaogancom", "")};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), ErweimaLoginActivity.class, 2, false, keys, values);
                    }
                }
            }
        }
    }

    /**
     * The request URL is JIFEN_ADD followed by the user id and "&type=2". A failure leaves the
     * button in its not-checked-in state.
     */
    private void requestQiandao() {
        MyHttpClient.get(Api.JIFEN_ADD + Constant.userID + "&type=2", this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullQiandao(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * On status 1 it marks the check-in as done and shows the points earned. Any other result
     * leaves the button unchanged.
     */
    private void pullQiandao(String jsons) {
        MLog.d("签到:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null && statusBean.status == 1) {
            tv_wode_qiandao.setBackgroundResource(R.drawable.bg_wode_qiandao_sel);
            tv_wode_qiandao.setTextColor(Color.parseColor("#A1D5FF"));
            tv_wode_qiandao.setText("已签到");
            isQiandao = true;
            // Members see the amount doubled. For example, a jiajifen of 5 shows "+5积分" when isvip
            // is "0" and "+10积分" otherwise.
            if (TextUtils.equals(statusBean.isvip, "0")) {//非会员
                showLongToast("+" + statusBean.jiajifen + "积分");
            } else {//会员
                showLongToast("+" + (statusBean.jiajifen * 2) + "积分");
            }
        }
    }

}
