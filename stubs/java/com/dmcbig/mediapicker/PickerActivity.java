// Stand-in for MediaPicker (com.dmcbig.mediapicker): a small stand-in written for this project.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;

import java.util.ArrayList;

/**
 * Lists the device's videos (select_mode 102) or images, no bigger than max_select_size, for
 * picking up to max_select_count. "完成" answers with result code 19901026 and the
 * ParcelableArrayList extra "select_result" of {@link Media}.
 */
public class PickerActivity extends Activity {

    private static final int PICKER_SELECT_VIDEO = 102;
    private static final int RESULT_CODE = 19901026;

    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<Media> selected = new ArrayList<>();
    private int maxCount;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        boolean video = in.getIntExtra("select_mode", PICKER_SELECT_VIDEO) == PICKER_SELECT_VIDEO;
        maxCount = Math.max(1, in.getIntExtra("max_select_count", 1));
        loadMedia(video, in.getLongExtra("max_select_size", Long.MAX_VALUE));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        tvTitle = new TextView(this);
        tvTitle.setTextSize(17);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btDone = new Button(this);
        btDone.setText("完成");
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putParcelableArrayListExtra("select_result", selected);
                setResult(RESULT_CODE, data);
                finish();
            }
        });
        bar.addView(btDone);
        root.addView(bar);

        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Rows show only the file path as plain text, unlike MediaPicker, which shows a grid of
        // thumbnails.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                for (Media m : selected) {
                    if (m.path.equals(path)) {
                        selected.remove(m);
                        updateTitle();
                        return;
                    }
                }
                if (selected.size() >= maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PickerActivity.this, "最多只能选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(new Media(path));
                }
                updateTitle();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();
    }

    private void updateTitle() {
        tvTitle.setText("已选 " + selected.size() + "/" + maxCount);
    }

    private void loadMedia(boolean video, long maxSize) {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.SIZE + "<=?", new String[]{String.valueOf(maxSize)},
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) paths.add(path);
            }
        } finally {
            cursor.close();
        }
    }
}
