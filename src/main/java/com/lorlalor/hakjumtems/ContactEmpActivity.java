/*
 * Shows a toolbar screen that hosts a Frag_Contact_Emp fragment. The activity's "basic" string
 * extra is copied into the fragment's arguments and also used as the screen title. The toolbar's
 * Up button and finish() both lead to a slide-right exit animation.
 */
package com.lorlalor.hakjumtems;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.custom_util.Fragment_Controller;
import com.lorlalor.hakjumtems.databinding.ActivityContentBinding;
import com.lorlalor.hakjumtems.fragment.Frag_Contact_Emp;

public class ContactEmpActivity extends AppCompatActivity {
    ActivityContentBinding mBindingActivity;
    private Fragment_Controller mFC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_content and keeps its binding, which bindView() needs for the toolbar.
        this.mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_content);
        bindView();
        initSetting();
    }

    private void bindView() {
        setSupportActionBar(this.mBindingActivity.myAwesomeToolbar);
        // Shows the Up arrow; its clicks arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initSetting() {
        Frag_Contact_Emp frag = new Frag_Contact_Emp();
        Bundle bundle = new Bundle();
        // Forwards the same "basic" extra under the same key, so the fragment reads it from
        // getArguments().
        bundle.putString("basic", getIntent().getStringExtra("basic"));
        frag.setArguments(bundle);
        this.mFC = new Fragment_Controller();
        // Puts the fragment into the lay_back container under the tag "Frag_Contact_Emp", with all
        // three flags false.
        this.mFC.replaceFragment(getSupportFragmentManager(), R.id.lay_back, frag, "Frag_Contact_Emp", false, false, false);
        setTitle(getIntent().getStringExtra("basic"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // Only the Up arrow is handled here; any other item goes to the default handling.
        if (menuitem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuitem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit uses the slide-right animations instead of the
        // default.
        overridePendingTransition(R.anim.ani_view_move_right_in, R.anim.ani_view_move_right_out);
    }
}
