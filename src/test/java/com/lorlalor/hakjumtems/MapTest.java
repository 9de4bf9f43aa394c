/*
 * Robolectric tests for the building map. Drawer entry 7 of a logged-in MainActivity starts
 * MapActivity, which shows Frag_Map in lay_back with a SupportMapFragment child in R.id.map. The
 * second test gets the GoogleMap through getMapAsync and waits with Idle.until until the map and
 * its camera exist. It then checks the six markers in order with their icons, the first marker's
 * position, and that the camera is left on the last building at zoom 14.
 */
package com.lorlalor.hakjumtems;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorlalor.hakjumtems.fragment.Frag_Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void drawerEntrySevenOpensMapScreen() {
        MainActivity main = Journey.mainAfterLogin();
        // The shadow's item click skips opening the drawer; only the started Intent is checked
        // here.
        shadowOf(main.mBindingActivity.lvSide).performItemClick(7);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());

        // MapActivity is built from the Intent that MainActivity started, so it receives the same
        // extras.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        assertEquals("건물위치", map.mBindingActivity.myAwesomeToolbar.getTitle().toString());
        // The up arrow is enabled, and selecting android.R.id.home below finishes the activity.
        assertTrue((map.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Fragment frag = map.getSupportFragmentManager().findFragmentById(R.id.lay_back);
        assertTrue(frag instanceof Frag_Map);
        assertTrue(frag.getChildFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);

        map.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(map.isFinishing());
    }

    @Test
    public void buildingsBecomeMarkersAndCameraEndsOnTheLast() {
        MapActivity activity = Robolectric.setupActivity(MapActivity.class);
        Fragment frag = activity.getSupportFragmentManager().findFragmentById(R.id.lay_back);
        SupportMapFragment mapFragment = (SupportMapFragment) frag.getChildFragmentManager().findFragmentById(R.id.map);
        // A one-element array, so the callback lambda can store the map.
        GoogleMap[] held = new GoogleMap[1];
        mapFragment.getMapAsync(m -> held[0] = m);
        Idle.until(() -> held[0] != null && held[0].getCameraPosition() != null);

        String[] names = {"본관", "교육관", "학생회관", "신촌 연구동", "대전 시설관리동", "부산 교육센터"};
        int[] icons = {R.drawable.btn_mappoint, R.drawable.btn_mappoint_02, R.drawable.btn_mappoint_03,
                R.drawable.btn_mappoint_04, R.drawable.btn_mappoint_05, R.drawable.btn_mappoint_06};
        List<MarkerOptions> markers = held[0].getMarkers();
        assertEquals(6, markers.size());
        // names and icons are listed in the order the markers were added.
        for (int i = 0; i < 6; i++) {
            assertEquals(names[i], markers.get(i).getTitle());
            assertEquals(icons[i], markers.get(i).getIcon().getResourceId());
        }
        assertEquals(37.50021, markers.get(0).getPosition().latitude, 0);
        assertEquals(127.03654, markers.get(0).getPosition().longitude, 0);
        // The camera target matches the last building's coordinates, not the first marker's
        // checked above.
        assertEquals(35.15790, held[0].getCameraPosition().target.latitude, 0);
        assertEquals(129.05930, held[0].getCameraPosition().target.longitude, 0);
        assertEquals(14f, held[0].getCameraPosition().zoom, 0);
        assertTrue(((TextView) mapFragment.getView()).getText().toString().startsWith("본관 (37.50021, 127.03654)\n"));
    }
}
