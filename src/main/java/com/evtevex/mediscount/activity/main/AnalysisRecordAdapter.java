/*
 * Fills each row of the layout that AnalysisRecordActivity passes in from one PillModel record,
 * with its picture loaded from the analysis server.
 */
package com.evtevex.mediscount.activity.main;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

/**
 * One row per saved record: its first picture, pill name, date and pill count.
 */
public class AnalysisRecordAdapter extends BaseQuickAdapter<PillModel, BaseViewHolder> {

    public AnalysisRecordAdapter(int layoutResId, List<PillModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PillModel item) {
        helper.setText(R.id.pill_name_text_view, item.getPillname());
        // Appending "" turns the int count into text; setText with a bare int would be read as a
        // resource id.
        helper.setText(R.id.count_text_view, item.getFolder_pillcnt() + "");
        try {
            // Converts the server's time into year-month-day hour:minute in the device locale. If
            // the time does not parse, the raw string is shown instead.
            helper.setText(R.id.date_text_view, DateUtils.formatDateFromDateString("EEE, dd MMM yyyy HH:mm:ss z", "yyyy-MM-dd HH:mm", item.getTime()));
        } catch (ParseException e) {
            helper.setText(R.id.date_text_view, item.getTime());
        }
        AppCompatImageView imageView = helper.getView(R.id.image_view);
        // The first "/" of the path is dropped, so a path that starts with one does not double the
        // slash that ends MEDISCOUNT_URL. The record needs at least one file here.
        Glide.with(mContext).load(CommonRouter.MEDISCOUNT_URL + item.getFiles().get(0).getImage_url().replaceFirst("/", "")).into(imageView);
    }
}
