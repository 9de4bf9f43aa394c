/*
 * Registers the device for GCM push, then reports the registration to the server. onPreExecute
 * starts registration on the UI thread. doInBackground waits for the registration id to appear in
 * preferences. onPostExecute then sends the stored user id, registration id and device UUID
 * through SetPush.
 */
package com.lorlalor.hakjumtems.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.lorlalor.hakjumtems.api.APIFactory_Push;
import com.lorlalor.hakjumtems.custom_util.DeviceUuidFactory;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.define.Define_Pref;
import com.lorlalor.hakjumtems.model.VoBase;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AsyncTask_PushCheck extends AsyncTask<Integer, Integer, Integer> {
    private Context mContext;
    private final String senderId = "YOUR_GCM_SENDER_ID";

    public AsyncTask_PushCheck(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        getRegId();
    }

    @Override
    protected synchronized Integer doInBackground(Integer... integers) {
        try{
            Thread.sleep(5000);
            int num = 0;
            while(Util_Pref.getInstance().getStringByPreference(mContext, Define_Pref.KEY_STRING_PUSH_REGID,"null").equals("null") && num < 10){
                num ++;
                Thread.sleep(500);
            }
        }catch(Exception e){ e.printStackTrace();}
        return 1;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);

        try{
            // Runs even if no id ever arrived, in which case the id goes out as an empty string.
            // The trailing "1", "3", "1" fill device_type, service_type and work_type.
            APIFactory_Push.create().SetPush(
                    Util_Pref.getInstance().getStringByPreference(mContext, Define_Pref.KEY_STRING_ID,""),
                    Util_Pref.getInstance().getStringByPreference(mContext, Define_Pref.KEY_STRING_PUSH_REGID, ""),
                    new DeviceUuidFactory(mContext).getDeviceUuid().toString(),
                    "1",
                    "3",
                    "1"
            ).enqueue(new Callback<List<VoBase>>() {
                // Neither callback acts, so the server's answer and any network failure are
                // dropped without notice.
                @Override
                public void onResponse(Call<List<VoBase>> call, Response<List<VoBase>> response) {

                }

                @Override
                public void onFailure(Call<List<VoBase>> call, Throwable t) {

                }
            });
        }catch(Exception e){

        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Clears the push-checked flag only when no registration id is stored. It then checks device
     * and manifest support before asking GCM to register with the sender id. doInBackground
     * afterwards polls the stored id.
     */
    private void getRegId(){
        if(Util_Pref.getInstance().getStringByPreference(mContext, Define_Pref.KEY_STRING_PUSH_REGID,"").equals(""))
            Util_Pref.getInstance().setPreference(mContext, Define_Pref.KEY_BOOL_CHECK_PUSH, false);
        GCMRegistrar.checkDevice(mContext);
        GCMRegistrar.checkManifest(mContext);
        GCMRegistrar.getRegistrationId(mContext);
        GCMRegistrar.register(mContext, senderId);
    }
}
