/*
 * Queries a remote music service over HTTP for song suggestions by text and for playback details
 * by song id, and turns a list of JL_Music entries into URLs. Both queries build a GET URL from
 * BAIDU_MUSIC_URL plus a fixed query string with the value URL-encoded, send it through the
 * HttpManager built on getBaiduHttpClient, and parse the JSON body with Gson inside the OkHttp
 * callback. Results reach the caller only through IDataListener: onSuccess with the parsed bean,
 * or onError with a CodeUtil code and its translated message. The listener may be null, in which
 * case the request still runs and its outcome is dropped.
 */
package com.jieli.jlAI.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.bdmusic.BdSearchInfo;
import com.jieli.jlAI.bean.bdmusic.BdTrackInfo;
import com.jieli.jlAI.http.HttpManager;
import com.jieli.jlAI.interfaces.IDataListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 百度搜索歌曲的工具类
 */
public class BaiduMusicUtil {
    /**
     * Base endpoint for both queries; it can be overridden at startup through the
     * jieli.url.baidu.music system property, otherwise the built-in default is used.
     */
    public static final String BAIDU_MUSIC_URL = System.getProperty("jieli.url.baidu.music", "http://tingapi.ting.baidu.com/v1/restserver/ting");

    /**
     * Percent-encodes a query value as UTF-8 so spaces, Chinese characters or '&' cannot break the
     * query string; String.valueOf turns a null input into the text "null" instead of throwing.
     * The Java platform always supports UTF-8, so the empty-string fallback is not expected to
     * run.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests search suggestions for searchText and hands a parsed BdSearchInfo or an error code
     * to callback.
     */
    public static void getSearchSongs(String searchText, IDataListener<BdSearchInfo> callback) {

        // The base URL is joined before String.format runs, so the single %s placeholder receives
        // only the encoded search text.
        HttpManager.getInstance(HttpManager.getBaiduHttpClient())
                .doGet(String.format(BAIDU_MUSIC_URL + "?format=json&calback=&from=webapp_music&method=baidu.ting.search.catalogSug&query=%s", encodeQueryValue(searchText)),
                        new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                // Transport-level failures such as no connection or a timeout
                                // arrive here as IOException and map to CODE_NETWORK_ERROR.
                                if (callback != null) {
                                    callback.onError(CodeUtil.CODE_NETWORK_ERROR, CodeUtil.translateCode(CodeUtil.CODE_NETWORK_ERROR));
                                }
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // Only HTTP 200 counts as a reply; any other status becomes
                                // CODE_REQUEST_ERROR with the status appended, e.g. a 404 gives
                                // the request-error message followed by ", 404".
                                if (response.code() == 200) {
                                    ResponseBody body = response.body();
                                    if (body != null) {
                                        // body.string() reads the whole body at once, and a body
                                        // can be consumed only one time.
                                        String result = body.string();
                                        if (!TextUtils.isEmpty(result)) {
                                            BdSearchInfo info = null;
                                            // Malformed JSON is logged and swallowed, leaving info
                                            // null so the flow falls through to the empty-result
                                            // error instead of throwing out of the callback.
                                            try {
                                                info = new Gson().fromJson(result, BdSearchInfo.class);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (info != null) {
                                                if (callback != null) {
                                                    callback.onSuccess(info);
                                                }
                                                // Returning here skips the empty-result error below,
                                                // so a single response never reports both success
                                                // and error.
                                                return;
                                            }
                                        }
                                    }
                                    // Reached on a 200 reply whose body is missing, blank, or did
                                    // not parse into an object.
                                    if (callback != null) {
                                        callback.onError(CodeUtil.CODE_EMPTY_RESULT, CodeUtil.translateCode(CodeUtil.CODE_EMPTY_RESULT));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onError(CodeUtil.CODE_REQUEST_ERROR, CodeUtil.translateCode(CodeUtil.CODE_REQUEST_ERROR) + ", " + response.code());
                                    }
                                }
                                // Releases the response once the status branches have reported.
                                response.close();
                            }
                        });
    }

    /**
     * 根据歌曲id获取歌曲信息
     *
     * @param songId id
     * @param callback 回调
     */
    public static void getSongInfo(String songId, IDataListener<BdTrackInfo> callback) {
        // Same request and parse flow as getSearchSongs, but with the song.play method and songid
        // parameter, parsed into BdTrackInfo; GetBaiduMusicList chains these calls one song at a
        // time.
        HttpManager.getInstance(HttpManager.getBaiduHttpClient())
                .doGet(String.format(BAIDU_MUSIC_URL + "?format=json&calback=&from=webapp_music&method=baidu.ting.song.play&songid=%s", encodeQueryValue(songId)),
                        new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                if (callback != null) {
                                    callback.onError(CodeUtil.CODE_NETWORK_ERROR, CodeUtil.translateCode(CodeUtil.CODE_NETWORK_ERROR));
                                }
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // Non-200 statuses are reported as CODE_REQUEST_ERROR with the
                                // status code appended, exactly as in the search request.
                                if (response.code() == 200) {
                                    ResponseBody body = response.body();
                                    if (body != null) {
                                        String result = body.string();
                                        if (!TextUtils.isEmpty(result)) {
                                            BdTrackInfo info = null;
                                            // A parse exception leaves info null, which leads to
                                            // CODE_EMPTY_RESULT rather than an escaped exception.
                                            try {
                                                info = new Gson().fromJson(result, BdTrackInfo.class);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (info != null) {
                                                if (callback != null) {
                                                    callback.onSuccess(info);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                    // Covers a missing body, an empty body, and JSON that Gson
                                    // could not turn into an object.
                                    if (callback != null) {
                                        callback.onError(CodeUtil.CODE_EMPTY_RESULT, CodeUtil.translateCode(CodeUtil.CODE_EMPTY_RESULT));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onError(CodeUtil.CODE_REQUEST_ERROR, CodeUtil.translateCode(CodeUtil.CODE_REQUEST_ERROR) + ", " + response.code());
                                    }
                                }
                                response.close();
                            }
                        });
    }

    /**
     * Builds a URL from each non-null entry's url, skipping entries whose url is malformed;
     * returns null, not an empty list, when the input is null or empty, so callers must check for
     * null. Example: three entries where one is null and one has a bad url yield a list holding
     * one URL.
     */
    public static List<URL> trackToUrl(List<JL_Music> jlMusicList) {
        List<URL> urlList = null;
        if (jlMusicList != null && jlMusicList.size() > 0) {
            urlList = new ArrayList<>();
            for (JL_Music music : jlMusicList) {
                if (music != null) {
                    try {
                        urlList.add(new URL(music.getUrl()));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return urlList;
    }
}
