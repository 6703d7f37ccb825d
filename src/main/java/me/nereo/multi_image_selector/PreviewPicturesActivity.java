/*
 * Shows local image files one per page in a swipeable pager, taking their paths from the "pics"
 * string-list extra. The back title closes the screen with no result set, so the caller gets
 * RESULT_CANCELED. The txt_more view returns RESULT_OK with the same path list under "pics". The
 * inner adapter reads picList directly, so the list must be in place before the adapter is set.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

public class PreviewPicturesActivity extends Activity {
    ViewPager pager;
    MyPagerAdapter adapter;
    private LinearLayout mTitleBack;
    private TextView mTxtMore;
    private ArrayList<String> picList = new ArrayList<String>();

    /**
     * Wraps one path in a list and starts the preview for result; the caller's onActivityResult
     * receives requestCode and, on RESULT_OK, the path back under "pics".
     */
    public static void preViewSingle(Activity activity, String pic, int requestCode) {
        Intent intent = new Intent(activity, PreviewPicturesActivity.class);
        ArrayList<String> picList = new ArrayList<String>();
        picList.add(pic);
        intent.putExtra("pics", picList);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pictures);
        pager = (ViewPager) findViewById(R.id.pager);
        mTitleBack = (LinearLayout) findViewById(R.id.title_back);
        mTxtMore = (TextView) findViewById(R.id.txt_more);
        // get all the intent data
        Intent intent = getIntent();
        // Replaces the empty initial list; an empty extra leaves the pager with no adapter, so
        // nothing is shown.
        picList = intent.getStringArrayListExtra("pics");
        if (picList.size() != 0) {
            adapter = new MyPagerAdapter();
            pager.setAdapter(adapter);
        }

        Log.i("PreView",picList.toString());

        //退出当前体验
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择图片
        mTxtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Returns the list unchanged, so the caller gets back exactly the paths it passed
                // in.
                intent.putExtra("pics",picList);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }


    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {

            return picList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page key is the inflated view itself, so identity of view and key is the whole
            // test.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(PreviewPicturesActivity.this, R.layout.item_image, null);
            // Glide loads the path as a File and scales it to fit inside at most 800 by 1500
            // pixels while keeping its shape: a 4000x3000 photo scales by min(0.2, 0.5) = 0.2 to
            // 800x600.
            ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            //本地图片
            ((RequestBuilder) ((RequestBuilder) Glide
                    .with(PreviewPicturesActivity.this)
                    .load(new File(picList.get(position)))
                    .centerInside())
                    .override(800, 1500))
                    .into(ivPic);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem; each removal also asks the
            // runtime for a garbage collection.
            container.removeView((View) object);
            System.gc();
        }
    }
}
