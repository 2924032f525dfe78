/*
 * Drives one Android MediaPlayer for the player hierarchy. playUrl creates or resets it, sets the
 * source and prepares it asynchronously. Once prepared, it clears the failure count, sets
 * playState to 102 and plays unless paused. Completion and error callbacks go to the base class's
 * onCompletion and handleError. When a source cannot be opened, the player is released and an
 * error is posted on the main looper, up to once per track of playList in a row. The control
 * methods call mediaPlayer directly, so they throw NullPointerException before playUrl or after
 * releasePlayer, and isPlayerReady reports whether a player exists.
 */
package app.music.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quavidex.commonlibrary.log.LogPrint;

import java.io.IOException;

public abstract class BasePlayer extends BaseMusicPlayer {

    /**
     * Null until the first playUrl, and null again after releasePlayer or releaseFailedPlayer.
     */
    public MediaPlayer mediaPlayer;
    /** Tracks in a row that could not be opened; a prepared track clears it. */
    public int failedStarts;

    public BasePlayer(Context context) {
        super(context);
    }

    @Override
    public void seekTo(int time) {
        mediaPlayer.seekTo(time);
    }

    @Override
    public long getPlayerPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getPlayerDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlayerReady() {
        return mediaPlayer != null;
    }

    @Override
    public boolean isPlayerPlaying() {
        // MediaPlayer.isPlaying throws IllegalStateException in some states, and a null player
        // throws NullPointerException. Both are caught and reported as not playing.
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            LogPrint.e("isPlayerPlaying Exception ");
        }
        return false;
    }

    @Override
    public void pausePlayer() {
        mediaPlayer.pause();
    }

    @Override
    public void releasePlayer() {
        // Stops only while playing, then releases and nulls the field, so the next playUrl builds
        // a new player with fresh listeners.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void startPlayer() {
        mediaPlayer.start();
    }


    /**
     * 这个方法是在播放器创建出现了错误的时候对播放器做释放工作的
     */
    public final void releaseFailedPlayer() {
        // Acts only when a player exists, so a second call does nothing.
        if (isPlayerReady()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer == null)
            return;
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void playUrl(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            int version = Build.VERSION.SDK_INT;
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
            mediaPlayer.setAudioAttributes(audioAttributes);

            // 设置准备监听器，该监听器在调用prepareAsync()方法成功后返回（一般是正常的准备工作做完后，回调该方法）
            mediaPlayer.setOnPreparedListener(mp -> {
                failedStarts = 0;
                playState = 102;  // 将播放状态设为Playing后再开始播放
                // paused and userPaused come from the base class. If either is set, the track
                // stays prepared but is not started.
                if (!paused&&!userPaused)
                    play();// 开始播放
            });
            // 设置播放完成时的回调
            mediaPlayer.setOnCompletionListener(mp -> {
                onCompletion();
            });
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            // 设置播放发生错误时的回调
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                handleError();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
        } else {
            LogPrint.i("player is already exist, reset");
            mediaPlayer.reset();  // 重置为“Idle”状态
        }

        try {
            mediaPlayer.setDataSource(url);  // 初始化成功后变成“Initialized”状态
        } catch (IOException e) {
            LogPrint.e("setDataSource ioException");
            releaseFailedPlayer();
        } catch (IllegalArgumentException e) {
            LogPrint.e("setDataSource IllegalArgumentException");
            releaseFailedPlayer();
        } catch (SecurityException e) {
            LogPrint.e("setDataSource SecurityException");
            releaseFailedPlayer();
        } catch (IllegalStateException e) {
            LogPrint.e("setDataSource IllegalStateException");
            releaseFailedPlayer();
        }

        // A failed setDataSource has already released and nulled the player, so control falls to
        // the failure branches. Example: with three tracks that all fail, failedStarts goes 1, 2,
        // 3, and each time handleError is posted. The fourth failure exceeds 3, which resets the
        // count and sets playState to 106.
        if (isPlayerReady()) {
            //调用此方法后进入“Preparing”状态
            try {
                mediaPlayer.prepareAsync(); // prepare async to not block main thread
                // Reached only when prepareAsync did not throw; the actual start waits for the
                // prepared callback.
                handlePreparing();
            } catch (IllegalStateException e) {

                LogPrint.e("prepareAsync IllegalStateException");
                releaseFailedPlayer();
            }
        } else if (++failedStarts <= playList.size()) {
            // Reported on the main looper, as MediaPlayer's own errors are, so a listener that
            // skips to the next track does not recurse into playUrl.
            new Handler(Looper.getMainLooper()).post(this::handleError);
        } else {
            // Every track failed in a row: the error state stays and skipping stops.
            failedStarts = 0;
            playState = 106;
        }
    }
}
