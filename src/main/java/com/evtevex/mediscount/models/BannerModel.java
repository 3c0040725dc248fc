/*
 * Banner record fields on top of inherited paging state; Lombok generates the accessors.
 */
package com.evtevex.mediscount.models;

import lombok.Data;

@Data
public class BannerModel extends BaseListModel {
    private String banner_idx;
    private String title;
    private String img_url;
    private String link_url;
}
