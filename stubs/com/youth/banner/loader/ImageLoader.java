/*
 * Stand-in for ImageLoader of the youth banner library, which no reachable registry serves.
 * Only DetailTabFragment's unused inner class names it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Here it only declares displayImage.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
