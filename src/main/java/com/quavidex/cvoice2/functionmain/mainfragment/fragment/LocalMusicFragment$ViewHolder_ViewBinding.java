/*
 * Binds the header view of the local music list to a LocalMusicFragment.ViewHolder and routes its
 * clicks back to it. The constructor looks up each view by id and stores the typed ones in the
 * holder's fields. It also keeps each clickable view in a field of its own, so that unbind can
 * later remove the listeners it set. All six clickable rows share one handler, the holder's
 * onViewClicked, which tells them apart by view id. The binding is meant to be unbound once:
 * unbind clears the holder's fields and listeners, and a second call throws.
 */
package com.quavidex.cvoice2.functionmain.mainfragment.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quavidex.alicsmart.R;

public class LocalMusicFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  public LocalMusicFragment.ViewHolder target;

  public View viewGenreTf;

  public View viewGenreUsb;

  public View viewPlayAll;

  public View viewAlbum;

  public View viewSinger;

  public View viewGenre;

  @UiThread
  public LocalMusicFragment$ViewHolder_ViewBinding(final LocalMusicFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field or method when the id is absent
    // from source, so a layout that lacks one of these ids fails at bind time rather than later.
    target.mTvPlayListNum = Utils.findRequiredViewAsType(
            source, R.id.playlist, "field 'mTvPlayListNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_genre_tf, "field 'mRlGenreTF' and method 'onViewClicked'");
    // The TF genre row is both stored in a holder field and given a click listener, so it is
    // looked up once and then cast to RelativeLayout.
    target.mRlGenreTF = Utils.castView(
            view, R.id.rl_genre_tf, "field 'mRlGenreTF'", RelativeLayout.class);
    viewGenreTf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_genre_usb, "field 'mRlGenreUSB' and method 'onViewClicked'");
    target.mRlGenreUSB = Utils.castView(
            view, R.id.rl_genre_usb, "field 'mRlGenreUSB'", RelativeLayout.class);
    viewGenreUsb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The USB and TF marker views are bound as plain views with no click handling.
    target.mUSB = Utils.findRequiredView(
            source, R.id.view_usb, "field 'mUSB'");
    target.mTF = Utils.findRequiredView(
            source, R.id.view_tf, "field 'mTF'");
    // Views bound only for their click method have no holder field; the binding keeps them itself.
    view = Utils.findRequiredView(source, R.id.play_all, "method 'onViewClicked'");
    viewPlayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_album, "method 'onViewClicked'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_singer, "method 'onViewClicked'");
    viewSinger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_genre, "method 'onViewClicked'");
    viewGenre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlayListNum = null;
    target.mRlGenreTF = null;
    target.mRlGenreUSB = null;
    target.mUSB = null;
    target.mTF = null;

    // Listeners are removed so the views no longer reference the holder after unbinding.
    viewGenreTf.setOnClickListener(null);
    viewGenreTf = null;
    viewGenreUsb.setOnClickListener(null);
    viewGenreUsb = null;
    viewPlayAll.setOnClickListener(null);
    viewPlayAll = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewSinger.setOnClickListener(null);
    viewSinger = null;
    viewGenre.setOnClickListener(null);
    viewGenre = null;
  }
}
