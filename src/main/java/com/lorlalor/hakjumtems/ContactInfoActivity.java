/*
 * Shows one contact's details and offers actions to call, text, email or save that contact.
 * onCreate inflates the layout, sets the toolbar, registers this activity as the click listener
 * for four action views, and then fills the views from a VoGetContactList passed as the "basic"
 * serializable extra. That object is kept in mContact, and onClick reads it to build each outgoing
 * intent. Calling requires CALL_PHONE; without it, the permission is requested and the call is not
 * started on that click. Leaving through the Up button or finish() plays a slide-right exit
 * animation.
 */
package com.lorlalor.hakjumtems;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.databinding.ActivityContactinfoBinding;
import com.lorlalor.hakjumtems.image.UILManager;
import com.lorlalor.hakjumtems.intents.Intent_Call;
import com.lorlalor.hakjumtems.intents.Intent_Contact;
import com.lorlalor.hakjumtems.intents.Intent_Sms;
import com.lorlalor.hakjumtems.model.VoGetContactList;
import com.lorlalor.hakjumtems.util.PermissionChecker;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ContactInfoActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityContactinfoBinding mBindingActivity;
    private VoGetContactList mContact;
    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private final int REQUESTCODE_CALL = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_contactinfo);
        bindView();
        addListener();
        initSetting();
    }

    private void bindView() {
        setSupportActionBar(this.mBindingActivity.myAwesomeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Must run after bindView(), because it uses the binding to fill the views.
     */
    private void initSetting() {
        this.mBindingActivity.myAwesomeToolbar.setTitle("정보");
        // Stores the contact that onClick later reads; the "basic" extra must hold a
        // VoGetContactList or this cast fails.
        this.mContact = (VoGetContactList) getIntent().getSerializableExtra("basic");
        this.mBindingActivity.tvTitle.setText(this.mContact.getNm() + " " + this.mContact.getGrade());
        // Treats numbers of five characters or fewer as missing: "02-1" (length 4) shows a message
        // saying no office number is registered, while "02-1234" (length 7) is shown as is.
        if (this.mContact.getOfficephone().length() <= 5) {
            this.mBindingActivity.tvTeloffice.setText("등록된 회사전화번호가 없습니다.");
        } else {
            this.mBindingActivity.tvTeloffice.setText(this.mContact.getOfficephone());
        }
        this.mBindingActivity.tvTel.setText(this.mContact.getHandphone());
        this.mBindingActivity.tvEmail.setText(this.mContact.getUseremail());
        // Configures the shared ImageLoader singleton with LIFO task order, an MD5-based disk
        // cache file name generator and only one cached size per image in memory; it must be
        // initialised before displayImage.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(3).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
        // Loads the contact's picture URL asynchronously into ivPic with the options from
        // UILManager.getImageOptionRRect().
        ImageLoader.getInstance().displayImage(this.mContact.getPic(), this.mBindingActivity.ivPic, UILManager.getImageOptionRRect());
        this.mBindingActivity.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private void addListener() {
        this.mBindingActivity.tvCall.setOnClickListener(this);
        this.mBindingActivity.tvSendsms.setOnClickListener(this);
        this.mBindingActivity.tvSendemail.setOnClickListener(this);
        this.mBindingActivity.tvAddcontact.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Chooses the action from the clicked view's id; only the four views registered in
        // addListener() reach this method.
        switch (v.getId()) {
            case R.id.tv_addcontact:
                // Passes the name, mobile number and email to Intent_Contact for saving.
                startActivity(new Intent_Contact(this.mContact.getNm(), this.mContact.getHandphone(), this.mContact.getUseremail()));
                return;
            case R.id.tv_call:
                if (this.mContact != null) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    PermissionChecker permissionChecker = new PermissionChecker(this);
                    // The call is started only if every permission in the array is granted;
                    // otherwise a request is made with code 12 and this click ends.
                    if (!permissionChecker.isAllAllow(permissions)) {
                        permissionChecker.requestPermission(permissions, REQUESTCODE_CALL);
                        return;
                    } else {
                        startActivity(new Intent_Call(this.mContact.getHandphone()));
                        return;
                    }
                }
                return;
            case R.id.tv_sendsms:
                if (this.mContact != null) {
                    // Opens an SMS intent to the mobile number with an empty message body.
                    startActivity(new Intent_Sms(this.mContact.getHandphone(), ""));
                    return;
                }
                return;
            case R.id.tv_sendemail:
                if (this.mContact != null) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 MIME type limits matches to apps that handle email
                    // messages.
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{this.mContact.getUseremail()});
                    try {
                        // The chooser prompts the user to pick a mail app; if no activity can
                        // handle it, the exception is caught below.
                        startActivity(Intent.createChooser(email, "메일앱을 선택해주세요"));
                        return;
                    } catch (ActivityNotFoundException e) {
                        // Shows a toast saying no suitable app is installed, instead of letting
                        // the exception crash the activity.
                        CustomToast.showToast("설치된 앱이 없습니다.", this);
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        if (menuitem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuitem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the slide-right animations; it must come after
        // super.finish().
        overridePendingTransition(R.anim.ani_view_move_right_in, R.anim.ani_view_move_right_out);
    }
}
