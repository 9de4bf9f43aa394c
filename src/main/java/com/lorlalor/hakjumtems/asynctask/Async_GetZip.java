/*
 * Looks up postal addresses for a district name. It posts the name as the form field "dong" to the
 * zip list endpoint with Apache HttpClient, parses the JSON array reply, and turns each object
 * into an Item_Zip. The list, possibly empty, goes to the listener with code 0.
 */
package com.lorlalor.hakjumtems.asynctask;

import android.os.AsyncTask;

import com.lorlalor.hakjumtems.define.Define_URL;
import com.lorlalor.hakjumtems.interfaces.I_Async;
import com.lorlalor.hakjumtems.item.Item_Zip;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Async_GetZip extends AsyncTask<ArrayList<Item_Zip>, Integer, ArrayList<Item_Zip>> {
	private I_Async mI_async;
	private String mAddress = "";

	public Async_GetZip(I_Async listener, String address) {
		mI_async = listener;
		mAddress = address;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected ArrayList<Item_Zip> doInBackground(ArrayList<Item_Zip>... params) {
		ArrayList<Item_Zip> arrayZip = new ArrayList<Item_Zip>();
		
		try {
			HttpClient client = new DefaultHttpClient();
			// Expect-continue is off so the body is sent at once. The same Define_URL.TIME_OUT
			// bounds both connecting and waiting for data.
			client.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE,
					false);
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, Define_URL.TIME_OUT);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, Define_URL.TIME_OUT);
			HttpPost post = new HttpPost("https://hr-portal.example/MOBILE/APP/GetZipList.asp");
			// 2. 넘길 값 세팅
			List<NameValuePair> valuePair = new ArrayList<NameValuePair>();
			valuePair.add(new BasicNameValuePair("dong", mAddress));

			// UTF-8 form encoding keeps non-ASCII district names intact.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(valuePair, "UTF-8");
			post.setEntity(entity);
			HttpResponse responses = client.execute(post);
			HttpEntity hentity = responses.getEntity();
			
			if (hentity != null) {
				String file_string = EntityUtils.toString(hentity);
				JSONArray jArray = new JSONArray(file_string);
				
				for (int i = 0; i < jArray.length(); i++) {
					Item_Zip item = new Item_Zip();
					JSONObject json = jArray.getJSONObject(i);
					item.setIndex(json.getInt("z_index"));
					item.setZipcode(json.getString("z_ZipCode"));
					item.setSido(json.getString("z_Sido"));
					item.setGugun(json.getString("z_Gugun"));
					item.setDong(json.getString("z_Dong"));
					// getString turns a JSON null into the text "null", and that text is mapped to
					// an empty bunji. A missing key throws and ends parsing.
					if(json.getString("z_Bunji") != null &&
							!json.getString("z_Bunji").equals(null) && 
							!json.getString("z_Bunji").equals("null"))
						item.setBunji(json.getString("z_Bunji"));
					else
						item.setBunji("");
					
					arrayZip.add(item);
				}
			}
		} catch (Exception e) {
			
		}
		
		return arrayZip;
	}

	@Override
	protected void onPostExecute(ArrayList<Item_Zip> result) {
		super.onPostExecute(result);
		// Code 0 is sent whether or not the request succeeded, so the list's size is the only sign
		// of a result.
		mI_async.onComplete(Async_GetZip.this, 0, result);
	}
}
