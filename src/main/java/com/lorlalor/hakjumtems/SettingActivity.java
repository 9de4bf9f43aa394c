/*
 * Lets the user switch auto login on or off with one button. The state is stored in the
 * KEY_BOOL_AUTOLOGIN preference through Util_Pref and read with false as the default. Each click
 * flips the stored value, and setLoginBtState then repaints the button to match.
 */
package com.lorlalor.hakjumtems;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.databinding.ActivitySettingBinding;
import com.lorlalor.hakjumtems.define.Define_Pref;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    ActivitySettingBinding mBindingActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        addListener();
        initSetting();
    }

    private void initSetting() {
        // setSupportActionBar has to run before getSupportActionBar, which is null until then.
        setSupportActionBar(mBindingActivity.myAwesomeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The button is painted from the stored preference when the screen opens, so it matches
        // the saved state before any click.
        setLoginBtState();
    }

    private void addListener() {
        mBindingActivity.btAutologin.setOnClickListener(this);
    }

    /**
     * The button shows blue when auto login is stored as true and gray when it is false or unset.
     */
    private void setLoginBtState() {
        if (Util_Pref.getInstance().getBooleanByPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, false)) {
            mBindingActivity.btAutologin.setBackgroundResource(R.drawable.round_rect_blue);
        } else {
            mBindingActivity.btAutologin.setBackgroundResource(R.drawable.round_rect_gray_more);
        }
    }

    /**
     * Reads the current value and writes its opposite. For example, stored true becomes false, and
     * the repaint then turns the button gray.
     */
    public void pressAutoLogin() {
        if (Util_Pref.getInstance().getBooleanByPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, false)) {
            Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, false);
        } else {
            Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, true);
        }
        setLoginBtState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is registered as a click listener only on btAutologin, so every click here
        // means toggling auto login.
        pressAutoLogin();
    }
}
