/*
 * Stand-in for the Baidu speech SDK (com.baidu.speech), which no package registry serves:
 * only the members this project calls.
 *
 * A plain stand-in recogniser: it follows the SDK's event order but recognises nothing.
 * asr.start answers asr.ready and asr.begin; asr.stop answers asr.end, then asr.finish with the
 * SDK's "no speech" error (sub_error 3101), then asr.exit; asr.cancel answers asr.cancel and
 * asr.exit. wp.start answers wp.enter, wp.stop wp.exit. Events arrive on the main thread, after
 * the send that caused them has returned.
 */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    /**
     * The context and name are ignored, so any name gives the same recogniser, whereas the SDK
     * builds a speech recogniser for "asr" and a wake-up manager for "wp".
     */
    public static EventManager create(Context context, String name) {
        return new StandInEventManager();
    }

    static final class StandInEventManager implements EventManager {
        private static final String NO_SPEECH =
                "{\"error\":3,\"sub_error\":3101,\"desc\":\"Speech Quality Error\",\"results_recognition\":[]}";
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean listening;

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        /**
         * The params, data, offset and length are ignored here, whereas the SDK reads its
         * recognition options from the params JSON.
         */
        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (name == null) return;
            switch (name) {
                case "asr.start":
                    listening = true;
                    post("asr.ready", "{}");
                    post("asr.begin", "{}");
                    break;
                case "asr.stop":
                    if (!listening) break;
                    listening = false;
                    post("asr.end", "{}");
                    post("asr.finish", NO_SPEECH);
                    post("asr.exit", "{}");
                    break;
                case "asr.cancel":
                    if (!listening) break;
                    listening = false;
                    post("asr.cancel", "{}");
                    post("asr.exit", "{}");
                    break;
                case "wp.start":
                    post("wp.enter", "{}");
                    break;
                case "wp.stop":
                    post("wp.exit", "{}");
                    break;
                default:
                    break;
            }
        }

        private void post(final String event, final String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onEvent(event, params, null, 0, 0);
                    }
                }
            });
        }
    }
}
