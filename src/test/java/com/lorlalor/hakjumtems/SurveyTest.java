/*
 * Robolectric test of SurvayActivity against the portal's survey for notice 120. openSurvey resets
 * the portal's data, logs in, opens the notice through WebTest.notice and taps the survey menu.
 * Rows 0 to 3 are chosen by clicking their text, and row 4, a free-text row, by touching its
 * EditText; checked lists the indices of the checked rows. The test covers the two-answer limit,
 * the comma-separated answer slots, the alert for blank text, and the saved answer showing again
 * on reopening.
 */
package com.lorlalor.hakjumtems;

import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /** hong01 logged in, the portal's survey in its seed state, notice 120's survey item tapped. */
    private static SurvayActivity openSurvey() throws Exception {
        // Reset first, since this test saves an answer that would otherwise show when the survey
        // is reopened.
        Portal.reset();
        LogInActivity login = LogInActivityTest.login(Journey.ID, Journey.PASSWORD);
        Idle.until(login::isFinishing);
        return survey();
    }

    private static SurvayActivity survey() {
        WebActivity web = WebTest.notice(120, 5, "");
        shadowOf(web).clickMenuItem(R.id.action_survay);
        SurvayActivity survey = Robolectric.buildActivity(SurvayActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        // Answer rows arrive from the portal asynchronously, and this survey has five.
        Idle.until(() -> ((ViewGroup) survey.findViewById(R.id.mainview)).getChildCount() == 5);
        return survey;
    }

    private static View row(SurvayActivity survey, int i) {
        return ((ViewGroup) survey.findViewById(R.id.mainview)).getChildAt(i);
    }

    private static EditText free(SurvayActivity survey) {
        return row(survey, 4).findViewById(R.id.et_ex);
    }

    private static void pick(SurvayActivity survey, int i) {
        if (i == 4) {
            // A single ACTION_DOWN at (1, 1) is the touch that selects the free-text row.
            free(survey).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        } else {
            row(survey, i).findViewById(R.id.tv_ex).performClick();
        }
    }

    private static String checked(SurvayActivity survey) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            // Appends each checked row's index, so rows 0 and 3 give "03".
            rows.append(((RadioButton) row(survey, i).findViewById(R.id.rb)).isChecked() ? i : "");
        }
        return rows.toString();
    }

    @Test
    public void pickLimitSlotStringsSaveAndShowAgain() throws Exception {
        SurvayActivity survey = openSurvey();
        assertEquals("사내 워크숍에서 하고 싶은 활동을 골라 주세요.", ((TextView) survey.findViewById(R.id.tv_q)).getText().toString());
        assertEquals("(2개까지 응답 가능)", ((TextView) survey.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("볼링", ((TextView) row(survey, 1).findViewById(R.id.tv_ex)).getText().toString());
        assertEquals("기타 (직접 입력)", free(survey).getHint().toString());
        assertEquals("", checked(survey));

        pick(survey, 0);
        pick(survey, 1);
        // Picking 0, 1 and then 3 leaves 0 and 3 checked: at the limit of two, the new pick
        // replaced row 1.
        pick(survey, 3);
        assertEquals("03", checked(survey));
        // One value plus a comma per row: row 0 gives 511 and row 3 gives 514, and the other rows
        // give nothing.
        assertEquals("511,,,514,,", survey.getAnswerIdx());
        assertEquals(",,,,,", survey.getAnswerStringArr());
        pick(survey, 3);
        pick(survey, 4);
        // Unpicking 3 and then touching row 4 twice leaves 0 and 4, so a second touch does not
        // uncheck the free-text row.
        pick(survey, 4);
        assertEquals("04", checked(survey));
        free(survey).setText("a,b");
        assertEquals("511,,,,515,", survey.getAnswerIdx());
        // The comma in "a,b" is dropped, so the text cannot add a slot.
        assertEquals(",,,,ab,", survey.getAnswerStringArr());

        // Whitespace counts as blank, so saving is refused with an alert.
        free(survey).setText("  ");
        survey.findViewById(R.id.bt_save).performClick();
        assertEquals("선택된 보기는 빈칸을 채워주세요.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(survey.isFinishing());
        free(survey).setText("족구");
        survey.findViewById(R.id.bt_save).performClick();
        Idle.until(survey::isFinishing);
        assertEquals("설문조사 완료", ShadowToast.getTextOfLatestToast());

        // Opened again without a reset, the saved pick and text come back.
        SurvayActivity again = survey();
        assertEquals("04", checked(again));
        assertEquals("족구", free(again).getText().toString());
    }
}
