/*
 * Collects sign-up details for a new member and submits them. On creation it requests the
 * department list and the school list over Retrofit and fills two spinners, each with a prompt row
 * at position 0. Picking a school fetches that school's sub-list into a third spinner, which is
 * shown only when the sub-list has entries. The address comes back from ZipActivity through
 * onActivityResult. The join button checks the required fields, maps spinner positions back to
 * codes in the three lists, and runs Async_SetMember; onComplete then stores the ID and closes the
 * screen on success.
 */
package com.lorlalor.hakjumtems;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.adapter.Adpater_BS_Spinner;
import com.lorlalor.hakjumtems.adapter.Adpater_Step_Spinner;
import com.lorlalor.hakjumtems.adapter.NothingSelectedSpinnerAdapter;
import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.asynctask.Async_SetMember;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.databinding.ActivityJoinBinding;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.interfaces.I_Async;
import com.lorlalor.hakjumtems.item.Item_Basic;
import com.lorlalor.hakjumtems.model.VoGetBsList;
import com.lorlalor.hakjumtems.model.VoGetHgList;
import com.lorlalor.hakjumtems.model.VoGetHgwList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinActivity extends AppCompatActivity implements View.OnClickListener, I_Async {
    ActivityJoinBinding mBindingActivity;

    /**
     * Department records behind spBs; record k here matches spinner position k+1 because position
     * 0 is the prompt row.
     */
    private ArrayList<VoGetBsList> arr_bs;
    private Adpater_Step_Spinner adapter_bs;

    /**
     * School records behind spHg, filled when the school list arrives and indexed the same way as
     * the department list.
     */
    private ArrayList<VoGetHgList> arr_hg;
    private Adpater_BS_Spinner adapter_hg;

    /**
     * Sub-list for the chosen school, replaced on each school selection and cleared when that
     * fetch fails; while it is empty the join check does not require a spHgwlist choice.
     */
    private ArrayList<VoGetHgwList> arr_hgcd;
    private Adpater_BS_Spinner adapter_hgcd;

    /**
     * Kept so onComplete can tell this task's result apart from other loaders reporting to the
     * same I_Async.
     */
    private Async_SetMember async_setMember;

    /**
     * Set only from ZipActivity's result and null until then, which keeps the join check from
     * passing.
     */
    private String address;
    private String zipcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_join);

        bindView();
        addListener();
        initSetting();
    }

    private void bindView() {
        setSupportActionBar(mBindingActivity.myAwesomeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void addListener() {
        mBindingActivity.btJoin.setOnClickListener(this);
        mBindingActivity.btZip.setOnClickListener(this);

        mBindingActivity.etTel1.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        //학교 선택에 따라 해당 학교의 학과 목록을 불러옴
        mBindingActivity.spHg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt row; for it i-1 is -1, so get throws and the catch ends
                // the handler before any request is sent.
                try {
                    // The school code is sent as a string; for example, selecting position 3 uses
                    // the code of arr_hg.get(2).
                    APIFactory.create().GetHgwList("" + arr_hg.get(i-1).getHgCd())
                            .enqueue(new Callback<List<VoGetHgwList>>() {
                                @Override
                                public void onResponse(Call<List<VoGetHgwList>> call, Response<List<VoGetHgwList>> response) {
                                    // Clearing before adding keeps a previous school's entries out
                                    // of the list.
                                    arr_hgcd.clear();
                                    arr_hgcd.addAll(response.body());
                                    ArrayList<String> list = new ArrayList<>();
                                    for(VoGetHgwList vo : arr_hgcd) {
                                        list.add(vo.getHgwNm());
                                    }
                                    // A new adapter is built per response and wrapped so position
                                    // 0 again shows the prompt, which keeps the position-minus-one
                                    // mapping used in onClick.
                                    adapter_hgcd = new Adpater_BS_Spinner(JoinActivity.this, android.R.layout.simple_spinner_dropdown_item, list);
                                    NothingSelectedSpinnerAdapter nad = new NothingSelectedSpinnerAdapter(adapter_hgcd, R.layout.item_nothingselected, JoinActivity.this);
                                    nad.setTextPrompt("학교 | 학과");
                                    mBindingActivity.spHgwlist.setAdapter(nad);

                                    // Hidden when the school has no entries, matching the join
                                    // check, which then skips this spinner.
                                    if(list.size()>0) {
                                        mBindingActivity.spHgwlist.setVisibility(View.VISIBLE);
                                    } else {
                                        mBindingActivity.spHgwlist.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(Call<List<VoGetHgwList>> call, Throwable t) {
                                    // The previous school's entries must not be sent for this one.
                                    arr_hgcd.clear();
                                    mBindingActivity.spHgwlist.setVisibility(View.GONE);
                                    CustomToast.showToast("연결상태를 확인해주세요.", JoinActivity.this);
                                }
                            });
                } catch (Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initSetting() {
        mBindingActivity.myAwesomeToolbar.setTitle("회원등록");
        // Stays hidden until a school with entries is chosen.
        mBindingActivity.spHgwlist.setVisibility(View.GONE);

        // The lists are created before the requests start, so the callbacks and the join check
        // always find non-null lists.
        arr_bs = new ArrayList<>();
        arr_hg = new ArrayList<>();
        arr_hgcd = new ArrayList<>();

        // The department and school requests run in parallel, and whichever answers first hides
        // the progress bar.
        APIFactory.create().GetBsList().enqueue(new Callback<List<VoGetBsList>>() {
            @Override
            public void onResponse(Call<List<VoGetBsList>> call, Response<List<VoGetBsList>> response) {
                try {
                    mBindingActivity.pb.setVisibility(View.GONE);

                    // Departments are cleared before adding, unlike the school list below, which
                    // is only appended to.
                    arr_bs.clear();
                    arr_bs.addAll(response.body());
                    ArrayList<String> list = new ArrayList<>();
                    for(VoGetBsList vo : arr_bs) {
                        list.add(vo.getBsNm());
                    }

                    // Adpater_Step_Spinner also receives the arr_bs records themselves, not just
                    // their names.
                    adapter_bs = new Adpater_Step_Spinner(JoinActivity.this, android.R.layout.simple_spinner_dropdown_item, list, arr_bs);
                    NothingSelectedSpinnerAdapter nad = new NothingSelectedSpinnerAdapter(adapter_bs, R.layout.item_nothingselected, JoinActivity.this);
                    nad.setTextPrompt("부서");
                    mBindingActivity.spBs.setAdapter(nad);

                } catch (Exception e){}
            }

            @Override
            public void onFailure(Call<List<VoGetBsList>> call, Throwable t) {
                mBindingActivity.pb.setVisibility(View.GONE);
                CustomToast.showToast("연결상태를 확인해주세요.", JoinActivity.this);
            }
        });

        // Both filter arguments are empty strings here.
        APIFactory.create().GetHgList("","").enqueue(new Callback<List<VoGetHgList>>() {
            @Override
            public void onResponse(Call<List<VoGetHgList>> call, Response<List<VoGetHgList>> response) {
                try{
                    mBindingActivity.pb.setVisibility(View.GONE);

                    arr_hg.addAll(response.body());
                    ArrayList<String> list = new ArrayList<>();
                    for(VoGetHgList vo : arr_hg) {
                        list.add(vo.getHgNm());
                    }
                    adapter_hg = new Adpater_BS_Spinner(JoinActivity.this, android.R.layout.simple_spinner_dropdown_item, list);
                    NothingSelectedSpinnerAdapter nad = new NothingSelectedSpinnerAdapter(adapter_hg, R.layout.item_nothingselected, JoinActivity.this);
                    nad.setTextPrompt("학교");
                    mBindingActivity.spHg.setAdapter(nad);

                } catch (Exception e){}
            }

            @Override
            public void onFailure(Call<List<VoGetHgList>> call, Throwable t) {
                mBindingActivity.pb.setVisibility(View.GONE);
                CustomToast.showToast("연결상태를 확인해주세요.", JoinActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_zip:
                Intent zipIntent = new Intent(JoinActivity.this, ZipActivity.class);
                // Request code 101 is the value onActivityResult checks before accepting the
                // address.
                startActivityForResult(zipIntent, 101);
                overridePendingTransition(R.anim.ani_view_move_left_in, R.anim.ani_view_move_left_out);
                break;
            case R.id.bt_join:
                // All text fields, the ZipActivity address and zipcode, and the department and
                // school spinners past the prompt row must be filled; the sub-list spinner counts
                // only when the chosen school has entries. Example: an empty arr_hgcd passes
                // whatever spHgwlist shows, while three entries with spHgwlist at position 0 fail
                // and show the input toast.
                if(mBindingActivity.etId.getText() != null && mBindingActivity.etId.getText().length() > 0
                        && mBindingActivity.etPass.getText() != null && mBindingActivity.etPass.getText().length() > 0
                        && mBindingActivity.etName.getText() != null && mBindingActivity.etName.getText().length() > 0
                        && mBindingActivity.etTel1.getText() != null && mBindingActivity.etTel1.getText().length()>0
                        && mBindingActivity.etAddress.getText() != null && mBindingActivity.etAddress.getText().length() > 0
                        && address != null && address.length() > 0
                        && zipcode != null && zipcode.length() > 0
                        && arr_bs != null && mBindingActivity.spBs.getSelectedItemPosition() != 0
                        && arr_hg != null && mBindingActivity.spHg.getSelectedItemPosition() != 0
                        && (arr_hgcd == null || arr_hgcd.size() == 0 || (arr_hgcd.size() > 0 && mBindingActivity.spHgwlist.getSelectedItemPosition() != 0))) {
                    try{
                        String TEL = mBindingActivity.etTel1.getText().toString();
                        // The ZipActivity address and the typed detail are joined with no
                        // separator.
                        String ADDR = address + mBindingActivity.etAddress.getText();
                        // Stays empty when the school has no entries, so a blank code is sent.
                        String HGW_CD = "";
                        if(arr_hgcd != null && arr_hgcd.size() > 0 && mBindingActivity.spHgwlist.getSelectedItemPosition() != 0) {
                            // Position minus one again skips the prompt row; for example, position
                            // 2 sends the code of arr_hgcd.get(1).
                            HGW_CD = "" + arr_hgcd.get(mBindingActivity.spHgwlist.getSelectedItemPosition()-1).getHgwCd();
                        }

                        // Numeric codes become strings by appending an empty string; this activity
                        // is passed both as the context and as the I_Async that receives
                        // onComplete.
                        async_setMember = new Async_SetMember(JoinActivity.this, this,
                                mBindingActivity.etId.getText().toString(),
                                mBindingActivity.etPass.getText().toString(),
                                mBindingActivity.etName.getText().toString(),
                                arr_bs.get(mBindingActivity.spBs.getSelectedItemPosition() - 1).getBsCd() + "",
                                arr_hg.get(mBindingActivity.spHg.getSelectedItemPosition() - 1).getHgCd() + "",
                                HGW_CD,
                                TEL,
                                zipcode,
                                ADDR);
                        // From Honeycomb on, the thread-pool executor lets this task run alongside
                        // other AsyncTasks instead of waiting in the default serial queue.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            async_setMember.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Item_Basic[]) null);
                        else
                            async_setMember.execute();
                        // Shown once the task is started; onComplete hides it again.
                        mBindingActivity.pb.setVisibility(View.VISIBLE);
                    } catch (Exception e) {CustomToast.showToast(""+e.getMessage(), this);}
                } else {
                    CustomToast.showToast("입력하세요.",this);
                }

                break;
        }
    }

    @Override
    public void onComplete(AsyncTask loader, int flag, Object ob) {
        // Results from any other loader are ignored.
        if(loader == async_setMember) {
            mBindingActivity.pb.setVisibility(View.GONE);
            Item_Basic ib = (Item_Basic) ob;
            if(ib != null) {
                // A result of 0 means success; the typed ID is saved so that LogInActivity
                // pre-fills it.
                if (ib.getResult() == 0) {
                    //등록성공
                    Util_Pref.getInstance().setPreference(this, Define_Pref.KEY_STRING_ID, mBindingActivity.etId.getText().toString());
                    CustomToast.showToast("가입에 성공했습니다.\r\n"+ib.getReason(), this);
                    finish();
                } else {
                    //가입실패
                    CustomToast.showToast("실패\r\n" + ib.getReason(), this);
                }
            } else {
                // A null result object is treated as a connection problem.
                CustomToast.showToast("연결상태를 확인해주세요.", this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled ZipActivity leaves any earlier address as it was.
        if(requestCode == 101 && resultCode == RESULT_OK) {
            address = data.getStringExtra("address");
            zipcode = data.getStringExtra("zipcode");
            // Shows the zipcode and the address separated by a space.
            mBindingActivity.tvAddress.setText(zipcode + " " + address);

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
        // Every close, including the success path in onComplete, slides out to the right, the
        // reverse of the left slide used when opening ZipActivity.
        super.finish();
        overridePendingTransition(R.anim.ani_view_move_right_in, R.anim.ani_view_move_right_out);
    }
}
