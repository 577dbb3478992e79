/*
 * Shows the job categories as a three-column grid, where each category is a name paired with an
 * icon. The user can reorder the categories by dragging and pick one by tapping. initView pairs
 * the resource name array with the icons array by index into a lookup map. It then restores the
 * order saved under "zhaopin_fenlei_names" as a comma-joined string, or uses the default resource
 * order if nothing is saved. Each drag enlarges the touched cell, and when the drag ends it writes
 * the adapter's current order back to that key and shrinks the cell. A header sits above the grid,
 * so adapter positions run one ahead of data indexes.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.adapter.ZhaopinFenleiAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhaopinFenleiActivity extends NormalBasicActivity {


    @BindView(R.id.iv_zpfl_back)
    ImageView ivZpflBack;
    @BindView(R.id.rv_zp_fenlei)
    RecyclerView rvZpFenlei;

    /**
     * Names are paired with icons by index, so the string array and icons must list categories in
     * the same order. icons must have at least as many entries as the array, or the loop in
     * initView throws ArrayIndexOutOfBoundsException.
     */
    private String[] fenleiNames = ResourceUtils.getStringArray(R.array.zhaopin_fenlei);
    private Integer[] icons = {R.drawable.restaurant, R.drawable.housekeeping, R.drawable.beauty, R.drawable.travel, R.drawable.entertainment, R.drawable.healthcare, R.drawable.bodybuilding, R.drawable.personnel,
            R.drawable.driver, R.drawable.administration, R.drawable.design, R.drawable.trade, R.drawable.supermarket, R.drawable.position, R.drawable.intermediary, R.drawable.hotel, R.drawable.media,
            R.drawable.consultation, R.drawable.translate};
    private ZhaopinFenleiAdapter zhaopinFenleiAdapter;
    /**
     * Lets a saved name be turned back into its icon after the user has reordered the list.
     */
    private Map<String, Integer> resouceMap = new HashMap<>();
    /**
     * These start as mutable ArrayLists because the saved-order branch appends icons to
     * fenlei_iconList. The default branch replaces both with fixed-size Arrays.asList views backed
     * by the arrays.
     */
    private List<String> fenlei_nameList = new ArrayList<>();
    private List<Integer> fenlei_iconList = new ArrayList<>();
    /**
     * Rebuilt from scratch at the end of every drag.
     */
    private String nameSave;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhaopin_fenlei;
    }

    @Override
    protected void initView() {
        // If two names repeat, put keeps the later icon for that name.
        for (int i = 0; i < fenleiNames.length; i++) {
            resouceMap.put(fenleiNames[i], icons[i]);
        }
        // An empty default means no order has ever been saved, which selects the resource order
        // below.
        String zhaopin_fenlei_names = SpUtils.getString(this, "zhaopin_fenlei_names", "");
        if (TextUtils.isEmpty(zhaopin_fenlei_names)) {
            fenlei_nameList = Arrays.asList(fenleiNames);
            fenlei_iconList = Arrays.asList(icons);
        } else {
            // For example, "A,B,C" gives [A, B, C]. A saved name that is absent from resouceMap
            // adds a null icon entry at the same index.
            fenlei_nameList = Arrays.asList(zhaopin_fenlei_names.split(","));
            for (String itemName : fenlei_nameList) {
                fenlei_iconList.add(resouceMap.get(itemName));
            }
        }
        // Three columns per row.
        rvZpFenlei.setLayoutManager(new GridLayoutManager(this, 3));
        zhaopinFenleiAdapter = new ZhaopinFenleiAdapter(R.layout.item_zhaopin_fenlei, fenlei_nameList, fenlei_iconList);
        rvZpFenlei.setAdapter(zhaopinFenleiAdapter);
        // The callback wraps the adapter so moves made by ItemTouchHelper are applied to the
        // adapter's data. The helper is attached to the RecyclerView before being handed to
        // enableDragItem.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(zhaopinFenleiAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvZpFenlei);
        zhaopinFenleiAdapter.enableDragItem(itemTouchHelper);
        zhaopinFenleiAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // pos is a data index, while the header added in initHeader occupies adapter
                // position 0, hence pos + 1. For example, dragging the first category (pos 0)
                // looks up the view at adapter position 1.
                View viewByPosition = zhaopinFenleiAdapter.getViewByPosition(rvZpFenlei, pos + 1, R.id.rl_zp_root);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewByPosition, "scaleX", 1.1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewByPosition, "scaleY", 1.1f);
                // Both axes grow to 1.1 together over 60 ms.
                animatorSet.setDuration(60).play(scaleX).with(scaleY);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.start();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Reset so the joined string holds only the current order.
                nameSave = "";
                for (int i = 0; i < zhaopinFenleiAdapter.getData().size(); i++) {
                    // The last name gets no trailing comma. For example, [A, B, C] becomes
                    // "A,B,C", which the split in initView reads back as the same three names.
                    if (i == zhaopinFenleiAdapter.getData().size() - 1) {
                        nameSave += zhaopinFenleiAdapter.getData().get(i);
                    } else {
                        nameSave += zhaopinFenleiAdapter.getData().get(i) + ",";
                    }
                }
                // Saved on every drag end so the next initView restores the order.
                SpUtils.putString(ZhaopinFenleiActivity.this, "zhaopin_fenlei_names", nameSave);
                View viewByPosition = zhaopinFenleiAdapter.getViewByPosition(rvZpFenlei, pos + 1, R.id.rl_zp_root);
                AnimatorSet animatorSet = new AnimatorSet();
                // Returns the cell to normal size, undoing the 1.1 scale from drag start.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewByPosition, "scaleX", 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewByPosition, "scaleY", 1.0f);
                animatorSet.setDuration(60).play(scaleX).with(scaleY);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.start();
            }
        });
        // Must run after the adapter is created, because addHeaderView is called on
        // zhaopinFenleiAdapter.
        initHeader();
    }

    private void initHeader() {
        View header = View.inflate(this, R.layout.header_zhaopin_fenlei, null);
        zhaopinFenleiAdapter.addHeaderView(header);
    }

    @Override
    protected void initListener() {
        zhaopinFenleiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The stored position follows the list as currently ordered, which can differ from
                // the resource order after drags.
                SpUtils.putInt(ZhaopinFenleiActivity.this, "click_fenlei", position);
                IntentUtils.finishTheActivity(ZhaopinFenleiActivity.this, 1);
            }
        });
    }

    @Override
    protected void initData() {
    }


    @OnClick(R.id.iv_zpfl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zpfl_back:
                onBackPressed();
                break;
        }
    }
}
