package app.net;

import com.quavidex.cvoice2.functionmain.bean.QQSong;
import com.quavidex.cvoice2.functionmain.bean.QQSongList;
import com.quavidex.cvoice2.functionmain.bean.QQSongListDetail;

import e.a.i_2;

import j.k0.f_2;
import j.k0.j_2;
import j.k0.r;

public interface QqMusicApi {

    @j_2({
            "Referer:http://m.y.qq.com"
    })
    @f_2("https://c.y.qq.com/soso/fcgi-bin/client_music_search_songlist?remoteplace=txt.yqq.playlist&cr=1&format=json&page_no=1&num_per_page=15")
    i_2<QQSongList> searchSongLists(@r("query") String name);

    @j_2({
            "Referer:https://y.qq.com/portal/search.html"
    })
    @f_2("https://c.y.qq.com/qzone/fcg-bin/fcg_ucc_getcdinfo_byids_cp.fcg?type=1&onlysong=0&format=json&inCharset=utf8&outCharset=utf-8&platform=yqq")
    i_2<QQSongListDetail> getSongListDetail(@r("disstid") String id);

    @f_2("https://c.y.qq.com/soso/fcgi-bin/client_search_cp?cr=1&p=1&n=20&format=json&t=0")
    i_2<QQSong> searchSongs(@r("w") String name);

}
