/*
 * Shows a single screen with a back-arrow toolbar and a Frag_Map, which Fragment_Controller places
 * into lay_back during onCreate. The toolbar's home item is routed to onBackPressed, so the arrow
 * leaves the screen the same way the system back key does.
 */
package com.lorlalor.hakjumtems;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.custom_util.Fragment_Controller;
import com.lorlalor.hakjumtems.databinding.ActivityMapBinding;
import com.lorlalor.hakjumtems.fragment.Frag_Map;

public class MapActivity extends AppCompatActivity {
    ActivityMapBinding mBindingActivity;
    private Fragment_Controller mFC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_map);
        bindView();
        initSetting();
    }

    private void bindView(){
        setSupportActionBar(mBindingActivity.myAwesomeToolbar);
        // This must follow setSupportActionBar, because before that call getSupportActionBar
        // returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initSetting(){
        mBindingActivity.myAwesomeToolbar.setTitle("건물위치");
        mFC = new Fragment_Controller();

        Frag_Map frag = new Frag_Map();
        mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag, "Frag_Map", false, false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts exactly like the back key, closing this activity.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
