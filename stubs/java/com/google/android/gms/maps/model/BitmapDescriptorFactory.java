// Stand-in for Google Maps (com.google.android.gms.maps), which cannot be had here: only the members
// this app calls, no drawing of a map.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
