// Stand-in for Google Maps (com.google.android.gms.maps), which cannot be had here: only the members
// this app calls, no drawing of a map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    private final List<LatLng> mPoints = new ArrayList<>();

    public PolygonOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }
}
