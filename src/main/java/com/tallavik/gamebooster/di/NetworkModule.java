/*
 * Assembles the HTTP stack in dependency order: a disk Cache feeds the OkHttpClient, the client
 * and a Gson converter feed Retrofit, and Retrofit yields the RetrofitInterface implementation.
 * The base URL given to the constructor is the only stored state. It is applied when Retrofit is
 * built.
 */
package com.tallavik.gamebooster.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.network.RetrofitInterface;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule
{
    private String baseUrl;

    public NetworkModule(String baseUrl)
    {
        this.baseUrl = baseUrl;
    }

    Cache provideCache(ZordonApplication application)
    {
        // 10*1024*1024 is 10,485,760 bytes, so OkHttp evicts cached responses once the directory
        // passes 10 MiB.
        return new Cache(application.getCacheDir(),10*1024*1024);
    }

    Gson provideGson()
    {
        GsonBuilder builder = new GsonBuilder();
        // With this policy a Java field such as gameName maps to the JSON key game_name.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }


    OkHttpClient provideOkHttpClient(Cache cache)
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The BODY-level logger is an application interceptor and sees every call with full
        // bodies, while Stetho is a network interceptor and sees only requests that reach the
        // network, so cache hits bypass it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .cache(cache)
                .build();
        return client;
    }

    Retrofit provideRetrofit(Gson gson, OkHttpClient client)
    {
        // Retrofit requires a base URL; if it has a path, that path must end in a slash or
        // Retrofit throws.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(client)
                .build();
        return retrofit;
    }

    RetrofitInterface provideRetrofitInterface(Retrofit retrofit)
    {
        return retrofit.create(RetrofitInterface.class);
    }
}
