// Stand-in for PhotoPicker (me.iwf.photopicker): a small stand-in written for this project.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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

import java.util.ArrayList;

/**
 * Lists the device's images (newest first) for multi-select up to the given count; "完成" returns
 * the chosen paths in the order they were picked.
 */
public class PhotoPickerActivity extends Activity {

    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9));
        loadImages(getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false));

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
                data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bar.addView(btDone);
        root.addView(bar);

        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PhotoPickerActivity.this, "最多只能选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                updateTitle();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();
    }

    private void updateTitle() {
        tvTitle.setText("选择图片 " + selected.size() + "/" + maxCount);
    }

    private void loadImages(boolean showGif) {
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = showGif ? null : new String[]{"image/gif"};
        // All images come in one flat list, whereas the library picker also groups them by folder
        // and lets the user switch folders.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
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
