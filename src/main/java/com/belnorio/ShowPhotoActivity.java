/*
 * Full-screen photo viewer. The URL list and start index come from the intent, and PhotoAdapter
 * builds one ImageView per URL. Each view is loaded with Glide and closes the activity when
 * tapped.
 */
package com.belnorio;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnorio.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 查看大图：从"position"开始左右滑动，点击关闭
 */
public class ShowPhotoActivity extends BaseActivity {
    private ArrayList<String> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        // pics must be supplied: getCount calls size on it, so a missing extra fails as soon as
        // the pager asks for its count.
        pics = getIntent().getStringArrayListExtra("pics");
        ViewPager vp = (ViewPager) findViewById(R.id.show_photo_vp);
        vp.setAdapter(new PhotoAdapter());
        // Set after the adapter so the pages exist. Position 2 with five photos opens the third
        // one, and a missing extra starts at 0.
        vp.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // whole test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ShowPhotoActivity.this);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(ShowPhotoActivity.this).load(pics.get(position)).into(iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages that leave the window do not
            // pile up in the container.
            container.removeView((View) object);
        }
    }
}
