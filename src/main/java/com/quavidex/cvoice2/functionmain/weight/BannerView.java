/*
 * Shows a looping, auto-advancing image banner in a ViewPager inflated from a layout. setList
 * copies the URLs and installs a BannerPagerAdapter whose count is Integer.MAX_VALUE when there is
 * more than one image. It starts at page pageCount * 500 so the user can swipe both ways, and
 * pages map back to images by position % pageCount. autoScrollHandler advances one page every 5
 * seconds while the window is visible and no touch is in progress. Item clicks and list changes
 * are reported through the listener set by setOnBannerItemClickListener.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import core.device.app.common.listener.BannerPageChangeListener;
import app.music.BannerListener;
import app.device.ui.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.quavidex.alicsmart.R;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {
    public Context context;
    public final List<String> imageList = new ArrayList<>();
    /**
     * Number of images, forced to at least 1 so the modulo in instantiateItem never divides by
     * zero.
     */
    public int pageCount = 1;
    public ViewPager viewPager;
    /**
     * 自动轮播消息
     */
    public Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 23) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                autoScrollHandler.sendEmptyMessageDelayed(23, 5000L);
            }
        }
    };
    public OnBannerItemClickListener onItemClickListener;

    public void setOnBannerItemClickListener(OnBannerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.view_bannerview, this);
        viewPager = findViewById(R.id.viewpager);
    }

    public final void notifyItemsChanged(List<String> mList) {
        if (null != onItemClickListener) {
            ((BannerListener) onItemClickListener).onBannerListChanged(mList);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Scrolling runs only while the window is visible, which also ends the self-rescheduling
        // loop when the view leaves the screen.
        if (visibility == VISIBLE) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public void startAutoScroll() {
        // Any pending message is removed first, so repeated starts never leave two loops running.
        if (autoScrollHandler.hasMessages(23)) {
            autoScrollHandler.removeMessages(23);
        }
        autoScrollHandler.sendEmptyMessageDelayed(23, 5000L);
    }

    public void stopAutoScroll() {
        if (autoScrollHandler.hasMessages(23)) {
            autoScrollHandler.removeMessages(23);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses scrolling, and lifting or cancelling restarts the 5-second wait, so
        // the banner does not move under a drag. The event is still passed on to the ViewPager.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public List<String> getmList() {
        return imageList;
    }

    public void setList(List<String> mList) {
        imageList.clear();
        imageList.addAll(mList);
        pageCount = imageList.size();
        // An empty list still yields one page, which shows the placeholder image.
        if (pageCount == 0) {
            pageCount = 1;
        }
        BannerPagerAdapter mAdapter = new BannerPagerAdapter(imageList, context);
        viewPager.setAdapter(mAdapter);
        notifyItemsChanged(imageList);
        viewPager.setPageMargin(AppUtils.dpToPx(10f));
        // Starting far from 0 lets the user swipe left as well; for example, 3 images start at
        // page 1500, which shows image 0 because 1500 % 3 == 0.
        viewPager.setCurrentItem(pageCount * 500);
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(BannerView.this));
    }

    public class BannerPagerAdapter extends PagerAdapter {
        public List<String> images;
        public Context context;

        public BannerPagerAdapter(List<String> mList, Context context) {
            this.images = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // With one image or none, the pager has exactly one page and does not loop.
            return pageCount != 1 ? Integer.MAX_VALUE : 1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new MyImageVIew(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.banner).fallback(R.mipmap.banner).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA);

            //图片加载
            if (null != images && pageCount > 0 && images.size() > (position % pageCount)) {
                Glide.with(context)
                        .load(images.get(position % pageCount))
                        .apply(requestOptions)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.banner);
            }

            container.addView(imageView);

            // The click reports the raw pager position, not position % pageCount.
            imageView.setOnClickListener(v -> {
                Log.e("dana", "dana binner:" + position);
                if (null != onItemClickListener) {
                    ((BannerListener) onItemClickListener).onPageChanged(position);
                }
            });

            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is the ImageView itself, so an identity comparison matches pages to views.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        void onPageChanged(int position);

        void onBannerListChanged(List<String> bannerList);
    }
}
