/*
 * Describes the QQ music search calls as RxJava Observables whose replies Gson turns into the bean
 * types. The fixed query options sit in each path, and the caller adds only the search term or id
 * as a query parameter. Two of the calls also send a fixed Referer header.
 */
package app.net;

import com.quavidex.cvoice2.functionmain.bean.QQSong;
import com.quavidex.cvoice2.functionmain.bean.QQSongList;
import com.quavidex.cvoice2.functionmain.bean.QQSongListDetail;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface QqMusicApi {

    /**
     * Returns the first page of up to 15 song lists that match the name.
     */
    @Headers({
            "Referer:http://m.y.qq.com"
    })
    @GET("soso/fcgi-bin/client_music_search_songlist?remoteplace=txt.yqq.playlist&cr=1&format=json&page_no=1&num_per_page=15")
    Observable<QQSongList> searchSongLists(@Query("query") String name);

    @Headers({
            "Referer:https://y.qq.com/portal/search.html"
    })
    @GET("qzone/fcg-bin/fcg_ucc_getcdinfo_byids_cp.fcg?type=1&onlysong=0&format=json&inCharset=utf8&outCharset=utf-8&platform=yqq")
    Observable<QQSongListDetail> getSongListDetail(@Query("disstid") String id);

    /**
     * Returns the first page of up to 20 songs, with the name sent as the w parameter.
     */
    @GET("soso/fcgi-bin/client_search_cp?cr=1&p=1&n=20&format=json&t=0")
    Observable<QQSong> searchSongs(@Query("w") String name);

}
