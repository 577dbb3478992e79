/*
 * Full-screen page that shows a block of text passed in by RichTextView's partial-copy action. The
 * text comes from the "copyContext" intent extra and is put in tv_copyContent, where the user can
 * select and copy part of it.
 */
package com.cynolio.zsxiaogan.view.richeditor;

import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

public class CopyActivity extends NormalBasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_richtext_copy;
    }

    @Override
    public void statusBarColor() {
        StatusBarUtil.setColorForSwipeBack(this, ResourceUtils.getColor(R.color.black_color));
    }

    @Override
    protected void initView() {
        // The extra is set by RichTextView.showPop with the trimmed text of the long-pressed row;
        // if it is absent the text view is left empty.
        String textContent = getIntent().getStringExtra("copyContext");
        TextView tv_copyContent = findViewById(R.id.tv_copyContent);
        tv_copyContent.setText(textContent);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

}
