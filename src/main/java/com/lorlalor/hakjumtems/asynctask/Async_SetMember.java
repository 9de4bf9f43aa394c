/*
 * Signs a member up on a server and, before that, tries to register the device for push messages.
 * doInBackground first starts GCM registration, then blocks while it polls preferences for a push
 * registration id. Once an id is found, it posts that id with the member id and the device UUID to
 * a push endpoint. Only after that does it post the sign-up form, whose reply fills an Item_Basic
 * that onPostExecute hands to the listener. Push failures never stop the sign-up.
 */
package com.lorlalor.hakjumtems.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.lorlalor.hakjumtems.custom_util.DeviceUuidFactory;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.define.Define_URL;
import com.lorlalor.hakjumtems.interfaces.I_Async;
import com.lorlalor.hakjumtems.item.Item_Basic;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Async_SetMember extends AsyncTask<Item_Basic, Integer, Item_Basic> {
    private Context mContext;
    private I_Async mI_async;
    private String mId;
    private String mPass;
    private String mName;
    private String mBSCode;
    private String mHgCode;
    private String mHgwCode;
    private String mPhoneNum;
    private String mZipCode;
    private String mAddress;
    private final String senderId = "YOUR_SENDER_ID"; // Place your Sender ID here

    public Async_SetMember(Context context, I_Async i_async, String strId, String strPass, String strName, String strBSCode, String strHgCode, String strHgwCode, String strPhoneNum, String strZipCode, String strAddress) {
        mContext = context;
        mI_async = i_async;
        mId = strId;
        mPass = strPass;
        mName = strName;
        mBSCode = strBSCode;
        mHgCode = strHgCode;
        mHgwCode = strHgwCode;
        mPhoneNum = strPhoneNum;
        mZipCode = strZipCode;
        mAddress = strAddress;
    }

    /**
     * The params given to execute are not read; every value sent comes from the constructor.
     * Because startPushThread runs first, the sign-up request starts at least five seconds after
     * the task begins, and up to about ten seconds plus the push request.
     */
    @Override
    protected Item_Basic doInBackground(Item_Basic... params) {
        //푸시id 가져오기
        getRegId();
        startPushThread(mId);

        Item_Basic item_Basic = null;
        try {
            HttpClient client = new DefaultHttpClient();
            // With Expect: 100-continue off, the form body goes out with the headers. The same
            // Define_URL.TIME_OUT bounds both connecting and waiting for data.
            client.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, Define_URL.TIME_OUT);
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, Define_URL.TIME_OUT);
            HttpPost httpPost = new HttpPost("https://intra.hrportal.example/MOBILE/APP/SetMember.asp");
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("mMid", mId)); //아이디
            nameValuePairs.add(new BasicNameValuePair("pw", mPass)); //비밀번호
            nameValuePairs.add(new BasicNameValuePair("nm", mName)); //이름
            nameValuePairs.add(new BasicNameValuePair("bscd", mBSCode)); //지사코드
            nameValuePairs.add(new BasicNameValuePair("hgcd", mHgCode)); //사업소코드
            nameValuePairs.add(new BasicNameValuePair("hgwCd", mHgwCode)); //일꾼코드
            nameValuePairs.add(new BasicNameValuePair("handphone", mPhoneNum)); //전화번호
            nameValuePairs.add(new BasicNameValuePair("zipcode", mZipCode)); //우편번호
            nameValuePairs.add(new BasicNameValuePair("address2", mAddress)); //주소
            // The form is URL-encoded as UTF-8, so non-ASCII names and addresses are sent as
            // percent-encoded UTF-8 bytes.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = client.execute(httpPost);
            HttpEntity entity = response.getEntity();

            if (entity != null) {
                // The item is created before parsing. A malformed reply ends in the catch, which
                // returns null instead of the item with unset fields.
                item_Basic = new Item_Basic();
                String body = EntityUtils.toString(entity);
                System.out.print("" + body);
                JSONArray ja = new JSONArray(body);
                JSONObject jo = ja.getJSONObject(0);

                item_Basic.setResult(jo.getInt("result"));
                item_Basic.setReason(jo.getString("reason"));
            }
        } catch (Exception e) {
            item_Basic = null;
        }
        // Every exception is swallowed here. A timeout, a network error, a malformed reply or an
        // empty entity returns null.
        return item_Basic;
    }

    @Override
    protected void onPostExecute(Item_Basic item_Basic) {
        super.onPostExecute(item_Basic);
        // The listener is called without a null check, so it must be set; the item it receives may
        // be null.
        mI_async.onComplete(Async_SetMember.this, 0, item_Basic);
    }

    /**
     * Clears the push-check flag when the stored registration id reads as empty. It then has
     * GCMRegistrar check the device and manifest and start registration with the sender id.
     * Nothing here waits for registration to finish; startPushThread polls the preference for the
     * id afterwards.
     */
    private void getRegId() {
        if (Util_Pref.getInstance().getStringByPreference(mContext, Define_Pref.KEY_STRING_PUSH_REGID, "").equals("")) {
            Util_Pref.getInstance().setPreference(mContext, Define_Pref.KEY_BOOL_CHECK_PUSH, false);
        }
        // Make sure the device has the proper dependencies.
        // Make sure the manifest is set up properly.
        // Get GCM registration id
        GCMRegistrar.checkDevice(mContext);
        GCMRegistrar.checkManifest(mContext);
        GCMRegistrar.getRegistrationId(mContext);
        GCMRegistrar.register(mContext, senderId);
    }

    /**
     * Blocks the calling background thread until a push id appears in preferences or the retries
     * run out. If an id is found, it registers that id with the push server for the given member
     * id. Any exception, including an interrupted sleep, is printed and swallowed, so the sign-up
     * in doInBackground still runs.
     */
    private void startPushThread(final String strid) {
        try {
            Thread.sleep(5000); //GCM토큰이 생성될때까지 쓰레드의 슬립상태를 5초동안 줌
            int tryNum = 0;
            // A missing key reads as the string "null" here. The loop makes ten more checks 500 ms
            // apart: tryNum counts 0 to 9 with a sleep each time, and on the eleventh check it is
            // 10 and the loop breaks, so the wait after the first five seconds is at most five
            // seconds more.
            while (Util_Pref.getInstance().getStringByPreference(mContext, Define_Pref.KEY_STRING_PUSH_REGID, "null").equals("null")) {
                if (tryNum < 10) { //최대 10번만 시도
                    tryNum++;
                    Thread.sleep(500);
                } else {
                    break;
                }
            }
            // The id is checked again because leaving the loop on the retry limit means no id was
            // found; in that case nothing is posted.
            if (!Util_Pref.getInstance().getStringByPreference(mContext, Define_Pref.KEY_STRING_PUSH_REGID, "null").equals("null")) {
                String gcm_token = Util_Pref.getInstance().getStringByPreference(mContext, Define_Pref.KEY_STRING_PUSH_REGID, "null");
                // work_type is always "1", device_type "1" and service_type "3". The device UUID
                // is sent in the phone_number field.
                String work_type = "" + 1;
                String uuid = new DeviceUuidFactory(mContext).getDeviceUuid().toString();

                HttpClient client = new DefaultHttpClient();
                client.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, Define_URL.TIME_OUT);
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, Define_URL.TIME_OUT);
                HttpPost httpPost = new HttpPost("https://cyber.hrportal.example/apppush/SetPush.asp");
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("userid", strid)); //회원아이디
                nameValuePairs.add(new BasicNameValuePair("reg_id", gcm_token)); //gcm 토큰값
                nameValuePairs.add(new BasicNameValuePair("phone_number", uuid)); //UUID
                nameValuePairs.add(new BasicNameValuePair("device_type", "1")); //디바이스값
                nameValuePairs.add(new BasicNameValuePair("service_type", "3")); //푸시 타입
                nameValuePairs.add(new BasicNameValuePair("work_type", work_type)); //작업타입
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

                HttpResponse response = client.execute(httpPost);
                HttpEntity entity = response.getEntity();
                // Only the first array element of the reply is read. A reply that is not a JSON
                // array throws and is caught below.
                if (entity != null) {
                    String body = EntityUtils.toString(entity);
                    JSONArray ja = new JSONArray(body);
                    JSONObject jo = ja.getJSONObject(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
