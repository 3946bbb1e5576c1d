/*
 * Retrofit endpoint declarations with paths relative to Api.BASE_URL; each returns a cold
 * Observable that performs the GET on subscription and emits the parsed envelope.
 */
package com.cyvimex.youtianjuminwang.api;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.youtianjuminwang.bean.AdvBean;
import com.cyvimex.youtianjuminwang.bean.BootBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiService {
    @GET("boot")
    Observable<BaseRespose<BootBean>> getBootStart(@Query("json") String json);

    @GET("adv")
    Observable<BaseRespose<AdvBean>> getAdv();

    @GET("home_list")
    Observable<BaseRespose<BootBean>> getHomeList(@Query("json") String json);
}
