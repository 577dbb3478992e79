// Stand-in for the yzq zxinglibrary scanner screen (com.yzq.zxinglibrary): a small stand-in written for this project.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * There is no camera scanner here: the person (or a test) types the code's text and confirms; the
 * result is RESULT_OK with the String extra "codedContent".
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any ZxingConfig in the intent is ignored here, unlike the library screen, which reads it
        // for its options.
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText etContent = new EditText(this);
        etContent.setHint("二维码内容");
        root.addView(etContent);
        Button btConfirm = new Button(this);
        btConfirm.setText("确定");
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("codedContent", etContent.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(btConfirm);
        setContentView(root);
    }
}
