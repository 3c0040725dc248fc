/*
 * Stand-in for otaliastudios' PictureResult (see CameraView): the JPEG bytes of one shot.
 */
package com.otaliastudios.cameraview;

public class PictureResult {
    private final byte[] mData;

    PictureResult(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
