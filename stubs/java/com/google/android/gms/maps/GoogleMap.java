// Stand-in for Google Maps (com.google.android.gms.maps), which cannot be had here: only the members
// this app calls, no drawing of a map.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/** Holds what the map shows and lists it as plain text in the fragment's view. */
public final class GoogleMap {
    private final TextView mView;
    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private final List<PolygonOptions> mPolygons = new ArrayList<>();
    private CameraPosition mCamera;

    GoogleMap(TextView view) {
        mView = view;
    }

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
        show();
    }

    public void addPolygon(PolygonOptions options) {
        mPolygons.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        mCamera = update.position;
        show();
    }

    public List<MarkerOptions> getMarkers() {
        return mMarkers;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : mMarkers) {
            text.append(marker.getTitle()).append(" (").append(marker.getPosition().latitude)
                    .append(", ").append(marker.getPosition().longitude).append(")\n");
        }
        if (mCamera != null) {
            text.append("camera: ").append(mCamera.target.latitude).append(", ")
                    .append(mCamera.target.longitude).append(" zoom ").append(mCamera.zoom);
        }
        mView.setText(text);
    }
}
