package com.evtevex.mediscount.models.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The member server's address. It comes from the system property mediscount.server, which points
 * at the server on this machine.
 */
public class BaseRouter {
    public static final String BASE_URL = System.getProperty("mediscount.server", "http://localhost:8080/");

    static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the screens on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
