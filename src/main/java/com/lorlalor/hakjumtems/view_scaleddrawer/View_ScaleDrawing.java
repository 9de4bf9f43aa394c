/*
 * Sketch view over a bitmap that the user can pan and pinch-zoom. setInitSetting must run before
 * any touch or draw, because it creates the paint and the path used everywhere else. Each onDraw
 * paints the image and one shared path twice: to the screen with the current zoom and pan, and to
 * an off-screen bitmap in plain image coordinates, which saveBitmap writes out. mode picks drawing
 * or panning. Mode_Eraser has no branch of its own, so with one finger it pans, and only
 * Mode_Scroll zooms.
 */
package com.lorlalor.hakjumtems.view_scaleddrawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lorlalor.hakjumtems.custom_util.BitmapToFile;

//확대/축소와 이동이 가능한 스케치 뷰
public class View_ScaleDrawing extends ImageView {
    private Bitmap mBitmap = null; //기존에 배치되어있는 이미지
    /**
     * Created in the first onDraw at mBitmap's size, so it is null until the view has drawn once.
     */
    private Bitmap saveBitmap;  //저장할 비트맵(전체 이미지)

    private Paint mPaint; // 선 긋는 펜
    private Path mPath;  // 선 그린 결과를 갖고 있는 패스
    private Canvas mCanvas;
    /**
     * Zoom factor, changed in steps of 0.05 and pushed back whenever it leaves the range 0.5–3.5.
     */
    private float Scale = 1.0f;
    /**
     * transX/transY are the pan offset in image units, applied after scaling. transX2/transY2 are
     * the last finger position in screen pixels, where 0,0 means no pan is in progress.
     */
    private float transX, transY, transX2, transY2;
    /**
     * Squared distances between two fingers, previous and current.
     */
    private float distance1, distance2;
    /**
     * Pivot for scaling, set to the view centre on the first pinch and 0 before that.
     */
    private float scaleAverX, scaleAverY;
    public static int Mode_Scroll = 0;
    public static int Mode_Draw = 1;
    public static int Mode_Eraser = 2;
    public int mode = Mode_Scroll;
    private Context mContext = null;

    public View_ScaleDrawing(Context context) {
        super(context);
        this.mContext = context;
    }

    //기본 세팅 설정
    public void setInitSetting(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        mPaint = new Paint();
        mPaint.setColor(Color.BLUE); // 선 색상은 파란색
        mPaint.setStyle(Paint.Style.STROKE); // 선 스타일은 외곽선
        mPaint.setStrokeWidth(1.0f); // 선 굵기는 1
        mPaint.setAntiAlias(true); // 안티앨리어싱 처리
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            if (mCanvas == null) {
                mCanvas = new Canvas();
                saveBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                mCanvas.setBitmap(saveBitmap);
            }
            drawScreen(canvas, true);  //화면에 스케치 그림
            // The off-screen copy is redrawn untransformed on every frame, so its path stays in
            // image coordinates.
            drawScreen(mCanvas, false); //백그라운드에 스케치 그림
        }
    }

    //그림 그리는 기능
    private void drawScreen(Canvas canvas, boolean isCanvas) {
        if(isCanvas){
            // Scale about the pivot, then translate, so an image point p lands on screen at
            // (p+trans-pivot)*Scale+pivot.
            canvas.scale(Scale, Scale, scaleAverX, scaleAverY);
            canvas.translate(transX , transY );
        }
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            transX2 = 0;
            transY2 = 0;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 1) {
                //그리기 기능
                if (mode == Mode_Draw) {
                    // Inverts the on-screen transform. With Scale 2, pivot 100, transX 10 and
                    // touch x 300: 150-10-50+100 = 190, and (190+10-100)*2+100 gives back 300.
                    mPath.lineTo((event.getX() / Scale - transX) - scaleAverX / Scale + scaleAverX, (event.getY() / Scale - transY) - scaleAverY / Scale + scaleAverY);
                    invalidate();
                }
                //화면 이동
                else {
                    // The first move after a lift sets the anchor, so panning starts with no jump.
                    if (transX2 == 0 && transY2 == 0) {
                        transX2 = event.getX();
                        transY2 = event.getY();
                    }
                    // Only x moves under 50 image units apply, and y is not checked. For example,
                    // with Scale 2, a move from 100 to 160 px adds 30 to transX.
                    if (event.getX() / Scale - transX2 / Scale < 50 && event.getX() / Scale - transX2 / Scale > -50) {
                        transX = transX + (event.getX() / Scale - transX2 / Scale);
                        transY = transY + (event.getY() / Scale - transY2 / Scale);
                        transX2 = event.getX();
                        transY2 = event.getY();
                    }
                }
            } else if (event.getPointerCount() == 2) {
                //두 손가락으로 화면 확대/축소
                if (mode == Mode_Scroll) {
                    // Outside the range the pinch is ignored, and Scale steps 0.05 back toward the
                    // range on each move.
                    if (Scale > 0.5 && Scale < 3.5) {
                        distance2 = (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
                        scaleAverX = (getWidth() / 2);
                        scaleAverY = (getHeight() / 2);
                        distance2 = distance2 * distance2;
                        // Compares squared distances, so the 1000 threshold depends on finger
                        // spread. Going from 100 px to 110 px is 12100-10000 = 2100, which zooms
                        // in by 0.05. Because distance1 starts at 0, the first pinch zooms in
                        // whenever the fingers are more than about 31.6 px apart.
                        if (distance2 - distance1 > 0) {
                            if (distance2 - distance1 > 1000)
                                Scale = Scale + 0.05f;
                        } else {
                            if (distance2 - distance1 < -1000)
                                Scale = Scale - 0.05f;
                        }
                        // Updated even below the threshold, so slow pinches with small per-event
                        // changes never zoom.
                        distance1 = distance2;
                    } else {
                        if (Scale < 0.5)
                            Scale = Scale + 0.05f;
                        else
                            Scale = Scale - 0.05f;
                    }
                }
            }
            invalidate();// 새로운 내용으로 화면 갱신
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getPointerCount() == 1) {
                //그리기 기능
                if (mode == Mode_Draw) {
                    // Starts a new subpath using the same screen-to-image mapping as lineTo.
                    mPath.moveTo((event.getX() / Scale - transX) - scaleAverX / Scale + scaleAverX, (event.getY() / Scale - transY) - scaleAverY / Scale + scaleAverY);
                    invalidate();
                }
                //화면 이동은 ACTION_DOWN일때 할 필요가 없음
            }
            return true;
        }
        // Pointer-down, pointer-up, cancel and other actions are not consumed.
        return false;
    }

    //전체 이미지를 저장한다.
    public void saveBitmap(String filePath) {
        BitmapToFile bitmapToFile = new BitmapToFile(mContext);
        // Writes the off-screen bitmap as of the last onDraw: the image plus the path at native
        // size, without zoom or pan.
        bitmapToFile.saveBitmapToFile(saveBitmap, filePath);
    }

    //스케치한 선 삭제
    public void clearDrawLine() {
        mPath.reset();
        invalidate();
    }

    //스케치한 선 여부
    public boolean isDrawPath() {
        // mPath is null until setInitSetting has run.
        if (mPath != null && !mPath.isEmpty())
            return true;
        else
            return false;
    }
}
