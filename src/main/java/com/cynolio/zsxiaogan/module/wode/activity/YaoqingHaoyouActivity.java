/*
 * Runs the invite-friends screen. It shows the user's invite code and a banner, plus three tabbed
 * pages: invite rules, invited friends and a ranking. Clicks can copy the code, open a share
 * dialog or go to the screen for entering someone's code. The entry for filling in a code is
 * hidden if the launching intent reports the code as already bound, or if onResume finds a
 * one-time success flag in SpUtils.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.content.ClipboardManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.TianxieYqmActivity;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.WoyaoqingHaoyouFragment;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.YaoqingPaihangFragment;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.YaoqingXizeFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.view.ActionShareDialog;

import java.util.ArrayList;
import java.util.List;

public class YaoqingHaoyouActivity extends NormalBasicActivity {


  @BindView(R.id.iv_yq_banner)
  ImageView iv_yq_banner;
  @BindView(R.id.tv_yq_bt)  //邀请
  TextView  tvYqBt;
  @BindView(R.id.tv_yq_yaoqingma)//我的邀请码
  TextView  tvYqYaoqingma;
  @BindView(R.id.xtab_yaoqing)
  XTabLayout xtabYaoqing;
  @BindView(R.id.yq_viewpager)
  ViewPager yqViewpager;
  @BindView(R.id.tv_yq_tianyqm)//填写邀请码
  TextView tv_yq_tianyqm;
  /**
   * These titles line up by index with the fragments added in addFragment, so both must change
   * together.
   */
  public String[] mTitles = {"好友邀请细则", "我邀请的好友", "邀请排行榜"};
  public List<Fragment> mFragments = new ArrayList<>();
  /**
   * A value of 1 means an invite code is already bound. A missing extra reads as 0 and leaves the
   * entry visible.
   */
  private int isBindYqm = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_yaoqing_yonghu;
  }

  @Override
  protected void initView() {      //已绑定邀请码时隐藏填写入口
    isBindYqm = getIntent().getIntExtra("isbindyaoqingma", 0);
    if (isBindYqm == 1) {
      tv_yq_tianyqm.setVisibility(View.GONE);
    }
    //邀请 banner
    GlideImageUtils.loadResImage(iv_yq_banner, R.drawable.yaoqing_banner);
    // Constant.yaoqingma is read once here, so a later change to it is not reflected until the
    // screen is rebuilt.
    tvYqYaoqingma.setText("我的邀请码: " + Constant.yaoqingma);
    addFragment();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The flag defaults to false and is reset right after being read, so it hides the entry only
    // once per success.
    if (SpUtils.getBoolean(this, "tian_yqm_chenggong", false)) {
      SpUtils.putBoolean(this, "tian_yqm_chenggong", false);
      tv_yq_tianyqm.setVisibility(View.GONE);
    }
  }

  /**
   * Only initView calls this. A second call would append three more fragments to the same list.
   */
  public void addFragment() {
    mFragments.add(new YaoqingXizeFragment());
    mFragments.add(new WoyaoqingHaoyouFragment());
    mFragments.add(new YaoqingPaihangFragment());
    MyViewPagerFragmentAdapter mViewPagerAdapter =
        new MyViewPagerFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
    yqViewpager.setAdapter(mViewPagerAdapter);
    // A limit of 2 with three pages keeps every page alive, so switching tabs does not recreate
    // them.
    yqViewpager.setOffscreenPageLimit(2);
    xtabYaoqing.setupWithViewPager(yqViewpager);
    xtabYaoqing.setTabsFromPagerAdapter(mViewPagerAdapter);
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected void initData() {

  }

  @OnClick({ R.id.iv_tx_back, R.id.tv_yq_tianyqm, R.id.tv_yq_bt,R.id.ll_yq_yqingma})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //返回
      case R.id.iv_tx_back:
        onBackPressed();
        break;
      //复制按钮：将邀请码复制到粘贴板
      case R.id.ll_yq_yqingma:
        // Both the copy text and the toast use the current Constant.yaoqingma. If that value is
        // empty, an empty string is copied.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        assert cmb != null;
        cmb.setText(Constant.yaoqingma);
        cmb.getText();
        MyToast.safeShow("邀请码已复制!", Toast.LENGTH_SHORT);
        break;
      //邀请
      case R.id.tv_yq_bt:
        // The share link contains the user's id, and the message contains the user's nickname.
        new ActionShareDialog(YaoqingHaoyouActivity.this,ActionShareDialog.ARTICLEMODE,null,"用户"+Constant.userNick+"邀请您下载掌上孝感app,一起领现金红包!","http://app.example/index.php/V3/share/dow?uid="+Constant.userID,Api.LOGO_PIC).builder();
        break;
      //填写邀请码
      case R.id.tv_yq_tianyqm:
        IntentUtils.jumpToActivity(this, TianxieYqmActivity.class,2,false);
        break;
      default:
        break;
    }
  }
}
