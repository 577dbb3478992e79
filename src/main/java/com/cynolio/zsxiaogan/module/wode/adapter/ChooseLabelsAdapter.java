/*
 * Builds one row per post category, each holding a nested four-column grid of that category's
 * labels to pick from. A row's item is a comma list of label names. The label IDs come from the
 * comma list in labelIDs at the same category index, and each label also gets a combined type ID.
 * Clicks inside the nested grids go out through refreshHeaderListener, which the owner sets with
 * setRefreshLabelListener.
 */
package com.cynolio.zsxiaogan.module.wode.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.wode.bean.MydylabelBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseLabelsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Parallel arrays indexed by category: names, type IDs, label-ID lists and title backgrounds
     * must all list the categories in the same order.
     */
    private String[] fenleiNames = Constant.tieziTypeNames.split(",");
    private String[] typeIDs = Constant.tieziTypeIDs.split(",");
    private String[] labelIDs = {Constant.zhaopin_ids, Constant.fangchan_ids, Constant.ershouche_ids,
            Constant.ershoushichang_ids, Constant.chongwu_ids, Constant.bendifuwu_ids};//六大分类
    private int[] titleColor = {R.drawable.bg_dylabel_color1,R.drawable.bg_dylabel_color2,R.drawable.bg_dylabel_color3,
            R.drawable.bg_dylabel_color4,R.drawable.bg_dylabel_color5,R.drawable.bg_dylabel_color6};
    /**
     * One pool shared by every nested grid, so label views can be reused across rows.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private Activity mActivity;

    public ChooseLabelsAdapter(Activity activity, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Example: adapter position 1 reads index 0 of the arrays; with six entries per array,
        // positions 1 to 6 are the valid range.
        final int position = helper.getPosition() - 1;//位置0已被占用,下标减1
        TextView tv_choose_fenlei = helper.getView(R.id.tv_choose_fenlei);
        tv_choose_fenlei.setText(fenleiNames[position]);
        tv_choose_fenlei.setBackgroundResource(titleColor[position]);

        RecyclerView rv_choose_labels = helper.getView(R.id.rv_choose_labels);
        rv_choose_labels.setRecycledViewPool(recycledViewPool);
        rv_choose_labels.setLayoutManager(new GridLayoutManager(mActivity, 4));
        String[] names = item.split(",");
        String[] ids = labelIDs[position].split(",");

        List<MydylabelBean> datalist = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Names and IDs pair up by index, so the ID list must be at least as long as the name
            // list. The third value joins type ID and label ID; for example, type 3 and label 12
            // give "3-12".
            datalist.add(new MydylabelBean(names[i], ids[i], typeIDs[position] + "-" + ids[i]));
        }
        ChooselabelErjiAdapter chooselabelErjiAdapter = new ChooselabelErjiAdapter(mActivity, R.layout.item_choosedy_erji_label, datalist);
        rv_choose_labels.setAdapter(chooselabelErjiAdapter);
        // Each bind makes a new nested adapter and listener. Both callbacks pass straight to
        // refreshHeaderListener, so it must be set before any label is tapped.
        chooselabelErjiAdapter.setClickLabelListener(new ChooselabelErjiAdapter.clickLabelsListener() {
            @Override
            public void clickBefore() {
                refreshHeaderListener.refreshBefore();
            }

            @Override
            public void clickLabel() {
                refreshHeaderListener.refreshHeader();
            }
        });

    }

    private refreshHeaderListener refreshHeaderListener;

    public interface refreshHeaderListener {
        void refreshBefore();//点击标签之前回调

        void refreshHeader();//标签保存之后回调,刷新我的动态标签列表
    }

    public void setRefreshLabelListener(refreshHeaderListener refreshHeaderListener) {
        this.refreshHeaderListener = refreshHeaderListener;
    }
}
