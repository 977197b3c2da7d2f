// Stand-in for the surface a hardware-accelerated window gives a TextureView (android.view.TextureView),
// which Robolectric's software windows never create: part of the camera stand-in, as the library's
// CameraPreview starts the camera preview, and so barcode decoding, only once its TextureView
// reports its SurfaceTexture available. Once the view is attached to a window its surface becomes
// available (reported through the view's SurfaceTextureListener on the main thread, as after the
// first hardware draw) and stays so until the view is detached. Register with shadows= (with
// ShadowCameraInstance).
package com.telritia.stub.camera;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(TextureView.class)
public class ShadowPreviewTextureView extends ShadowTextureView {

    @RealObject
    private TextureView textureView;

    private SurfaceTexture surface;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, textureView).onAttachedToWindow();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (surface != null || !textureView.isAttachedToWindow()) {
                    return;
                }
                surface = new SurfaceTexture(false);
                TextureView.SurfaceTextureListener listener = textureView.getSurfaceTextureListener();
                if (listener != null) {
                    listener.onSurfaceTextureAvailable(surface, textureView.getWidth(), textureView.getHeight());
                }
            }
        });
    }

    @Implementation
    protected void onDetachedFromWindowInternal() {
        reflector(TextureViewReflector.class, textureView).onDetachedFromWindowInternal();
        if (surface != null) {
            SurfaceTexture gone = surface;
            surface = null;
            TextureView.SurfaceTextureListener listener = textureView.getSurfaceTextureListener();
            if (listener != null) {
                listener.onSurfaceTextureDestroyed(gone);
            }
        }
    }

    @Implementation
    protected boolean isAvailable() {
        return surface != null;
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        return surface;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Direct
        void onDetachedFromWindowInternal();
    }
}
