/*
 * Robolectric tests for the home screen after logging in as hong01: the document counts, the leave
 * summary, the intranet links and attendance check-in by GPS. The check-in tests grant location
 * permissions and set the GPS provider's state through device, then press a check-in label. They
 * feed fixes with simulateLocation and read the portal's reply from the newest AlertDialog through
 * fix. Whether a check-in was recorded is judged from Portal.state(): attendance filters its
 * attendance array to hong01, and the tests compare its size before and after. Toasts, dialogs,
 * permission requests and started intents are all read from Robolectric shadows.
 */
package com.lorlalor.hakjumtems;

import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlalor.hakjumtems.custom_util.DeviceUuidFactory;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.fragment.Frag_HoliInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsLeaveDocumentCountsAndMainInfo() throws Exception {
        // Called before logging in, so whatever it restores is in place when the home screen loads
        // its counts.
        Portal.reset();
        MainActivity main = Journey.mainAfterLogin();
        // The counts arrive asynchronously; once tv_cowork leaves 0, the answer has been applied
        // and both counts can be read.
        Idle.until(() -> !text(main, R.id.tv_cowork).equals("0"));
        assertEquals("2", text(main, R.id.tv_esign));
        assertEquals("2", text(main, R.id.tv_cowork));
        // The summary is matched only by its shape (a four-digit year, then total, used and
        // remaining days), so it holds for any balance; the actual text is used as the failure
        // message.
        assertTrue(text(main, R.id.tv_holiinfo), text(main, R.id.tv_holiinfo).matches("\\d{4}년 연차 .*일 중 .*일 사용, 잔여 .*일.*"));
        assertEquals("https://intra.hrportal.example/MOBILE/APP/MainInfo.asp",
                shadowOf((WebView) main.findViewById(R.id.wvbottom)).getLastLoadedUrl());
        assertEquals("홈", main.mBindingActivity.myAwesomeToolbar.getTitle().toString());

        main.findViewById(R.id.tv_holiinfo).performClick();
        // The fragment swap does not happen at once, so the test polls until lay_back holds
        // Frag_HoliInfo before checking that the toolbar title changed.
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.lay_back) instanceof Frag_HoliInfo);
        assertEquals("연차이력조회", main.mBindingActivity.myAwesomeToolbar.getTitle().toString());
    }

    @Test
    public void regularCheckInIsRecordedAndConfirmStopsUpdates() throws Exception {
        MainActivity main = Journey.mainAfterLogin();
        ShadowLocationManager gps = device(main, true);
        // The count is taken before the click, so the test checks that exactly one record was
        // added, whatever earlier tests left in the shared state.
        int before = attendance().size();
        main.findViewById(R.id.tv_chulcheck).performClick();
        AlertDialog result = fix(gps, 37.50031, 127.03661);
        assertTrue(message(result), message(result).contains("처리되었습니다") && message(result).contains("근무지"));

        List<JsonObject> records = attendance();
        assertEquals(before + 1, records.size());
        // The new record is the one at index before, the end of the filtered list, since
        // attendance keeps the array's order.
        JsonObject record = records.get(before);
        assertEquals("hong01", record.get("mMid").getAsString());
        assertEquals(new DeviceUuidFactory(main).getDeviceUuid().toString(), record.get("uuid").getAsString());
        assertEquals(37.50031, record.get("lat").getAsDouble(), 0);
        assertEquals(127.03661, record.get("lng").getAsDouble(), 0);
        // checktype 1 marks the regular check-in from tv_chulcheck; the off-site button sends 0.
        assertEquals(1, record.get("checktype").getAsInt());
        assertEquals("1.135", record.get("appVersion").getAsString());

        // Location updates stay registered while the result dialog is open; pressing its positive
        // button must remove every listener.
        assertTrue(gps.getLocationUpdateListeners().size() > 0);
        result.getButton(BUTTON_POSITIVE).performClick();
        // With a condition that is always true, this runs the main looper once, so queued work
        // finishes before the next check.
        Idle.until(() -> true);
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void onlyTheFirstNonZeroFixIsSubmitted() throws Exception {
        MainActivity main = Journey.mainAfterLogin();
        ShadowLocationManager gps = device(main, true);
        int before = attendance().size();
        main.findViewById(R.id.tv_chulcheck).performClick();
        // A fix with latitude 0 or longitude 0 is ignored: it produces no dialog and no record.
        gps.simulateLocation(location(0, 127.0));
        gps.simulateLocation(location(37.5, 0));
        Idle.until(() -> true);
        // The sleep followed by another idle gives any background submission time to finish and
        // post back, so the no-dialog and no-record checks are not passing just because the answer
        // is still on its way.
        Thread.sleep(500);
        Idle.until(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(before, attendance().size());

        fix(gps, 37.5011, 127.039);
        // A second non-zero fix after the accepted one must not be sent: the count stays at before
        // + 1 and the stored latitude is the first fix's 37.5011.
        gps.simulateLocation(location(37.6, 127.1));
        Idle.until(() -> true);
        Thread.sleep(500);
        assertEquals(before + 1, attendance().size());
        assertEquals(37.5011, attendance().get(before).get("lat").getAsDouble(), 0);
    }

    @Test
    public void checkInWithoutPermissionOrGpsSendsNothing() {
        MainActivity main = Journey.mainAfterLogin();
        // No permissions are granted yet, so the click must request fine and then coarse location
        // and must register no listener.
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(LocationManager.class));
        main.findViewById(R.id.tv_chulcheck).performClick();
        assertEquals(Arrays.asList(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        assertTrue(gps.getLocationUpdateListeners().isEmpty());

        // With permissions granted but GPS off, the click opens the location-source settings
        // screen and shows a toast instead of listening.
        device(main, false);
        main.findViewById(R.id.tv_chulcheck).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertEquals("GPS를 먼저 켜주세요", ShadowToast.getTextOfLatestToast());
        assertTrue(gps.getLocationUpdateListeners().isEmpty());

        // No fix within 30 s: the wait ends and a retry is offered.
        device(main, true);
        main.findViewById(R.id.tv_chulcheck).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_progress).getVisibility());
        // Advances the main looper's clock by 31 s, past the 30 s wait, so the timeout fires
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("위치정보 확인이 실패하였습니다. 다시 시도하시겠습니까?", message((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(View.GONE, main.findViewById(R.id.rl_progress).getVisibility());
        // After the timeout the progress overlay is hidden and the location listener is removed.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void offSiteCheckInAsksFirstAndSendsTypeZero() throws Exception {
        MainActivity main = Journey.mainAfterLogin();
        ShadowLocationManager gps = device(main, true);
        int before = attendance().size();
        main.findViewById(R.id.tv_outchulcheck).performClick();
        // An off-site check-in asks for confirmation first; declining it must leave no listener
        // registered.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("외근지(재택) 출퇴근이 맞습니까?", message(ask));
        ask.getButton(BUTTON_NEGATIVE).performClick();
        Idle.until(() -> true);
        assertTrue(gps.getLocationUpdateListeners().isEmpty());

        // Accepting the same confirmation starts listening, and the fix then records a row with
        // checktype 0.
        main.findViewById(R.id.tv_outchulcheck).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(BUTTON_POSITIVE).performClick();
        Idle.until(() -> true);
        AlertDialog result = fix(gps, 37.4987, 127.0351);
        assertTrue(message(result), message(result).contains("처리되었습니다"));
        assertEquals(before + 1, attendance().size());
        assertEquals(0, attendance().get(before).get("checktype").getAsInt());
    }

    @Test
    public void locationFakingAppsAreSentAndRefused() throws Exception {
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.fake.gps";
        fake.applicationInfo = new ApplicationInfo();
        fake.applicationInfo.packageName = fake.packageName;
        fake.applicationInfo.nonLocalizedLabel = "Fake GPS";
        // Installing this package gives com.fake.gps the label Fake GPS, which the refusal message
        // shows instead of the package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fake);
        List<RunningServiceInfo> services = new ArrayList<>();
        // com.fake.gps is listed twice and a music package also runs; the expected message names
        // each flagged app once, Fake GPS by its installed label and org.tool.mockloc, which has
        // no installed package, by its package name.
        for (String pkg : new String[] {"com.example.music", "com.fake.gps", "com.fake.gps", "org.tool.mockloc"}) {
            RunningServiceInfo info = new RunningServiceInfo();
            info.service = new ComponentName(pkg, pkg + ".Svc");
            services.add(info);
        }
        // setServices makes the ActivityManager report these entries as running services.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setServices(services);

        MainActivity main = Journey.mainAfterLogin();
        ShadowLocationManager gps = device(main, true);
        int before = attendance().size();
        main.findViewById(R.id.tv_chulcheck).performClick();
        AlertDialog result = fix(gps, 37.50031, 127.03661);
        assertEquals("위치 변경 앱이 실행 중이어서 출퇴근을 기록하지 않았습니다.\n(Fake GPS, org.tool.mockloc)", message(result));
        // While such apps run, the fix is refused and nothing is added to attendance.
        assertEquals(before, attendance().size());
    }

    @Test
    public void documentCountsOpenIntranetBranches() {
        MainActivity main = Journey.mainAfterLogin();
        // The encrypt key stored at login is expected as the ENCKEY parameter of each branch URL.
        String enc = Util_Pref.getInstance().getStringByPreference(main, "KEY_STRING_ENCRYPT", "");
        int[] views = {R.id.tv_esign, R.id.tv_cowork};
        // The group codes pair with the views by index: tv_esign opens group 0101 and tv_cowork
        // opens group 0102.
        String[] groups = {"0101", "0102"};
        // Each click must start WebActivity with the intranet title and a URL built from the user
        // id, the group code and the key.
        for (int i = 0; i < 2; i++) {
            main.findViewById(views[i]).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("인트라넷", web.getStringExtra("title"));
            assertEquals("https://intra.hrportal.example/MOBILE/WEB/branch.asp?FROMAPP=Y&USERID=hong01&DC_GROUPCD="
                    + groups[i] + "&ENCKEY=" + enc, web.getStringExtra("url"));
        }
    }

    private static ShadowLocationManager device(MainActivity main, boolean gpsOn) {
        // The permissions are granted on the application, which the activity's permission checks
        // also see, before the provider state is set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf(main.getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        return gps;
    }

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Delivers a fix and waits for the dialog with the portal's answer. */
    private static AlertDialog fix(ShadowLocationManager gps, double lat, double lng) {
        // The dialog shown before the fix is remembered, so the wait can tell a new dialog from a
        // stale one; it may be null or an earlier dialog.
        android.app.Dialog shown = ShadowAlertDialog.getLatestAlertDialog();
        gps.simulateLocation(location(lat, lng));
        // Polls until a different dialog becomes the latest one, which is the reply to this fix.
        Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> attendance() throws Exception {
        List<JsonObject> list = new ArrayList<>();
        // Parses the whole portal state on each call and keeps only hong01's rows, so records of
        // other members never shift the counts.
        for (JsonElement e : new JsonParser().parse(Portal.state()).getAsJsonObject().getAsJsonArray("attendance")) {
            if (e.getAsJsonObject().get("mMid").getAsString().equals("hong01")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }
}
