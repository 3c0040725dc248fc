/*
 * Shows each ImageModel as a thumbnail, drawing a border around those marked selected and loading
 * the image data with Glide using a cross-fade. Clicks on each row's delete button go to the
 * adapter's child-click listener.
 */
package com.evtevex.mediscount.activity.main;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.ImageModel;
import com.evtevex.mediscount.utils.Tools;

import java.util.List;

public class MultiImageAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    public MultiImageAdapter(int layoutResId, List<ImageModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        final RoundRectView selectView = helper.getView(R.id.select_view);
        if (item.isSelect()) {
            // 3dp is converted to pixels for the current screen by Tools.dpToPx.
            selectView.setBorderWidthPx(Tools.dpToPx(mContext, 3));
        } else {
            // Resetting to 0 matters because RecyclerView reuses holders; a holder last used for a
            // selected image would otherwise keep its border.
            selectView.setBorderWidthPx(0);
        }
        AppCompatImageView imageView = helper.getView(R.id.image_view);
        Glide.with(mContext).load(item.getImage().getData()).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);

        helper.addOnClickListener(R.id.delete_button);
    }
}
