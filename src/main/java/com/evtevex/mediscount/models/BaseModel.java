package com.evtevex.mediscount.models;

import lombok.Data;

/**
 * Fields every member-server request and answer shares. result is "Y" when the server did what
 * was asked; message tells why when it did not.
 */
@Data
public class BaseModel {
    private String member_idx;
    private String device_os;
    private String gcm_key;
    private String result;
    private String message;
}
