/*
 * Lazily builds one Retrofit implementation of APIService over a fixed HTTPS base URL, with OkHttp
 * for transport and Gson to turn JSON replies into the model lists, then hands that same instance
 * to every caller.
 */
package com.lorlalor.hakjumtems.api;

import android.os.Build;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIFactory {
    /**
     * Built by the first create() call and reused after that for the life of the process.
     */
    private static APIService service;

    private APIFactory() {
    }

    /**
     * Only the first call builds the service, and later calls return the cached object. Both SDK
     * branches configure the builder the same way.
     */
    public static APIService create(){
        if(service == null){
            if(Build.VERSION.SDK_INT > 11) {
                service = new Retrofit.Builder()
                        .baseUrl("https://hr-portal.example")
                        .client(new OkHttpClient())
                        .addConverterFactory(
                                GsonConverterFactory.create()
                        ).build().create(APIService.class);


            }else{
                service = new Retrofit.Builder()
                        .baseUrl("https://hr-portal.example")
                        .client(new OkHttpClient())
                        .addConverterFactory(
                                GsonConverterFactory.create()
                        ).build().create(APIService.class);
            }
        }
        return service;
    }
}
