/*
 * Builds Retrofit clients that use a Gson converter and deliver every callback on the main thread.
 */
package ru.prirevan.day.repos;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConnectionService {

    /**
     * This is the name of the system property that holds the server root. When it is unset, the
     * localhost default is used; tests point it at a mock server.
     */
    public static final String BASE_URL = "ru.prirevan.day.baseUrl";

    public <S> S createService(Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(serviceClass);
    }
}
