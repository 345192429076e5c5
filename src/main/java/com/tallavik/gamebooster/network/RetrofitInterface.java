/*
 * Retrofit endpoint definitions, each returning an RxJava Observable; the paths are relative to
 * the Retrofit instance's base URL.
 */
package com.tallavik.gamebooster.network;

import com.tallavik.gamebooster.model.json.AppToggles;
import com.tallavik.gamebooster.model.json.PackageEntry;
import com.tallavik.gamebooster.model.json.PackageList;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RetrofitInterface {
    /**
     * Posts the package list as the request body and asks for a JSON response.
     */
    @POST("apps/isGame")
    @Headers("Accept: application/json")
    Observable<AppToggles> getFilterData(@Body PackageList packageEntries);

    @GET("games/whitelist")
    Observable<List<PackageEntry>> getWhiteList();
}
