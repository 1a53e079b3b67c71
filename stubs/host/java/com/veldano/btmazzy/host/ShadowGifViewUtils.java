// Robolectric stand-in for android-gif-drawable's native GIF decoding, which cannot load on the JVM:
// GifImageView then shows its GIF resource as a still image, as a plain ImageView does.
package com.veldano.btmazzy.host;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    /**
     * Reports the resource as not handled, so GifImageView hands it to ImageView.
     */
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
