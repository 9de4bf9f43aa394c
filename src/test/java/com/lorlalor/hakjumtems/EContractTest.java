/*
 * Drives the work-contract screen of drawer entry 2 and its signing view View_ScaleDrawing.
 * openContract logs in, opens the entry and waits for the progress bar to hide; the loaded
 * contract image is saved under .filelist in external files and shown in the view. The tests check
 * the loaded state, the draw, erase and scroll modes, how touches map onto the page under zoom and
 * pan, and sending: a confirmation, an upload of an encrypted zip holding the signed image, and
 * the portal's state afterwards. Tests that go through the portal call Portal.reset first, since
 * sending changes the contract state.
 */
package com.lorlalor.hakjumtems;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.view_scaleddrawer.View_ScaleDrawing;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drawer entry 2: the work contract is loaded from the portal, signed on screen and sent back.
 * Legacy graphics: under NATIVE, BitmapFactory.decodeFile needs java.io opened to the unnamed module.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EContractTest {
    /**
     * Expected tv_info text when no contract waits to be signed; the line break is part of the
     * match.
     */
    static final String NONE = "서명할 신규 근로계약서가 없습니다.\n(근로계약서 사본요청은 인사팀에 문의하시기 바랍니다.)";

    @Test
    public void loadShowsWaitingContract() throws Exception {
        Portal.reset();
        MainActivity main = openContract();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("근로계약서 작성 도움말", shadowOf(help).getTitle().toString());

        // The contract image is kept at .filelist/<name>/<name>.jpg under the first external files
        // dir.
        File jpg = new File(main.getExternalFilesDirs(null)[0], ".filelist/contract_1001_hong01/contract_1001_hong01.jpg");
        assertTrue(jpg.isFile());
        Bitmap screen = render(drawing(main));
        // Alpha is the top byte, so >>> 24 reads 255 for an opaque pixel: the page has been
        // painted at that corner.
        assertEquals(255, screen.getPixel(5, 5) >>> 24);
        for (int id : new int[] {R.id.bt_toggle, R.id.bt_move, R.id.bt_send}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, main.findViewById(R.id.tv_info).getVisibility());
        assertTrue(menu(main).findItem(R.id.action_eraser).isVisible());
        // The tool layout must have had an animation started on it.
        assertFalse(shadowOf((View) main.findViewById(R.id.lay_tool)).getAnimations().isEmpty());
    }

    @Test
    public void signDrawsErasesAndHelps() throws Exception {
        Portal.reset();
        MainActivity main = openContract();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The help dialog shown on load is dismissed so the later one can be told apart by
        // identity.
        first.dismiss();
        View toggle = main.findViewById(R.id.bt_toggle);
        View move = main.findViewById(R.id.bt_move);
        View_ScaleDrawing drawing = drawing(main);

        toggle.performClick();
        // The two buttons act as a pair: selecting one sets the view's mode to draw, the other to
        // scroll.
        assertTrue(toggle.isSelected() && !move.isSelected() && drawing.mode == View_ScaleDrawing.Mode_Draw);
        stroke(drawing, 40, 40, 80, 60);
        assertTrue(drawing.isDrawPath());
        shadowOf(main).clickMenuItem(R.id.action_eraser);
        // Erasing must empty the stroke bounds.
        assertTrue(bounds(drawing).isEmpty());

        move.performClick();
        assertTrue(!toggle.isSelected() && move.isSelected() && drawing.mode == View_ScaleDrawing.Mode_Scroll);
        stroke(drawing, 40, 40, 60, 70);
        // In scroll mode a stroke pans instead of drawing, so the bounds stay empty.
        assertTrue(bounds(drawing).isEmpty());

        shadowOf(main).clickMenuItem(R.id.action_help);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help != first && help.isShowing());
        assertEquals("근로계약서 작성 도움말", shadowOf(help).getTitle().toString());
    }

    /** Zoom (two fingers, about the view's centre) and pan (one finger) are undone when a touch is mapped onto the page. */
    @Test
    public void touchMapsToPageUnderZoomAndPan() throws Exception {
        // Built outside any activity: an 800 by 1200 page in a 400 by 600 view, laid out directly
        // so touches have a size to map against.
        View_ScaleDrawing view = new View_ScaleDrawing(RuntimeEnvironment.getApplication());
        view.setInitSetting(Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 400, 600);
        // Twenty two-finger moves spread the fingers from 100 to 480 apart; the expected bounds
        // below imply the zoom ends at 2.
        for (int i = 0; i < 20; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 200 - 10 * i, 300, 300 + 10 * i, 300);
        }
        // Scale 2: a drag of 40, 20 pans 20, 10; a jump of 130 page units is ignored.
        touch(view, MotionEvent.ACTION_MOVE, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 140, 120);
        touch(view, MotionEvent.ACTION_MOVE, 400, 120);
        touch(view, MotionEvent.ACTION_UP, 400, 120);
        // mode is set directly, as there is no toggle button here.
        view.mode = View_ScaleDrawing.Mode_Draw;
        stroke(view, 300, 400, 340, 440);
        // With centre 200, 300, scale 2 and pan 20, 10, a point maps as x: 200 + (300 − 200) / 2 −
        // 20 = 230, y: 300 + (400 − 300) / 2 − 10 = 340; the end point 340, 440 gives 250, 360.
        RectF bounds = bounds(view);
        assertEquals(230, bounds.left, 0.01);
        assertEquals(340, bounds.top, 0.01);
        assertEquals(250, bounds.right, 0.01);
        assertEquals(360, bounds.bottom, 0.01);
    }

    @Test
    public void sendUploadsSignedZip() throws Exception {
        Portal.reset();
        MainActivity main = openContract();
        View send = main.findViewById(R.id.bt_send);
        send.performClick();
        // Send before the signing mode was chosen only shows a hint dialog.
        assertEquals("먼저 서명하기 버튼을 누른 후 서명을 해주세요.", message());

        main.findViewById(R.id.bt_toggle).performClick();
        View_ScaleDrawing drawing = drawing(main);
        stroke(drawing, 40, 200, 120, 220);
        render(drawing); // as the screen would before anyone signs: this paints the page that is saved

        // The portal refuses a member it does not know; its reason is shown and sending stays open.
        Util_Pref.getInstance().setPreference(main, "KEY_STRING_ID", "nobody");
        confirmSend(send);
        Idle.until(() -> "등록되지 않은 사용자입니다.".equals(ShadowToast.getTextOfLatestToast()));
        // The real ID is restored before the second send, which must succeed.
        Util_Pref.getInstance().setPreference(main, "KEY_STRING_ID", Journey.ID);

        confirmSend(send);
        Idle.until(() -> "보내기 완료".equals(ShadowToast.getTextOfLatestToast()));
        File dir = main.getExternalFilesDirs(null)[0];
        // A completed send removes both the .filelist and .temp folders and hides the tools and
        // the eraser.
        assertFalse(new File(dir, ".filelist").exists() || new File(dir, ".temp").exists());
        assertEquals(View.GONE, main.findViewById(R.id.bt_toggle).getVisibility());
        assertFalse(menu(main).findItem(R.id.action_eraser).isVisible());

        JSONObject contract = new JSONObject(Portal.state()).getJSONArray("contracts").getJSONObject(0);
        assertEquals(3, contract.getInt("procCd"));
        assertTrue(contract.getString("signedUpload").endsWith("contract_1001_hong01_Sign.zip"));
        ZipFile zip = new ZipFile(contract.getString("signedUpload"));
        // The zip must be encrypted and open with the password set below, its first entry being
        // the page image, which must decode.
        assertTrue(zip.isEncrypted());
        zip.setPassword("ZIP_PASSWORD");
        FileHeader entry = (FileHeader) zip.getFileHeaders().get(0);
        assertEquals("contract_1001_hong01.jpg", entry.getFileName());
        try (InputStream in = zip.getInputStream(entry)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        // A second send after success is refused with the already-sent message instead of a
        // confirmation.
        send.performClick();
        assertEquals("이미 근로계약서를 보내셨습니다.", message());

        // Opened again, the signed contract is no longer offered.
        main.setFragmentSelect(0);
        main.setFragmentSelect(2);
        Idle.until(() -> main.findViewById(R.id.pb).getVisibility() == View.GONE);
        // tv_info now shows the no-contract notice in place of the tools.
        assertEquals(NONE, ((TextView) main.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.bt_send).getVisibility());
    }

    static MainActivity openContract() {
        MainActivity main = Journey.mainAfterLogin();
        ListView side = main.mBindingActivity.lvSide;
        side.performItemClick(side.getAdapter().getView(2, null, side), 2, 2);
        // pb may not exist until the fragment is shown, hence the null check before its
        // visibility.
        Idle.until(() -> main.findViewById(R.id.pb) != null && main.findViewById(R.id.pb).getVisibility() == View.GONE);
        return main;
    }

    static View_ScaleDrawing drawing(MainActivity main) {
        return (View_ScaleDrawing) ((FrameLayout) main.findViewById(R.id.frame_draw)).getChildAt(0);
    }

    /** The strokes' extent on the page (read from the view, as Path.isEmpty stays false after reset under legacy graphics). */
    static RectF bounds(View_ScaleDrawing view) throws Exception {
        // mPath is private, so it is read by reflection.
        Field path = View_ScaleDrawing.class.getDeclaredField("mPath");
        path.setAccessible(true);
        RectF bounds = new RectF();
        ((Path) path.get(view)).computeBounds(bounds, true);
        return bounds;
    }

    static Menu menu(MainActivity main) {
        return main.mBindingActivity.myAwesomeToolbar.getMenu();
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void confirmSend(View send) {
        // The first click must open the confirmation; only its positive button sends.
        send.performClick();
        assertEquals("서명한 근로계약서를 보내시겠습니까?", message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Draws the view as the screen would, which also paints the page it will save. */
    static Bitmap render(View view) {
        // The view must be laid out already: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void stroke(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /** One touch event, with one pointer per x, y pair. */
    static void touch(View view, int action, float... xy) {
        // An odd trailing value is dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0 to n − 1 in argument order, so in a two-pointer call the first
            // pair is pointer 0.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0 and both
        // precisions 1; the action is passed as given.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
