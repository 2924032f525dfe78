/*
 * Binds the remote-control screen on top of the shared title-bar binding. After the parent
 * constructor, each of the seven pad buttons is looked up once, cast to ImageView for the
 * activity's field, and given a debouncing listener that calls onViewClicked. The back button gets
 * a separate listener that calls onViewClickedLeft. Every view with a listener is also kept in a
 * field here, and unbind uses those fields to detach the listeners and null the references before
 * the parent's unbind. A second unbind call throws.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class RemoteControlActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set to null by unbind. Its being null is what marks the binding as already cleared.
     */
    public RemoteControlActivity target31;

    /**
     * One field per pad button, kept so that unbind can still remove each listener after the
     * activity's ImageView fields are cleared.
     */
    public View remoteOpenView;
    public View remoteVoiceView;
    public View remotePlusView;
    public View remoteLastSongView;
    public View remotePlayView;
    public View remoteNextSongView;
    public View remoteLessView;

    /**
     * Held separately from the pad buttons because its listener routes to a different handler.
     */
    public View btnLeftView;

    /**
     * Throws if any of the eight ids is absent from source, or if a pad view is not an ImageView.
     * The quoted string names the field or method in that error.
     */
    @UiThread
    public RemoteControlActivity_ViewBinding(final RemoteControlActivity target, View source) {
        super(target, source);
        this.target31 = target;

        // Each pad button is fetched as a plain View and then cast, because the same reference
        // serves both the activity field and the listener.
        View view = Utils.findRequiredView(source, R.id.remote_open, "field 'mImgRemoteOpen' and method 'onViewClicked'");

        target.mImgRemoteOpen = Utils.castView(view, R.id.remote_open, "field 'mImgRemoteOpen'", ImageView.class);
        remoteOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // All seven pad listeners call the same handler, which picks the control code from
                // the clicked view's id.
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_voice, "field 'mImgRemoteVoice' and method 'onViewClicked'");

        target.mImgRemoteVoice = Utils.castView(view, R.id.remote_voice, "field 'mImgRemoteVoice'", ImageView.class);
        remoteVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_plus, "field 'mImgRemotePlus' and method 'onViewClicked'");

        target.mImgRemotePlus = Utils.castView(view, R.id.remote_plus, "field 'mImgRemotePlus'", ImageView.class);
        remotePlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_last_song, "field 'mImgRemoteLastSong' and method 'onViewClicked'");

        target.mImgRemoteLastSong = Utils.castView(view, R.id.remote_last_song, "field 'mImgRemoteLastSong'", ImageView.class);
        remoteLastSongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_play, "field 'mImgRemotePlay' and method 'onViewClicked'");

        target.mImgRemotePlay = Utils.castView(view, R.id.remote_play, "field 'mImgRemotePlay'", ImageView.class);
        remotePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_next_song, "field 'mImgRemoteNextSong' and method 'onViewClicked'");

        target.mImgRemoteNextSong = Utils.castView(view, R.id.remote_next_song, "field 'mImgRemoteNextSong'", ImageView.class);
        remoteNextSongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_less, "field 'mImgRemoteLess' and method 'onViewClicked'");

        target.mImgRemoteLess = Utils.castView(view, R.id.remote_less, "field 'mImgRemoteLess'", ImageView.class);
        remoteLessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // btnLeft is bound to onViewClickedLeft rather than onViewClicked, so tapping back skips
        // the connection check.
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClickedLeft'");

        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClickedLeft(source);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the activity's fields are still
        // nulled through it.
        RemoteControlActivity target31 = this.target31;
        if (target31 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target31 = null;

        // The activity's fields are nulled first. The view fields below still hold the same views,
        // so their listeners can still be removed.
        target31.mImgRemoteOpen = null;
        target31.mImgRemoteVoice = null;
        target31.mImgRemotePlus = null;
        target31.mImgRemoteLastSong = null;
        target31.mImgRemotePlay = null;
        target31.mImgRemoteNextSong = null;
        target31.mImgRemoteLess = null;

        remoteOpenView.setOnClickListener(null);
        remoteOpenView = null;
        remoteVoiceView.setOnClickListener(null);
        remoteVoiceView = null;
        remotePlusView.setOnClickListener(null);
        remotePlusView = null;
        remoteLastSongView.setOnClickListener(null);
        remoteLastSongView = null;
        remotePlayView.setOnClickListener(null);
        remotePlayView = null;
        remoteNextSongView.setOnClickListener(null);
        remoteNextSongView = null;
        remoteLessView.setOnClickListener(null);
        remoteLessView = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

        // The parent unbind runs last to release the title-bar views it bound.
        super.unbind();
    }
}
