/*
 * Shows organizations on a Google map. onCreateView inflates the layout and asks the child
 * SupportMapFragment for the map; onMapReady stores it and only then fetches the organization
 * list. Each item with non-zero coordinates and a non-null title gets a polygon and a marker whose
 * icon is chosen by its key, and each of these items moves the camera.
 */
package com.lorlalor.hakjumtems.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.model.VoGetOrgList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frag_Map extends Fragment implements OnMapReadyCallback {
    GoogleMap map;

    /**
     * Marker icons indexed by key minus one: key 1 uses the first drawable and key 6 the sixth.
     */
    int[] resourceIds = new int[] { R.drawable.btn_mappoint, R.drawable.btn_mappoint_02, R.drawable.btn_mappoint_03, R.drawable.btn_mappoint_04, R.drawable.btn_mappoint_05, R.drawable.btn_mappoint_06 };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setUpMapIfNeeded only requests the map here; drawing waits for onMapReady.
        View view = inflater.inflate(R.layout.frag_map, null);
        setUpMapIfNeeded();
        return view;
    }

    private void initSetting() {
        APIFactory.create().GetOrgList().enqueue(new Callback<List<VoGetOrgList>>() {
            @Override
            public void onResponse(Call<List<VoGetOrgList>> call, Response<List<VoGetOrgList>> response) {
                try {
                    // Items are drawn in list order, and a null or empty body draws nothing. An
                    // exception while drawing is swallowed and stops the remaining items.
                    if (response.body() != null && response.body().size() > 0) {
                        List<VoGetOrgList> list = response.body();
                        for (VoGetOrgList itemlist : list) {
                            // Appending "" turns a null name into the text "null", so these items
                            // are never skipped by the title null check in getEachPosition.
                            getEachPosition(itemlist.getOrgLati(), itemlist.getOrgLong(), itemlist.getOrgName() + "", resourceIds, itemlist.getOrgImgKey());
                        }
                    }

                }
                catch (Exception e)  {

                }
            }

            @Override
            public void onFailure(Call<List<VoGetOrgList>> call, Throwable t) {
                // Only a failed call shows this toast; a bad response body fails silently.
                CustomToast.showToast("네트워크 상태가 좋지 않습니다.", getActivity());
            }
        });

    }

    public void getEachPosition(double lati, double longti, String title, int[] imgid, int imgchoice)
    {
        // Items at latitude or longitude exactly 0, or with a null title, are not drawn and do not
        // move the camera.
        if (lati == 0 || longti == 0 || title == null) return;

        PolygonOptions options = new PolygonOptions();

        options.add(new LatLng(lati,longti));
        map.addPolygon(options);
        int resourceId = imgid[0];
        // Every pass runs the same switch, so the result equals one switch. Keys 1–6 map to
        // imgid[0]–imgid[5]. Any other key keeps the first icon, imgid[0].
        for( int i=0; i<imgid.length; i++)
        {
            switch(imgchoice)
            {
                case 1:	   resourceId = imgid[0];break;
                case 2:	   resourceId = imgid[1];break;
                case 3:    resourceId = imgid[2];break;
                case 4:    resourceId = imgid[3];break;
                case 5:    resourceId = imgid[4];break;
                case 6:    resourceId = imgid[5];break;
            }
        }

        // The marker sits at the same point as the polygon and takes the organization name as its
        // title.
        map.addMarker(new MarkerOptions().position(new LatLng(lati,longti)).
                icon(BitmapDescriptorFactory.fromResource(resourceId))
                .title(title));

        // Each drawn item moves the camera to itself at zoom 14, so the last valid item in the
        // list decides where the map ends up.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(lati, longti)) // Sets the center of the map to the marker
                .zoom(14)                   // Sets the zoom
                .tilt(0)                   // Sets the tilt of the camera to 0 degrees
                .build();                   // Creates a CameraPosition from the builder
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    void setUpMapIfNeeded() {

        // The inflated layout must hold a SupportMapFragment with id map; if the lookup returns
        // null, the getMapAsync call throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be stored before initSetting, because every item drawn from the request
        // uses it.
        map = googleMap;
        initSetting();
    }
}
