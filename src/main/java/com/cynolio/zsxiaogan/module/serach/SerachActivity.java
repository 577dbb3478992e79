/*
 * Runs the search screen. It first shows keyword lists read from SpUtils, then waits for a keyword
 * from a list tap, the editor action or the search button. On a keyword it hides those lists,
 * prepends the keyword to the stored history and rebuilds six result fragments in a tabbed
 * ViewPager. Every entry point funnels through toSearchResult, which reads the shared keyWords
 * field, so each caller sets keyWords first. lishiStr is the in-memory history string: initView
 * fills it, and toSearchResult extends it and writes it back.
 */
package com.cynolio.zsxiaogan.module.serach;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.serach.fragment.HtSearchListFragment;
import com.cynolio.zsxiaogan.module.serach.fragment.ShangpinSearchListFragment;
import com.cynolio.zsxiaogan.module.serach.fragment.ShqDtSearchListFragment;
import com.cynolio.zsxiaogan.module.serach.fragment.UserSearchListFragment;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShangJiaListFragment;
import com.cynolio.zsxiaogan.module.shouye.fragment.ToutiaoNewsFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerachActivity extends NormalBasicActivity {

    //search
    @BindView(R.id.et_search_text)
    EditText etSearchText;


    //remen
    @BindView(R.id.rv_search_remen)
    RecyclerView rvSearchRemen;
    @BindView(R.id.rv_search_lishi)
    RecyclerView rvSearchLishi;
    @BindView(R.id.ll_search_remen)
    LinearLayout llSearchRemen;

    //search result
    @BindView(R.id.xtab_search)
    XTabLayout xtabSearch;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;
    @BindView(R.id.ll_search_reslut)
    LinearLayout llSearchReslut;
    @BindView(R.id.tv_lishi_search)
    TextView tv_lishi_search;
    @BindView(R.id.tv_remen_text)
    TextView tv_remen_text;
    /**
     * Each adapter stays null when its stored string is empty, which is why initListener guards
     * each listener with a null check.
     */
    private SearchRemenLishiTextAdapter remenTextAdapter;
    private SearchRemenLishiTextAdapter lishiTextAdapter;
    /**
     * Six titles, one for each fragment viewpagerData adds, and both go to the same pager adapter.
     */
    private String[] mTitles = {"商家", "商品", "资讯", "动态", "话题", "用户"};
    private MyViewPagerFragmentAdapter mViewPagerAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Set by every entry point before toSearchResult runs; toSearchResult may shorten it in place.
     */
    private String keyWords;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        unCancel = true;
        // Stored for the delayed keyboard toggle in initListener and for hideSoftKeyBoard, which
        // does nothing while imm is null.
        imm = (InputMethodManager) etSearchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // This class only reads search_remen, a comma-separated string, so "a,b,c" becomes three
        // entries.
        String remen = SpUtils.getString(this, "search_remen", "");
        if (TextUtils.isEmpty(remen)) {
            tv_remen_text.setVisibility(View.GONE);
            rvSearchRemen.setVisibility(View.GONE);
        } else {
            // Two spans with horizontal orientation give two rows whose entries flow and scroll
            // sideways.
            rvSearchRemen.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
            remenTextAdapter = new SearchRemenLishiTextAdapter(R.layout.item_search_remen_lishi, Arrays.asList(remen.split(",")), 0);
            rvSearchRemen.setAdapter(remenTextAdapter);
        }


        String lishi = SpUtils.getString(this, "search_lishi", "");
        if (TextUtils.isEmpty(lishi)) {
            tv_lishi_search.setVisibility(View.GONE);
            rvSearchLishi.setVisibility(View.GONE);
        } else {
            // Copies at most the first 16 stored entries into lishiStr, and anything past that is
            // dropped from display and from the next save. For example, with 20 entries, indices 0
            // to 15 are kept and 16 to 19 are skipped.
            String[] lishiSplit = lishi.split(",");
            for (int i = 0; i < lishiSplit.length; i++) {
                if (i == 0) {
                    // lishiStr starts empty, so the first entry goes in without a leading comma.
                    lishiStr = lishiStr + lishiSplit[0];
                } else if (i < 16) {
                    lishiStr = lishiStr + "," + lishiSplit[i];
                }
            }
            rvSearchLishi.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
            // Splits the capped string again, so the adapter shows the same 16 entries lishiStr
            // holds.
            lishiTextAdapter = new SearchRemenLishiTextAdapter(R.layout.item_search_remen_lishi, Arrays.asList(lishiStr.split(",")), 1);
            rvSearchLishi.setAdapter(lishiTextAdapter);
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        if (remenTextAdapter != null) {
            remenTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped text becomes keyWords directly, so toSearchResult does not read
                    // the EditText for it.
                    keyWords = remenTextAdapter.getData().get(position);
                    etSearchText.setText(keyWords);
                    toSearchResult();
                }
            });
        }
        if (lishiTextAdapter != null) {
            lishiTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    keyWords = lishiTextAdapter.getData().get(position);
                    etSearchText.setText(keyWords);
                    etSearchText.setSelection(keyWords.length());
                    toSearchResult();
                }
            });
        }

        // Posted to a Handler on the current thread's looper, so focus and the forced keyboard
        // come 200 ms after listener setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearchText.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 200);

        etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action submits, not only search; returning true consumes the
                // action.
                keyWords = etSearchText.getText().toString();
                toSearchResult();
                return true;
            }
        });
    }

    @OnClick({R.id.iv_seach_back, R.id.iv_search_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_seach_back:
                onBackPressed();
                break;
            case R.id.iv_search_button:
                keyWords = etSearchText.getText().toString();
                toSearchResult();
                break;
        }
    }

    String lishiStr = "";

    /**
     * Empty keywords do nothing. Text from the first slash on is cut off, so "shoes/red" becomes
     * "shoes", and input starting with a slash becomes empty and is dropped. The keyword is then
     * prepended to lishiStr with no duplicate check, saved, and used to rebuild the result pages.
     */
    private void toSearchResult() {
        if (!TextUtils.isEmpty(keyWords)) {
            if (keyWords.contains("/")) {
                keyWords = keyWords.substring(0, keyWords.indexOf("/"));
                if (TextUtils.isEmpty(keyWords)) {
                    return;
                }
            }
            llSearchRemen.setVisibility(View.GONE);
            llSearchReslut.setVisibility(View.VISIBLE);
            hideSoftKeyBoard();

            if (TextUtils.isEmpty(lishiStr)) {
                lishiStr = keyWords;
            } else {
                lishiStr = keyWords + "," + lishiStr;
            }

            // The saved string grows by one entry per search, with no cap here, until the next
            // initView trims it back to 16.
            SpUtils.putString(this, "search_lishi", lishiStr);
            viewpagerData();
        }
    }

    private void viewpagerData() {
        // Clears and refills the same list object on each search. The first call passes it to a
        // new adapter; later calls pass it to setfragments.
        mFragments.clear();
        // Tabs one and three get a URL with type 1 or 3 and the keyword appended as is; the other
        // four fragments take the bare keyword.
        mFragments.add(ShangJiaListFragment.newInstance(Api.SEARCH_API + "?type=1&search=" + keyWords));

        mFragments.add(ShangpinSearchListFragment.newInstance(keyWords));
        mFragments.add(ToutiaoNewsFragment.newInstance(Api.SEARCH_API + "?type=3&search=" + keyWords));
        mFragments.add(ShqDtSearchListFragment.newInstance(keyWords));
        mFragments.add(HtSearchListFragment.newInstance(keyWords));
        mFragments.add(UserSearchListFragment.newInstance(keyWords));

        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(), mTitles,
                    mFragments);
            vpSearch.setAdapter(mViewPagerAdapter);
            // Retains up to four pages on each side of the current one, so all six stay created
            // from every tab except the first and last.
            vpSearch.setOffscreenPageLimit(4);
            xtabSearch.setupWithViewPager(vpSearch);
            xtabSearch.setTabsFromPagerAdapter(mViewPagerAdapter);
        } else {
            mViewPagerAdapter.setfragments(mFragments);
            mViewPagerAdapter.notifyDataSetChanged();
        }

    }

    private InputMethodManager imm;

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard() {
        // Does nothing when no view has focus or imm is unset.
        View view = getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (etSearchText != null)
                etSearchText.clearFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftKeyBoard();
    }

}
