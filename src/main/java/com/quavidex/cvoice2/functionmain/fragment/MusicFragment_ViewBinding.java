/*
 * Binds a MusicFragment to its inflated layout. The constructor looks up each required view by id
 * and stores it in the fragment's fields. It attaches click listeners to the eight row containers,
 * all forwarding to target.onViewClicked, and loads the music_titles string array. Both the
 * Chinese set of rows (rlZh) and the English set (layEn and the En-suffixed views) are bound
 * together. The binder keeps its own references to the clickable rows so that unbind, called once
 * after construction, can detach their listeners and clear the fragment's view fields.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;

public class MusicFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    public MusicFragment target;
    /**
     * The row containers are stored only here, not on the fragment, so unbind can reach them to
     * remove their listeners.
     */
    public View rlOnlineMusic;
    public View rlLocalMusic;
    public View rlSoundScape;
    public View rlInternationalRadio;
    public View rlChinaRadio;
    public View rlLocalMusicEn;
    public View rlSoundScapeEn;
    public View rlInternationalRadioEn;

    /**
     * Must run on the UI thread with source as the root of the fragment's layout. If any id is
     * missing from source, the required lookups throw IllegalStateException naming the field or
     * method from the description string. The typed lookups also fail if the view's class doesn't
     * match, so the layout and these lookups must change together.
     */
    @UiThread
    public MusicFragment_ViewBinding(final MusicFragment target, View source) {
        this.target = target;

        target.mLlTabTitle = Utils.findRequiredViewAsType(source, R.id.rl_tab_title, "field 'mLlTabTitle'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'mViewPager'", ViewPager.class);
        // The mV* views are bound as plain View with no type check, unlike the TextView and layout
        // fields.
        target.mVOnlineMusic = Utils.findRequiredView(source, R.id.v_onlinemusic, "field 'mVOnlineMusic'");
        target.mVLocalMusic = Utils.findRequiredView(source, R.id.v_localmusic, "field 'mVLocalMusic'");
        target.mVSoundScape = Utils.findRequiredView(source, R.id.v_soundscape, "field 'mVSoundScape'");
        target.mVInternationalRadio = Utils.findRequiredView(source, R.id.v_international_radio, "field 'mVInternationalRadio'");
        target.mVChinaRadio = Utils.findRequiredView(source, R.id.v_china_radio, "field 'mVChinaRadio'");
        target.mVLocalMusicEn = Utils.findRequiredView(source, R.id.v_localmusic_en, "field 'mVLocalMusicEn'");
        target.mVSoundScapeEn = Utils.findRequiredView(source, R.id.v_soundscape_en, "field 'mVSoundScapeEn'");
        target.mVInternationalRadioEn = Utils.findRequiredView(source, R.id.v_international_radio_en, "field 'mVInternationalRadioEn'");
        // Each tab has a small and a big TextView pair, bound separately for the Chinese and the
        // English variants.
        target.mTvOnlineMusicSmall = Utils.findRequiredViewAsType(source, R.id.tv_onlinemusic_small, "field 'mTvOnlineMusicSmall'", TextView.class);
        target.mTvLocalMusicSmall = Utils.findRequiredViewAsType(source, R.id.tv_localmusic_small, "field 'mTvLocalMusicSmall'", TextView.class);
        target.mTvSoundScapeSmall = Utils.findRequiredViewAsType(source, R.id.tv_soundscape_small, "field 'mTvSoundScapeSmall'", TextView.class);
        target.mTvInternationalRadioSmall = Utils.findRequiredViewAsType(source, R.id.tv_international_radio_small, "field 'mTvInternationalRadioSmall'", TextView.class);
        target.mTvChinaRadioSmall = Utils.findRequiredViewAsType(source, R.id.tv_china_radio_small, "field 'mTvChinaRadioSmall'", TextView.class);
        target.mTvLocalMusicSmallEn = Utils.findRequiredViewAsType(source, R.id.tv_localmusic_small_en, "field 'mTvLocalMusicSmallEn'", TextView.class);
        target.mTvSoundScapeSmallEn = Utils.findRequiredViewAsType(source, R.id.tv_soundscape_small_en, "field 'mTvSoundScapeSmallEn'", TextView.class);
        target.mTvInternationalRadioSmallEn = Utils.findRequiredViewAsType(source, R.id.tv_international_radio_small_en, "field 'mTvInternationalRadioSmallEn'", TextView.class);
        target.mTvOnlineMusicBig = Utils.findRequiredViewAsType(source, R.id.tv_onlinemusic_big, "field 'mTvOnlineMusicBig'", TextView.class);
        target.mTvLocalMusicBig = Utils.findRequiredViewAsType(source, R.id.tv_localmusic_big, "field 'mTvLocalMusicBig'", TextView.class);
        target.mTvSoundScapeBig = Utils.findRequiredViewAsType(source, R.id.tv_soundscape_big, "field 'mTvSoundScapeBig'", TextView.class);
        target.mTvInternationalRadioBig = Utils.findRequiredViewAsType(source, R.id.tv_international_radio_big, "field 'mTvInternationalRadioBig'", TextView.class);
        target.mTvChinaRadioBig = Utils.findRequiredViewAsType(source, R.id.tv_china_radio_big, "field 'mTvChinaRadioBig'", TextView.class);
        target.mTvLocalMusicBigEn = Utils.findRequiredViewAsType(source, R.id.tv_localmusic_big_en, "field 'mTvLocalMusicBigEn'", TextView.class);
        target.mTvSoundScapeBigEn = Utils.findRequiredViewAsType(source, R.id.tv_soundscape_big_en, "field 'mTvSoundScapeBigEn'", TextView.class);
        target.mTvInternationalRadioBigEn = Utils.findRequiredViewAsType(source, R.id.tv_international_radio_big_en, "field 'mTvInternationalRadioBigEn'", TextView.class);
        // These two containers hold the Chinese and English variants; both must exist in the
        // layout even if only one is shown.
        target.rlZh = Utils.findRequiredViewAsType(source, R.id.rl_zh, "field 'rlZh'", RelativeLayout.class);
        target.layEn = Utils.findRequiredViewAsType(source, R.id.lay_en, "field 'layEn'", LinearLayout.class);
        // One local is reused for every row: each lookup is stored in its binder field first, then
        // given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_onlinemusic, "method 'onViewClicked'");
        rlOnlineMusic = view;
        // A debouncing listener ignores further clicks until the main thread processes a queued
        // reset, and in this library that enabled flag is shared by all instances. A fast double
        // tap, or taps on two rows at once, therefore reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The same handler serves all eight rows; it receives the clicked view so the rows
                // can be told apart.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_localmusic, "method 'onViewClicked'");
        rlLocalMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_soundscape, "method 'onViewClicked'");
        rlSoundScape = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_international_radio, "method 'onViewClicked'");
        rlInternationalRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_china_radio, "method 'onViewClicked'");
        rlChinaRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The English rows are wired exactly like the Chinese ones and reach the same handler.
        view = Utils.findRequiredView(source, R.id.rl_localmusic_en, "method 'onViewClicked'");
        rlLocalMusicEn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_soundscape_en, "method 'onViewClicked'");
        rlSoundScapeEn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_international_radio_en, "method 'onViewClicked'");
        rlInternationalRadioEn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Read through the source view's context. Unlike the view fields, mMusicTitles is not
        // cleared by unbind.
        target.mMusicTitles = source.getContext().getResources().getStringArray(R.array.music_titles);
    }

    /**
     * Subclasses overriding this must call super so the fields below are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        MusicFragment target = this.target;
        // A second call finds target already null and throws, so unbind must run at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeat call fails at the check above instead of repeating the work
        // below.
        this.target = null;

        // Every view field on the fragment is nulled, so fragment code that touches these views
        // after unbind sees null.
        target.mLlTabTitle = null;
        target.mViewPager = null;
        target.mVOnlineMusic = null;
        target.mVLocalMusic = null;
        target.mVSoundScape = null;
        target.mVInternationalRadio = null;
        target.mVChinaRadio = null;
        target.mVLocalMusicEn = null;
        target.mVSoundScapeEn = null;
        target.mVInternationalRadioEn = null;
        target.mTvOnlineMusicSmall = null;
        target.mTvLocalMusicSmall = null;
        target.mTvSoundScapeSmall = null;
        target.mTvInternationalRadioSmall = null;
        target.mTvChinaRadioSmall = null;
        target.mTvLocalMusicSmallEn = null;
        target.mTvSoundScapeSmallEn = null;
        target.mTvInternationalRadioSmallEn = null;
        target.mTvOnlineMusicBig = null;
        target.mTvLocalMusicBig = null;
        target.mTvSoundScapeBig = null;
        target.mTvInternationalRadioBig = null;
        target.mTvChinaRadioBig = null;
        target.mTvLocalMusicBigEn = null;
        target.mTvSoundScapeBigEn = null;
        target.mTvInternationalRadioBigEn = null;
        target.rlZh = null;
        target.layEn = null;

        // Each anonymous listener captures target. Removing them before dropping the references
        // keeps the views from holding the fragment reachable.
        rlOnlineMusic.setOnClickListener(null);
        rlOnlineMusic = null;
        rlLocalMusic.setOnClickListener(null);
        rlLocalMusic = null;
        rlSoundScape.setOnClickListener(null);
        rlSoundScape = null;
        rlInternationalRadio.setOnClickListener(null);
        rlInternationalRadio = null;
        rlChinaRadio.setOnClickListener(null);
        rlChinaRadio = null;
        rlLocalMusicEn.setOnClickListener(null);
        rlLocalMusicEn = null;
        rlSoundScapeEn.setOnClickListener(null);
        rlSoundScapeEn = null;
        rlInternationalRadioEn.setOnClickListener(null);
        rlInternationalRadioEn = null;
    }
}
