/*
 * Shows a contract image fetched for the stored user ID, lets the user sign over it, and uploads
 * the signature. initSetting requests the work paper list and passes the first entry to
 * Async_GetWorkPaper. onComplete receives the results of both background tasks and tells them
 * apart by identity; for the paper task it loads the image into a View_ScaleDrawing and reveals
 * the toggle, move and send buttons and the eraser menu item. Sending saves the drawn canvas as a
 * JPEG, zips it, and hands the zip to Async_SetDupCertImg. A successful upload deletes the working
 * folders and sets isAlreadySend; an empty, failed or unusable load calls setEmptyContract
 * instead.
 */
package com.lorlalor.hakjumtems.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorlalor.hakjumtems.MainActivity;
import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.asynctask.Async_GetWorkPaper;
import com.lorlalor.hakjumtems.asynctask.Async_SetDupCertImg;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.custom_util.ZipUtil;
import com.lorlalor.hakjumtems.databinding.FragEContractBinding;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.interfaces.I_Async;
import com.lorlalor.hakjumtems.item.Item_Basic;
import com.lorlalor.hakjumtems.model.VoGetWorkPaper;
import com.lorlalor.hakjumtems.view_scaleddrawer.View_ScaleDrawing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements I_Async so both background tasks report back through onComplete.
 */
public class Frag_E_Contract extends Fragment implements View.OnClickListener, I_Async{

    FragEContractBinding mBinding;
    
    /**
     * Created in bindView, but added to frameDraw only once a contract image has decoded; mode
     * switching and erasing act on it even before then.
     */
    private View_ScaleDrawing viewScaleDrawing;
    /**
     * Stays null until Async_GetWorkPaper completes with a non-null result; the send confirmation
     * checks it before startSendImg dereferences it.
     */
    private VoGetWorkPaper mVoGetWorkPaper;

    /**
     * Name of the downloaded contract image file; startSendImg saves the signed canvas under
     * .filelist with this same name.
     */
    private String fileName;

    /**
     * Both task references are kept so onComplete can tell which task finished by comparing the
     * task it receives against them.
     */
    private Async_GetWorkPaper mAsync_getWorkPaper;
    private Async_SetDupCertImg mAsync_SetDupCertImg;

    /**
     * Eraser item, assigned in onCreateOptionsMenu and shown only while a contract is loaded and
     * not yet sent.
     */
    private MenuItem mMeErase;
    /**
     * Set only after a successful upload; once true, the send button only shows the already-sent
     * dialog.
     */
    private boolean isAlreadySend = false;
    boolean isGetImg = false;
    public Frag_E_Contract() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_e_contract, null, false);
        bindView();
        addListener();
        initSetting();
        // Needed so onCreateOptionsMenu runs, which is where mMeErase gets assigned.
        setHasOptionsMenu(true);
        return mBinding.getRoot();
    }

    private void bindView(){
        viewScaleDrawing = new View_ScaleDrawing(getActivity());
        mBinding.btToggle.setVisibility(View.GONE);
        mBinding.btMove.setVisibility(View.GONE);
        mBinding.btSend.setVisibility(View.GONE);
    }

    private void addListener(){
        mBinding.btToggle.setOnClickListener(this);
        mBinding.btMove.setOnClickListener(this);
        mBinding.btSend.setOnClickListener(this);
    }

    private void initSetting(){
        // Starts in scroll mode, with the move button selected and the toggle button not selected.
        settingToggle(View_ScaleDrawing.Mode_Scroll);

        // Requests work papers for the user ID stored in preferences, falling back to an empty
        // string when none is saved; Retrofit delivers the callback asynchronously.
        APIFactory.create().GetWorkPaper(Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID, "")).enqueue(new Callback<List<VoGetWorkPaper>>() {
            @Override
            public void onResponse(Call<List<VoGetWorkPaper>> call, Response<List<VoGetWorkPaper>> response) {

                // Only the first paper in the list is loaded; a null or empty body counts as no
                // contract.
                if(response.body() != null && response.body().size() > 0){
                    mAsync_getWorkPaper = new Async_GetWorkPaper(Frag_E_Contract.this,getActivity(), response.body().get(0));
                    // From Honeycomb on, executeOnExecutor with THREAD_POOL_EXECUTOR lets this
                    // task run in parallel instead of queuing on the default serial executor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        mAsync_getWorkPaper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (VoGetWorkPaper[])null);
                    else
                        mAsync_getWorkPaper.execute();
                }else {
                    setEmptyContract();
                }
            }

            @Override
            public void onFailure(Call<List<VoGetWorkPaper>> call, Throwable t) {
                // The try drops any exception raised while updating the view or showing the toast.
                try{
                    setEmptyContract();
                    CustomToast.showToast("인터넷상태를 확인해주세요.", getActivity());
                }catch (Exception e){

                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_toggle :
                settingToggle(View_ScaleDrawing.Mode_Draw);
                break;
            case R.id.bt_move :
                settingToggle(View_ScaleDrawing.Mode_Scroll);
                break;
            case R.id.bt_send :
                // Three cases: already sent, nothing drawn yet, or ready to confirm the upload.
                if(!isAlreadySend){
                    // Offers the upload only when the drawing view reports a drawn path; otherwise
                    // a dialog asks the user to press the sign button and sign first.
                    if(viewScaleDrawing.isDrawPath()){
                        new AlertDialog.Builder(getActivity())
                                .setTitle("확인")
                                .setMessage("서명한 근로계약서를 보내시겠습니까?")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // mVoGetWorkPaper is set only in onComplete, so this
                                        // guards against confirming before the paper has arrived.
                                        if(mVoGetWorkPaper != null){
                                            startSendImg();
                                        }else{
                                            CustomToast.showToast("계약서를 가지고 오지 못했습니다.", getActivity());
                                        }
                                    }
                                })
                                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }else{
                        new AlertDialog.Builder(getActivity())
                                .setTitle("확인")
                                .setMessage("먼저 서명하기 버튼을 누른 후 서명을 해주세요.")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }else{
                    new AlertDialog.Builder(getActivity())
                            .setTitle("확인")
                            .setMessage("이미 근로계약서를 보내셨습니다.")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * 캔버스에 그린 것을 이미지로 변환하고 서버로 전송  한다.
     */
    private void startSendImg(){

        //1. 캔버스 이미지를 사인 파일로 만든다.
        viewScaleDrawing.saveBitmap("/.filelist/"+fileName);

        //(android/data/media)/com.lorlalor.hakjumtems/.filelist/*.jpg */
        File signDir = ContextCompat.getExternalFilesDirs(getActivity(), null)[0];
        // saveBitmap is given "/.filelist/" plus fileName. The same ".filelist" folder
        // under the first app-specific external dir is listed here.
        String filepath = signDir.getPath()+"/.filelist";

        // Lists the same folder that saveBitmap just wrote into.
        File signf = new File(filepath);
        //근로계약서 파일 가지고 온다.(프롬 어시스트)
        File []file = signf.listFiles();
        String imgpath = null;
        // The loop keeps overwriting imgpath, so when several .jpg files are present the last one
        // in listFiles order is sent, and that order is not sorted.
        for(int i=0;i<file.length;i++){
            if(file[i].getPath().endsWith(".jpg")){
                imgpath  = file[i].getPath();
            }

        }
        //근로계약서 파일 만들고
        File assistFile = new File(imgpath);

        //저장할 경로 만들고
        File folder_temp = new File(signDir.getAbsolutePath()+"/.temp");
        // Creates the .temp folder so the zip can be written there; a successful send deletes it
        // again.
        folder_temp.mkdirs();

        ArrayList<File> list = new ArrayList<>();
        // The zip holds a single entry: the chosen signed image.
        list.add(assistFile);
        //암호 걸기
        ZipUtil zipUtil = new ZipUtil();
        File sign_zip;
        // A positive cIdx names the zip after the paper's filename; otherwise the stored user ID
        // is used, so an ID of abc gives .temp/abc_Sign.zip.
        if(mVoGetWorkPaper.getcIdx()>0){
            zipUtil.compress(list, signDir.getAbsolutePath()+"/.temp/"+mVoGetWorkPaper.getFilename()+"_Sign.zip", "ZIP_PASSWORD");
            sign_zip = new File(signDir.getAbsolutePath()+"/.temp/"+mVoGetWorkPaper.getFilename()+"_Sign.zip");
        }else{
            zipUtil.compress(list, signDir.getAbsolutePath()+"/.temp/"+ Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID,"")+"_Sign.zip", "ZIP_PASSWORD");
            sign_zip = new File(signDir.getAbsolutePath()+"/.temp/"+ Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID,"")+"_Sign.zip");
        }

        //전송
        mAsync_SetDupCertImg = new Async_SetDupCertImg(Frag_E_Contract.this, getActivity(), Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID,""), sign_zip.getPath(), mVoGetWorkPaper);
        // Uses the same executor choice as the paper download; the result comes back through
        // onComplete.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            mAsync_SetDupCertImg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Item_Basic[])null);
        else
            mAsync_SetDupCertImg.execute();

    }

    /**
     * 그리기/ 스크롤 표시 셋팅한다.
     * @param type
     */
    private void settingToggle(int type){
        // Any value other than Mode_Scroll is treated as draw mode; the selected states of the two
        // buttons always mirror the mode written to viewScaleDrawing.
        if(type == View_ScaleDrawing.Mode_Scroll){
            mBinding.btToggle.setSelected(false);
            mBinding.btMove.setSelected(true);
            viewScaleDrawing.mode = View_ScaleDrawing.Mode_Scroll;
        }else{
            mBinding.btToggle.setSelected(true);
            mBinding.btMove.setSelected(false);
            viewScaleDrawing.mode = View_ScaleDrawing.Mode_Draw;
        }
    }

    @Override
    public void onResume() {
        // After the super call, the host is cast to MainActivity, told its selected number is 2,
        // and asked to show its app bar.
        super.onResume();

        ((MainActivity)getActivity()).setSelectedNum(2);
        ((MainActivity)getActivity()).showAppBar();
    }

    @Override
    public void onComplete(AsyncTask task, int status, Object obj) {
        // Any exception in this handler is swallowed, so the screen keeps whatever state it
        // reached before the failing step.
        try{
            // The progress bar is hidden for either task, whatever the result.
            mBinding.pb.setVisibility(View.GONE);
            if(task == mAsync_SetDupCertImg){
                Item_Basic mItem_Basic = (Item_Basic) obj;
                // A result of 0 is handled as success; any other value shows the returned reason
                // text instead.
                if(mItem_Basic.getResult() == 0){
                    CustomToast.showToast("보내기 완료", getActivity());
                    File dir = ContextCompat.getExternalFilesDirs(getActivity(), null)[0];
                    // Removes both working folders, holding the saved signature and the zip, after
                    // a successful upload.
                    DeleteDir(dir.getPath()+"/.filelist");
                    DeleteDir(dir.getPath()+"/.temp");

                    // The send button stays visible but is now blocked; the sign toggle and eraser
                    // are hidden, and the view is forced back to scroll mode so no more drawing
                    // happens.
                    isAlreadySend = true;
                    mBinding.btToggle.setVisibility(View.GONE);
                    mMeErase.setVisible(false);

                    settingToggle(View_ScaleDrawing.Mode_Scroll);
                }else{
                    CustomToast.showToast(mItem_Basic.getReason()+"", getActivity());
                }
            }else if(task == mAsync_getWorkPaper){

                // A null result, or a status other than 2, falls through to setEmptyContract.
                mVoGetWorkPaper = (VoGetWorkPaper) obj;
                if(mVoGetWorkPaper != null) {

                    mBinding.tvInfo.setVisibility(View.GONE);

                    if(status == 2){
                        File tempdir = new File(mVoGetWorkPaper.getFilePath());
                        // startSendImg later saves the signature under this same file name.
                        fileName = tempdir.getName();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // An inSampleSize of 2 halves each dimension, so a 2000x3000 image decodes
                        // to 1000x1500 and uses a quarter of the memory.
                        options.inSampleSize = 2;

                        Bitmap bit = BitmapFactory.decodeFile(mVoGetWorkPaper.getFilePath(), options);
                        viewScaleDrawing.setInitSetting(bit);
                        // The drawing view enters the layout only here, after its bitmap has been
                        // set.
                        mBinding.frameDraw.addView(viewScaleDrawing);
                        isGetImg = true;

                        mBinding.btToggle.setVisibility(View.VISIBLE);
                        mBinding.btMove.setVisibility(View.VISIBLE);
                        mMeErase.setVisible(true);
                        mBinding.btSend.setVisibility(View.VISIBLE);

                        // Slides the tool bar in once the signing controls become visible.
                        mBinding.layTool.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.ani_view_move_up));
                    }else{
                        setEmptyContract();
                    }
                }else{
                    setEmptyContract();
                }

            }

        }catch(Exception e){}

    }

    /**
     * Shared by the empty-response, network-failure and bad-status paths: shows the no-contract
     * message and hides every signing control, including the eraser item.
     */
    private void setEmptyContract(){
        mBinding.pb.setVisibility(View.GONE);
        mBinding.tvInfo.setVisibility(View.VISIBLE);
        mBinding.tvInfo.setText("서명할 신규 근로계약서가 없습니다.\n(근로계약서 사본요청은 인사팀에 문의하시기 바랍니다.)");

        mBinding.btToggle.setVisibility(View.GONE);
        mBinding.btMove.setVisibility(View.GONE);
        mMeErase.setVisible(false);
        mBinding.btSend.setVisibility(View.GONE);
    }


    /**
     * Deletes depth-first, removing children before the folder itself, because File.delete does
     * not remove a non-empty directory.
     */
    void DeleteDir(String path){
        File dir = new File(path);
        File[] childFileList = dir.listFiles();
        for(File childFile : childFileList)
        {
            if(childFile.isDirectory()) {
                DeleteDir(childFile.getAbsolutePath());    //하위 디렉토리 루프
            }
            else {
                childFile.delete();    //하위 파일삭제
            }
        }
        dir.delete();    //root 삭제
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_drawing, menu);
        // Kept so other methods can show or hide the eraser; it starts hidden until a contract
        // image loads.
        mMeErase = menu.findItem(R.id.action_eraser);

        mMeErase.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_eraser:
                // Erases the drawn lines through the drawing view.
                viewScaleDrawing.clearDrawLine();

                break;
            case R.id.action_help:
                new AlertDialog.Builder(getActivity())
                        .setTitle("근로계약서 작성 도움말")
                        .setMessage("1.근로계약서 확인 및 서명란으로 이동\n초기상태는 이동버튼 상태입니다.\n한손가락을 이용하여 서명란으로 이동하여주십시요.\n확대나 축소를 원할경우 두손가락을 이용하여 확대하거나 축소가 가능합니다.\n\n2.서명하기\n화면이 고정되며 한개의 손가락을 이용해 화면에 서명이 가능합니다.\n\n3.서명제출\n서명이 완료되었으면 서명제출 버튼을 이용하여 인사팀으로 서명을 제출합니다.\n\n※초기화\n만약 서명이 잘못되었으면 초기화 버튼을 눌러 서명을 모두 지울 수 있습니다. \n")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
        // Both handled items still fall through to the superclass, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }
}
