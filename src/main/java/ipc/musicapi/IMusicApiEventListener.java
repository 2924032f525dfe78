/*
 * Handles events that the music service pushes to the app. The service transacts code 1 with an
 * event name and an optional Bundle. onTransact decodes them, casts itself to
 * MusicServiceClient.MusicApiEventListenerImpl to reach the shared client, and acts according to
 * the event name. Play-list and play-mode changes go to client.stateListeners on the binder
 * thread. Play-mode, paused and playing notifications are posted to client.handler so they run on
 * that handler's thread. When the new current song has listenPriceFlag 1, playback is paused and a
 * voice prompt is chosen from the client's last skip direction and its position in the play list.
 * After handling, the received Bundle is written back in the reply.
 */
package ipc.musicapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.log.LogStringUtils;
import app.music.client.MusicServiceClient;
import app.music.platform.MusicPlayerManager;
import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.tulingvoice.model.TulingEven;
import com.google.gson.Gson;

import java.util.ArrayList;

public interface IMusicApiEventListener extends IInterface {

    abstract class Stub extends Binder implements IMusicApiEventListener {

        /**
         * Attaching the descriptor lets an in-process lookup find this object, and it is the token
         * that code 1 enforces.
         */
        public Stub() {
            attachInterface(this, "com.gwsoft.imusic.controller.third.api.contract.IMusicApiEventListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Declared outside the switch so the code-1 reply can write the same Bundle back after
            // the event is handled.
            Bundle extras;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.gwsoft.imusic.controller.third.api.contract.IMusicApiEventListener");
                    return true;
                case 1: {
                    data.enforceInterface("com.gwsoft.imusic.controller.third.api.contract.IMusicApiEventListener");
                    // The read order must match the sender: the event name, then a presence flag,
                    // then the Bundle only when the flag is non-zero.
                    String event = data.readString();
                    if (0 != data.readInt()) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    // This cast requires every instance to be a MusicApiEventListenerImpl; any
                    // other subclass fails here with ClassCastException before the reply is
                    // written.
                    MusicServiceClient.MusicApiEventListenerImpl listener = (MusicServiceClient.MusicApiEventListenerImpl) this;
                    MusicServiceClient client = listener.client;
                    if (MusicServiceClient.isDebug(client)) {
                        LogPrint.i("IMusicApiEventListenerImpl s=" + event);
                    }
                    // A switch on a String compares with equals. Any unlisted event name falls to
                    // default and only gets the reply.
                    switch (event) {
                        case "API_EVENT_PLAY_LIST_CHANGED": {
                            // Every handled event reads from extras without a null check, so it
                            // needs the sender to include the Bundle.
                            LogPrint.i(LogStringUtils.newBuilderFrom("IMusicApiEventListenerImpl size=").append(extras.getInt("playListSize"))
                                    .toString());
                            // These listeners run synchronously on the binder thread, so a slow
                            // listener delays the reply to the service.
                            ArrayList<MusicServiceClient.MusicStateListener> stateListeners = client.stateListeners;
                            if (stateListeners != null) {
                                for (MusicServiceClient.MusicStateListener stateListener : stateListeners) {
                                    stateListener.onPlayListChanged();
                                }
                            }
                            client.requestPlayList(1);
                            break;
                        }
                        case "API_EVENT_PLAY_MODE_CHANGED": {
                            // Copied into a final local so the posted lambda can capture the value
                            // read now, not the Bundle later.
                            final int mode = extras.getInt("playMode");
                            LogPrint.i("IMusicApiEventListenerImpl mode=" + mode);
                            ArrayList<MusicServiceClient.MusicStateListener> stateListeners = client.stateListeners;
                            if (stateListeners != null) {
                                for (MusicServiceClient.MusicStateListener stateListener : stateListeners) {
                                    stateListener.onPlayModeChanged();
                                }
                            }
                            // notifyPlayMode runs later on the handler's thread, so it can run
                            // after this transaction has already replied.
                            client.handler.post(() -> listener.notifyPlayMode(mode));
                            break;
                        }
                        case "API_EVENT_PLAY_STATE_CHANGED": {
                            int state = extras.getInt("playState");
                            LogPrint.i("IMusicApiEventListenerImpl status=" + state);
                            // Only the values 4, 5 and 3 lead to action; any other state is logged
                            // and otherwise ignored.
                            if (state == 4) {
                                // When the app is not active, the client is stopped;
                                // pauseMusicByUserCommand is reached only while the app is active.
                                if (!CVoiceApplication.getInstance().isAppActive()) {
                                    client.handleStopped();
                                } else {
                                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                                }
                            } else if (state == 5) {
                                client.handler.post(() -> listener.notifyPaused());
                            } else if (state == 3) {
                                client.handler.post(() -> listener.notifyPlaying());
                            }
                            break;
                        }
                        case "API_EVENT_PLAY_SONG_CHANGED": {
                            // The song arrives as a JSON string, and Gson fills SongInfo's public
                            // fields by name. For example, {"songId":"7","listenPriceFlag":1} sets
                            // the flag to 1, and a JSON without listenPriceFlag leaves it at 0, so
                            // only an explicit 1 takes the paid-song branch.
                            String songJson = extras.getString("playSong");
                            LogPrint.e("IMusicApiEventListenerImpl song=" + songJson);
                            SongInfo song = new Gson().fromJson(songJson, SongInfo.class);
                            if (MusicServiceClient.isDebug(client)) {
                                LogPrint.e(LogStringUtils.newBuilderFrom(" currentSong song listenPriceFlag is : ").append(song.listenPriceFlag)
                                        .toString());
                            }
                            // A paid song is paused and the user is told so through TTS
                            if (song.listenPriceFlag == 1) {
                                // Playback is paused before any prompt is prepared, so the song
                                // does not keep playing while the voice output is set up.
                                MusicPlayerManager.getInstance().pauseMusicCommand();
                                // A TulingEven parsed from a fixed JSON literal is handed to the
                                // voice platform before any prompt is spoken.
                                TulingEven even = new Gson()
                                        .fromJson("{\"code\":20007,\"asr\":\"\u6211\u60f3\u542c\u5468\u6770\u4f26\u7684\u6b4c\",\"tts\":\"\u597d\u7684\uff0c\u6211\u8981\u5f00\u59cb\u5531\u5343\u5c71\u4e07\u6c34\u8fd9\u9996\u6b4c\u5566\",\"nlp\":[\"http://turing-iot.oss-cn-beijing.aliyuncs.com/tts/nlp-5fca5fa8804a40bf8350ce655061a1c1-d2c9d4168e5746418993d327162ed48f.mp3\"],\"token\":\"YOUR_TOKEN\",\"func\":{\"duration\":0,\"operate\":1000,\"singer\":\"\u5468\u6770\u4f26\",\"originalTitle\":\"\",\"originalSinger\":\"\u5468\u6770\u4f26\",\"isPlay\":1,\"tip\":\"http://turing-iot.oss-cn-beijing.aliyuncs.com/tts/nlp-5fca5fa8804a40bf8350ce655061a1c1-99dfe96863724f0b838d2e2525a5fd5c.mp3\",\"id\":57430,\"title\":\"\u5343\u5c71\u4e07\u6c34\",\"url\":\"http://iot-cdn.tuling123.com/201907251057/cf23f8352b3cc8f06daff29296b2c1d8/media/audio/20180524/57cde2276e2e405d8566f553afa48f0e.mp3\"},\"emotion\":0}",
                                        TulingEven.class);
                                VoicePlatformProxy.getInstance().setTulingEven(even);
                                LogPrint.e("autoIndex===" + MusicServiceClient.getAutoIndex(client) + ",type_operate===" + client.typeOperate);
                                // client.typeOperate holds the client's last recorded skip
                                // direction. Only the previous and next branches speak a prompt;
                                // for any other value, only the pause and the fixed TulingEven
                                // take effect.
                                if (client.typeOperate == "skipToPrevious") {
                                    // A 200 ms debounce on the shared last-skip time. With a
                                    // stored time of 1000 and a current time of 1150, the
                                    // difference of 150 is not above 200 and nothing is spoken. At
                                    // 1201 the prompt is spoken and 1201 is stored.
                                    if (System.currentTimeMillis() - MusicServiceClient.getLastSkipTime(client) > 200L) {
                                        MusicServiceClient.setLastSkipTime(client, System.currentTimeMillis());
                                        // At index 0 there is no earlier song, so only the
                                        // not-free prompt is spoken. Otherwise a TYPE_MUSIC event
                                        // with operate PRE is installed before the prompt,
                                        // replacing the fixed event set above.
                                        if (client.playIndex == 0) {
                                            VoicePlatformProxy.getInstance().textToTts(client.context.getString(R.string.thissongsisnofree));
                                        } else {
                                            VoicePlatformProxy proxy = VoicePlatformProxy.getInstance();
                                            TulingEven skipEven = new TulingEven();
                                            skipEven.setCode(TulingEven.TYPE_MUSIC);
                                            TulingEven.FuncBean func = new TulingEven.FuncBean();
                                            func.setOperate(TulingEven.PRE);
                                            skipEven.setFunc(func);
                                            proxy.setTulingEven(skipEven);
                                            VoicePlatformProxy.getInstance().textToTts(client.context.getString(R.string.thissongsisnofreepre));
                                        }
                                    }
                                } else if (client.typeOperate == "skipToNext"
                                        && System.currentTimeMillis() - MusicServiceClient.getLastSkipTime(client) > 200L) {
                                    MusicServiceClient.setLastSkipTime(client, System.currentTimeMillis());
                                    // At the last position there is no next song. For example,
                                    // with a play list of 5 and playIndex 4, the test 4 >= 4 is
                                    // true and only the not-free prompt is spoken.
                                    if (client.playIndex >= client.playList.size() - 1) {
                                        VoicePlatformProxy.getInstance().textToTts(client.context.getString(R.string.thissongsisnofree));
                                    } else {
                                        // Mirrors the previous-skip case but with operate NEXT, so
                                        // the voice platform moves forward past the paid song.
                                        VoicePlatformProxy proxy = VoicePlatformProxy.getInstance();
                                        TulingEven skipEven = new TulingEven();
                                        skipEven.setCode(TulingEven.TYPE_MUSIC);
                                        TulingEven.FuncBean func = new TulingEven.FuncBean();
                                        func.setOperate(TulingEven.NEXT);
                                        skipEven.setFunc(func);
                                        proxy.setTulingEven(skipEven);
                                        VoicePlatformProxy.getInstance().textToTts(client.context.getString(R.string.thissongsisnofreenext));
                                    }
                                }
                                LogPrint.e(LogStringUtils.newBuilderFrom("last  autoIndex===").append(MusicServiceClient.getAutoIndex(client))
                                        .append(",type_operate===").append(client.typeOperate).toString());
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // The reply is a no-exception header, then the same presence flag and Bundle
                    // layout that was read in, with the return-value flag set on the Bundle.
                    reply.writeNoException();
                    if (extras != null) {
                        reply.writeInt(1);
                        extras.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    // Binder's default handling returns false for any code it does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }

        }

        /**
         * The stub is itself the Binder, so the service receives this object when the listener is
         * passed in subscribeEvents.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
