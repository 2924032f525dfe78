/*
 * Handles the reply to the banner request. The body is read as JSON into a Banner, and its content
 * list is stored on the fragment. When the banner view exists, the list goes to that view and the
 * indicator gets the banner count. A missing body ends quietly, and a network failure does
 * nothing.
 */
package app.music;

import android.view.View;

import com.quavidex.cvoice2.functionmain.bean.Banner;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.OnlineMusicFragment;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public class BannerResponseCallback implements Callback<ResponseBody> {
    public final OnlineMusicFragment fragment;

    public BannerResponseCallback(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            Gson gson = new Gson();
            ResponseBody body = response.body();
            if (body == null) {
                return;
            }
            String json = body.string();

            Banner banner = gson.fromJson(json, Banner.class);
            // The list is stored before the view check, so it is kept even when the banner view is
            // not there yet.
            fragment.bannerList = banner.getContent();
            if (fragment.mBannerView != null) {
                fragment.mBannerView.setList(fragment.bannerList);
                fragment.mPaniViewPager.setNum(fragment.bannerList.size());
                // One banner or none hides the indicator: a size of 1 gives INVISIBLE, and a size
                // of 3 gives VISIBLE.
                fragment.mPaniViewPager.setVisibility(fragment.bannerList.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
