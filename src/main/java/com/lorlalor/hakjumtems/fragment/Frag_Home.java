/*
 * Drives the home screen: it loads a web page and two summary requests into the layout, and turns
 * taps into navigation or a location-stamped check posted to the server. A check runs from onClick
 * through checkLocationPermissionAndRun and getLocationInfo, which sets mGpsState, a 30 s
 * deadline, location updates and a handler poll. The listener's first non-zero fix, or the poll's
 * timeout branch, hands the work type to callSetWorkCheck, which either posts through startSetwork
 * or offers a retry. mGpsState is the flag the listener and the handler share: -1 means idle, and
 * 0 or 1 is the pending work type. processList runs on each resume and records running services
 * whose package names match the listed substrings into appFakeApps, which goes out with every
 * check.
 */
package com.lorlalor.hakjumtems.fragment;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlalor.hakjumtems.MainActivity;
import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.WebActivity;
import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.custom_util.CustomHandleMessage;
import com.lorlalor.hakjumtems.custom_util.CustomHandler;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.custom_util.CustomWebViewClient;
import com.lorlalor.hakjumtems.custom_util.DeviceUuidFactory;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.databinding.FragHomeBinding;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.model.VoBase;
import com.lorlalor.hakjumtems.model.VoGetDocInfo;
import com.lorlalor.hakjumtems.model.VoGetPayHoliday;
import com.lorlalor.hakjumtems.util.PermissionChecker;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frag_Home extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CustomHandleMessage {

    /**
     * -1 means no check is waiting for a fix. getLocationInfo stores 0 or 1 here, and either the
     * listener or the handler's timeout branch sets it back to -1.
     */
    private int mGpsState = -1;

    FragHomeBinding mBinding;
    /**
     * Set to false at the start of every processList run; while it is true, both check buttons
     * show a toast instead of starting a check.
     */
    private boolean isBlockState;

    /**
     * Request code passed with the location permission request in checkLocationPermissionAndRun.
     */
    public static final int REQUESTCODE_LOCATIONPERMISSION = 31;

    private LocationManager mLocationManager;
    /**
     * Registered for both the network and GPS providers; any fix that arrives while no check is
     * pending is dropped by the first test below.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mGpsState == -1) return;

            // A fix with latitude or longitude exactly 0 is skipped and the poll keeps waiting,
            // because callSetWorkCheck treats 0 as no position. The check is handed over first and
            // mGpsState is reset after, so later fixes are ignored and the next handler message
            // finds -1.
            if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                mLat = location.getLatitude();
                mLng = location.getLongitude();
                callSetWorkCheck(mGpsState);
                mGpsState = -1;
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("kangtae", "onStatusChanged(String provider, int status, Bundle extras)");
        }

    };

    private CustomHandler mCustomHandler;
    /** Uptime at which a pending check stops waiting for a fix. */
    private long mGpsDeadline;
    /**
     * Last accepted position. It is reset to 0.0 on each resume and on timeout, and 0.0 in either
     * field sends callSetWorkCheck to the retry dialog instead of posting.
     */
    private double mLat;
    private double mLng;
    /**
     * Collects '#package_label' entries from processList across resumes and is sent unchanged as
     * the fakegps field of every check; it stays empty when nothing matched.
     */
    private String appFakeApps = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. bindView, initSetting and addListener all use mBinding, and
        // initSetting must run before any tap so that mCustomHandler and mLocationManager exist.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_home, null, false);
        View view = mBinding.getRoot();
        bindView(view);
        initSetting();
        addListener();
        return mBinding.getRoot();
    }

    private void bindView(View view) {
        // Sets up the bottom WebView for a wide page that scales to fit and cannot be zoomed, then
        // loads the fixed info page; page loads go through CustomWebViewClient.
        mBinding.wvbottom.getSettings().setJavaScriptEnabled(true);
        mBinding.wvbottom.getSettings().setSupportZoom(false);
        mBinding.wvbottom.getSettings().setBuiltInZoomControls(false);
        mBinding.wvbottom.setHorizontalScrollBarEnabled(false);
        mBinding.wvbottom.setHorizontalScrollbarOverlay(false);
        mBinding.wvbottom.setVerticalScrollBarEnabled(true);
        mBinding.wvbottom.setVerticalScrollbarOverlay(true);
        mBinding.wvbottom.setScrollbarFadingEnabled(true);
        mBinding.wvbottom.getSettings().setUseWideViewPort(true);
        mBinding.wvbottom.setInitialScale(100);
        mBinding.wvbottom.getSettings().setLoadWithOverviewMode(true);
        mBinding.wvbottom.getSettings().setUseWideViewPort(true);
        mBinding.wvbottom.setWebViewClient(new CustomWebViewClient(getActivity(), null, null));
        mBinding.wvbottom.setWebChromeClient(new WebChromeClient());
        mBinding.wvbottom.loadUrl("https://intra.hrportal.example/MOBILE/APP/MainInfo.asp");
    }

    private void addListener() {
        // Routes taps on these views to onClick. The progress overlay is registered too, but
        // onClick has no case for it, so taps on it do nothing.
        mBinding.tvHoliinfo.setOnClickListener(this);

        mBinding.tvOutchulcheck.setOnClickListener(this);
        mBinding.tvChulcheck.setOnClickListener(this);

        mBinding.rlProgress.setOnClickListener(this);
        mBinding.tvEsign.setOnClickListener(this);
        mBinding.tvCowork.setOnClickListener(this);
    }

    private void initSetting() {
        mCustomHandler = new CustomHandler(this);
        // The stored user id, or an empty string if none is saved, is sent with both summary
        // requests.
        String id = Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID, "");
        // Both requests run at the same time and only set text. A failed call, an empty list or a
        // null body is swallowed and leaves the view's current text.
        APIFactory.create().GetPayHoliday(id).enqueue(new Callback<List<VoGetPayHoliday>>() {
            @Override
            public void onResponse(Call<List<VoGetPayHoliday>> call, Response<List<VoGetPayHoliday>> response) {
                try {
                    List<VoGetPayHoliday> list = response.body();
                    String info = list.get(0).getInfo();
                    mBinding.tvHoliinfo.setText(info);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<List<VoGetPayHoliday>> call, Throwable t) {

            }
        });


        APIFactory.create().GetDocInfo(id).enqueue(new Callback<List<VoGetDocInfo>>() {
            @Override
            public void onResponse(Call<List<VoGetDocInfo>> call, Response<List<VoGetDocInfo>> response) {
                try {
                    // Only the first row is used: its document and co-work counts become the text
                    // of the two buttons that open the matching intranet pages.
                    if (response.body().size() > 0) {
                        String doccnt = response.body().get(0).getDoccnt();
                        String coopcnt = response.body().get(0).getCoopcnt();
                        mBinding.tvEsign.setText(doccnt);
                        mBinding.tvCowork.setText(coopcnt);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<List<VoGetDocInfo>> call, Throwable t) {

            }
        });

        //출퇴근 체크
        mBinding.rlProgress.setVisibility(View.GONE);
        // Kept for the whole fragment lifetime; the check flow, the handler and onDestroy all use
        // this manager.
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any position from an earlier check so that a new check starts with no position.
        mLat = 0.0;
        mLng = 0.0;
        ((MainActivity)getActivity()).setSelectedNum(0);
        ((MainActivity)getActivity()).showAppBar();

        // Rescans running services each time the screen comes back, so a matching service started
        // in the meantime is added to appFakeApps.
        processList();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_holiinfo:
                ((MainActivity)getActivity()).setFragmentSelect(4);
                break;
            // Work type 0 asks for confirmation in a dialog before the check starts; work type 1
            // below starts at once.
            case R.id.tv_outchulcheck: {
                if(!isBlockState) {
                    new AlertDialog.Builder(getActivity()).setTitle("알림")
                            .setMessage("외근지(재택) 출퇴근이 맞습니까?")
                            .setPositiveButton("네", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    checkLocationPermissionAndRun(0);
                                }
                            })
                            .setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                else {
                    CustomToast.showToast("GPS 변경앱이 확인되었습니다.", getActivity());
                }

            }
                break;
            case R.id.tv_chulcheck: {
                if(!isBlockState) {
                    checkLocationPermissionAndRun(1);
                }
                else {
                    CustomToast.showToast("GPS 변경앱이 확인되었습니다.", getActivity());
                }

            }
                break;
            case R.id.tv_esign: {
                // Both intranet buttons build the same link from the stored id and encryption key,
                // differing only in DC_GROUPCD, and open it in WebActivity; a missing value is
                // sent as an empty string.
                Intent i = new Intent(getActivity(), WebActivity.class);
                String id = Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID, "");
                String enc = Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ENCRYPT, "");
                String url = "https://intra.hrportal.example/MOBILE/WEB/branch.asp" + "?FROMAPP=Y&USERID=" + id + "&DC_GROUPCD=0101&ENCKEY=" + enc;
                i.putExtra("title", "인트라넷");
                i.putExtra("url", url);
                startActivity(i);
            }
                break;
            case R.id.tv_cowork: {
                Intent i = new Intent(getActivity(), WebActivity.class);
                String id = Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID, "");
                String enc = Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ENCRYPT, "");
                String url = "https://intra.hrportal.example/MOBILE/WEB/branch.asp" + "?FROMAPP=Y&USERID=" + id + "&DC_GROUPCD=0102&ENCKEY=" + enc;
                i.putExtra("title", "인트라넷");
                i.putExtra("url", url);
                startActivity(i);
            }
                break;
        }
    }

    /**
     * Starts a check only when fine and coarse location are both granted. Otherwise it requests
     * them and returns, so no check is set up by this call.
     */
    private void checkLocationPermissionAndRun(int status) {
        String[] permission = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        PermissionChecker permissionChecker = new PermissionChecker(getActivity());

        if(permissionChecker.isAllAllow(permission)) {
            getLocationInfo(status);
        }
        else {
            permissionChecker.requestPermission(permission, REQUESTCODE_LOCATIONPERMISSION);
        }
    }

    private void getLocationInfo(int status) {
        // With GPS off, the user is sent to the location settings screen and no state changes, so
        // the tap has to be repeated after GPS is turned on.
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            CustomToast.showToast("GPS를 먼저 켜주세요", getActivity());
            return;
        }
        else {

            // Permission is checked again before requestLocationUpdates; a missing grant returns
            // without showing anything.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            else {
                mBinding.rlProgress.setVisibility(View.VISIBLE);
                // Sets up the check: mGpsState holds the work type and the deadline is 30 s of
                // uptime from now, so uptime 5000 gives 35000. The handler's first poll comes 1 s
                // later.
                mGpsState = status;
                mGpsDeadline = SystemClock.uptimeMillis() + 30000;
                mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // A minimum time and distance of 0 ask for every update from both providers;
                // whichever provider first delivers a non-zero fix decides the posted position.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
                mCustomHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    private void callSetWorkCheck(final int status) {
        // Both coordinates must be non-zero to post. Otherwise the dialog's yes button restarts
        // the whole flow through the permission check with the same work type.
        if(mLat != 0.0 && mLng != 0.0) {
            startSetwork(status);
        }
        else {
            new AlertDialog.Builder(getActivity()).setTitle("알림")
                    .setMessage("위치정보 확인이 실패하였습니다. 다시 시도하시겠습니까?")
                    .setPositiveButton("네", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkLocationPermissionAndRun(status);
                        }
                    })
                    .setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void startSetwork(int status) {
        // Every value goes to SetWorkProc as a string: a position of 37.5, 127.0 becomes '37.5'
        // and '127.0', and work type 1 becomes '1'. The app version is empty if the package lookup
        // fails.
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(getActivity());

        String id = Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID, "");
        String deviceUUID = deviceUuidFactory.getDeviceUuid().toString();
        String lat = mLat + "";
        String lng = mLng + "";
        String work_type = status + "";
        String fakegps = appFakeApps;
        String appver =getAppVersion(getActivity());

        Call<List<VoBase>> setWorkProcCall = APIFactory.create().SetWorkProc(id, deviceUUID, lat, lng, work_type, fakegps, appver, 0);
        setWorkProcCall.enqueue(new Callback<List<VoBase>>() {
            @Override
            public void onResponse(Call<List<VoBase>> call, Response<List<VoBase>> response) {
                try {
                    // The server's first row supplies the message shown. An empty or null list is
                    // reported as network error (4) and a failed call as (5); exceptions, such as
                    // those raised once the fragment is detached, are swallowed.
                    mBinding.rlProgress.setVisibility(View.GONE);
                    List<VoBase> setWorkProcVoBase = response.body();
                    if(setWorkProcVoBase != null && setWorkProcVoBase.size() > 0) {
                        new AlertDialog.Builder(getActivity()).setTitle("알림")
                                .setMessage(setWorkProcVoBase.get(0).getReasonReal())
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Location updates stop when the result dialog is
                                        // confirmed, when the post fails, or in onDestroy. Until
                                        // then the listener keeps receiving fixes, which are
                                        // ignored.
                                        if (mLocationListener != null)
                                            mLocationManager.removeUpdates(mLocationListener);
                                    }
                                }).show();
                    } else {
                        mLocationManager.removeUpdates(mLocationListener);
                        CustomToast.showToast("네트워크 상태가 좋지 않습니다. (4)", getActivity());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<List<VoBase>> call, Throwable t) {
                try {
                    mBinding.rlProgress.setVisibility(View.GONE);
                    mLocationManager.removeUpdates(mLocationListener);
                    CustomToast.showToast("네트워크 상태가 좋지 않습니다. (5)", getActivity());
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Returns the installed versionName, or an empty string when the lookup throws
     * NameNotFoundException.
     */
    public String getAppVersion(Context context){
        PackageInfo packageInfo = null;
        String version="";
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Both null checks are needed because the manager only exists once initSetting has
            // run; any exception raised while removing updates is ignored.
            if (mLocationManager != null && mLocationListener != null) mLocationManager.removeUpdates(mLocationListener);

        } catch (Exception e) {

        }
    }

    /**
     * Polling loop started by getLocationInfo: first run after 1000 ms, then every 300 ms. It
     * re-registers both providers each time. It stops rescheduling once mGpsState is back to -1,
     * or when permission is missing. When GPS is off or no fix came within 30 s, it stops waiting
     * and offers the retry.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (mGpsState != -1) {
            try {
                if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && SystemClock.uptimeMillis() < mGpsDeadline) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    } else {

                        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
                        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
                        mCustomHandler.sendEmptyMessageDelayed(1, 300);
                    }
                } else {
                    // The work type is copied before the reset so the retry dialog can reuse it,
                    // and the coordinates are zeroed so callSetWorkCheck always takes the retry
                    // path here. Example: started at uptime 5000, polls run from 6000 every 300 ms
                    // until the first one after 35000 lands here.
                    mBinding.rlProgress.setVisibility(View.GONE);
                    mLocationManager.removeUpdates(mLocationListener);
                    int status = mGpsState;
                    mGpsState = -1;
                    mLat = 0.0;
                    mLng = 0.0;
                    callSetWorkCheck(status);
                }
            } catch (Exception e) {

            }
        }
    }

    public void processList() {
        try {
            // Each scan starts unblocked. Matches are only appended to appFakeApps, which this
            // method never clears, so entries from earlier scans remain.
            isBlockState = false;
            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for up to 1000 running services and tests each service's package name for any
            // of the listed substrings.
            List<ActivityManager.RunningServiceInfo> serviceList =  activityManager.getRunningServices(1000);
            for(int it = 0; it < serviceList.size(); it++)
            {
                ActivityManager.RunningServiceInfo ri = serviceList.get(it);
                if (ri.service.getPackageName().contains("fake") ||
                        ri.service.getPackageName().contains("gps") ||
                        ri.service.getPackageName().contains("hack") ||
                        ri.service.getPackageName().contains("mock") ||
                        ri.service.getPackageName().contains("fakelocation") ||
                        ri.service.getPackageName().contains("gpsjoystick")
                ) {
                    // The duplicate test is a substring search in the whole accumulated string.
                    // Example: a matching package a.b.mock with label M adds '#a.b.mock_M', and on
                    // the next resume it is found and skipped.
                    if (appFakeApps.contains(ri.service.getPackageName()) == false) {
                        appFakeApps += "#" + ri.service.getPackageName();

                        try {
                            PackageManager pckgMgr = getActivity().getPackageManager();
                            // If the label lookup fails, the entry keeps only '#' and the package
                            // name.
                            ApplicationInfo appInfo = pckgMgr.getApplicationInfo(ri.service.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
                            String
                            appName = pckgMgr.getApplicationLabel(appInfo).toString();
                            appFakeApps += "_"+appName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                    }
                }
            }
        }
        catch(Exception e){

        }
    }
}
