/*
 * Shows a four-column grid of publishing categories and sends each tap to the matching screen.
 * Users who are not logged in get a toast and the login screen instead. Three parallel arrays
 * drive it, all indexed by grid position: names from a string resource, icons, and category ids.
 */
package com.cynolio.zsxiaogan.module.fabu;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.fabu.activity.FabuTianxieActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.SjRuzhuActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.FabuShqActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.FenleiIconAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.Arrays;

public class FabuFragment extends NormalBaseFragment {

    private RecyclerView rv_fabu_xuanze;
    private FenleiIconAdapter fenleiIconAdapter;
    private String[] fenlei_names = ResourceUtils.getStringArray(R.array.fabu_fenlei);
    private int[] fenlei_icons = new int[]{R.drawable.recruit, R.drawable.house, R.drawable.free_ride, R.drawable.secondhand_market, R.drawable.pet, R.drawable.local_service,
            R.drawable.fabu_shangjiaruzhu, R.drawable.fabu_shenghuoquan_icon};
    /**
     * Parallel to fenlei_icons and fenlei_names. Positions 0 to 5 supply the fenlei_id extra; the
     * 0 and 1 at positions 6 and 7 are never read, because those taps are routed by position.
     */
    private int[] fenlei_ids = new int[]{129, 130, 133, 134, 135, 139, 0, 1};

    @Override
    public View initView() {
        View view = getViewByLayoutId(R.layout.fragment_fabu);
        rv_fabu_xuanze = (RecyclerView) view.findViewById(R.id.rv_fabu_xuanze);
        rv_fabu_xuanze.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // initAdapter must run before initListener, which attaches the click listener to the
        // adapter it creates.
        initAdapter();
        initListener();
        return view;
    }

    @Override
    public void initData() {

    }

    private void initAdapter() {
        fenleiIconAdapter = new FenleiIconAdapter(R.layout.item_shouye_fenlei_icon, Arrays.asList(fenlei_names), fenlei_icons);
        rv_fabu_xuanze.setAdapter(fenleiIconAdapter);
    }

    private void initListener() {
        fenleiIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 6 and 7 are fixed to the last two entries, so reordering the arrays
                // also means changing these checks.
                if (position == 6) {//商家入驻
                    if (Constant.is_login) {
                        IntentUtils.jumpToActivity(getActivity(), SjRuzhuActivity.class, 2, false);
                    } else {
                        showLongToast("请先登录,再申请入驻!");
                        IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                    }
                } else if (position == 7) {//生活圈发布动态
                    if (Constant.is_login) {
                        IntentUtils.jumpToActivity(getActivity(), FabuShqActivity.class, 2, false);
                    } else {
                        showLongToast("请先登录,再发布动态!");
                        IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                    }
                } else {//其他的进入TianxieACtivity
                    // Every branch checks Constant.is_login at tap time, so a login finished
                    // elsewhere takes effect on the next tap.
                    if (Constant.is_login) {
                        String[] keys = new String[]{"fenlei_id"};
                        // For example, tapping position 2 sends fenlei_id 133 to
                        // FabuTianxieActivity.
                        Object[] values = new Object[]{fenlei_ids[position]};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), FabuTianxieActivity.class, 2, false, keys, values);
                    } else {
                        showLongToast("请先登录,再申请发布!");
                        IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                    }
                }
            }
        });
    }
}
