package com.galvavex.app.library;

import com.galvavex.app.Constant;
import com.galvavex.app.api.Service;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Service on Constant.BASE_URL as it is when first asked for; a later change of
 * BASE_URL is not seen. The token is read on every request, so logging in or out takes effect at
 * once.
 */
public class XRetrofit {

    private static XRetrofit instance;
    private final Service service;

    private XRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The server knows the user by this header; logged out it is empty.
                        Request request = chain.request().newBuilder()
                                .header("token", Constant.TOKEN == null ? "" : Constant.TOKEN)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    public static synchronized XRetrofit getInstance() {
        if (instance == null)
            instance = new XRetrofit();
        return instance;
    }

    public Service getService() {
        return service;
    }
}
