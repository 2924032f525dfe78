/*
 * Turns server replies into JL_Response objects and hands results to listeners on the main thread.
 * parseJsonData takes "data" out of the parsed JSON tree before Gson maps the rest onto
 * JL_Response. It then converts data separately, following the JSON shape, and attaches it with
 * setData. The notify methods wrap the listener call in a Runnable posted through HandlerUtil, so
 * the listener runs later rather than inside the caller's stack.
 */
package com.jieli.jl_http.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jieli.jl_http.bean.JL_Response;
import com.jieli.jl_http.interfaces.IActionListener;

import java.lang.reflect.Array;

/**
 * 请求结果解析与回调
 */
public class HttpUtil {

    public static final Gson gson = new Gson();

    /**
     * Posts onError to the main thread. A null listener drops the error.
     */
    @SuppressWarnings("unchecked")
    public static void notifyErrorEvent(final IActionListener listener, final int code, final String message) {
        // The null check sits inside run, so a null listener still costs one posted Runnable.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }

    /**
     * Posts onSuccess to the main thread. A null listener drops the result.
     */
    @SuppressWarnings("unchecked")
    public static void notifySuccessEvent(final IActionListener listener, final Object data) {
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }
        });
    }

    /**
     * Parses a JL_Response envelope. Its data takes the shape the JSON has: an array becomes an
     * array of dataClass, an object becomes a dataClass, a boolean, number or string stays that
     * value. Returns null for empty or malformed text.
     */
    @SuppressWarnings("unchecked")
    public static JL_Response parseJsonData(String json, Class<?> dataClass) {
        if (ApiUtil.checkIsEmpty(json)) return null;
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) return null;
            JsonObject object = root.getAsJsonObject();
            // Removing data first means the Gson call below maps only the envelope fields, and
            // data is converted by hand against dataClass.
            JsonElement dataElement = object.remove("data");
            JL_Response response = gson.fromJson(object, JL_Response.class);
            if (response == null) return null;
            Object data = null;
            if (dataElement != null && !dataElement.isJsonNull()) {
                if (dataElement.isJsonArray()) {
                    // Array.newInstance(dataClass, 0).getClass() yields the array class, e.g.
                    // User[] for User, so Gson builds a typed array rather than a list.
                    data = gson.fromJson(dataElement, Array.newInstance(dataClass, 0).getClass());
                } else if (dataElement.isJsonObject()) {
                    data = gson.fromJson(dataElement, dataClass);
                } else {
                    JsonPrimitive primitive = dataElement.getAsJsonPrimitive();
                    if (primitive.isBoolean()) {
                        data = primitive.getAsBoolean();
                    } else if (primitive.isNumber()) {
                        // The Number comes from Gson, so callers should read it through Number
                        // methods such as intValue rather than cast it to Integer.
                        data = primitive.getAsNumber();
                    } else {
                        data = primitive.getAsString();
                    }
                }
            }
            response.setData(data);
            return response;
        } catch (Exception e) {
            // Bad JSON or a dataClass Gson cannot build both end here as null, the same result as
            // empty input.
            e.printStackTrace();
            return null;
        }
    }
}
