/*
 * Tracks paging counters for a list result, where a current_page of 0 means no page has been
 * loaded yet.
 */
package com.evtevex.mediscount.models;

import lombok.Data;

@Data
public class BaseListModel extends BaseModel {
    private int page_num = 0;
    private int list_cnt = 0;
    private int total_page = 1;
    private int total_cnt = 0;
    private int current_page = 0;

    /**
     * Pages are 1-based, so both 0 and negative values start over at page 1.
     */
    public int getNextPage() {
        if ( getCurrent_page() < 1 ) {
            return 1;
        }
        return getCurrent_page() + 1;
    }

    public void resetPage() {
        setCurrent_page(0);
    }

    /**
     * With the defaults (total_page 1, current_page 0) this stays true until page 1 is recorded.
     */
    public boolean isMore() {
        return getTotal_page() > getCurrent_page();
    }
}
