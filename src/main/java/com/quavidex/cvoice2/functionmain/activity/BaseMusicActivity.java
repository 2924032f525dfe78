/*
 * Base for screens with a mini player: after BaseActivity binds the player views, onCreate builds
 * an endless album-rotation animator, fills title, icon and spinner from MusicPlayerManager's
 * current state, and adds musicStatusListener to the manager's otherListeners, which onDestroy
 * removes. Listener callbacks store a numeric music state in the application, set isPlaying and
 * update views, mostly through mainHandler posts, then call onPlaybackChanged. PlaybackState
 * tracks whether the animator is stopped, running or paused so start, pause and resume come in a
 * valid order. Bar clicks send previous, play/pause and next commands unless the application is
 * busy.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.ui.AppUtils;
import app.device.spp.SppDeviceManager;
import app.music.platform.MusicPlayerManager;
import app.player.music.PlayerFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmusic.activity.WebMusicActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带播放器页面的Activity的基类
 */

public abstract class BaseMusicActivity extends BaseActivity {
	/**
	 * Tracks the animator, not the player: set to STATE_STOP in onCreate and moved only by
	 * startAlbumAnimation and pauseAlbumAnimation.
	 */
	public PlaybackState playbackState;

	//--专辑背景旋转动画
	public ObjectAnimator albumRotateAnimator;
	/**
	 * When true, onStart clears it and calls onPlaybackChanged once.
	 */
	public boolean needsResume;
	/**
	 * Mirrors the player: set by onCreate and the listener callbacks, and read by the play/pause
	 * click to choose pause or start.
	 */
	public boolean isPlaying;
	/**
	 * Created on the thread that builds the activity, the main thread, so work posted to it may
	 * touch views.
	 */
	public Handler mainHandler = new Handler();

	@BindView(R.id.img_play_status)
	public ImageView mImgPlayStatus;
	@BindView(R.id.tv_musicname)
	public TextView mTvMusicName;
	@BindView(R.id.img_album)
	public ImageView mImgAlbum;
	@BindView(R.id.tv_musictitle)
	public TextView mTvMusicTitle;
	@BindView(R.id.img_smallloading)
	public ImageView mImgSmallLoading;

	public enum PlaybackState {
		STATE_PLAYING(1), STATE_PAUSE(2), STATE_STOP(3);
		public static final PlaybackState[] values = values();

		/**
		 * Looks up by position, not by the constructor number: valueOf(0) is STATE_PLAYING,
		 * valueOf(1) is STATE_PAUSE, and a negative value or one of 3 or more gives null.
		 */
		public static PlaybackState valueOf(int ordinal) {
			return ordinal < 0 || ordinal >= values.length ? null
					: values[ordinal];
		}

		/**
		 * The number passed in is not stored.
		 */
		private PlaybackState(int ordinal) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All player setup below runs only when the loading view is bound; otherwise
		// albumRotateAnimator stays null and the animation helpers return early.
		if (mImgSmallLoading != null) {

			playbackState = PlaybackState.STATE_STOP;
			// One full turn every 5000 ms at constant speed, repeating without end (repeat count
			// -1) from 0° each time.
			albumRotateAnimator = ObjectAnimator.ofFloat(mImgAlbum,
					"rotation", 0f, 360f);
			albumRotateAnimator.setDuration(5000);
			albumRotateAnimator.setInterpolator(new LinearInterpolator());
			albumRotateAnimator.setRepeatCount(-1);
			albumRotateAnimator.setRepeatMode(ObjectAnimator.RESTART);

			int status = CVoiceApplication.getInstance().getMusicState();
			// 1 and 4 are the values musicPreparing and musicBuffering store, so a load already in
			// progress shows the spinner at once.
			if (status == 1 || status == 4) {
				showLoadingIndicator();
			}

			// The no-device label shows only while SppDeviceManager reports no connection;
			// getEventBus repeats this on connect and disconnect messages.
			if (SppDeviceManager.getInstance().isSppConnected()) {
				mTvMusicName.setVisibility(View.GONE);
			} else {
				mTvMusicName.setVisibility(View.VISIBLE);
			}
			mTvMusicName.setText(R.string.control_no_equipment);

			MusicInfo info = MusicPlayerManager.getInstance()
					.getMusicInfoCommand();
			if (info != null) {
				String title = info.getTitle();
				String artist = info.getArtist();
				// Both empty gives no_song, an empty artist gives the title alone, otherwise
				// "title-artist", e.g. "Song-Singer".
				if (TextUtils.isEmpty(title) && TextUtils.isEmpty(artist)) {
					mTvMusicTitle.setText(R.string.no_song);
				} else {
					if (TextUtils.isEmpty(artist)) {
						mTvMusicTitle.setText(title);
					} else {
						mTvMusicTitle.setText(title + "-" + artist);
					}
				}
			} else {
				mTvMusicTitle.setText(R.string.no_song);
			}

			// Playing sets the ic_stop image and starts rotation; these helpers rely on
			// playbackState having been set to STATE_STOP above.
			if(MusicPlayerManager.getInstance().isMusicPlayingCommand()){
				mImgPlayStatus.setImageResource(R.mipmap.ic_stop);
				startAlbumAnimation();
				isPlaying = true;
			}else{
				mImgPlayStatus.setImageResource(R.mipmap.ic_play);
				pauseAlbumAnimation();
				isPlaying = false;
			}

			// Whether the current platform is a PlayerFactory is passed to loadAlbumArt together
			// with defult_album as the default image.
			boolean isQQ = MusicPlayerManager.getInstance().platform instanceof PlayerFactory;
			AppUtils.loadAlbumArt(mImgAlbum, info, R.mipmap.defult_album, isQQ);
		}

		// Added even when the player views are absent; onDestroy removes it so the manager stops
		// calling into this screen.
		MusicPlayerManager.getInstance().otherListeners.add(musicStatusListener);
	}

	public void onMusicDetailDestroy(){}

	@Override
	public void onDestroy() {
		hideLoadingIndicator();
		MusicPlayerManager.getInstance().otherListeners.remove(musicStatusListener);
		// Drops view updates the listener posted but that have not run yet, so none run after the
		// screen is destroyed.
		mainHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (needsResume){
			needsResume = false;
			onPlaybackChanged();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@OnClick({R.id.img_pre, R.id.img_play_status, R.id.img_next,R.id.ll_player})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.img_pre:
				// Previous, play/pause and next are ignored while the application reports itself
				// busy; the player-bar click has no such guard.
				if (!CVoiceApplication.getInstance().isBusy()){
					MusicPlayerManager.getInstance().preMusicCommand();
				}
				break;
			case R.id.img_play_status:
				if (CVoiceApplication.getInstance().isBusy()) return;
				// isPlaying picks the command; the icon and flag change only when the player
				// reports back through musicStatusListener.
				if (isPlaying) {
					MusicPlayerManager.getInstance().pauseMusicByUserCommand();
				} else {
					MusicPlayerManager.getInstance().startMusicByUserCommand();
				}
				break;
			case R.id.img_next:
				if (!CVoiceApplication.getInstance().isBusy()){
					MusicPlayerManager.getInstance().nextMusicCommand();
				}
				break;
			case R.id.ll_player:
				MusicInfo info = MusicPlayerManager.getInstance().getMusicInfoCommand();
				// Info whose platform tag equals that literal opens WebMusicActivity; any other
				// tag or missing info opens the music detail screen.
				if (info!=null&&"QQ".equals(info.getPlatform())){
					WebMusicActivity.launch(this);
				}else {
					// 打开详情
					openMusicDetail();
				}
				break;
		}
	}

	public void hideLoadingIndicator() {
		// Posted to mainHandler so player callbacks on any thread can call it; the null checks
		// cover views that were not bound.
		mainHandler.post(()->{
			if (mImgSmallLoading != null) {
				if (mImgSmallLoading.getAnimation() != null) {
					mImgSmallLoading.clearAnimation();
				}
				mImgSmallLoading.setVisibility(View.GONE);
			}
			if (mImgPlayStatus != null) {
				mImgPlayStatus.setVisibility(View.VISIBLE);
			}
		});
	}

	public void onPlaybackChanged(){}

	public void pauseAlbumAnimation() {
		if (albumRotateAnimator == null){
			return;
		}
		// Pauses only a running animator; from STOP or PAUSE nothing happens.
		if (playbackState == PlaybackState.STATE_PLAYING) {
				albumRotateAnimator.pause();
			playbackState = PlaybackState.STATE_PAUSE;
		}
	}

	public void startAlbumAnimation() {
		if (albumRotateAnimator == null){
			return;
		}
		// STOP starts from 0°, PAUSE resumes from the current angle, PLAYING is left alone; e.g.
		// play, pause, play gives start, pause, resume.
		if (playbackState == PlaybackState.STATE_STOP) {
			albumRotateAnimator.start();
			playbackState = PlaybackState.STATE_PLAYING;
		} else if (playbackState == PlaybackState.STATE_PAUSE) {
				albumRotateAnimator.resume();
				playbackState = PlaybackState.STATE_PLAYING;
		}

	}

	public void showLoadingIndicator() {
		mainHandler.post(()->{
			if (mImgSmallLoading != null) {
				mImgSmallLoading.setVisibility(View.VISIBLE);
			}
			if (mImgPlayStatus != null) {
				mImgPlayStatus.setVisibility(View.INVISIBLE);
			}
			// The spinner animation is loaded with currentActivity, which BaseActivity.onCreate
			// sets.
			Animation loadingAnim = AnimationUtils.loadAnimation(currentActivity,
					R.anim.anim_musicdetail_musicstatusloading);
			loadingAnim.setInterpolator(new LinearInterpolator());
			if (mImgSmallLoading != null) {
				mImgSmallLoading.startAnimation(loadingAnim);
			}
		});
	}

	public void showPlayIcon() {
		// Posted like the other indicator methods so any thread can call it.
		mainHandler.post(()->{
			if (mImgPlayStatus != null) {
				mImgPlayStatus.setImageResource(R.mipmap.ic_play);
			}
			pauseAlbumAnimation();
		});
	}

	public void showPlayingState() {
		// Not posted: its only caller here, musicPlay, already runs inside a mainHandler post.
		if (mImgPlayStatus != null) {
			mImgPlayStatus.setImageResource(R.mipmap.ic_stop);
		}
		startAlbumAnimation();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void getEventBus(EventBusMessage data) {
		// Connect and disconnect messages refresh the no-device label the same way onCreate sets
		// it.
		String message = data.message;
		if ("_action_sppconnect".equals(message)
				|| "_action_sppdisconnect".equals(message)) {
			if (SppDeviceManager.getInstance().isSppConnected()) {
				mTvMusicName.setVisibility(View.GONE);
			} else {
				mTvMusicName.setVisibility(View.VISIBLE);
			}
			mTvMusicName.setText(R.string.control_no_equipment);
		}
	}

	public MusicStatusAbstract musicStatusListener = new MusicStatusAbstract() {
		@Override
		public void musicError() {
			// Each callback stores a number as the application's music state: 1 preparing, 2 play,
			// 3 pause, 4 buffering, 5 completed, 6 stop, 7 error, matching the check in onCreate.
			CVoiceApplication.getInstance().setMusicState(7);
			LogPrint.e("musicError");
			isPlaying = false;
			showPlayIcon();
			// hideLoadingIndicator posts again, so onPlaybackChanged runs before the spinner is
			// actually hidden.
			mainHandler.post(()->{
				hideLoadingIndicator();
				onPlaybackChanged();
			});
		}

		@Override
		public void musicPause() {
			// State code, flag and views change together on the main thread.
			mainHandler.post(()->{
				CVoiceApplication.getInstance().setMusicState(3);
				LogPrint.e("musicPause");
				isPlaying = false;
				showPlayIcon();
				onPlaybackChanged();
			});
		}

		@Override
		public void musicPlay() {
			mainHandler.post(()->{
				CVoiceApplication.getInstance().setMusicState(2);
				LogPrint.e("musicPlay");
				isPlaying = true;
				showPlayingState();
				onPlaybackChanged();
				//--移除加载
				hideLoadingIndicator();
			});
		}

		@Override
		public void musicRelease() {
			LogPrint.e("musicRelease");
			// A release is shown as a pause plus placeholder info titled no_song; with no artist,
			// updateMusicInfo shows that title alone.
			musicPause();
			MusicInfo info = new MusicInfo();
			info.setTitle(CVoiceApplication.getInstance().getApplicationContext()
					.getString(R.string.no_song));
			playerInfo(info);
		}

		@Override
		public void playerInfo(MusicInfo info) {
			mainHandler.post(() -> updateMusicInfo(info));
		}

		@Override
		public void musicStop() {
			// Runs on the calling thread; onPlaybackChanged is called directly here, while
			// showPlayIcon and hideLoadingIndicator post their view work.
			CVoiceApplication.getInstance().setMusicState(6);
			LogPrint.e("musicStop");
			isPlaying = false;
			showPlayIcon();
			onPlaybackChanged();
			hideLoadingIndicator();
		}

		@Override
		public void musicCompleted() {
			LogPrint.e("musicCompleted");
			CVoiceApplication.getInstance().setMusicState(5);
			// Unlike musicStop, completion neither calls onPlaybackChanged nor hides the spinner.
			isPlaying = false;
			showPlayIcon();
		}

		@Override
		public void musicPreparing() {
			super.musicPreparing();
			// The state code is set at once, while showing the spinner and pausing rotation are
			// posted.
			CVoiceApplication.getInstance().setMusicState(1);
			mainHandler.post(()->{
				showLoadingIndicator();
				pauseAlbumAnimation();
			});
		}

		@Override
		public void musicBuffering() {
			mainHandler.post(()->{
				CVoiceApplication.getInstance().setMusicState(4);
				LogPrint.e("musicBuffering");
				showLoadingIndicator();
				pauseAlbumAnimation();
				isPlaying = false;
			});
		}
	};

	/**
	 * info must be non-null since its artist is read directly; a missing title view makes the call
	 * a no-op, and the title follows onCreate's format without the no_song fallback.
	 */
	public void updateMusicInfo(MusicInfo info) {
		if (mTvMusicTitle == null) {
			return;
		}
		//--更新歌曲名称
		String artist = info.getArtist();
		if (TextUtils.isEmpty(artist)){
			mTvMusicTitle.setText(info.getTitle());
		}else{
			mTvMusicTitle.setText(info.getTitle() + "-" + artist);
		}
		//--加载专辑封面
		boolean isQQ = MusicPlayerManager.getInstance().platform instanceof PlayerFactory;
		AppUtils.loadAlbumArt(mImgAlbum, info, R.mipmap.defult_album, isQQ);
	}

	public void onMusicInfoChanged(){}
}
