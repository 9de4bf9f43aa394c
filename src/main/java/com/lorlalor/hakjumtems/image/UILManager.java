package com.lorlalor.hakjumtems.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Display options for Universal Image Loader.
 */
public class UILManager {
    private static final int CORNER_RADIUS = 20;

    private UILManager() {
    }

    /** Cached in memory and on disk, shown with rounded corners. */
    public static DisplayImageOptions getImageOptionRRect() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(CORNER_RADIUS))
                .build();
    }
}
