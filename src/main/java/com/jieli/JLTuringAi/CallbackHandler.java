/*
 * Relays speech callbacks to a list of registered listeners on the main handler. Each overridden
 * callback wraps its arguments in an Action that forwards them to one listener. dispatch then
 * posts that Action inside a HandlerTask, so callers return at once and listeners run later on the
 * main handler's thread. The task copies the listener list when it runs, not when it is posted, so
 * adding or removing a listener in between also affects callbacks already queued. The listener
 * list is the only state, and every queued task reads it.
 */
package com.jieli.JLTuringAi;

import com.jieli.jlAI.bean.AISpeechError;
import com.jieli.jlAI.bean.AsrResult;
import com.jieli.jlAI.bean.NluResult;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.SpeechAiListener;
import com.jieli.jlAI.util.JL_AiHandlerManager;

import java.util.ArrayList;
import java.util.List;

public class CallbackHandler implements SpeechAiListener {
    /**
     * Registration order is delivery order, because HandlerTask walks a copy of this list from
     * first to last.
     */
    public List<SpeechAiListener> listeners;

    public CallbackHandler() {
        listeners = new ArrayList<>();
    }

    /**
     * A listener already present (compared with equals) is rejected with false, so each listener
     * is notified once per callback. Otherwise the result of ArrayList.add is returned, which is
     * true.
     */
    public boolean addListener(SpeechAiListener listener) {
        if (listeners.contains(listener)) return false;
        return listeners.add(listener);
    }

    /**
     * Returns false and changes nothing when the listener is absent. Otherwise it removes the
     * single entry, which addListener keeps unique. Callbacks queued but not yet run will skip it,
     * since the task copies the list at run time.
     */
    public boolean removeListener(SpeechAiListener speechAiListener) {
        if (!listeners.contains(speechAiListener)) return false;
        return listeners.remove(speechAiListener);
    }

    @Override
    public void changeAsrStatus(final int state) {
        // The parameters are final so the anonymous Action can capture them, and every callback
        // below repeats this pattern.
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.changeAsrStatus(state);
            }
        });
    }

    @Override
    public void handlerNluResult(final NluResult nluResult) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.handlerNluResult(nluResult);
            }
        });
    }

    @Override
    public void onAsrAudio(final byte[] data, final int offset, final int length) {
        // The array is passed on by reference, not copied, and listeners see it only when the
        // posted task runs. A caller that refills the same buffer before then changes what
        // listeners read.
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrAudio(data, offset, length);
            }
        });
    }

    @Override
    public void onAsrFinishError(final AISpeechError error) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrFinishError(error);
            }
        });
    }

    @Override
    public void onAsrResult(final String result) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrResult(result);
            }
        });
    }

    @Override
    public void onAsrVolume(final int volume, final int asrType) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrVolume(volume, asrType);
            }
        });
    }

    @Override
    public void onSpeechAiResult(final SpeechAiResult speechAiResult) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechAiResult(speechAiResult);
            }
        });
    }

    @Override
    public void onSpeechError(final String action, final AISpeechError error) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechError(action, error);
            }
        });
    }

    @Override
    public void onSpeechProgress(final String action, final int progress) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechProgress(action, progress);
            }
        });
    }

    @Override
    public void onSpeechStatus(final int status, final String action) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                // A null action reaches listeners as the string "0": onSpeechStatus(2, null)
                // delivers (2, "0").
                listener.onSpeechStatus(status, action == null ? "0" : action);
            }
        });
    }

    @Override
    public void onSynthesizeProgress(final String action, final byte[] data, final int state) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSynthesizeProgress(action, data, state);
            }
        });
    }

    @Override
    public void onSynthesizeStatus(final int status, final String action) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechStatus(status, action == null ? "0" : action);
            }
        });
    }

    @Override
    public void onWakeUpAudio(final byte[] data, final int offset, final int length) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onWakeUpAudio(data, offset, length);
            }
        });
    }

    @Override
    public void onWakeUpError(final AISpeechError error) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onWakeUpError(error);
            }
        });
    }

    @Override
    public void onWakeUpStop() {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onWakeUpStop();
            }
        });
    }

    @Override
    public void onWakeUpSuccess(final String result) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onWakeUpSuccess(result);
            }
        });
    }

    @Override
    public void onAsrResult(final AsrResult result) {
        dispatch(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrResult(result);
            }
        });
    }

    /**
     * Drops all listeners. Tasks still queued then run over an empty copy and notify nobody.
     */
    public void clearListeners() {
        listeners.clear();
    }

    // Runs the action for every listener on the main handler
    public final void dispatch(Action action) {
        // Each callback gets its own task, so callbacks fired in quick succession are queued
        // separately rather than merged.
        HandlerTask task = new HandlerTask();
        task.setAction(action);
        // Posting does not wait, so listener code never runs inside the caller's own stack.
        JL_AiHandlerManager.getInstance().getMainHandler().post(task);
    }

    /**
     * Runnable that applies one Action to every listener present at the moment it runs.
     */
    public class HandlerTask implements Runnable {
        public Action action;

        public HandlerTask() {
        }

        public void setAction(Action action) {
            this.action = action;
        }

        @Override
        public void run() {
            // A task whose action was never set does nothing.
            if(action == null) return;
            // Iterating a copy lets a listener call addListener or removeListener from inside its
            // callback without a ConcurrentModificationException. Such changes take effect from
            // the next task.
            List<SpeechAiListener> l = new ArrayList<>(listeners);
            for (SpeechAiListener listener : l) {
                action.action(listener);
            }
        }
    }

    /**
     * One callback invocation with its arguments already bound, applied to one listener at a time.
     */
    public interface Action {
        void action(SpeechAiListener listener);
    }
}
