/*
 * Robolectric tests of WebActivity and Dialog_Download_File. notice builds a WebActivity from the
 * extras url, title, b_seq, ns_idx and filepath. Notice 120 with ns_idx 5 and no file shows a
 * survey menu, and notice 118 with a file name shows a file menu. The download dialog has a single
 * button that moves through start, cancel and done labels and saves into the doc folder of the
 * external files directory. A resource loaded by the page whose URL starts with DL is fetched into
 * the external files directory as 1 plus an extension taken from the URL, then opened through the
 * app's FileProvider. Saved sizes are compared with local copies of the served files.
 */
package com.lorlalor.hakjumtems;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.*;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;

import com.lorlalor.hakjumtems.dialog.Dialog_Download_File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * NOTICE plus a b_seq gives a notice page; DL is the prefix that marks a URL as a download.
     */
    private static final String NOTICE = "https://intra.company.example/MOBILE/APP/NoticeBoardView.asp?b_seq=",
            PDF = "근무규정_안내.pdf", DL = "https://hr-portal.example/filedownload.asp?";
    /**
     * Length of the local copy of the PDF, read relative to the working directory when the class
     * loads.
     */
    private static final long PDF_SIZE = new File("stubs/portal/data/files/work_rules.pdf").length();

    /**
     * The filepath and ns_idx extras decide which notice menus show.
     */
    static WebActivity notice(int bSeq, int nsIdx, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", NOTICE + bSeq).putExtra("title", "공지").putExtra("b_seq", bSeq)
                .putExtra("ns_idx", nsIdx).putExtra("filepath", file);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Idle.until(() -> true);
        return web;
    }

    private static boolean visible(Activity a, int item) {
        // Reads the item's visibility from the toolbar's own menu, where WebActivity's items live.
        return ((Toolbar) a.findViewById(R.id.my_awesome_toolbar)).getMenu().findItem(item).isVisible();
    }

    @Test
    public void drawerPagesAndNoticePageWithProgress() {
        MainActivity main = Journey.mainAfterLogin();
        ListView side = main.findViewById(R.id.lv_side);
        Toolbar bar = main.findViewById(R.id.my_awesome_toolbar);
        // Each page entry gives the drawer position, the expected title, and the start of the page
        // name that is loaded.
        String[][] pages = {{"3", "입사서류안내", "Enter"}, {"6", "퇴사서류", "Exit"}};
        for (String[] page : pages) {
            int entry = Integer.parseInt(page[0]);
            side.performItemClick(side.getAdapter().getView(entry, null, side), entry, entry);
            // Waits until the new fragment is resumed before its WebView is read.
            Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.lay_back).isResumed());
            WebView view = main.findViewById(R.id.web_view);
            assertEquals("https://intranet.example/MOBILE/APP/" + page[2] + "PaperView.asp", shadowOf(view).getLastLoadedUrl());
            assertTrue(view.getSettings().getJavaScriptEnabled());
            assertEquals(page[1], bar.getTitle().toString());
        }

        WebActivity web = notice(118, 0, PDF);
        WebView view = web.findViewById(R.id.web_view);
        View pb = web.findViewById(R.id.pb);
        assertEquals(NOTICE + 118, shadowOf(view).getLastLoadedUrl());
        assertEquals("공지", web.getSupportActionBar().getTitle().toString());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The progress bar is shown when a page starts and hidden when the page finishes or fails.
        client.onPageStarted(view, NOTICE, null);
        assertEquals(View.VISIBLE, pb.getVisibility());
        client.onPageFinished(view, NOTICE);
        assertEquals(View.GONE, pb.getVisibility());
        client.onPageStarted(view, NOTICE, null);
        // The proxy answers false to every call, which covers the request's boolean queries; the
        // error argument is null.
        client.onReceivedError(view, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> false), null);
        assertEquals(View.GONE, pb.getVisibility());
    }

    @Test
    public void noticeMenusShowOnlyWithSurveyOrFile() {
        // With ns_idx 5 and no file, only the survey item shows.
        WebActivity survey = notice(120, 5, "");
        assertTrue(visible(survey, R.id.action_survay));
        assertFalse(visible(survey, R.id.action_file));
        shadowOf(survey).clickMenuItem(R.id.action_survay);
        Intent next = shadowOf(survey).getNextStartedActivity();
        assertEquals(SurvayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(120, next.getIntExtra("b_seq", 0));

        WebActivity file = notice(118, 0, PDF);
        assertFalse(visible(file, R.id.action_survay));
        assertTrue(visible(file, R.id.action_file));
        shadowOf(file).clickMenuItem(R.id.action_file);
        next = shadowOf(file).getNextStartedActivity();
        assertEquals(Dialog_Download_File.class.getName(), next.getComponent().getClassName());
        // The url extra ends in an empty b_filename, and the file name travels separately in the
        // filename extra.
        assertEquals(DL + "b_filename=", next.getStringExtra("url"));
        assertEquals(PDF, next.getStringExtra("filename"));
    }

    /**
     * Opens the download dialog for notice 118 with the given file and presses the button while it
     * shows the start label.
     */
    private static Dialog_Download_File start(String name) {
        WebActivity web = notice(118, 0, name);
        shadowOf(web).clickMenuItem(R.id.action_file);
        Dialog_Download_File dialog = Robolectric.buildActivity(Dialog_Download_File.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        Button button = dialog.findViewById(R.id.bt_close);
        assertEquals("다운로드 시작", button.getText().toString());
        button.performClick();
        return dialog;
    }

    private static Dialog_Download_File download(String name) {
        Dialog_Download_File dialog = start(name);
        Button button = dialog.findViewById(R.id.bt_close);
        // The button's label changes to the done text when the download completes.
        Idle.until(() -> button.getText().toString().equals("완료"));
        return dialog;
    }

    @Test
    public void downloadDialogFetchesIntoDocAndOpensItOrNot() throws Exception {
        // Sent without a length before doc/ exists: the folder is made and the whole file saved.
        Dialog_Download_File chunked = download("연차신청서.txt");
        // The sizes match, so the whole body was written even though no length was sent.
        assertEquals(new File("stubs/portal/data/files/leave_request_form.txt").length(),
                new File(chunked.getExternalFilesDir(null), "doc/연차신청서.txt").length());

        // Cancel stops the download: the dialog closes and the task reports nothing to it.
        Dialog_Download_File cancelled = start(PDF);
        Button cancel = cancelled.findViewById(R.id.bt_close);
        // While the download runs, the button shows the cancel label.
        assertEquals("다운로드 취소", cancel.getText().toString());
        cancel.performClick();
        assertTrue(cancelled.isFinishing());
        CountDownLatch drained = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this marker runs only after
        // the download task ends; the 20 s limit bounds the wait.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(20, TimeUnit.SECONDS));
        Idle.until(() -> true);
        // The label is unchanged, so the finished task did not update the closed dialog.
        assertEquals("다운로드 취소", cancel.getText().toString());

        Dialog_Download_File dialog = download(PDF);
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_downstate)).getText().toString());
        // The progress bar reaches 100, matching the "100%" text.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
        File saved = new File(dialog.getExternalFilesDir(null), "doc/" + PDF);
        assertEquals(PDF_SIZE, saved.length());

        // Registers a viewer for the PDF's Uri and type, so the ACTION_VIEW Intent resolves.
        shadowOf(dialog.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_DEFAULT).setDataAndType(Uri.fromFile(saved), "application/pdf"), new ResolveInfo());
        // Pressed after completion, the button opens the file and closes the dialog.
        dialog.findViewById(R.id.bt_close).performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        assertEquals(Uri.fromFile(saved), opened.getData());
        assertTrue(dialog.isFinishing());

        // With no filename extra, pressing the button only shows a toast.
        Dialog_Download_File none = Robolectric.buildActivity(Dialog_Download_File.class,
                new Intent().putExtra("url", DL + "b_filename=")).setup().get();
        none.findViewById(R.id.bt_close).performClick();
        assertEquals("주소 설정이 되지 않았습니다.", ShadowToast.getTextOfLatestToast());

        // A failed download says so and offers the download again.
        Dialog_Download_File missing = start("없는파일.pdf");
        Button again = missing.findViewById(R.id.bt_close);
        Idle.until(() -> again.getText().toString().equals("다운로드 시작"));
        assertEquals("다운로드에 실패했습니다.", ShadowToast.getTextOfLatestToast());
        // No partial file is left under doc/, and no viewer is started.
        assertFalse(new File(missing.getExternalFilesDir(null), "doc/없는파일.pdf").exists());
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    private static Intent linked(WebActivity web, String... urls) {
        // Feeds each URL to the client's onLoadResource as the page would, waits for an activity
        // start, and returns that Intent, removing it from the queue.
        WebView view = web.findViewById(R.id.web_view);
        for (String url : urls) {
            shadowOf(view).getWebViewClient().onLoadResource(view, url);
        }
        Idle.until(() -> shadowOf(web).peekNextStartedActivity() != null);
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void fileLinkedFromPageOpensThroughFileProviderByUrlType() {
        WebActivity web = notice(118, 0, PDF);
        Intent opened = linked(web, DL + "b_filename=work_rules.pdf");
        // A content Uri made from the provider authority and its external_files path; the file is
        // saved as 1.pdf.
        assertEquals("content://com.lorlalor.hakjumtems.provider/external_files/1.pdf", opened.getDataString());
        assertEquals("application/pdf", opened.getType());
        // The read grant lets the viewer open the provider's Uri.
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(PDF_SIZE, new File(web.getExternalFilesDir(null), "1.pdf").length());

        // Two links in one call start only one activity, for the later URL, where as=xlsx selects
        // .xlsx and the Excel type.
        opened = linked(web, DL + "b_filename=work_rules.pdf", DL + "b_filename=leave_request_form.txt&as=xlsx");
        assertEquals("1.xlsx", opened.getData().getLastPathSegment());
        assertEquals("application/vnd.ms-excel", opened.getType());
        Idle.until(() -> true);
        // No second start follows for the earlier link.
        assertNull(shadowOf(web).getNextStartedActivity());

        // URL-to-type order (in this test: FileProvider's static cache keeps the first test's folders)
        String[] cases = {"pptx:1.pptx", "ppt:1.ppt", "docx:1.docx", "doc:1.doc", "pdf.zip.docx:1.pdf", "png:1.jpg"};
        // The expected names show that pptx is matched before ppt and docx before doc, that pdf
        // wins over a later docx, and that an unlisted extension gets .jpg.
        for (String c : cases) {
            // Each case splits into the URL ending and the expected file name.
            String[] urlAndFile = c.split(":");
            assertEquals(urlAndFile[1], linked(web, DL + "name=a." + urlAndFile[0]).getData().getLastPathSegment());
        }
        WebView view = web.findViewById(R.id.web_view);
        // A URL without the download prefix starts nothing.
        shadowOf(view).getWebViewClient().onLoadResource(view, "https://hr-portal.example/a.pdf");
        Idle.until(() -> true);
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
