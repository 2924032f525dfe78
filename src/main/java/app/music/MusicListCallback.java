/*
 * Handles the music list reply for the online music fragment. Both outcomes first stop the loading
 * animation, and a failure shows the network error view. A reply whose ret is 0 is parsed into a
 * MainMusicList. Its content replaces the fragment's onlineContentBeans and then the adapter's
 * items, and the music layout is shown.
 */
package app.music;

import android.view.View;

import app.adapter.OnlineAlbumGridAdapter;

import com.quavidex.cvoice2.functionmain.bean.MainMusicList;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.OnlineMusicFragment;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MusicListCallback implements Callback<ResponseBody> {
    public final OnlineMusicFragment fragment;

    public MusicListCallback(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.stopLoadingAnimation();
        fragment.mRlNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        fragment.stopLoadingAnimation();
        try {
            String json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            // Any nonzero ret returns here: the current lists and adapter stay as they were, and
            // no error view is shown.
            int ret = (int) jsonObject.get("ret");
            if (ret != 0) {
                return;
            }
            Gson gson = new Gson();

            MainMusicList musicList = gson.fromJson(json, MainMusicList.class);
            List<MainMusicList.ContentBean> list = musicList.getContent();
            fragment.onlineContentBeans.clear();
            fragment.onlineContentBeans.addAll(list);
            fragment.mLayMusic.setVisibility(View.VISIBLE);
            // The adapter keeps its own items list, so it is refilled from onlineContentBeans and
            // then notified of the change as a whole.
            OnlineAlbumGridAdapter adapter = fragment.onlineMusicAdapter;
            List<MainMusicList.ContentBean> contentBeans = fragment.onlineContentBeans;
            adapter.items.clear();
            adapter.items.addAll(contentBeans);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
