package app.music;

import android.view.View;

import com.quavidex.cvoice2.functionmain.bean.Banner;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.OnlineMusicFragment;
import com.google.gson.Gson;

import j.c0;
import j.d_2;
import j.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public class BannerResponseCallback implements f_2<ResponseBody> {
    public final OnlineMusicFragment fragment;

    public BannerResponseCallback(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(d_2<ResponseBody> call, c0<ResponseBody> response) {
        try {
            Gson gson = new Gson();
            String json = response.b.string();

            Banner banner = gson.fromJson(json, Banner.class);
            fragment.bannerList = banner.getContent();
            if (fragment.mBannerView != null) {
                fragment.mBannerView.setList(fragment.bannerList);
                fragment.mPaniViewPager.setNum(fragment.bannerList.size());
                fragment.mPaniViewPager.setVisibility(fragment.bannerList.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(d_2<ResponseBody> call, Throwable t) {

    }
}
