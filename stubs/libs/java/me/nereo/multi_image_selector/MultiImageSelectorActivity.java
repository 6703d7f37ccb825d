/* Stand-in for MultiImageSelector (me.nereo.multi_image_selector): written from this app's callers; not the library's code. */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * A picture picker: a grid of the device's images (MediaStore, newest first). Extras:
 * "max_select_count" (default 9), "select_count_mode" (0 single: a tap returns that picture;
 * 1 multi, the default: taps tick up to the maximum, "完成" returns them), "default_list" (paths
 * ticked at the start; they count toward the maximum and are returned even when not in the grid).
 * "show_camera" is ignored: this picker has no camera cell (the app passes false).
 * A long press previews that picture (PreviewPicturesActivity); its "完成" ticks it.
 * The result is RESULT_OK with the ticked paths, in ticking order, as the ArrayList&lt;String&gt;
 * "select_result"; back leaves RESULT_CANCELED and no data.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    private static final String EXTRA_RESULT = "select_result";
    private static final int MODE_SINGLE = 0;
    private static final int REQUEST_PREVIEW = 1;

    private final ArrayList<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxCount;
    private int mMode;
    private GridView mGrid;
    private Button mCommit;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_selector);
        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mMode = intent.getIntExtra(EXTRA_SELECT_MODE, 1);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null && mMode != MODE_SINGLE) {
            mSelected.addAll(defaults);
        }

        mGrid = findViewById(R.id.mis_grid);
        mCommit = findViewById(R.id.mis_commit);
        findViewById(R.id.mis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommit.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });

        loadImages();
        findViewById(R.id.mis_empty).setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter = new ImageAdapter();
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                if (mMode == MODE_SINGLE) {
                    mSelected.clear();
                    mSelected.add(path);
                    returnResult();
                    return;
                }
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxCount) {
                    Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mSelected.add(path);
                }
                updateCommit();
                mAdapter.notifyDataSetChanged();
            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                PreviewPicturesActivity.preViewSingle(MultiImageSelectorActivity.this, mImages.get(position), REQUEST_PREVIEW);
                return true;
            }
        });
        updateCommit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PREVIEW || resultCode != RESULT_OK || data == null) {
            return;
        }
        for (String path : data.getStringArrayListExtra("pics")) {
            if (mMode == MODE_SINGLE) {
                mSelected.clear();
                mSelected.add(path);
                returnResult();
                return;
            }
            if (!mSelected.contains(path) && mSelected.size() < mMaxCount) {
                mSelected.add(path);
            }
        }
        updateCommit();
        mAdapter.notifyDataSetChanged();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (path != null) {
                    mImages.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void updateCommit() {
        mCommit.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(mSelected));
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public String getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.mis_item_image, parent, false);
            }
            // Square cells: as high as the grid's column is wide.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mGrid.getColumnWidth()));
            String path = mImages.get(position);
            ImageView image = convertView.findViewById(R.id.mis_image);
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
            CheckBox check = convertView.findViewById(R.id.mis_check);
            check.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
            check.setChecked(mSelected.contains(path));
            return convertView;
        }
    }
}
