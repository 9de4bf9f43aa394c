package com.lorlalor.hakjumtems.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * As APIFactory, on the push host: built once on the first call and the same instance is
 * returned afterwards.
 */
public class APIFactory_Push {
    private static APIService service;

    private APIFactory_Push() {
    }

    public static APIService create() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl("https://cyber.company.example")
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(APIService.class);
        }
        return service;
    }
}
