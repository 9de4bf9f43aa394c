// Stand-in for Google Maps (com.google.android.gms.maps), which cannot be had here: only the members
// this app calls, no drawing of a map.
package com.google.android.gms.maps.model;

/** An icon, named by its drawable resource. */
public final class BitmapDescriptor {
    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
