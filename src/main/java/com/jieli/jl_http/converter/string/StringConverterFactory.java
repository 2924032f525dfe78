/*
 * Plugs into Retrofit as a converter factory that handles String bodies in both directions.
 * Returning null for any other type lets Retrofit ask the next factory, so this one must be added
 * before a general converter such as Gson's, which would otherwise claim String too.
 */
package com.jieli.jl_http.converter.string;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * String 转换器：String 类型的响应按原文返回，String 类型的请求体按 text/plain 发送；其他类型交给后面的转换器。
 */
public class StringConverterFactory extends Converter.Factory {

    public static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact class comparison: only String itself is claimed, not other CharSequence or generic
        // types.
        if (type != String.class) return null;
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws java.io.IOException {
                // Closing in finally releases the connection even when reading fails; string()
                // decodes with the response's charset, defaulting to UTF-8.
                try {
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) return null;
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                // The charset in MEDIA_TYPE makes OkHttp encode the text as UTF-8.
                return RequestBody.create(MEDIA_TYPE, value);
            }
        };
    }
}
