/*
 * Loads one survey question and its options for the stored user and the "b_seq" extra, shows one
 * row per option, lets the user pick up to the question's answer limit, and submits the picks. The
 * fetched list mArrSurvay is the shared state: its aSelect flags are the source of truth, and the
 * parallel arrays rb, tvContent and etContent use the same index, which each row view carries as
 * its tag. Taps on a radio button, label or text field all go through setSelectValue, which
 * enforces the limit before refreshRb mirrors the flags onto the radio buttons. Saving first
 * requires text in every chosen free-text option, then sends option ids and typed answers as two
 * comma-joined strings.
 */
package com.lorlalor.hakjumtems;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.databinding.ActivitySurvayBinding;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.model.VoGetSurvay;
import com.lorlalor.hakjumtems.model.VoSetSurvay;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurvayActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener
{
    ActivitySurvayBinding mBindingActivity;
    private InputMethodManager imm;
    /**
     * Index of the most recently selected option, which is the one dropped when the answer limit
     * is reached; stays -1 until something is selected.
     */
    private int		    lastIdx			= -1;
    private ArrayList<VoGetSurvay> mArrSurvay;
    /**
     * Created in the load callback with one slot per option, at the same index as mArrSurvay; null
     * until that response arrives.
     */
    private RadioButton[] rb;
    private TextView[]    tvContent;
    private EditText[]    etContent;
    /**
     * Question id taken from the first option row and sent back with the answers.
     */
    private int	      nqidx			= 0;
    /**
     * Index of the text field last used to select a row, so a later radio or label tap can take
     * focus away from it.
     */
    private int lastEtIdx = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_survay);

        // bindView must run first because it installs the toolbar as the action bar before
        // anything else uses it.
        bindView();
        addListener();
        initSetting();

    }

    private void bindView(){
        setSupportActionBar(mBindingActivity.myAwesomeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void addListener(){
        // The save button is looked up directly rather than through the binding, and handled in
        // onClick.
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    private void initSetting(){
        // Kept for hiding the soft keyboard when a radio button or label row is tapped.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mArrSurvay = new ArrayList<VoGetSurvay>();
        // The request uses the stored user id and the "b_seq" extra, which defaults to 0. A failed
        // load leaves the screen with no rows and says so.
        APIFactory.create().GetSurvay(Util_Pref.getInstance().getStringByPreference( this, Define_Pref.KEY_STRING_ID, ""), getIntent().getIntExtra("b_seq", 0)).enqueue(new Callback<List<VoGetSurvay>>() {
            @Override
            public void onResponse(Call<List<VoGetSurvay>> call, final Response<List<VoGetSurvay>> response) {
                // A null or empty body builds nothing and shows no message. The title, answer
                // limit and question id are read from the first element only, so every option row
                // is expected to carry the same question fields.
                if(response.body() != null && response.body().size() > 0){
                    mBindingActivity.tvQ.setText(""+response.body().get(0).getNq_title());
                    // For example, a count of 2 is shown as "(2개까지 응답 가능)".
                    mBindingActivity.tvCount.setText("("+ response.body().get(0).getNq_count() + "개까지 응답 가능)");
                    nqidx	= response.body().get(0).getNq_idx();

                    mArrSurvay.clear();
                    mArrSurvay.addAll(response.body());

                    LayoutInflater li = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                    int childs = mArrSurvay.size();
                    View[] v = new View[childs];
                    rb      = new RadioButton[childs];
                    tvContent      = new TextView[childs];
                    etContent      = new EditText[childs];
                    for( int i = 0; i < childs; i++ )
                    {
                        // Each row is inflated without a parent and appended to mainview in list
                        // order, so row i matches mArrSurvay element i.
                        v[i]    = li.inflate( R.layout.item_survay, null );
                        mBindingActivity.mainview.addView( v[i] );
                        rb[i]   = v[i].findViewById( R.id.rb );
                        tvContent[i]   = v[i].findViewById( R.id.tv_ex );
                        etContent[i]   = v[i].findViewById( R.id.et_ex );

                        // The index is stored as a string tag; onClick and onTouch parse it back
                        // to find the row's entry and views.
                        rb[i].setTag( ""+i );
                        tvContent[i].setTag( ""+i );
                        etContent[i].setTag( ""+i );

                        rb[i].setOnClickListener( SurvayActivity.this );
                        tvContent[i].setOnClickListener( SurvayActivity.this );
                        // The text field takes a touch listener instead of a click listener, so
                        // the first touch can select the row and still reach the field for focus
                        // and typing.
                        etContent[i].setOnTouchListener( SurvayActivity.this );

                        final VoGetSurvay data  = mArrSurvay.get( i );

                        // When ne_type is true the option takes free text: the example becomes the
                        // hint and aContent the initial text; otherwise the example is shown as a
                        // fixed label.
                        if(data.isNe_type()){
                            tvContent[i].setVisibility( View.GONE );
                            etContent[i].setVisibility( View.VISIBLE );
                            etContent[i].setHint( data.getNe_example() );
                            etContent[i].setText( data.getaContent() );
                        }else{
                            tvContent[i].setVisibility( View.VISIBLE );
                            etContent[i].setVisibility( View.GONE );
                            tvContent[i].setText( data.getNe_example() );
                        }

                        // An nr_idx above 0 marks an option answered before, so it starts
                        // selected, becomes lastIdx, and for free-text options the saved answer
                        // replaces aContent. No limit check is made on this path.
                        if( data.getNr_idx() > 0 )
                        {
                            rb[i].setChecked( true );
                            lastIdx = i;
                            mArrSurvay.get( i ).setaSelect( true );
                            if(data.isNe_type()){
                                etContent[i].setText( data.getNr_content() );
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<VoGetSurvay>> call, Throwable t) {
                CustomToast.showToast( "인터넷 상태를 확인해주세요.", SurvayActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_save:
                if(isNotEmptySelectValue()){

                    // 공란 X
                    APIFactory.create().SetSurvay( nqidx, Util_Pref.getInstance().getStringByPreference( this, Define_Pref.KEY_STRING_ID, "" ), getAnswerIdx(), getAnswerStringArr() ).enqueue(new Callback<List<VoSetSurvay>>() {
                        @Override
                        public void onResponse(Call<List<VoSetSurvay>> call, Response<List<VoSetSurvay>> res) {
                            try{
                                if(res.body() != null && res.body().size() > 0){
                                    final VoSetSurvay data	= res.body().get( 0 );
                                    // A result of 0 counts as success and closes the screen; any
                                    // other value shows the server's reason. An exception while
                                    // reading the body is swallowed, leaving the screen open with
                                    // no message.
                                    if(data.getResult() == 0){
                                        CustomToast.showToast( "설문조사 완료", SurvayActivity.this);
                                        finish();
                                    }else{
                                        CustomToast.showToast( data.getReason()+"", SurvayActivity.this);
                                    }
                                }
                            }catch (Exception e){

                            }
                        }

                        @Override
                        public void onFailure(Call<List<VoSetSurvay>> call, Throwable t) {
                            try {
                                CustomToast.showToast( "인터넷 상태를 확인해주세요.", SurvayActivity.this);
                            }catch (Exception e){

                            }
                        }
                    } );

                }else{
                    // The dialog only dismisses, so the current selections and text stay in place
                    // for the user to complete.
                    new AlertDialog.Builder( this ).setTitle("알림").setMessage("선택된 보기는 빈칸을 채워주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

                break;

            case R.id.rb:
                // idx is declared in this case and reused by the tv_ex case, since both share the
                // switch's scope.
                int idx	= Integer.parseInt( view.getTag()+"" );
                {
                    rb[idx].requestFocus();
                    imm.hideSoftInputFromWindow( rb[idx].getWindowToken(), 0);

                    if(lastEtIdx >= 0){
                        etContent[lastEtIdx].clearFocus();
                    }
                    // A radio button's own click changes its checked state; refreshRb, run inside
                    // setSelectValue, overwrites that from the flag, so tapping a checked row
                    // unchecks it.
                    setSelectValue( idx );
                }
                break;

            case R.id.tv_ex:
                // A label tap behaves exactly like a tap on that row's radio button.
                idx	= Integer.parseInt( view.getTag()+"" );
                {
                    tvContent[idx].requestFocus();
                    imm.hideSoftInputFromWindow( tvContent[idx].getWindowToken(), 0);

                    if(lastEtIdx >= 0){
                        etContent[lastEtIdx].clearFocus();
                    }
                    setSelectValue( idx );
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts as back, which ends in the overridden finish and its
                // animation.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles one option under the answer limit. A selected option is simply cleared. Otherwise it
     * counts the current selections, and if that count has reached the first row's nq_count it
     * clears lastIdx to make room. Example with limit 2, options 0 and 3 selected and lastIdx 3:
     * tapping 5 gives cnt 2, and 2 <= 2 clears 3, leaving 0 and 5 with lastIdx 5. A limit of 1
     * therefore behaves like a single-choice group.
     */
    private void setSelectValue( int idx )
    {
        if( mArrSurvay.get( idx ).isaSelect() )
        {
            mArrSurvay.get( idx ).setaSelect( false );
        }
        else
        {
            int cnt	    = 0;
            for( int i = 0; i < mArrSurvay.size(); i++ )
            {
                if( mArrSurvay.get( i ).isaSelect() )
                    cnt++;
            }

            if( mArrSurvay.get( 0 ).getNq_count() <= cnt )
            {
                mArrSurvay.get( lastIdx ).setaSelect( false );
            }

            mArrSurvay.get( idx ).setaSelect( true );
            lastIdx	    = idx;
        }

        refreshRb();
    }

    /**
     * Sets every radio button's checked state from its flag, so the buttons never keep a state the
     * limit rule rejected.
     */
    private void refreshRb()
    {
        for( int i = 0; i < mArrSurvay.size(); i++ )
        {
            if( mArrSurvay.get( i ).isaSelect() )
                rb[i].setChecked( true );
            else
                rb[i].setChecked( false );
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the initial press counts. Touching an unselected field selects that row under the
        // limit and remembers it; touching a selected one never deselects it. Returning false lets
        // the EditText still handle the touch for focus, cursor and keyboard.
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            int position = Integer.parseInt( view.getTag()+"" );
            if(!mArrSurvay.get( position ).isaSelect()){
                setSelectValue( position );
                lastEtIdx = position;
            }
        }
        return false;
    }

    /**
     * Builds one comma-terminated field per option, in list order, holding typed text only for
     * selected free-text options. Commas are removed from the text so the positions stay aligned.
     * Example with three options where only option 1 is a selected free-text one containing "a,b":
     * the result is ",ab,,".
     */
    public String getAnswerStringArr()
    {
        String answers	= "";
        for( int i = 0; i < mArrSurvay.size(); i++ )
        {
            if(mArrSurvay.get( i ).isNe_type() && mArrSurvay.get( i ).isaSelect())
            {
                if(etContent[i].getText().length() == 0){
                    answers += ",";
                    continue;
                }
                answers	+= etContent[i].getText().toString().replace( ",", "" )+ ",";
            }else{
                answers += ",";
            }
        }
        return answers;
    }

    /**
     * Returns false as soon as any selected free-text option is empty or only whitespace; with no
     * such option, or nothing selected at all, isEmpty stays true.
     */
    private boolean isNotEmptySelectValue(){
        boolean isEmpty = true;
        for( int i = 0; i < mArrSurvay.size(); i++ )
        {
            if(mArrSurvay.get( i ).isNe_type() && mArrSurvay.get( i ).isaSelect())
            {
                if(etContent[i].getText().length() == 0 || etContent[i].getText().toString().trim().length() == 0){
                    isEmpty = false;
                }
            }
        }
        return isEmpty;
    }

    /**
     * Uses the same positional layout as getAnswerStringArr, holding ne_idx for selected options.
     * Example with ne_idx 11, 12 and 13 where the first and third are selected: "11,,13,".
     */
    public String getAnswerIdx()
    {
        String answerIdx	= "";
        for( int i = 0; i < mArrSurvay.size(); i++ )
        {
            if( mArrSurvay.get( i ).isaSelect() )
                answerIdx	+= mArrSurvay.get( i ).getNe_idx()+ ",";
            else
                answerIdx	+= ",";
        }
        return answerIdx;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ani_view_move_right_in, R.anim.ani_view_move_right_out);
    }
}
