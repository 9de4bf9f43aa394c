/*
 * Exercises the contact screens under Robolectric: drawer entry 5 opens Frag_Contact, whose pager
 * holds a staff list and a department list as child fragments. Helpers wait for each fragment and
 * for a RecyclerView to reach an expected row count, force a layout so rows can be read, and read
 * either plain text or the highlighted part of a search result. The tests cover filtering, opening
 * a department's staff, copying and dialling a number, the detail screen's actions, and how a
 * short office number is shown.
 */
package com.lorlalor.hakjumtems;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.provider.ContactsContract.Intents.Insert;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorlalor.hakjumtems.fragment.*;
import com.lorlalor.hakjumtems.model.VoGetContactList;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.view.View.MeasureSpec.EXACTLY;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * Mobile number and mail of the staff row at position 2, as the detail screen must show them.
     */
    private static final String PHONE = "010-0000-0103", MAIL = "jihun.park@company.example";

    private static Frag_Contact openContacts() {
        MainActivity main = Journey.mainAfterLogin();
        ListView side = main.findViewById(R.id.lv_side);
        // performItemClick needs a row view; getView builds one for position 5 without the list
        // being laid out.
        side.performItemClick(side.getAdapter().getView(5, null, side), 5, 5);
        Idle.until(() -> main.getSupportFragmentManager().findFragmentByTag("Frag_Contact") != null);
        return (Frag_Contact) main.getSupportFragmentManager().findFragmentByTag("Frag_Contact");
    }

    private static Fragment child(Frag_Contact contact, Class<?> type) {
        // The pager may add its children later, so the lookup waits until one of the wanted type
        // exists.
        Idle.until(() -> contact.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return contact.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static RecyclerView listOf(Fragment f, int rows) {
        RecyclerView list = f.getView().findViewById(R.id.list_view);
        // Both checks are needed: the count shows the data arrived, the child count that row views
        // exist.
        Idle.until(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // OR-ing a size with EXACTLY gives the same MeasureSpec as makeMeasureSpec for these
        // sizes; a 480 by 2000 layout binds enough rows for findViewHolderForAdapterPosition,
        // which returns null for unbound positions.
        list.measure(480 | EXACTLY, 2000 | EXACTLY);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // An id of 0 means the view is itself the TextView, as with the tab titles.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    private static String marked(View row, int id) {
        Spanned text = (Spanned) ((TextView) row.findViewById(id)).getText();
        // Takes the first colour span, the search highlight; a row with no span throws here.
        Object mark = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        return text.subSequence(text.getSpanStart(mark), text.getSpanEnd(mark)).toString();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns the next started intent, removing it from the queue, or null if nothing was
        // started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tabsStaffAndDepartmentsFilteredAndOpened() {
        Frag_Contact contact = openContacts();
        SmartTabLayout tabs = contact.getView().findViewById(R.id.viewpagertab);
        assertEquals("교직원전체", text(tabs.getTabAt(0), 0));
        assertEquals("부서별", text(tabs.getTabAt(1), 0));
        Fragment emp = child(contact, Frag_Contact_Emp.class);
        RecyclerView list = listOf(emp, 9);
        assertEquals("인사팀", text(row(list, 0), R.id.tv_depart));
        assertEquals("김민준 팀장 | 010-0000-0101", text(row(list, 0), R.id.tv_info));

        EditText search = emp.getView().findViewById(R.id.et_search);
        search.setText("민");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("장민서 사원 | 010-0000-0109", text(row(list, 1), R.id.tv_info));
        assertEquals("민", marked(row(list, 1), R.id.tv_info));
        search.setText("없는이름");
        // A query that matches nobody is expected to leave the previous two rows rather than empty
        // the list; clearing the field restores all nine.
        assertEquals(2, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(9, list.getAdapter().getItemCount());

        Fragment depart = child(contact, Frag_Contact_Depart.class);
        list = listOf(depart, 12);
        search = depart.getView().findViewById(R.id.et_search);
        // The department search matches part of a name, and the highlight covers only the typed
        // part.
        search.setText("교육운영");
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("교육운영팀", text(first, R.id.tv_depart));
        assertEquals("교육운영", marked(first, R.id.tv_depart));
        first.performClick();

        // The intent the row click started is replayed into a real ContactEmpActivity, whose title
        // is the department and whose staff list holds that department's two people.
        ContactEmpActivity staff = Robolectric.buildActivity(ContactEmpActivity.class,
                shadowOf(contact.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals("교육운영팀", staff.getSupportActionBar().getTitle().toString());
        RecyclerView rows = listOf(staff.getSupportFragmentManager().findFragmentByTag("Frag_Contact_Emp"), 2);
        assertEquals("정도윤 파트장 | 010-0000-0105", text(row(rows, 0), R.id.tv_info));
    }

    @Test
    public void personDetailsPhotoAndActions() {
        Frag_Contact contact = openContacts();
        Activity main = contact.getActivity();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        View row = row(listOf(child(contact, Frag_Contact_Emp.class), 9), 2);
        // A long click copies the mobile number to the clipboard and confirms with a toast.
        row.performLongClick();
        assertEquals(PHONE + " 가 클립보드에 저장되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        row.performClick();
        ContactInfoActivity info = Robolectric.buildActivity(ContactInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = info.getWindow().getDecorView();
        assertEquals("박지훈 과장", text(screen, R.id.tv_title));
        assertEquals("02-0000-1201", text(screen, R.id.tv_teloffice));
        assertEquals(PHONE, text(screen, R.id.tv_tel));
        assertEquals(MAIL, text(screen, R.id.tv_email));
        // The photo arrives later, so the test waits for a drawable.
        Idle.until(() -> ((ImageView) info.findViewById(R.id.iv_pic)).getDrawable() != null);

        // Without CALL_PHONE the call button only asks for the permission and starts nothing else;
        // once granted, the same click dials, and the list row's phone field dials too.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(info, R.id.tv_call).getAction());
        assertNull(shadowOf(info).getNextStartedActivity());
        app.grantPermissions("android.permission.CALL_PHONE");
        assertEquals("tel:" + PHONE, click(info, R.id.tv_call).getDataString());
        row.findViewById(R.id.tv_tel).performClick();
        assertEquals("tel:" + PHONE, shadowOf(main).getNextStartedActivity().getDataString());

        // SMS goes to the number in the address extra; mail is wrapped in EXTRA_INTENT, as a
        // chooser carries it, and addressed to MAIL.
        assertEquals(PHONE, click(info, R.id.tv_sendsms).getStringExtra("address"));
        Intent send = click(info, R.id.tv_sendemail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertEquals(MAIL, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // With checkActivities on, Robolectric resolves intents against installed activities, so
        // the mail intent finds no handler and a toast appears; it is turned off again for the
        // add-contact intent.
        app.checkActivities(true);
        click(info, R.id.tv_sendemail);
        assertEquals("설치된 앱이 없습니다.", ShadowToast.getTextOfLatestToast());
        app.checkActivities(false);
        Intent add = click(info, R.id.tv_addcontact);
        assertEquals("박지훈", add.getStringExtra(Insert.NAME));
        assertEquals(PHONE, add.getStringExtra(Insert.PHONE));
        assertEquals(MAIL, add.getStringExtra(Insert.EMAIL));
    }

    @Test
    public void officePhoneOfFiveCharactersOrFewerIsNotRegistered() {
        // Five characters or fewer show the not-registered notice; six or more are shown as given.
        assertEquals("등록된 회사전화번호가 없습니다.", officeShown("12345"));
        assertEquals("123456", officeShown("123456"));
    }

    private static String officeShown(String office) {
        // Gson's lenient reader accepts the single quotes; every other field stays null, and the
        // object travels as the serializable extra basic.
        VoGetContactList vo = new Gson().fromJson("{'officephone':'" + office + "'}", VoGetContactList.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class).putExtra("basic", vo);
        return text(Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get().getWindow().getDecorView(), R.id.tv_teloffice);
    }
}
