/*
 * Wraps one captured camera picture with a selection flag and a count; Lombok generates accessors
 * for all three.
 */
package com.evtevex.mediscount.models;

import com.otaliastudios.cameraview.PictureResult;

import lombok.Data;

@Data
public class ImageModel extends BaseListModel {
    private PictureResult image;
    private boolean isSelect = false;
    private int count;
}
