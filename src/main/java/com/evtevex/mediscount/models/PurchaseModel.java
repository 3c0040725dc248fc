package com.evtevex.mediscount.models;

import lombok.Data;

/**
 * A store receipt sent to the member server (inapp_info_reg_in).
 */
@Data
public class PurchaseModel extends BaseModel {
    private String inapp_device_os;
    private String recept;
    private String signature;
}
