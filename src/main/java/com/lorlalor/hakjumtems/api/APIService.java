/*
 * Declares the server endpoints as Retrofit calls. Every method is a POST whose arguments go into
 * the URL query string rather than a form body. Each reply is read as a JSON array and decoded
 * into a list by the Gson converter that APIFactory installs. A method only returns an unstarted
 * Call, which the caller must execute or enqueue before anything is sent.
 */
package com.lorlalor.hakjumtems.api;

import com.lorlalor.hakjumtems.model.VoBase;
import com.lorlalor.hakjumtems.model.VoGetBsList;
import com.lorlalor.hakjumtems.model.VoGetContactList;
import com.lorlalor.hakjumtems.model.VoGetDocInfo;
import com.lorlalor.hakjumtems.model.VoGetHgList;
import com.lorlalor.hakjumtems.model.VoGetHgwList;
import com.lorlalor.hakjumtems.model.VoGetLogin;
import com.lorlalor.hakjumtems.model.VoGetOrgList;
import com.lorlalor.hakjumtems.model.VoGetPayHoliday;
import com.lorlalor.hakjumtems.model.VoGetPayHolidayList;
import com.lorlalor.hakjumtems.model.VoGetSurvay;
import com.lorlalor.hakjumtems.model.VoGetWorkPaper;
import com.lorlalor.hakjumtems.model.VoSetSurvay;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {
    /**
     * The id, password and key all travel as query parameters. The reply is still a list, even
     * though it describes a single login.
     */
    @POST("/MOBILE/APP/GetLogin.asp")
    Call<List<VoGetLogin>> GetLogin(@Query("mmid") String mmid, @Query("pw") String pw, @Query("enckey") String enckey);

    @POST("/MOBILE/APP/GetHgwList.asp")
    Call<List<VoGetHgwList>> GetHgwList(@Query("hgcd") String hgcd);

    @POST("/MOBILE/APP/GetHgList.asp")
    Call<List<VoGetHgList>> GetHgList(@Query("Key") String key, @Query("UserId") String userId);

    /**
     * All six values are strings. The push task passes the device UUID in the phone_number slot
     * and fixed codes for the last three.
     */
    @POST("/MOBILE/APP/SetPush.asp")
    Call<List<VoBase>> SetPush(@Query("userid") String userid, @Query("reg_id") String reg_id, @Query("phone_number") String phone_number, @Query("device_type") String device_type, @Query("service_type") String service_type, @Query("work_type") String work_type);

    /**
     * Coordinates are sent as strings. DeviceType is the only int argument, and Retrofit writes it
     * as its decimal text.
     */
    @POST("/MOBILE/APP/SetWorkProc.asp")
    Call<List<VoBase>> SetWorkProc(@Query("mMid") String mMid, @Query("uuid") String uuid, @Query("lat") String lat, @Query("lng") String lng, @Query("checktype") String checktype, @Query("GPSAppName") String GPSAppName, @Query("AppVersion") String AppVersion, @Query("DeviceType") int DeviceType);

    @POST("/MOBILE/APP/GetWorkPaper.asp")
    Call<List<VoGetWorkPaper>> GetWorkPaper(@Query("mMid") String mMid);

    /**
     * nq_Idx is an int while ne_idx is a string, so the caller must keep the two index kinds
     * apart.
     */
    @POST("/MOBILE/APP/SetSurvay.asp")
    Call<List<VoSetSurvay>> SetSurvay(@Query("nq_Idx")int nq_Idx, @Query("mMid")String mmid, @Query("ne_idx")String ne_idx, @Query("nr_content")String nr_content);

    @POST("/MOBILE/APP/GetDocInfo.asp")
    Call<List<VoGetDocInfo>> GetDocInfo(@Query("mMid")String mMid);

    /**
     * b_seq is sent as its decimal text alongside the user id.
     */
    @POST("/MOBILE/APP/GetSurvay.asp")
    Call<List<VoGetSurvay>> GetSurvay(@Query("mMid")String mMid,@Query("b_seq") int b_seq);

    /**
     * Takes no arguments, yet decodes into the same VoGetContactList type as GetContactList.
     */
    @POST("/MOBILE/APP/GetBooseoList.asp")
    Call<List<VoGetContactList>> GetBooseoList();

    @POST("/MOBILE/APP/GetContactList.asp")
    Call<List<VoGetContactList>> GetContactList(@Query("searchKeyword")String searchKeyword);

    @POST("/MOBILE/APP/GetPayHoliday.asp")
    Call<List<VoGetPayHoliday>> GetPayHoliday(@Query("mMid")String mMid);

    /**
     * searchYear is passed as text, so the caller decides how the year is formatted.
     */
    @POST("/MOBILE/APP/GetPayHolidayList.asp")
    Call<List<VoGetPayHolidayList>> GetPayHolidayList(@Query("mMid")String mMid, @Query("searchYear")String searchYear);

    @POST("/MOBILE/APP/GetOrgList.asp")
    Call<List<VoGetOrgList>> GetOrgList();

    @POST("/MOBILE/APP/GetBsList.asp")
    Call<List<VoGetBsList>> GetBsList();
}
