/*
 * On first use, builds one shared OkHttpClient and one Retrofit under the class lock, and service
 * creates API proxies from that Retrofit. Every call passes through one interceptor that runs
 * prepare, which adds the headers and may redirect the request to the SERVER_URL server. Replies
 * are parsed by the Gson from gson, and calls may return RxJava 2 types through the call adapter.
 */
package com.dalretec.modellib.net;

import android.text.TextUtils;

import com.belbezo.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.util.RequestUtil;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every request carries RequestUtil.buildHeaders; when the
 * SERVER_URL setting is set (e.g. "http://127.0.0.1:8080/"), every request goes to that server,
 * whatever host its annotation names, with its path and query kept.
 */
public class ApiFactory {

    /**
     * Retrofit requires a base URL ending in a slash; relative paths in the service annotations
     * resolve against it.
     */
    static final String BASE_URL = "https://" + ApiUrls.hostName + "/";

    private static OkHttpClient client;
    private static Retrofit retrofit;

    public static <T> T service(Class<T> api) {
        return retrofit().create(api);
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(prepare(chain.request()));
                        }
                    })
                    .build();
        }
        return client;
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson()))
                    .build();
        }
        return retrofit;
    }

    /**
     * Gson for the models; the fields of the Realm stand-in's base classes are not data.
     */
    public static Gson gson() {
        // A new Gson is built on each call. Fields declared in io.realm classes, such as
        // RealmObject's own, are skipped for both reading and writing, while fields declared in
        // subclasses are kept.
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass().getName().startsWith("io.realm.");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    static Request prepare(Request request) {
        Request.Builder builder = request.newBuilder();
        Map<String, String> headers = RequestUtil.buildHeaders(null);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                // header replaces any same-named header already on the request rather than adding
                // a second one; entries with a null value are skipped.
                builder.header(header.getKey(), header.getValue());
            }
        }
        // The property is read on every request, so a change takes effect from the next call
        // without rebuilding the client.
        String server = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SERVER_URL, "");
        // An empty value, or one without an http or https scheme, gives null and leaves the
        // request's URL unchanged.
        HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (target != null) {
            // Only scheme, host and port come from the setting; any path it has is ignored. A
            // setting without a port gets its scheme's default, 80 for http or 443 for https.
            builder.url(request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build());
        }
        return builder.build();
    }
}
