/*
 * Signs a member in, either with the typed ID and password or automatically with the saved ID and
 * a stored encryption key. initSetting pre-fills the ID and clears the ID and auto-login flag
 * while the data-reset flag reads true. It then sets the switch from the auto-login flag and, if
 * that flag is set, logs in right away. Both paths call startMainActivity, whose GetLogin response
 * stores the returned key and opens MainActivity on a result of 0. The switch writes the
 * auto-login preference each time it is tapped.
 */
package com.lorlalor.hakjumtems;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.databinding.ActivityLoginBinding;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.model.VoGetLogin;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogInActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityLoginBinding mBindingActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_login);

        bindView();
        addListener();
        initSetting();
    }

    private void bindView() {
        setSupportActionBar(mBindingActivity.myAwesomeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Hidden until a manual login request is sent.
        mBindingActivity.pb.setVisibility(View.GONE);
    }

    private void addListener() {
        mBindingActivity.btLogin.setOnClickListener(this);
        mBindingActivity.btJoin.setOnClickListener(this);
        mBindingActivity.switchLogin.setOnClickListener(this);
    }

    private void initSetting() {
        mBindingActivity.myAwesomeToolbar.setTitle("로그인");
        // Pre-fills the ID saved by a previous login or by JoinActivity after sign-up.
        mBindingActivity.etId.setText(""+Util_Pref.getInstance().getStringByPreference(this, Define_Pref.KEY_STRING_ID, ""));

        // The reset flag reads as true when it has never been stored, so this block runs then and
        // sets the flag to false, after which later starts skip it.
        if(Util_Pref.getInstance().getBooleanByPreference(this, Define_Pref.KEY_BOOL_DATARESET, true)) {
            Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, false);
            Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_STRING_ID, "");
            Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_BOOL_DATARESET, false);
        }

        boolean isAutoLogin = Util_Pref.getInstance().getBooleanByPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, false);
        if(isAutoLogin) {
            mBindingActivity.switchLogin.setChecked(true);
        } else {
            mBindingActivity.switchLogin.setChecked(false);
        }

        // Auto-login sends an empty password and the key stored by the last successful login, or
        // an empty key if none was stored.
        if(isAutoLogin)
            startMainActivity(Util_Pref.getInstance().getStringByPreference(this, Define_Pref.KEY_STRING_ID, ""), "", Util_Pref.getInstance().getStringByPreference(this, Define_Pref.KEY_STRING_ENCRYPT, ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // Both fields must be non-empty; the ID is saved before the request, so it is kept
                // even if the login fails.
                if(mBindingActivity.etId.getText() != null && mBindingActivity.etPass.getText() != null && !mBindingActivity.etId.getText().toString().equals("") && !mBindingActivity.etPass.getText().toString().equals("")) {
                    mBindingActivity.pb.setVisibility(View.VISIBLE);

                    Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_STRING_ID, mBindingActivity.etId.getText().toString());
                    startMainActivity(mBindingActivity.etId.getText().toString(), mBindingActivity.etPass.getText().toString(), "");
                } else {
                    CustomToast.showToast("빈칸이 있습니다.", this);
                }
                break;
            case R.id.bt_join:
                startActivity(new Intent(this, JoinActivity.class));
                overridePendingTransition(R.anim.ani_view_move_left_in, R.anim.ani_view_move_left_out);
                break;
            case R.id.switch_login:
                // The switch has already toggled when the click arrives, so the preference follows
                // its new state.
                if(mBindingActivity.switchLogin.isChecked()) {
                    Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, true);
                    new AlertDialog.Builder(this)
                            .setTitle("알림")
                            .setMessage("자동로그인 설정 후 다른 모바일(앱, 브라우저)에서 로그인시 수동으로 다시 로그인을 진행하셔야 합니다.")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, false);
                }
                break;
        }
    }

    /**
     * An empty pass with a stored encKey is the auto-login form, and a manual login sends the
     * reverse; only the first item of the response list is read.
     */
    private void startMainActivity(String id, String pass, String encKey) {
        APIFactory.create().GetLogin(id, pass, encKey)
                .enqueue(new Callback<List<VoGetLogin>>() {
                    @Override
                    public void onResponse(Call<List<VoGetLogin>> call, Response<List<VoGetLogin>> response) {
                        try {
                            mBindingActivity.pb.setVisibility(View.GONE);
                            // An empty or missing body leaves the screen as it is, with no
                            // message.
                            if(response.body() != null && response.body().size() > 0) {
                                VoGetLogin vo = response.body().get(0);
                                if(vo != null) {
                                    if (vo.getResult() == 0) {
                                        // The key from a successful login is what the next
                                        // auto-login sends.
                                        Util_Pref.getInstance().setPreference(LogInActivity.this, Define_Pref.KEY_STRING_ENCRYPT, vo.getEnckey());

                                        Intent mainIntent = new Intent(LogInActivity.this, MainActivity.class);
                                        mainIntent.putExtra("name", "");
                                        startActivity(mainIntent);
                                        overridePendingTransition(R.anim.ani_view_move_left_in, R.anim.ani_view_move_left_out);
                                        // Finishing removes the login screen, so going back from
                                        // MainActivity does not return here.
                                        finish();
                                    } else {
                                        CustomToast.showToast("실패\r\n" + vo.getMsg(), LogInActivity.this);
                                    }
                                } else {
                                    CustomToast.showToast("연결 상태를 확인해 주세요.", LogInActivity.this);
                                }
                            }
                        } catch (Exception e){}
                    }

                    @Override
                    public void onFailure(Call<List<VoGetLogin>> call, Throwable t) {
                        // On a network failure only the progress bar is hidden; no message is
                        // shown.
                        mBindingActivity.pb.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
