package app.net;

import c.g.b.z0;

import e.a.i_2;
import e.a.o;

import j.d0;
import j.i0.a.h_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class RetrofitClient {

    public final d0 retrofit;

    public RetrofitClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        clientBuilder.connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
        final LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(loggingInterceptor);
        final d0.b_2 builder = new d0.b_2();
        builder.a(clientBuilder.build());

        h_2 callAdapterFactory = new h_2(null, false);
        builder.e.add(Objects.requireNonNull(callAdapterFactory, "factory == null"));
        j.j0.a.a_2 converterFactory = j.j0.a.a_2.create();
        builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        builder.a("https://media.example:8448/");
        retrofit = builder.a();
    }

    public static class InstanceHolder {
        public static final RetrofitClient INSTANCE = new RetrofitClient();
    }


    public static QqMusicApi getQqMusicApi() {
        return InstanceHolder.INSTANCE.retrofit.a(QqMusicApi.class);
    }

    public <T> i_2<T> applySchedulers(i_2<T> observable) {
        // the io scheduler goes through the installed scheduler hook, if any
        o ioScheduler = e.a.x.a_2.b;
        e.a.u.c_2 ioHandler = z0.k;
        i_2<T> subscribed = observable.b(ioHandler != null ? (o) z0.b(ioHandler, ioScheduler) : ioScheduler);
        o unsubscribeScheduler = e.a.x.a_2.b;
        e.a.u.c_2 unsubscribeHandler = z0.k;
        return subscribed.c(unsubscribeHandler != null ? (o) z0.b(unsubscribeHandler, unsubscribeScheduler) : unsubscribeScheduler).
                a(e.a.r.b.a_2.a());
    }

}
