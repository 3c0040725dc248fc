/*
 * Fills a sectioned menu list. BaseSectionQuickAdapter sends header entries to convertHead with
 * the section head layout, and every other entry to convert with the item layout.
 */
package com.evtevex.mediscount.activity.main;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.MenuModel;

import java.util.List;

public class MenuAdapter extends BaseSectionQuickAdapter<MenuSection, BaseViewHolder> {

    public MenuAdapter(int layoutResId, int sectionHeadResId, List<MenuSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MenuSection menuSection) {
        // Header entries carry only text, which is shown as the section title.
        helper.setText(R.id.section_title_text_view,  menuSection.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuSection item) {
        // t is the MenuModel given to MenuSection's item constructor; its title and description
        // fill the row.
        MenuModel model = item.t;
        helper.setText(R.id.title_text_view, model.getTitle());
        helper.setText(R.id.description_text_view, model.getDescription());
    }
}
