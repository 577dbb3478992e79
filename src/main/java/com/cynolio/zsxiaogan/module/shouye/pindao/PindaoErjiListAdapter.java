/*
 * Binds channel labels for a draggable grid and shows a per-item icon only while the public
 * isBianji flag is on. In dataMode 1 the icon is an add button that reports clickToAdd. In any
 * other mode it is a delete button that reports clickToDel, and for the item whose labelID is "0"
 * it is hidden and inert. Callers change isBianji directly and must call notifyDataSetChanged for
 * the icons to update.
 */
package com.cynolio.zsxiaogan.module.shouye.pindao;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.bean.MydylabelBean;

import java.util.List;

public class PindaoErjiListAdapter extends BaseItemDraggableAdapter<MydylabelBean, BaseViewHolder> {
    /**
     * Must be set through setClickAddDelListener before any icon is tapped, because onClick calls
     * it directly.
     */
    private addDelListener clickLabelsListener;
    private int dataMode = 1;
    public boolean isBianji = false;


    public PindaoErjiListAdapter(int layoutResId, @Nullable List<MydylabelBean> data, int dataMode) {
        super(layoutResId, data);
        this.dataMode = dataMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MydylabelBean item) {
        helper.setText(R.id.tv_pindao_label, item.labelName);
        ImageView iv_pindao_del_add = helper.getView(R.id.iv_pindao_del_add);
        // Outside edit mode the icon is hidden, though a click listener is still attached to it.
        if (isBianji) {
            iv_pindao_del_add.setVisibility(View.VISIBLE);
            if (dataMode == 1) {
                iv_pindao_del_add.setImageResource(R.drawable.pindao_add);
            } else {
                if (TextUtils.equals(item.labelID, "0")) {
                    iv_pindao_del_add.setVisibility(View.GONE);
                } else {
                    iv_pindao_del_add.setVisibility(View.VISIBLE);
                    iv_pindao_del_add.setImageResource(R.drawable.pindao_del);
                }
            }
        } else {
            iv_pindao_del_add.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so that it captures the bean now shown in this row.
        iv_pindao_del_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataMode == 1) {
                    clickLabelsListener.clickToAdd(item);
                } else {
                    // labelID 为 "0" 的频道不可删除
                    if (!TextUtils.equals(item.labelID, "0")) {
                        clickLabelsListener.clickToDel(item);
                    }

                }
            }
        });


    }


    public interface addDelListener {
        void clickToDel(MydylabelBean mydylabelBean);

        void clickToAdd(MydylabelBean mydylabelBean);
    }

    public void setClickAddDelListener(addDelListener clickLabelsListener) {
        this.clickLabelsListener = clickLabelsListener;
    }


}
