/*
 * Lets the user edit label subscriptions, kept through SpUtils as three parallel comma-separated
 * lists of names, label IDs and type IDs under the mydy_ keys, and sends the type IDs to the
 * server. A vertical list shows one row per category string in labels, topped by a header grid of
 * the current subscriptions that initData rebuilds from the stored lists. ChooseLabelsAdapter's
 * refresh callbacks trigger that rebuild, and deletLabel removes single entries. initView
 * snapshots the stored values so that onBackPressed can write them back. Saving posts uid and
 * type, and only a parsed status of 1 closes the screen.
 */
package com.cynolio.zsxiaogan.module.wode.dingyue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.adapter.ChooseLabelsAdapter;
import com.cynolio.zsxiaogan.module.wode.adapter.ChooselabelErjiAdapter;
import com.cynolio.zsxiaogan.module.wode.adapter.YiDingdyueLabelsAdapter;
import com.cynolio.zsxiaogan.module.wode.bean.MydylabelBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择订阅标签
 */
public class ChooseDingyueLabelActivity extends NormalBasicActivity implements View.OnClickListener {

    private RecyclerView rv_label_choose;
    private ChooseLabelsAdapter chooseLabelsAdapter;

    /**
     * Each element becomes one chooser row, in this order; Arrays.asList wraps the array as a
     * fixed-size list, so adding or removing rows through it throws.
     */
    private String[] labels = {Constant.zhaopin_names, Constant.fangchan_names, Constant.ershouche_names,
            Constant.ershoushichang_names, Constant.chongwu_names, Constant.bendifuwu_names,};
    private TextView tv_nody_label;
    private RecyclerView rv_dyed_labels;
    private YiDingdyueLabelsAdapter yiDingdyueLabelsAdapter;
    /**
     * Shared list instance: the header adapter is built on it, and initData clears and refills
     * this same object before passing it back with setNewData.
     */
    private List<MydylabelBean> mydylabelList = new ArrayList<>();
    /**
     * Stored values captured once in initView; onBackPressed writes them back, so leaving by the
     * back action discards every edit made on this screen.
     */
    private String chushiNames;
    private String chushiIDs;
    private String chushiTypeIDs;
    /**
     * Shown before a save request or a label refresh starts, and hidden again when it ends, on
     * both success and failure paths.
     */
    private View view_click_label;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_dingyue_label;
    }

    @Override
    protected void initView() {

        view_click_label = findViewById(R.id.view_click_label);

        // 标签选择
        rv_label_choose = (RecyclerView) findViewById(R.id.rv_label_choose);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_label_choose.setLayoutManager(linearLayoutManager);
        // The header added in addHeader sits above these category rows in the same vertical list.
        chooseLabelsAdapter = new ChooseLabelsAdapter(this, R.layout.item_choose_labels, Arrays.asList(labels));
        rv_label_choose.setAdapter(chooseLabelsAdapter);

        // 进入时的订阅，返回时恢复
        chushiNames = SpUtils.getString(this, "mydy_labelNames", "");
        chushiIDs = SpUtils.getString(this, "mydy_labelIDs", "");
        chushiTypeIDs = SpUtils.getString(this, "mydy_typeIDs", "");


        // 添加已订阅
        addHeader();
    }

    private void addHeader() {
        View header = View.inflate(ChooseDingyueLabelActivity.this, R.layout.header_choose_labels, null);

        tv_nody_label = (TextView) header.findViewById(R.id.tv_nody_label);
        rv_dyed_labels = (RecyclerView) header.findViewById(R.id.rv_dyed_labels);

        // Four columns for the grid of subscribed labels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_dyed_labels.setLayoutManager(gridLayoutManager);
        yiDingdyueLabelsAdapter = new YiDingdyueLabelsAdapter(R.layout.item_yijingdy_label, mydylabelList);
        rv_dyed_labels.setAdapter(yiDingdyueLabelsAdapter);

        chooseLabelsAdapter.addHeaderView(header);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_dylabel_back).setOnClickListener(this);
        findViewById(R.id.tv_save_labels).setOnClickListener(this);

        // The chooser adapter fires these two callbacks as a pair: the overlay view is shown
        // first, then initData re-reads the stored lists and rebuilds the grid before the overlay
        // is hidden.
        chooseLabelsAdapter.setRefreshLabelListener(new ChooseLabelsAdapter.refreshHeaderListener() {
            @Override
            public void refreshBefore() {
                view_click_label.setVisibility(View.VISIBLE);
            }

            @Override
            public void refreshHeader() {
                initData();
                view_click_label.setVisibility(View.GONE);
            }
        });
        // Tapping any subscribed label deletes it at once, with no confirmation step.
        yiDingdyueLabelsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                deletLabel(position);
            }
        });
    }

    /**
     * 删除标签
     *
     * @param position
     */
    private void deletLabel(int position) {
        // The adapter position serves both to read the name and as the index into the stored
        // lists, so the grid order must match the stored order, as initData builds it.
        String labelName = yiDingdyueLabelsAdapter.getData().get(position).labelName;

        // Current stored values, not the snapshot taken on entry.
        String dyNames = SpUtils.getString(this, "mydy_labelNames", "");
        String dyIDs = SpUtils.getString(this, "mydy_labelIDs", "");
        String dyTypeIDs = SpUtils.getString(this, "mydy_typeIDs", "");

        // A whole names string equal to the tapped name means it is the only entry, e.g. stored
        // "x" with tapped "x", so all three lists are cleared instead of being cut by index.
        if (TextUtils.equals(dyNames, labelName)) {
            dyNames = "";
            dyIDs = "";
            dyTypeIDs = "";
        } else {
            // The entry at the label's index is removed from each list. For example,
            // "a,b,c" minus b gives "a,c". Other entries are left untouched, even when one
            // contains another.
            dyNames = ChooselabelErjiAdapter.removeAt(dyNames, position);
            dyIDs = ChooselabelErjiAdapter.removeAt(dyIDs, position);
            dyTypeIDs = ChooselabelErjiAdapter.removeAt(dyTypeIDs, position);
        }

        // Written before the views change, so a later initData rebuilds from the shortened lists.
        SpUtils.putString(this, "mydy_labelNames", dyNames);
        SpUtils.putString(this, "mydy_labelIDs", dyIDs);
        SpUtils.putString(this, "mydy_typeIDs", dyTypeIDs);

        MLog.d("我的标签,得到dyNames:" + dyNames);
        MLog.d("我的标签,得到dyIDs:" + dyIDs);
        MLog.d("我的标签,得到typeIDs:" + dyTypeIDs);

        // Removes the grid item at the same position; notifyDataSetChanged then redraws the
        // chooser rows, which lie below the header, after the removal.
        yiDingdyueLabelsAdapter.remove(position);
        chooseLabelsAdapter.notifyDataSetChanged();

        // Only the empty case changes visibility here; while entries remain, the grid stays shown.
        if (TextUtils.isEmpty(dyNames)) {
            tv_nody_label.setVisibility(View.VISIBLE);
            rv_dyed_labels.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        // The three strings are parallel comma lists: entry i of each belongs to the same label.
        String labelNames = SpUtils.getString(this, "mydy_labelNames", "");
        String labelIDs = SpUtils.getString(this, "mydy_labelIDs", "");
        String typeIDs = SpUtils.getString(this, "mydy_typeIDs", "");

        // Emptiness is judged by the IDs string alone, while the names string sets how many times
        // the loop below runs.
        if (TextUtils.isEmpty(labelIDs)) {
            tv_nody_label.setVisibility(View.VISIBLE);
            rv_dyed_labels.setVisibility(View.GONE);
        } else {
            tv_nody_label.setVisibility(View.GONE);
            rv_dyed_labels.setVisibility(View.VISIBLE);

            String[] splitlabelNames = labelNames.split(",");
            String[] splitlabelIDs = labelIDs.split(",");
            String[] splitTypeIDs = typeIDs.split(",");
            // 不为空则填充
            mydylabelList.clear();

            // split repeats splitlabelNames, so the loop runs once per name; the list was cleared
            // just before, so repeated calls do not pile up entries.
            String[] split = labelNames.split(",");
            for (int i = 0; i < split.length; i++) {
                // String.split drops trailing empty strings, so the arrays can differ in length,
                // and this guard skips any index that one of them lacks. Example: names "x,y", IDs
                // "3,5" and types "1" give lengths 2, 2 and 1, so only (x,3,1) is added.
                if (splitlabelNames.length > i
                        && splitlabelIDs.length > i
                        && splitTypeIDs.length > i) {
                    mydylabelList.add(new MydylabelBean(splitlabelNames[i],
                            splitlabelIDs[i], splitTypeIDs[i]));
                }
            }
            // Hands the refilled shared list back to the header adapter so the grid redraws.
            yiDingdyueLabelsAdapter.setNewData(mydylabelList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dylabel_back:
                onBackPressed();
                break;
            // The overlay is shown before the request; the failure callback and pullAddLabel each
            // hide it again.
            case R.id.tv_save_labels:
                view_click_label.setVisibility(View.VISIBLE);
                requestSaveLabels();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Restores the values captured in initView, undoing every add or delete made here, whether
        // or not a save was attempted.
        SpUtils.putString(this, "mydy_labelNames", chushiNames);
        SpUtils.putString(this, "mydy_labelIDs", chushiIDs);
        SpUtils.putString(this, "mydy_typeIDs", chushiTypeIDs);
        super.onBackPressed();
    }

    /**
     * 请求保存标签
     */
    private void requestSaveLabels() {
        // The server receives only the comma-joined type IDs, not names or label IDs; an empty
        // value is replaced by "1", so an empty type is not sent.
        String typeIDs = SpUtils.getString(this, "mydy_typeIDs", "");
        if (TextUtils.isEmpty(typeIDs))
            typeIDs = "1";

        // Keys and values are matched by index: uid goes with Constant.userID and type with
        // typeIDs.
        String[] keys = {"uid", "type"};
        String[] values = {Constant.userID, typeIDs};
        MyHttpClient.post(Api.ADD_DINGYUE_LABEL, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullAddLabel(jsons);
            }

            @Override
            public void onFailure() {
                view_click_label.setVisibility(View.GONE);
                showShortToast("保存失败,请稍后重试!");
            }
        });

    }

    /**
     * 处理添加标签
     *
     * @param jsons
     */
    private void pullAddLabel(String jsons) {
        // Hidden before parsing, so the overlay clears on both branches below.
        view_click_label.setVisibility(View.GONE);

        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // A null parse result and any status other than 1 both take the failure branch. On success
        // the stored lists keep their current values, and the screen closes through IntentUtils
        // with LEFT_TO_RIGHT.
        if (statusBean != null && statusBean.status == 1) {
            showShortToast("保存成功!");
            IntentUtils.finishTheActivity(ChooseDingyueLabelActivity.this, IntentUtils.LEFT_TO_RIGHT);
        } else {
            showShortToast("保存失败,请稍后重试!");
        }
    }
}
