/*
 * Stand-in for otaliastudios' CameraView: there is no camera device here. The scene before the
 * lens is the JPEG file that the system property mediscount.camera.scene names, else a plain
 * white picture; takePictureSnapshot hands its bytes to the listeners while the camera is open.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class CameraView extends FrameLayout {
    private final ArrayList<CameraListener> mListeners = new ArrayList<>();
    private boolean mOpened = false;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraListener(CameraListener listener) {
        mListeners.add(listener);
    }

    public void open() {
        mOpened = true;
    }

    public void close() {
        mOpened = false;
    }

    public void destroy() {
        close();
        mListeners.clear();
    }

    public void takePictureSnapshot() {
        if (!mOpened) return;
        PictureResult result = new PictureResult(scene());
        post(() -> {
            for (CameraListener listener : new ArrayList<>(mListeners)) listener.onPictureTaken(result);
        });
    }

    private static byte[] scene() {
        String path = System.getProperty("mediscount.camera.scene");
        if (path != null) {
            try {
                return Files.readAllBytes(Paths.get(path));
            } catch (IOException e) {
                throw new IllegalStateException("No scene at " + path, e);
            }
        }
        Bitmap white = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        white.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
