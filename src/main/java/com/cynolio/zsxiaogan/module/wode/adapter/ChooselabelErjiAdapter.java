/*
 * Shows one category's labels as toggle chips and saves the user's choice in preferences as three
 * aligned comma lists: names, label IDs and type IDs. The constructor reads the saved names once
 * to mark each label in labelStatus. convert draws each chip from that map, and a tap flips the
 * chip and calls savelabels to rewrite the three lists. clickBefore fires before a tap is handled
 * and clickLabel after the lists are saved, so the listener must be set first.
 */
package com.cynolio.zsxiaogan.module.wode.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.bean.MydylabelBean;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooselabelErjiAdapter extends BaseQuickAdapter<MydylabelBean, BaseViewHolder> {
    /**
     * Selection per label name. Every label in the initial data gets an entry here, which convert
     * relies on when it unboxes the value.
     */
    private Map<String, Boolean> labelStatus = new HashMap<>();
    private Activity mActivity;

    public ChooselabelErjiAdapter(Activity activity, int layoutResId, @Nullable List<MydylabelBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        if (data != null) {
            String dyNames = SpUtils.getString(mActivity, "mydy_labelNames", "");
            for (MydylabelBean mydylabelBean : data) {
                // Whole-entry match on the saved names.
                if (Arrays.asList(dyNames.split(",")).contains(mydylabelBean.labelName)) {
                    labelStatus.put(mydylabelBean.labelName, true);//刚打开进来,标签是否存在于全部
                } else {
                    labelStatus.put(mydylabelBean.labelName, false);
                }
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, final MydylabelBean item) {
        final TextView tv_chooseej_label = helper.getView(R.id.tv_chooseej_label);
        tv_chooseej_label.setText(item.labelName);
        if (labelStatus.get(item.labelName)) {
            tv_chooseej_label.setTextColor(ResourceUtils.getColor(R.color.white_color));
            tv_chooseej_label.setBackgroundResource(R.drawable.bg_choose_erji);
        } else {
            tv_chooseej_label.setTextColor(ResourceUtils.getColor(R.color.text_black));
            tv_chooseej_label.setBackgroundResource(R.drawable.bg_black_3dp);
        }

        tv_chooseej_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击之前回调;已选择则取消,没有选择则增加
                clickLabelsListener.clickBefore();

                if (labelStatus.get(item.labelName)) {
                    tv_chooseej_label.setTextColor(ResourceUtils.getColor(R.color.text_black));
                    tv_chooseej_label.setBackgroundResource(R.drawable.bg_black_3dp);
                    labelStatus.put(item.labelName, false);
                    savelabels(item.labelName, item.labelID, item.type_ID, false);
                } else {
                    // The cap counts saved names across all categories, not just this one, and
                    // only limits adding; removing always works. When the cap is hit, clickBefore
                    // has fired but clickLabel does not.
                    String dy_labelNames = SpUtils.getString(mActivity, "mydy_labelNames", "");
                    String[] split_names = dy_labelNames.split(",");
                    if (split_names.length >= 12) {
                        MyToast.safeShow("最多只能添加12个标签!", 0);
                    } else {
                        tv_chooseej_label.setTextColor(ResourceUtils.getColor(R.color.white_color));
                        tv_chooseej_label.setBackgroundResource(R.drawable.bg_choose_erji);
                        labelStatus.put(item.labelName, true);
                        savelabels(item.labelName, item.labelID, item.type_ID, true);
                    }
                }
            }
        });
    }


    /**
     * Rewrites all three lists together so that position i in each refers to the same label;
     * adding appends to the end of each list.
     */
    private void savelabels(String labelName, String labelID, String typeID, boolean isTianjia) {
        String dyNames = SpUtils.getString(mActivity, "mydy_labelNames", "");
        String dyIDs = SpUtils.getString(mActivity, "mydy_labelIDs", "");
        String typeIDs = SpUtils.getString(mActivity, "mydy_typeIDs", "");
        if (isTianjia) {//添加进去,就保存
            // With nothing saved yet, the first value is stored on its own so the lists never
            // start with a comma.
            if (TextUtils.isEmpty(dyNames)) {//为空,直接保存
                SpUtils.putString(mActivity, "mydy_labelNames", labelName);
                SpUtils.putString(mActivity, "mydy_labelIDs", labelID);
                SpUtils.putString(mActivity, "mydy_typeIDs", typeID);
            } else {//不为空,拼接
                SpUtils.putString(mActivity, "mydy_labelNames", dyNames + "," + labelName);
                SpUtils.putString(mActivity, "mydy_labelIDs", dyIDs + "," + labelID);
                SpUtils.putString(mActivity, "mydy_typeIDs", typeIDs + "," + typeID);
            }
        } else {
            //如果dy_labelNames就是labelName只有一个
            if (TextUtils.equals(dyNames, labelName)) {
                // The name was the only saved entry, so all three lists become empty.
                dyNames = "";
                dyIDs = "";
                typeIDs = "";
                //如果labelName在第一个位置
            } else if (TextUtils.equals(dyNames.split(",")[0], labelName)) {
                // Remove the first entry from each list.
                dyNames = removeAt(dyNames, 0);
                dyIDs = removeAt(dyIDs, 0);
                typeIDs = removeAt(typeIDs, 0);
            } else {//否者在中间或后面
                // indexOf compares whole entries. An absent name gives -1, which removeAt treats
                // as out of range, leaving each list unchanged.
                int index = Arrays.asList(dyNames.split(",")).indexOf(labelName);
                dyNames = removeAt(dyNames, index);
                dyIDs = removeAt(dyIDs, index);
                typeIDs = removeAt(typeIDs, index);
            }
            SpUtils.putString(mActivity, "mydy_labelNames", dyNames);
            SpUtils.putString(mActivity, "mydy_labelIDs", dyIDs);
            SpUtils.putString(mActivity, "mydy_typeIDs", typeIDs);
        }
        MLog.d("全部标签,得到dyNames:" + SpUtils.getString(mActivity, "mydy_labelNames", ""));
        MLog.d("全部标签,得到dyIDs:" + SpUtils.getString(mActivity, "mydy_labelIDs", ""));
        MLog.d("全部标签,得到typeIDs:" + SpUtils.getString(mActivity, "mydy_typeIDs", ""));

        // Runs after the preferences are written, so the listener sees the updated lists.
        clickLabelsListener.clickLabel();
    }

    /**
     * Drops the entry at index from a comma list. The -1 limit keeps empty entries, so indexes
     * stay aligned with the other lists, and an out-of-range index returns the list unchanged.
     * Example: removeAt("a,b,c", 1) gives "a,c", and removeAt("a", 0) gives "".
     */
    public static String removeAt(String list, int index) {
        List<String> parts = new ArrayList<>(Arrays.asList(list.split(",", -1)));
        if (index < 0 || index >= parts.size()) {
            return list;
        }
        parts.remove(index);
        return TextUtils.join(",", parts);
    }

    /**
     * 点击标签监听,来刷新
     */
    private clickLabelsListener clickLabelsListener;

    public void setClickLabelListener(clickLabelsListener listener) {
        this.clickLabelsListener = listener;
    }

    /**
     * ChooseLabelsAdapter implements this to pass both events up to its own listener.
     */
    public interface clickLabelsListener {
        void clickBefore();

        void clickLabel();
    }

}
