/*
 * Runs an address search and returns the picked result to the calling screen. A search button tap
 * starts Async_GetZip with the typed text, and the task reports back through onComplete from
 * I_Async, which refills the list shown by Adapter_GetZip. Tapping a row puts the joined address
 * and its zipcode into the result with RESULT_OK and closes. arrZip is the same list instance the
 * adapter holds, so it is changed in place and then notifyDataSetChanged is called.
 */
package com.lorlalor.hakjumtems;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.adapter.Adapter_GetZip;
import com.lorlalor.hakjumtems.asynctask.Async_GetZip;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.databinding.ActivityZipBinding;
import com.lorlalor.hakjumtems.interfaces.I_Async;
import com.lorlalor.hakjumtems.item.Item_Zip;

import java.util.ArrayList;

public class ZipActivity extends AppCompatActivity implements View.OnClickListener , I_Async {
    ActivityZipBinding mBindingActivity;
    private ArrayList<Item_Zip> arrZip;
    private Adapter_GetZip mAdapter_getZip;
    private Async_GetZip mAsync_getZip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_zip);

        bindView();
        addListener();
        initSetting();
    }

       private void bindView(){
        setSupportActionBar(mBindingActivity.myAwesomeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter keeps this exact list, so onComplete must clear and refill it rather than
        // assign a new one.
        arrZip = new ArrayList<Item_Zip>();
        mAdapter_getZip = new Adapter_GetZip(this,R.layout.item_getzip,arrZip);
        mBindingActivity.listView.setAdapter(mAdapter_getZip);
        // The search button listener is attached here; addListener only covers list row taps.
        mBindingActivity.btSearch.setOnClickListener(this);
    }

    private void addListener(){
        mBindingActivity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The address joins sido, gugun, dong and bunji with single spaces, and is
                // returned as "address" next to "zipcode".
                String address = arrZip.get(i).getSido()+" "+arrZip.get(i).getGugun()+" "+arrZip.get(i).getDong()+" "+arrZip.get(i).getBunji();
                String zipcode = arrZip.get(i).getZipcode();
                Intent intent = new Intent();
                intent.putExtra("address",address);
                intent.putExtra("zipcode",zipcode);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

       private void initSetting(){
        mBindingActivity.myAwesomeToolbar.setTitle("주소찾기");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_search:
                // An empty field starts no search; the text is not trimmed, so a spaces-only query
                // still runs.
                if(mBindingActivity.etSearch.getText()!=null && !mBindingActivity.etSearch.getText().toString().equals("")){
                    mAsync_getZip = new Async_GetZip(this,mBindingActivity.etSearch.getText().toString());
                    // From API 11 the task runs on the thread pool instead of the serial default.
                    // Each search replaces mAsync_getZip with a new task.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) mAsync_getZip.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (ArrayList[]) null);
                    else mAsync_getZip.execute();
                }
                break;
        }

    }

    @Override
    public void onComplete(AsyncTask task, int action, Object result) {
        // Only the latest task's result is used, because each new search replaces the stored task
        // reference.
        if(task==mAsync_getZip){
            ArrayList<Item_Zip> arrTmp = (ArrayList<Item_Zip>)result;
            // A null result shows a connection message, and an empty list shows a no-results
            // message while the old rows stay. Otherwise the rows are replaced, and the adapter
            // gets the field's current text, read at completion.
            if(arrTmp!=null){
                if(arrTmp.size()!=0){
                    mAdapter_getZip.setSearchName(mBindingActivity.etSearch.getText().toString());
                    arrZip.clear();
                    arrZip.addAll(arrTmp);
                    mAdapter_getZip.notifyDataSetChanged();
                }else{
                    CustomToast.showToast("검색 결과가 없습니다.",this);
                }
            }else{
                CustomToast.showToast( "연결상태를 확인해주세요.",this );
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ani_view_move_right_in, R.anim.ani_view_move_right_out);
    }
}
