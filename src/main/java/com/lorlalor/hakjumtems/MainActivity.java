/*
 * Hosts the main screen: a toolbar with a drawer toggle, a side list of nine menu titles, and a
 * content area (lay_back) whose fragment Fragment_Controller swaps. onCreate binds the layout,
 * wires the drawer and the list click, fills the titles and shows Frag_Home, then starts
 * AsyncTask_PushCheck on the thread-pool executor. Each list click goes through setFragmentSelect.
 * That method closes the drawer, marks the row and sets the toolbar title through setSelectedNum,
 * then either swaps the fragment or starts another activity. The "name" extra of the launching
 * Intent is kept for getUserName.
 */
package com.lorlalor.hakjumtems;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.adapter.Adapter_Title;
import com.lorlalor.hakjumtems.asynctask.AsyncTask_PushCheck;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.custom_util.Fragment_Controller;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.custom_util.ZipUtil;
import com.lorlalor.hakjumtems.databinding.ActivityMainBinding;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.fragment.Frag_Contact;
import com.lorlalor.hakjumtems.fragment.Frag_E_Contract;
import com.lorlalor.hakjumtems.fragment.Frag_HoliInfo;
import com.lorlalor.hakjumtems.fragment.Frag_Home;
import com.lorlalor.hakjumtems.fragment.Frag_WebView;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding mBindingActivity;
    private Fragment_Controller mFC;

    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private Adapter_Title mAdapter_title;
    private ArrayList<String> mArrTitle;
    private String strName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_main);
        bindView();
        addListener();
        initSetting();
        new AsyncTask_PushCheck(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void bindView() {
        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and closes.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mBindingActivity.drawerLayout, mBindingActivity.myAwesomeToolbar, R.string.sidemenu, R.string.app_name); // ActionBarDrawerToggle 객체 생성
        // The toggle must receive drawer slide events so its toolbar icon follows the drawer
        // state.
        mBindingActivity.drawerLayout.setDrawerListener(mActionBarDrawerToggle); // Navigation 의 네비게이션 토글을 지정

        // Making the toolbar the action bar routes its home icon clicks into
        // onOptionsItemSelected, where the toggle handles them.
        setSupportActionBar(mBindingActivity.myAwesomeToolbar);
    }

    private void addListener() {
        // The clicked row position is used directly as the menu index, so it must line up with the
        // order of mArrTitle.
        mBindingActivity.lvSide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setFragmentSelect(position);
            }
        });
    }

    /**
     * The order of these titles fixes what each position means in the switch in setFragmentSelect.
     * Adding or reordering a title needs a matching change there.
     */
    private void initSetting() {
        mFC = new Fragment_Controller();

        mArrTitle = new ArrayList<>();
        mArrTitle.add("홈");
        mArrTitle.add("로그아웃");
        mArrTitle.add("근로계약서작성");
        mArrTitle.add("입사서류안내");
        mArrTitle.add("연차이력조회");
        mArrTitle.add("직원 연락처");
        mArrTitle.add("퇴사서류");
        mArrTitle.add("건물위치");
        mArrTitle.add("인트라넷");

        // The adapter gets the same list, so its selected index and mArrTitle share the same
        // positions.
        mAdapter_title = new Adapter_Title(this, R.layout.item_sidemenu, mArrTitle);
        mBindingActivity.lvSide.setAdapter(mAdapter_title);

        // This is null when the launching Intent carries no "name" extra, and getUserName then
        // returns null.
        strName = getIntent().getStringExtra("name");
        Frag_Home frag_home = new Frag_Home();
        // setSelectedNum is not called here. The toolbar title and the adapter's selected row keep
        // their starting state until the first menu pick.
        mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag_home, "Frag_Home", false, false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Drawer 의 상태변화 감지
        if (mActionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity state is restored so the drawer indicator matches whether the
        // drawer is open.
        mActionBarDrawerToggle.syncState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker returns no Intent, data is null and the NullPointerException lands in
        // the empty catch below, so nothing happens.
        try {
            // Request 111 treats the picked Uri's path as a file path and extracts that archive
            // into the first app-specific external files directory. Entry names are read with the
            // MS-949 charset.
            if (requestCode == 111) {
                Uri selectedFile = data.getData();
                CustomToast.showToast("File Uri: " + selectedFile.toString(), this);
                CustomToast.showToast(selectedFile.getPath(), this);

                // Index 0 of getExternalFilesDirs is the primary external storage directory, which
                // both branches use as their base.
                File[] file = ContextCompat.getExternalFilesDirs(this, null);

                File zipFile = new File( selectedFile.getPath() );

                ZipUtil util = new ZipUtil();
                util.setCharSet("MS-949");
                util.extractAll(zipFile, file[0].getPath(), "123123");
            } else if (requestCode == 112) {
                Uri selectedFile = data.getData();
                CustomToast.showToast("File Uri: " + selectedFile.toString(), this);
                CustomToast.showToast(selectedFile.getPath(), this);

                File[] file = ContextCompat.getExternalFilesDirs(this, null);

                File src = new File( selectedFile.getPath() );
                ArrayList<File> listSrc = new ArrayList<>();
                listSrc.add(src);

                // For example, if file[0] is /X/files, the archive goes to
                // /X/files/.filelist/aaaa_Sign.zip.
                File targetFile = new File(file[0].getAbsolutePath() + "/.filelist/aaaa_Sign.zip");

                ZipUtil zip = new ZipUtil();
                zip.compress(listSrc, targetFile.getAbsolutePath(), "123123");
            }
        } catch (Exception e) {

        }
    }


    /**
     * selectedNum indexes mArrTitle. The adapter takes the new number before the title lookup, so
     * an out-of-range value throws only after the adapter has changed.
     */
    public void setSelectedNum(int selectedNum) {
        mAdapter_title.setSelectedNum(selectedNum);
        mBindingActivity.myAwesomeToolbar.setTitle(mArrTitle.get(selectedNum));
        // The adapter is notified last so the list redraws its rows with the new selected
        // position.
        mAdapter_title.notifyDataSetChanged();
    }

    public String getUserName() {
        return strName;
    }

    private void showAlertDial() {
        // The help dialog appears only while PRE_E_CONTRACT_INFO reads false, and false is also
        // the default when the key is unset. Nothing in this class sets it to true.
        if (!Util_Pref.getInstance().getBooleanByPreference(this, Define_Pref.PRE_E_CONTRACT_INFO, false)) {
            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
            alert_confirm.setTitle("근로계약서 작성 도움말")
                    .setMessage("1.근로계약서 확인 및 서명란으로 이동\n초기상태는 이동버튼 상태입니다.\n한손가락을 이용하여 서명란으로 이동하여주십시오.\n확대나 축소를 원할경우 두손가락을 이용하여 확대하거나 축소가 가능합니다.\n\n2.서명하기\n화면이 고정되며 한개의 손가락을 이용해 화면에 서명이 가능합니다.\n\n3.서명제출\n서명이 완료되었으면 서명제출 버튼을 이용하여 인사팀으로 서명을 제출합니다.\n\n※초기화\n만약 서명이 잘못되었으면 초기화 버튼을 눌러 서명을 모두 지울 수 있습니다. \n")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only a second press reaches the default back handling.
        if (mBindingActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
            mBindingActivity.drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware menu key, so it only toggles the drawer.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleDrawerL();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setFragmentSelect(int position) {
        mBindingActivity.drawerLayout.closeDrawer(Gravity.START);

        // Picking the row that is already selected only closes the drawer. Every other pick first
        // updates the selection and the title, including the picks that start another activity.
        if (mAdapter_title.getSelectedNum() != position) {
            setSelectedNum(position);
            switch (position) {
                case 0:
                    Frag_Home frag_home = new Frag_Home();
                    mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag_home, "Frag_Home", true, false, false);
                    break;
                case 1:
                    // Auto login is cleared before the login screen opens. finish removes this
                    // activity, so back from the login screen does not return here.
                    Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_BOOL_AUTOLOGIN, false);
                    startActivity(new Intent(this, LogInActivity.class));
                    finish();
                    break;
                case 2:
                    // The help dialog is shown and the contract fragment replaces the content
                    // right after it, so the dialog sits on top of the new fragment.
                    showAlertDial();
                    Frag_E_Contract frag_e_contract = new Frag_E_Contract();
                    mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag_e_contract, "Frag_E_Contract", true, false, false);
                    break;
                case 3:
                    Frag_WebView frag_webview_Entr = new Frag_WebView();
                    Bundle args = new Bundle();
                    args.putString("url", "https://intranet.example/MOBILE/APP/EnterPaperView.asp");
                    // The menu position travels with the URL, so Frag_WebView receives which menu
                    // entry opened it.
                    args.putInt("position", position);
                    frag_webview_Entr.setArguments(args);
                    mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag_webview_Entr, "Frag_WebView_Enter", true, false, false);
                    break;
                case 4:
                    Frag_HoliInfo frag_holiInfo = new Frag_HoliInfo();
                    mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag_holiInfo, "Frag_HoliInfo", true, false, false);
                    break;
                case 5:
                    Frag_Contact frag_contact = new Frag_Contact();
                    mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag_contact, "Frag_Contact", true, false, false);
                    break;
                case 6:
                    Frag_WebView frag_webview_Exit = new Frag_WebView();
                    Bundle argsExit = new Bundle();
                    argsExit.putString("url", "https://intranet.example/MOBILE/APP/ExitPaperView.asp");
                    argsExit.putInt("position", position);
                    frag_webview_Exit.setArguments(argsExit);
                    mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag_webview_Exit, "Frag_WebView_Enter", true, false, false);
                    break;
                case 7:
                    startActivity(new Intent(this, MapActivity.class));
                    break;
                case 8:
                    Intent web = new Intent(this, WebActivity.class);
                    // The stored ID and encrypted key default to empty strings when unset, and
                    // both are appended as query parameters of the intranet URL.
                    String strID = Util_Pref.getInstance().getStringByPreference(this, Define_Pref.KEY_STRING_ID, "");//1 먼저 넣는 값
                    String strENCKEY = Util_Pref.getInstance().getStringByPreference(this, Define_Pref.KEY_STRING_ENCRYPT, "");//2 암호화된 값.
                    web.putExtra("title", "인트라넷");
                    web.putExtra("url", "https://intranet.example/MOBILE/WEB/branch.asp?FROMAPP=Y&USERID=" + strID + "&CALLMENU=Y&DC_GROUPCD=0101"
                            + "&ENCKEY=" + strENCKEY);
                    startActivity(web);
                    break;
            }
        }
    }

    /**
     * Used by the menu key handler in onKeyDown to flip the drawer from whichever state it is in.
     */
    private void toggleDrawerL() {
        if (mBindingActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
            mBindingActivity.drawerLayout.closeDrawer(Gravity.START);
        } else {
            mBindingActivity.drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Expands the collapsing app bar. Any exception thrown while expanding is ignored.
     */
    public void showAppBar() {
        try{
        mBindingActivity.appbarlay.setExpanded(true);
        }catch (Exception e){

        }
    }
}
