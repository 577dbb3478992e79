/*
 * Renders one channel section per data row: the row's comma-separated label names are paired with
 * label IDs and a type ID from Constant, then shown as a four-column grid of labels. The row's
 * adapter position minus one selects the matching entry in fenleiNames, typeIDs and labelIDs, so
 * all three arrays must stay in the same order. Every nested grid gets its own
 * PindaoErjiListAdapter, but all grids share one view pool. Add clicks in a grid are passed out
 * through the listener given to setRefreshLabelListener.
 */
package com.cynolio.zsxiaogan.module.shouye.pindao;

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

public class PindaoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity mActivity;
    /**
     * fenleiNames, typeIDs and labelIDs are parallel arrays indexed by section; labelIDs holds
     * seven entries, so no more than seven sections can bind.
     */
    private String[] fenleiNames = Constant.tieziTypeNames_pindao.split(",");
    private String[] typeIDs = Constant.tieziTypeIDs_pindao.split(",");
    private String[] labelIDs = {Constant.zixunIds, Constant.zhaopin_ids, Constant.fangchan_ids, Constant.ershouche_ids,
            Constant.ershoushichang_ids, Constant.chongwu_ids, Constant.bendifuwu_ids};
    private refreshHeaderListener refreshHeaderListener;
    /**
     * Read only when a row binds, so a change reaches visible grids only after the rows are
     * rebound.
     */
    public boolean isBianji = false;

    public PindaoListAdapter(int layoutResId, @Nullable List<String> data, Activity activity) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    /**
     * One pool shared by every nested grid, so label views scrolled out of one section can be
     * reused by another instead of being inflated again.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Subtracting one maps adapter position 1 to array index 0, so the arrays are indexed as
        // if one view sits ahead of the data rows; position 0 would give index -1.
        int position = helper.getPosition() - 1;

        TextView tv_pindao_title = helper.getView(R.id.tv_pindao_title);
        tv_pindao_title.setText(fenleiNames[position]);

        RecyclerView rv_choose_labels = helper.getView(R.id.rv_pindao_item);
        rv_choose_labels.setRecycledViewPool(recycledViewPool);
        rv_choose_labels.setLayoutManager(new GridLayoutManager(mActivity, 4));

        String[] names = item.split(",");
        // Names and IDs are paired by index, so each ID list needs at least as many
        // comma-separated entries as its names string; "a,b,c" against "1,2" throws at i = 2.
        String[] ids = labelIDs[position].split(",");
        String typeid = typeIDs[position];
        List<MydylabelBean> datalist = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            datalist.add(new MydylabelBean(names[i], ids[i], typeid));
        }

        PindaoErjiListAdapter pindaoErjiListAdapter = new PindaoErjiListAdapter(R.layout.item_wode_pindao, datalist, 1);
        // The flag is copied into the nested adapter, which is then attached to the grid.
        pindaoErjiListAdapter.isBianji = isBianji;
        rv_choose_labels.setAdapter(pindaoErjiListAdapter);
        pindaoErjiListAdapter.setClickAddDelListener(new PindaoErjiListAdapter.addDelListener() {
            @Override
            public void clickToDel(MydylabelBean item) {
            }

            @Override
            public void clickToAdd(MydylabelBean item) {
                // The listener has no default value, so setRefreshLabelListener must be called
                // before any label can be added.
                refreshHeaderListener.clickAdd(item);
            }
        });
    }

    public void setRefreshLabelListener(PindaoListAdapter.refreshHeaderListener listener) {
        this.refreshHeaderListener = listener;
    }

    public interface refreshHeaderListener {
        void clickAdd(MydylabelBean item);
    }
}
