// Stand-in for Google Maps (com.google.android.gms.maps), which cannot be had here: only the members
// this app calls, no drawing of a map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
