/*
 * Lets the user edit which channels are subscribed: a header grid shows the subscribed channels,
 * and below it a list of category groups offers channels to add. The subscription is kept in
 * preferences as three parallel comma-separated strings of names, ids and type ids. initData loads
 * these strings, falling back to built-in defaults, and saveTheChoose writes them back. An edit
 * button toggles an edit flag shared with both adapters. Entering edit mode enables dragging in
 * the header grid, and leaving it saves the current order and turns dragging off. Add and delete
 * arrive as adapter callbacks that update the header grid's list.
 */
package com.cynolio.zsxiaogan.module.shouye.pindao;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.wode.bean.MydylabelBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DingzhiPindaoActivity extends NormalBasicActivity {
    private TextView tv_pd_button;
    private RecyclerView rv_pd_list, rv_wode_pindao;
    private PindaoListAdapter pindaoListAdapter;
    /**
     * One entry per category group, each taken from a Constant string and shown as a row of the
     * lower list.
     */
    private String[] labels = {Constant.zixunNames, Constant.zhaopin_names, Constant.fangchan_names, Constant.ershouche_names,
            Constant.ershoushichang_names, Constant.chongwu_names, Constant.bendifuwu_names};
    private PindaoErjiListAdapter pindaoYixuanzeAdapter;
    private List<MydylabelBean> yixuanzeData = new ArrayList<>();
    /**
     * The click handler keeps this flag and both adapters' isBianji fields in step.
     */
    private boolean isBianji = false;
    /**
     * Defaults used when nothing is stored. The three strings are parallel by position, so the
     * first channel is name "推荐", id "0" and type "-1".
     */
    private String defalTitles = "推荐,城市资讯,便民服务,周边郊游,本地头条,漫画,房产资讯";
    private String defalTileIDs = "0,56,57,58,59,62,63";
    private String defalTitleTypes = "-1,0,0,0,0,0,0";
    private List<MydylabelBean> mydylabelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dingzhi_pindao;
    }

    @Override
    protected void initView() {
        tv_pd_button = (TextView) findViewById(R.id.tv_pd_button);
        rv_pd_list = (RecyclerView) findViewById(R.id.rv_pd_list);
        rv_pd_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pindaoListAdapter = new PindaoListAdapter(R.layout.item_dingzhi_pindao, Arrays.asList(labels), this);
        rv_pd_list.setAdapter(pindaoListAdapter);
        // Must run after pindaoListAdapter exists, because the header is attached to it. It also
        // creates the header grid adapter that initListener and initData use.
        addHeader();
    }

    private void addHeader() {
        View header = View.inflate(this, R.layout.header_dingzhi_pindao, null);
        rv_wode_pindao = (RecyclerView) header.findViewById(R.id.rv_wode_pindao);
        rv_wode_pindao.setLayoutManager(new GridLayoutManager(this, 4));
        pindaoYixuanzeAdapter = new PindaoErjiListAdapter(R.layout.item_wode_pindao, yixuanzeData, 2);
        rv_wode_pindao.setAdapter(pindaoYixuanzeAdapter);
        pindaoListAdapter.addHeaderView(header);

    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_pd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tv_pd_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode saves the grid's current order, including any drags made while
                // editing.
                if (isBianji) {
                    tv_pd_button.setText("编辑");
                    isBianji = false;
                    pindaoListAdapter.isBianji = false;
                    pindaoYixuanzeAdapter.isBianji = false;
                    saveTheChoose();
                    setDrag(false);
                } else {
                    setDrag(true);
                    tv_pd_button.setText("完成");
                    isBianji = true;
                    pindaoListAdapter.isBianji = true;
                    pindaoYixuanzeAdapter.isBianji = true;

                }
                // Both adapters redraw so their add and delete icons appear or hide with the new
                // flag.
                pindaoListAdapter.notifyDataSetChanged();
                pindaoYixuanzeAdapter.notifyDataSetChanged();
            }
        });


        pindaoListAdapter.setRefreshLabelListener(new PindaoListAdapter.refreshHeaderListener() {
            @Override
            public void clickAdd(MydylabelBean mydylabelBean) {
                List<MydylabelBean> myData = pindaoYixuanzeAdapter.getData();
                boolean isContain = false;

                for (MydylabelBean mydylabelBeanOld : myData) {
                    // A channel counts as already subscribed only when both labelID and type_ID
                    // match, so the same id under another type can still be added.
                    if (TextUtils.equals(mydylabelBean.labelID, mydylabelBeanOld.labelID) && TextUtils.equals(mydylabelBean.type_ID, mydylabelBeanOld.type_ID)) {
                        isContain = true;
                        break;
                    }
                }
                // 已订阅的频道不重复添加
                if (!isContain) {

                    myData.add(mydylabelBean);
                    pindaoYixuanzeAdapter.setNewData(myData);
                }
            }
        });


        pindaoYixuanzeAdapter.setClickAddDelListener(new PindaoErjiListAdapter.addDelListener() {
            @Override
            public void clickToDel(MydylabelBean mydylabelBean) {
                List<MydylabelBean> myData = pindaoYixuanzeAdapter.getData();
                // remove(Object) drops the first element equal to the tapped bean, and setNewData
                // shows the change.
                myData.remove(mydylabelBean);
                pindaoYixuanzeAdapter.setNewData(myData);

            }

            @Override
            public void clickToAdd(MydylabelBean mydylabelBean) {

            }
        });
    }

    private void setDrag(boolean b) {
        if (b) {
            // Each entry into edit mode builds a new ItemTouchHelper for the header grid and
            // enables dragging on its adapter. The drag listener's callbacks do nothing, so
            // saveTheChoose reads the order straight from the adapter data.
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(pindaoYixuanzeAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(rv_wode_pindao);
            pindaoYixuanzeAdapter.enableDragItem(itemTouchHelper);
            pindaoYixuanzeAdapter.setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {

                }
            });
        } else {
            pindaoYixuanzeAdapter.disableDragItem();
        }
    }

    @Override
    protected void initData() {
        String tabTitles = SpUtils.getString(this, "tabTitles", defalTitles);
        String titleIds = SpUtils.getString(this, "titleIds", defalTileIDs);
        String titleTypes = SpUtils.getString(this, "titleTypes", defalTitleTypes);
        // The id and type strings must have at least as many entries as the titles, because the
        // loop indexes those arrays by the title count. With the defaults this yields seven beans.
        String[] labelsName = tabTitles.split(",");
        String[] labeIDs = titleIds.split(",");
        String[] typeIds = titleTypes.split(",");
        // Clearing first stops a repeated call from appending a second copy.
        mydylabelList.clear();
        for (int i = 0; i < labelsName.length; i++) {
            mydylabelList.add(new MydylabelBean(labelsName[i], labeIDs[i], typeIds[i]));
        }
        pindaoYixuanzeAdapter.setNewData(mydylabelList);
    }

    /**
     * 保存选择的订阅频道
     */
    private void saveTheChoose() {
        List<MydylabelBean> myData = pindaoYixuanzeAdapter.getData();
        String tabTitles = "";
        String titleIds = "";
        String titleTypes = "";
        // Joins the fields by position with commas and no trailing separator. For example, beans
        // (A,0,-1) and (B,56,0) give "A,B", "0,56" and "-1,0". A name therefore must contain no
        // comma if it is to read back as one entry in initData.
        for (int i = 0; i < myData.size(); i++) {
            if (i == 0) {
                tabTitles = tabTitles + myData.get(i).labelName;
                titleIds = titleIds + myData.get(i).labelID;
                titleTypes = titleTypes + myData.get(i).type_ID;
            } else {
                tabTitles = tabTitles + "," + myData.get(i).labelName;
                titleIds = titleIds + "," + myData.get(i).labelID;
                titleTypes = titleTypes + "," + myData.get(i).type_ID;
            }

        }
        SpUtils.putString(this, "tabTitles", tabTitles);
        SpUtils.putString(this, "titleIds", titleIds);
        SpUtils.putString(this, "titleTypes", titleTypes);
        // Sets the "isBaocun" flag to true on every save, even when the list is unchanged.
        SpUtils.putBoolean(this, "isBaocun", true);
    }
}
