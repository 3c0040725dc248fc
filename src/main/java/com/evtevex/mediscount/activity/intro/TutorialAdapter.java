/*
 * Gives the tutorial pager one page per drawable in the list. Each page is an inflated
 * row_tutorial layout whose image view shows that drawable, cropped to fill. The page view itself
 * is the key object returned to the pager. That is why isViewFromObject compares the two directly
 * and destroyItem removes the object by casting it to a View.
 */
package com.evtevex.mediscount.activity.intro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.evtevex.mediscount.R;

import java.util.ArrayList;

/**
 * 튜토리얼 Adapter
 */
public class TutorialAdapter extends PagerAdapter {

    // region Fields

    // 튜토리얼 이미지 리스트
    public ArrayList<Drawable> mImageList;

    // 화면 Context
    public Context mContext;

    // endregion

    public TutorialAdapter(ArrayList<Drawable> imageList, Context context) {
        this.mImageList = imageList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        return v.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The row is inflated without attaching and then added to container below, because the
        // pager expects instantiateItem to add the page itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.row_tutorial, container, false);
        AppCompatImageView imageView = convertView.findViewById(R.id.tutorial_image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(mImageList.get(position));
        container.addView(convertView);
        return convertView;
    }
}
