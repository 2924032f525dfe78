package app.music;

import android.view.View;

import app.adapter.OnlineAlbumGridAdapter;

import com.quavidex.cvoice2.functionmain.bean.MainMusicList;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.OnlineMusicFragment;
import com.google.gson.Gson;

import j.c0;
import j.d_2;
import j.f_2;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MusicListCallback implements f_2<ResponseBody> {
    public final OnlineMusicFragment fragment;

    public MusicListCallback(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(d_2<ResponseBody> call, Throwable t) {
        fragment.stopLoadingAnimation();
        fragment.mRlNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(d_2<ResponseBody> call, c0<ResponseBody> response) {
        fragment.stopLoadingAnimation();
        try {
            String json = response.b.string();
            JSONObject jsonObject = new JSONObject(json);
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
            OnlineAlbumGridAdapter adapter = fragment.onlineMusicAdapter;
            List<MainMusicList.ContentBean> contentBeans = fragment.onlineContentBeans;
            adapter.data.clear();
            adapter.data.addAll(contentBeans);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
