/*
 * Shows the user's subscribed labels in a four-column grid and keeps a comma-joined copy of them
 * in SpUtils storage. On start, initData fetches the list from the server, and pulllabelData fills
 * the adapter and rewrites the three stored strings. On every later resume, onResume rebuilds the
 * list from those stored strings instead of the network. isFirstInit is the shared flag that
 * separates the first resume from the later ones, and an item click clears it, so returning from
 * the label detail screen skips one rebuild.
 */
package com.cynolio.zsxiaogan.module.wode.dingyue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.adapter.MydyLabelsAdapter;
import com.cynolio.zsxiaogan.module.wode.bean.MyDingyueDataBean;
import com.cynolio.zsxiaogan.module.wode.bean.MydylabelBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The three views that switch together are the add-labels text, the label area and the empty
 * placeholder: either the first two are visible and the placeholder is gone, or the reverse.
 */
public class MyDingyueActivity extends NormalBasicActivity {


    @BindView(R.id.rl_mydy_labels)
    RelativeLayout rlMydyLabels;
    @BindView(R.id.rl_mydy_empty)
    RelativeLayout rlMydyEmpty;
    @BindView(R.id.rv_mydy_labels)
    RecyclerView rvMydyLabels;
    @BindView(R.id.tv_mydy_add_labels)
    TextView tvMydyAddLabels;
    @BindView(R.id.view_loading_dingyue)
    View view_loading_dingyue;

    private MydyLabelsAdapter mydyLabelsAdapter;
    private List<MydylabelBean> mydylabelList = new ArrayList<>();
    /**
     * Starts false so the first onResume only sets it, leaving the initial fill to the network
     * request made in initData.
     */
    private boolean isFirstInit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydingyue;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first pass through here the adapter is still empty and the request from initData
        // supplies the data; each later resume reads the stored strings.
        if (!isFirstInit) {
            isFirstInit = true;
        } else {
            mydylabelList.clear();
            String labelNames = SpUtils.getString(MyDingyueActivity.this, "mydy_labelNames", "");
            String labelIDs = SpUtils.getString(MyDingyueActivity.this, "mydy_labelIDs", "");
            String typeIDs = SpUtils.getString(MyDingyueActivity.this, "mydy_typeIDs", "");
            // An empty name string means no labels; the ID strings are not consulted.
            if (TextUtils.isEmpty(labelNames)) {
                tvMydyAddLabels.setVisibility(View.GONE);
                rlMydyLabels.setVisibility(View.GONE);
                rlMydyEmpty.setVisibility(View.VISIBLE);
            } else {
                tvMydyAddLabels.setVisibility(View.VISIBLE);
                rlMydyLabels.setVisibility(View.VISIBLE);
                rlMydyEmpty.setVisibility(View.GONE);
                // String.split drops trailing empty strings, so a value ending in a comma yields
                // one element fewer.
                String[] splitlabelNames = labelNames.split(",");
                String[] splitlabelIDs = labelIDs.split(",");
                String[] splitTypeIDs = typeIDs.split(",");
                // A bean is added only for indexes present in all three arrays, so mismatched
                // lengths cut the list to the shortest: names "A,B,C" with IDs "1,2" and types
                // "x,y,z" give two beans.
                for (int i = 0; i < labelNames.split(",").length; i++) {
                    if (splitlabelNames.length > i && splitlabelIDs.length > i && splitTypeIDs.length > i) {
                        mydylabelList.add(new MydylabelBean(splitlabelNames[i], splitlabelIDs[i], splitTypeIDs[i]));
                    }
                }
                mydyLabelsAdapter.setNewData(mydylabelList);
            }
        }
    }

    @Override
    protected void initView() {
        rvMydyLabels.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is given the same list instance that onResume and pulllabelData clear and
        // refill before calling setNewData.
        mydyLabelsAdapter = new MydyLabelsAdapter(R.layout.item_mydy_label, mydylabelList);
        rvMydyLabels.setAdapter(mydyLabelsAdapter);
    }

    @Override
    protected void initListener() {
        mydyLabelsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the flag makes the next onResume take the first-resume branch, so
                // coming back from the detail screen keeps the current list rather than rebuilding
                // it from storage.
                isFirstInit = false;
                String[] keys = {"thelabelName", "thelabelId"};
                // The clicked label's name and ID are sent under the keys "thelabelName" and
                // "thelabelId".
                Object[] values = {mydyLabelsAdapter.getData().get(position).labelName, mydyLabelsAdapter.getData().get(position).labelID};
                IntentUtils.jumpToACtivityWihthParams(MyDingyueActivity.this, LabelDataLsitActivity.class, 2, false, keys, values);
            }
        });
    }

    @Override
    protected void initData() {
        requestLabelData();
    }

    private void requestLabelData() {
        MLog.d("请求: " + Api.My_DINGYUE + Constant.userID);
        // On failure the loading view is hidden and the cached labels are left untouched.
        MyHttpClient.get(Api.My_DINGYUE + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                view_loading_dingyue.setVisibility(View.GONE);
                pulllabelData(jsons);
            }

            @Override
            public void onFailure() {
                view_loading_dingyue.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Parses the response and applies it to both the screen and storage, so that a later onResume
     * rebuild shows the same labels.
     */
    private void pulllabelData(String jsons) {
        MyDingyueDataBean myDingyueDataBean = MyHttpClient.pulljsonData(jsons, MyDingyueDataBean.class);
        // A non-1 status, a missing list or an empty list all lead to the empty state below.
        if (myDingyueDataBean != null && myDingyueDataBean.status == 1 && myDingyueDataBean.label_list != null && myDingyueDataBean.label_list.size() > 0) {
            tvMydyAddLabels.setVisibility(View.VISIBLE);
            rlMydyLabels.setVisibility(View.VISIBLE);
            rlMydyEmpty.setVisibility(View.GONE);

            StringBuilder labelNames = new StringBuilder();
            StringBuilder labelIDs = new StringBuilder();
            StringBuilder typeIDs = new StringBuilder();
            mydylabelList.clear();
            for (int i = 0; i < myDingyueDataBean.label_list.size(); i++) {
                MyDingyueDataBean.LabelListBean labelListBean = myDingyueDataBean.label_list.get(i);
                // The first entry is written without a leading comma, so the strings have exactly
                // one comma between entries and none at either end.
                if (i == 0) {
                    labelNames.append(labelListBean.name);
                    labelIDs.append(labelListBean.type2_id);
                    // Type entries pair the two IDs with a hyphen: labels (name "X", type_id 5,
                    // type2_id 9) and ("Y", 6, 10) store "X,Y", "9,10" and "5-9,6-10". A bean
                    // rebuilt in onResume therefore gets "5-9" as its third value, while a bean
                    // built here gets the plain type_id.
                    typeIDs.append(labelListBean.type_id).append("-").append(labelListBean.type2_id);
                } else {
                    labelNames.append(",").append(labelListBean.name);
                    labelIDs.append(",").append(labelListBean.type2_id);
                    typeIDs.append(",").append(labelListBean.type_id).append("-").append(labelListBean.type2_id);
                }
                mydylabelList.add(new MydylabelBean(labelListBean.name, labelListBean.type2_id, labelListBean.type_id));
            }
            mydyLabelsAdapter.setNewData(mydylabelList);
            SpUtils.putString(MyDingyueActivity.this, "mydy_labelNames", labelNames.toString());
            SpUtils.putString(MyDingyueActivity.this, "mydy_labelIDs", labelIDs.toString());
            SpUtils.putString(MyDingyueActivity.this, "mydy_typeIDs", typeIDs.toString());
        } else {
            tvMydyAddLabels.setVisibility(View.GONE);
            rlMydyLabels.setVisibility(View.GONE);
            rlMydyEmpty.setVisibility(View.VISIBLE);
            // Blanking all three keys makes the next onResume rebuild show the empty state as
            // well.
            SpUtils.putString(MyDingyueActivity.this, "mydy_labelNames", "");
            SpUtils.putString(MyDingyueActivity.this, "mydy_labelIDs", "");
            SpUtils.putString(MyDingyueActivity.this, "mydy_typeIDs", "");
        }
    }


    @OnClick({R.id.iv_mydy_back, R.id.tv_mydy_add_labels, R.id.bt_mydy_addlabels})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The header text and the empty-state button both open the label chooser with the same
            // arguments.
            case R.id.tv_mydy_add_labels:
                IntentUtils.jumpToActivity(MyDingyueActivity.this, ChooseDingyueLabelActivity.class, 2, false);
                break;
            case R.id.bt_mydy_addlabels:
                IntentUtils.jumpToActivity(MyDingyueActivity.this, ChooseDingyueLabelActivity.class, 2, false);
                break;
            case R.id.iv_mydy_back:
                onBackPressed();
                break;
        }
    }
}
