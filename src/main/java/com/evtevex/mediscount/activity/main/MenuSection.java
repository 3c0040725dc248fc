/*
 * Entry for MenuAdapter: the two-argument constructor makes a section header with text, and the
 * other wraps one MenuModel as a row.
 */
package com.evtevex.mediscount.activity.main;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.evtevex.mediscount.models.MenuModel;

public class MenuSection extends SectionEntity<MenuModel> {

    public MenuSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MenuSection(MenuModel menuModel) {
        super(menuModel);
    }
}
