package com.lorlalor.hakjumtems;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.dialog.Dialog_Push;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Handles push callbacks: stores the registration id, posts a notification, and opens Dialog_Push
 * while the screen is off.
 */
public class GCMIntentService extends GCMBaseIntentService {

    private NotificationManager mNotificationManager;

    @Override
    protected void onError(Context context, String errorId) {
    }

    @Override
    protected void onMessage(Context context, Intent intent) {

        //intent에서 msg객체로부터 내려 받은 메시지 decoding
        String msg;
        if ( intent == null ){
            return ;
        }
        // A push without a "msg" extra has nothing to show.
        String raw = intent.getStringExtra("msg");
        if (raw == null) {
            return;
        }
        try {
            // The "msg" extra is URL-decoded as UTF-8, so "a%20b" and "a+b" both become "a b". Text
            // that is not URL-encoded, such as "50%", is shown as sent. An
            // UnsupportedEncodingException skips both the notification and the dialog.
            try {
                msg = URLDecoder.decode(raw, "UTF-8");
            } catch (IllegalArgumentException e) {
                msg = raw;
            }
            Log.d("jdoe", msg+"");

            //모바일 폰이 현재 잠금 상태인지 확인
            PowerManager powerManager =(PowerManager)getSystemService(Context.POWER_SERVICE);
            boolean isSleep = ! powerManager.isScreenOn();

            // A failure while posting the notification is swallowed, so the dialog step below
            // still runs.
            try{
                showNotification(context , msg) ;

            }catch (Exception e){

            }

            //화면이 꺼져 있는 경우에만 푸시 확인 Dialog를 띄운다
            if (isSleep) {

                // 푸시 폼 확인 DIALOG
                Intent goIntent = new Intent(this, Dialog_Push.class);

                //새로운 태스크를 생성하여 그 태스크 안에서 액티비티를 생성하는 플래그
                //택스트 상단 액티비티가 현재 액티비티와 같은 경우에는 계속 만들어지지는 않고 여기로 넘어옴
                goIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The dialog receives the decoded text under the same "msg" key.
                goIntent.putExtra("msg", msg);
                startActivity(goIntent);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /** 메시지 센터로 부터 device token을 발급 받았을 때 */
    @Override
    protected void onRegistered(Context context, String regId) {
        // 디바이스 Key 저장
        Util_Pref.getInstance().setPreference(context , Define_Pref.KEY_STRING_PUSH_REGID, regId);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {

    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private void showNotification(Context context , String msg)
    {
        // Tapping the notification opens the app at its start screen.
        Intent intent = new Intent(context, LogInActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("push", true);

        // With FLAG_ONE_SHOT this PendingIntent can be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentText(msg);

        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // A fixed id makes each new push replace the previous notification instead of stacking.
        int id = 5234; //fix value
        mNotificationManager.notify(id, builder.build());
    }

}
