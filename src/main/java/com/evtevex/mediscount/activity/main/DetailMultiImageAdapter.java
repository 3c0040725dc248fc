/*
 * Fills each thumbnail row from one record file. DetailMultiRecordActivity passes in the layout
 * and list, and is expected to set one file's select flag and refresh the adapter.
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
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Tools;

import java.util.List;

/**
 * MultiResultAdapter's counterpart for a saved record: one thumbnail per file with its count of
 * saved points; the selected one gets a border, a primary-coloured count and the mask.
 */
public class DetailMultiImageAdapter extends BaseQuickAdapter<PillModel, BaseViewHolder> {

    public DetailMultiImageAdapter(int layoutResId, List<PillModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PillModel item) {
        RoundRectView selectView = helper.getView(R.id.select_view);
        AppCompatTextView countTextView = helper.getView(R.id.count_text_view);
        // The count is the number of saved point boxes, or 0 when pred_boxes is null.
        countTextView.setText((item.getPred_boxes() == null ? 0 : item.getPred_boxes().length) + "");
        RelativeLayout maskLayout = helper.getView(R.id.mask_view);

        // Both branches set the border, colour and mask, because rows are recycled. A view left
        // unset would keep a previous row's selected look.
        if (item.isSelect()) {
            // 6 dp is converted to pixels for the screen density, for example 18 px at density 3.
            selectView.setBorderWidthPx(Tools.dpToPx(mContext, 6));
            countTextView.setTextColor(mContext.getColor(R.color.colorPrimary));
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
            selectView.setBorderWidthPx(0);
            countTextView.setTextColor(mContext.getColor(R.color.color_ffffff));
        }
        AppCompatImageView imageView = helper.getView(R.id.image_view);

        // Loaded with a cross-fade. The leading "/" is dropped as in AnalysisRecordAdapter so that
        // the path joins MEDISCOUNT_URL with a single slash.
        Glide.with(mContext)
                .load(CommonRouter.MEDISCOUNT_URL + item.getImage_url().replaceFirst("/", ""))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
