/*
 * Builds a Gson- and RxJava-backed Retrofit ApiService.
 */
package com.cyvimex.youtianjuminwang.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    public static String BASE_URL = "http://localhost:18080/";

    public static ApiService getDefault(int hostType) {
        // BASE_URL is read on every call, so a change applies to later requests; Retrofit requires
        // it to end with '/'.
        return new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(ApiService.class);
    }
}
