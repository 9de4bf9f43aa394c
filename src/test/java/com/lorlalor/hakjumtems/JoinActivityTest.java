/*
 * Robolectric tests for member sign-up, starting from the login screen. open presses the login
 * screen's join button, launches JoinActivity and waits for the department and school lists. fill
 * and ZipActivityTest.pick enter the text fields and an address, and select picks spinner rows.
 * Row 0 of each spinner is a prompt, so a form left on row 0 counts as incomplete. The last test
 * covers the whole path: an offline failure, a taken id, then a successful join. It checks the
 * stored member and push token through Portal.state() and logs in as the new member.
 */
package com.lorlalor.hakjumtems;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.hakjumtems.custom_util.Util_Pref;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinActivityTest {

    @Test
    @Config(qualifiers = "ko-rKR")
    public void formListsFillFromPortal() {
        JoinActivity join = open();
        assertEquals(View.GONE, join.mBindingActivity.pb.getVisibility());
        Spinner bs = join.mBindingActivity.spBs;
        // Thirteen rows: the null prompt at 0 plus twelve departments, indented four spaces per
        // level, so row 2 is one level and row 7 two levels below the top.
        assertEquals(13, bs.getAdapter().getCount());
        assertNull(bs.getAdapter().getItem(0));
        // promptText renders the view of row 0, since that row's item is null.
        assertEquals("부서", promptText(bs));
        assertEquals("경영지원본부", bs.getAdapter().getItem(1).toString().trim());
        assertEquals("    인사팀", bs.getAdapter().getItem(2));
        assertEquals("        교육운영1파트", bs.getAdapter().getItem(7));

        Spinner hg = join.mBindingActivity.spHg;
        assertEquals(5, hg.getAdapter().getCount());
        assertEquals("학교", promptText(hg));
        assertEquals("한빛대학교", hg.getAdapter().getItem(1));

        Spinner hgw = join.mBindingActivity.spHgwlist;
        // The school-department spinner stays hidden until a school is chosen; school 1 shows it
        // with a prompt and three entries, and school 3 hides it again.
        assertEquals(View.GONE, hgw.getVisibility());
        select(hg, 1);
        Idle.until(() -> hgw.getVisibility() == View.VISIBLE);
        assertEquals(4, hgw.getAdapter().getCount());
        assertEquals("학교 | 학과", promptText(hgw));
        assertEquals("컴퓨터공학과", hgw.getAdapter().getItem(1));
        select(hg, 3);
        Idle.until(() -> hgw.getVisibility() == View.GONE);

        // append feeds the digits in as an edit, and the field's formatting turns 01012345678 into
        // 010-1234-5678.
        join.mBindingActivity.etTel1.setText("");
        join.mBindingActivity.etTel1.append("01012345678");
        assertEquals("010-1234-5678", join.mBindingActivity.etTel1.getText().toString());
    }

    @Test
    public void missingFieldOrPromptRowAsksForInput() {
        JoinActivity join = open();
        join.mBindingActivity.btJoin.performClick();
        assertEquals("입력하세요.", ShadowToast.getTextOfLatestToast());

        // A random suffix keeps this id from matching any existing member.
        fill(join, "nobody" + UUID.randomUUID().toString().substring(0, 6));
        select(join.mBindingActivity.spBs, 2);
        select(join.mBindingActivity.spHg, 1);
        Idle.until(() -> join.mBindingActivity.spHgwlist.getVisibility() == View.VISIBLE);
        // The school-department spinner is visible but left on its prompt row, so joining is still
        // refused.
        ShadowToast.reset();
        join.mBindingActivity.btJoin.performClick();
        assertEquals("입력하세요.", ShadowToast.getTextOfLatestToast());

        select(join.mBindingActivity.spHgwlist, 1);
        // Moving the department back to its prompt row also refuses the join, and the progress bar
        // is never shown.
        select(join.mBindingActivity.spBs, 0);
        ShadowToast.reset();
        join.mBindingActivity.btJoin.performClick();
        assertEquals("입력하세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, join.mBindingActivity.pb.getVisibility());
    }

    @Test
    public void registerFailsOfflineAndForTakenIdThenJoinsNewMemberWhoCanLogIn() throws Exception {
        JoinActivity join = open();
        fill(join, "hong01");
        // Department row 7 is the one later stored as bscd 211 for the new member, since the
        // second submission keeps it.
        select(join.mBindingActivity.spBs, 7);
        select(join.mBindingActivity.spHg, 1);
        Idle.until(() -> join.mBindingActivity.spHgwlist.getVisibility() == View.VISIBLE);
        // School 3 hides the extra spinner, so the offline attempt needs no school-department
        // pick.
        select(join.mBindingActivity.spHg, 3);
        Idle.until(() -> join.mBindingActivity.spHgwlist.getVisibility() == View.GONE);
        // The click shows the progress bar and starts a registration service; Robolectric only
        // records started services, so the test builds GCMIntentService from that intent and runs
        // it.
        ZipActivityTest.offline(() -> {
            join.mBindingActivity.btJoin.performClick();
            assertEquals(View.VISIBLE, join.mBindingActivity.pb.getVisibility());
            Intent[] registration = new Intent[1];
            Idle.until(() -> (registration[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
            Robolectric.buildService(GCMIntentService.class, registration[0]).create().startCommand(0, 1);
            Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        assertEquals("연결상태를 확인해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, join.mBindingActivity.pb.getVisibility());
        // Back online, the same form fails because hong01 is already taken, and the activity stays
        // open.
        assertEquals("실패\r\n이미 사용 중인 아이디입니다: hong01", submit(join));
        assertFalse(join.isFinishing());

        // A fresh id with school 1 and its school-department row 2 gives a successful join that
        // finishes the activity and stores the id.
        String id = "new" + UUID.randomUUID().toString().substring(0, 8);
        join.mBindingActivity.etId.setText(id);
        select(join.mBindingActivity.spHg, 1);
        Idle.until(() -> join.mBindingActivity.spHgwlist.getVisibility() == View.VISIBLE);
        select(join.mBindingActivity.spHgwlist, 2);
        assertTrue(submit(join).startsWith("가입에 성공했습니다.\r\n"));
        assertTrue(join.isFinishing());
        assertEquals(id, pref(join, "KEY_STRING_ID"));

        // address2 is the picked address followed directly by the detail typed in fill, and hgwCd
        // 1012 comes from school-department row 2.
        JSONObject state = new JSONObject(Portal.state());
        JSONObject member = find(state.getJSONArray("members"), "mMid", id);
        assertEquals(211, member.getInt("bscd"));
        assertEquals(101, member.getInt("hgcd"));
        assertEquals("1012", member.getString("hgwCd"));
        assertEquals("06236", member.getString("zipcode"));
        assertEquals("서울특별시 강남구 역삼동 123-4101호", member.getString("address2"));
        // The push token saved in preferences must match the one the portal stored for the new id.
        assertEquals(pref(join, "KEY_STRING_PUSH_REGID"), find(state.getJSONArray("pushTokens"), "userid", id).getString("reg_id"));

        // Logging in with the new id and the password from fill must reach MainActivity.
        LogInActivity login = LogInActivityTest.login(id, "secret9");
        Idle.until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** LogInActivity's join button, then the JoinActivity it starts, with its lists loaded. */
    static JoinActivity open() {
        LogInActivity login = Robolectric.setupActivity(LogInActivity.class);
        login.mBindingActivity.btJoin.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The intent recorded by the login shadow is launched through the full setup lifecycle.
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, next).setup().get();
        // Waits for both adapters, because the lists arrive from the portal after setup.
        Idle.until(() -> join.mBindingActivity.spBs.getAdapter() != null && join.mBindingActivity.spHg.getAdapter() != null);
        return join;
    }

    private static void fill(JoinActivity join, String id) {
        join.mBindingActivity.etId.setText(id);
        join.mBindingActivity.etPass.setText("secret9");
        join.mBindingActivity.etName.setText("이신입");
        join.mBindingActivity.etTel1.setText("010-2222-3333");
        ZipActivityTest.pick(join, "역삼", 0);
        join.mBindingActivity.etAddress.setText("101호");
    }

    /** As the drop-down's pick does: Robolectric's setSelection(int) would call the listener a second time. */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        // The wait ensures the selection has taken effect before dependent spinners or submissions
        // are checked.
        Idle.until(() -> spinner.getSelectedItemPosition() == position);
    }

    private static String promptText(Spinner spinner) {
        return ((TextView) spinner.getAdapter().getView(0, null, spinner)).getText().toString();
    }

    private static String submit(JoinActivity join) {
        // The reset comes first, so the wait below sees only this submission's toast and not an
        // older one.
        ShadowToast.reset();
        join.mBindingActivity.btJoin.performClick();
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String pref(JoinActivity join, String key) {
        return Util_Pref.getInstance().getStringByPreference(join, key, "");
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            // optString returns an empty string for a missing key, so rows without the key are
            // skipped instead of throwing.
            if (value.equals(rows.getJSONObject(i).optString(key))) {
                return rows.getJSONObject(i);
            }
        }
        // The whole array is put in the message to show what was there.
        throw new AssertionError(value + " not in " + rows);
    }
}
