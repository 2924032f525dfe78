/*
 * Relays every speech event it receives to all registered listeners, always on the main handler
 * supplied by JL_AiHandlerManager. Each callback wraps its arguments in an Action and passes it to
 * postAction, which posts a HandlerTask; when the task runs, it applies that action once per
 * listener. Callers can therefore raise events from any thread. Listeners receive them later, on
 * that handler, in the order they were posted.
 */
package com.jieli.ai.deepbrain.internal;

import com.jieli.jlAI.bean.AISpeechError;
import com.jieli.jlAI.bean.AsrResult;
import com.jieli.jlAI.bean.NluResult;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.SpeechAiListener;
import com.jieli.jlAI.util.JL_AiHandlerManager;

import java.util.ArrayList;
import java.util.List;

public class CallBacker implements SpeechAiListener {

    /**
     * One event delivery, applied to each listener in turn. Every callback below builds one.
     */
    public interface Action {
        void action(SpeechAiListener listener);
    }

    /**
     * Shared by registration and dispatch. A listener added twice is called twice for each event.
     */
    public List<SpeechAiListener> listeners = new ArrayList<>();

    public boolean registerSpeechAiListener(SpeechAiListener listener) {
        return this.listeners.add(listener);
    }

    /**
     * Removes one occurrence and reports whether the listener was present; a listener that was
     * never registered gives false.
     */
    public boolean unregisterSpeechAiListener(SpeechAiListener listener) {
        if (this.listeners.contains(listener)) {
            return this.listeners.remove(listener);
        }
        return false;
    }

    /**
     * Returns at once and the action runs later on the main handler, so listeners receive the
     * event only after the caller's own code has moved on.
     */
    public final void postAction(Action action) {
        HandlerTask task = new HandlerTask();
        task.setAction(action);
        JL_AiHandlerManager.getInstance().getMainHandler().post(task);
    }

    @Override
    public void onWakeUpSuccess(String word) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onWakeUpSuccess(word);
            }
        });
    }

    @Override
    public void onWakeUpError(AISpeechError error) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onWakeUpError(error);
            }
        });
    }

    @Override
    public void onWakeUpAudio(byte[] audio, int offset, int len) {
        // The same array reference is handed on, so listeners read its contents when the task
        // runs, not as they were when this method was called.
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onWakeUpAudio(audio, offset, len);
            }
        });
    }

    @Override
    public void onWakeUpStop() {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onWakeUpStop();
            }
        });
    }

    @Override
    public void changeAsrStatus(int status) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                // The status value is passed through unchanged; only the two status callbacks
                // below rewrite a null task id.
                listener.changeAsrStatus(status);
            }
        });
    }

    @Override
    public void onSynthesizeProgress(String type, byte[] results, int pos) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSynthesizeProgress(type, results, pos);
            }
        });
    }

    /**
     * Synthesis status is forwarded to listeners as onSpeechStatus, not as onSynthesizeStatus, so
     * both sources look the same to listeners. A null task id becomes "0".
     */
    @Override
    public void onSynthesizeStatus(int status, String taskId) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechStatus(status, taskId == null ? "0" : taskId);
            }
        });
    }

    @Override
    public void onSpeechAiResult(SpeechAiResult result) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechAiResult(result);
            }
        });
    }

    @Override
    public void onSpeechProgress(String taskId, int pos) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechProgress(taskId, pos);
            }
        });
    }

    @Override
    public void onSpeechError(String taskId, AISpeechError error) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechError(taskId, error);
            }
        });
    }

    /**
     * A null task id is replaced with "0", so listeners never get null here.
     */
    @Override
    public void onSpeechStatus(int status, String taskId) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onSpeechStatus(status, taskId == null ? "0" : taskId);
            }
        });
    }

    @Override
    public void onAsrResult(String result) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrResult(result);
            }
        });
    }

    @Override
    public void onAsrResult(AsrResult result) {
        // The string and AsrResult overloads are relayed separately, so a listener receives the
        // same form the source raised.
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrResult(result);
            }
        });
    }

    @Override
    public void onAsrAudio(byte[] audio, int offset, int len) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrAudio(audio, offset, len);
            }
        });
    }

    @Override
    public void onAsrVolume(int volume, int fftEn) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrVolume(volume, fftEn);
            }
        });
    }

    @Override
    public void onAsrFinishError(AISpeechError error) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.onAsrFinishError(error);
            }
        });
    }

    @Override
    public void handlerNluResult(NluResult result) {
        postAction(new Action() {
            @Override
            public void action(SpeechAiListener listener) {
                listener.handlerNluResult(result);
            }
        });
    }

    /**
     * Carries one Action to the main handler. The private constructor means only CallBacker
     * creates tasks, and as an inner class each task reads its own CallBacker's listener list.
     */
    public class HandlerTask implements Runnable {
        public Action action;

        private HandlerTask() {
        }

        public void setAction(Action action) {
            this.action = action;
        }

        @Override
        public void run() {
            // A task whose action was never set does nothing when it runs.
            if (action != null) {
                // The list is copied when the task runs, not when it was posted. A listener may
                // therefore register or unregister during dispatch without disturbing this loop,
                // and a listener added after posting but before running still receives the event.
                List<SpeechAiListener> listeners = new ArrayList<>(CallBacker.this.listeners);
                for (SpeechAiListener listener : listeners) {
                    action.action(listener);
                }
            }
        }
    }
}
