/*
 * Renders each chosen image as a thumbnail with its circle count and highlights the one whose
 * select flag is set. The activity changes those flags and counts in the shared list and calls
 * notifyItemChanged. convert then redraws a row from that item alone.
 */
package com.evtevex.mediscount.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.ImageModel;
import com.evtevex.mediscount.utils.Tools;

import java.util.List;

public class MultiResultAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    public MultiResultAdapter(int layoutResId, List<ImageModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        RoundRectView selectView = helper.getView(R.id.select_view);
        AppCompatTextView countTextView = helper.getView(R.id.count_text_view);
        countTextView.setText(item.getCount() + "");
        RelativeLayout maskLayout = helper.getView(R.id.mask_view);

        if (item.isSelect()){
            selectView.setBorderWidthPx(Tools.dpToPx(mContext, 6));
            countTextView.setTextColor(mContext.getColor(R.color.colorPrimary));
            maskLayout.setVisibility(View.VISIBLE);
        }else {
            maskLayout.setVisibility(View.GONE);
            selectView.setBorderWidthPx(0);
            countTextView.setTextColor(mContext.getColor(R.color.color_ffffff));

        }
        AppCompatImageView imageView = helper.getView(R.id.image_view);

        // Loads the same image data the large view shows, cross-fading as it appears.
        Glide.with(mContext)
                .load(item.getImage().getData())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
