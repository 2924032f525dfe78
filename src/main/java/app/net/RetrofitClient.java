/*
 * Holds one Retrofit client for the QQ music API, built once on first use with an OkHttp client,
 * the RxJava2 call adapter and Gson. getQqMusicApi derives a service from that client, reading the
 * host afresh each time. The static helpers turn QQ replies into the app's SongList and MusicInfo
 * models, and missing data gives empty lists. applySchedulers moves the work to the io scheduler
 * and the results to the main thread.
 */
package app.net;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.functionmain.bean.QQSong;
import com.quavidex.cvoice2.functionmain.bean.QQSongList;
import com.quavidex.cvoice2.functionmain.bean.SongList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient {

    public final Retrofit retrofit;

    public RetrofitClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 15 seconds.
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        // Keeps up to 32 idle connections, each for at most 5 minutes.
        clientBuilder.connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The BODY level logs the headers and full bodies of every request and reply.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(loggingInterceptor);
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(clientBuilder.build());

        // Lets QqMusicApi methods return an Observable instead of a Call.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl(System.getProperty("cvoice.url.qq", "https://c.y.qq.com/"));
        retrofit = builder.build();
    }

    /**
     * INSTANCE is built when this class is first touched, which the JVM does only once, on the
     * first getQqMusicApi call.
     */
    public static class InstanceHolder {
        public static final RetrofitClient INSTANCE = new RetrofitClient();
    }


    /** The host is read from its setting on each call, so pointing it elsewhere takes effect at once. */
    public static QqMusicApi getQqMusicApi() {
        // newBuilder keeps the client, call adapter and converter, so only the base URL changes.
        return InstanceHolder.INSTANCE.retrofit.newBuilder().baseUrl(System.getProperty("cvoice.url.qq", "https://c.y.qq.com/"))
                .build().create(QqMusicApi.class);
    }

    public <T> Observable<T> applySchedulers(Observable<T> observable) {
        // the io scheduler goes through the installed scheduler hook, if any
        Observable<T> subscribed = observable.subscribeOn(Schedulers.io());
        // Both subscribing and disposing run on io, and items reach subscribers on the main
        // thread.
        return subscribed.unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Searches QQ music song lists by name on the io scheduler; a reply without data gives an
     * empty list.
     */
    public static Observable<List<SongList>> getSongLists(String name) {
        // There is no observeOn here, so map and the subscriber run on an io thread unless the
        // caller adds one.
        return getQqMusicApi().searchSongLists(name)
                .subscribeOn(Schedulers.io())
                .map(RetrofitClient::toSongLists);
    }

    /**
     * Each entry becomes a SongList with its id, name and image, tagged with platform "QQ". A null
     * data or list yields the empty list, not null.
     */
    public static List<SongList> toSongLists(QQSongList qqSongList) {
        List<SongList> songLists = new ArrayList<>();
        if (qqSongList.getData() == null || qqSongList.getData().getList() == null) {
            return songLists;
        }
        for (QQSongList.DataBean.ListBean bean : qqSongList.getData().getList()) {
            SongList songList = new SongList();
            songList.setStringId(bean.getDissid());
            songList.setSongListName(bean.getDissname());
            songList.setSongListImage(bean.getImgurl());
            songList.setPlatform("QQ");
            songLists.add(songList);
        }
        return songLists;
    }

    /**
     * The songs a QQ music song search found, to play on the third-party player (QQ's song page);
     * an answer without songs gives an empty list.
     */
    public static Observable<ArrayList<MusicInfo>> parseQQSong(QQSong qqSong) {
        ArrayList<MusicInfo> musicInfos = new ArrayList<>();
        if (qqSong.getData() != null && qqSong.getData().getSong() != null && qqSong.getData().getSong().getList() != null) {
            for (QQSong.DataBean.SongBean.ListBean bean : qqSong.getData().getSong().getList()) {
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.setTitle(bean.getSongname());
                StringBuilder artist = new StringBuilder();
                if (bean.getSinger() != null) {
                    for (QQSong.DataBean.SongBean.ListBean.SingerBean singer : bean.getSinger()) {
                        // The separator goes only between names: singers A and B give "A/B", a
                        // single singer gives "A", and no singers give an empty artist.
                        artist.append(artist.length() == 0 ? "" : "/").append(singer.getName());
                    }
                }
                musicInfo.setArtist(artist.toString());
                musicInfo.album = bean.getAlbumname();
                musicInfo.setUrl("https://y.qq.com/n/yqq/song/" + bean.getSongmid() + ".html");
                musicInfo.platform = "QQ";
                musicInfos.add(musicInfo);
            }
        }
        // Wraps the finished list, even an empty one, in an Observable that emits one item.
        return Observable.just(musicInfos);
    }
}
