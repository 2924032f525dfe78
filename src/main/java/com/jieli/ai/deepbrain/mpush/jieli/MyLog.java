/*
 * Implements the push library's Logger by forwarding each call to an MPushLog and also appending
 * the text to an EditText on the activity's UI thread. Text is built with String.format, so
 * message must be a valid format string for args. An error's stack trace is appended as UTF-8 text
 * after its message. A null logView skips only the on-screen part.
 */
package com.jieli.ai.deepbrain.mpush.jieli;

import android.app.Activity;
import android.widget.EditText;

import com.jieli.ai.deepbrain.mpush.android.MPushLog;
import com.mpush.api.Constants;
import com.mpush.api.Logger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MyLog implements Logger{

    public Activity activity;
    public MPushLog mpushLog;
    /**
     * May be null; each UI append checks it on the UI thread and then does nothing.
     */
    public EditText logView;

    public MyLog(Activity activity, EditText logView) {
        this.activity = activity;
        this.logView = logView;
        mpushLog= new MPushLog();
    }

    @Override
    public void d(final String message, final Object... args) {
        mpushLog.d(message,args);

        appendToView(null, message, args);

    }

    /**
     * Posts through runOnUiThread because the EditText may only be changed on the UI thread, while
     * log calls can come from any thread. Each message is followed by a blank line.
     */
    public final void appendToView(final Throwable e, final String message, final Object... args){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (logView == null) return;
                logView.getText().append(String.format(message, args)).append('\n').append('\n');
                if (e != null) {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    e.printStackTrace(new PrintStream(os));
                    logView.getText().append(new String(os.toByteArray(), Constants.UTF_8));
                }
            }
        });
    }

    @Override
    public void w(final String message, final Object... args) {
        mpushLog.w(message,args);

        appendToView(null, message, args);
    }

    @Override
    public void e(final Throwable e, final String message, final Object... args) {
        // Appends the message and stack trace in the same way appendToView does when given e.
        mpushLog.e(e,message, args);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (logView == null) return;
                logView.getText().append(String.format(message, args)).append('\n').append('\n');
                if (e != null) {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    e.printStackTrace(new PrintStream(os));
                    logView.getText().append(new String(os.toByteArray(), Constants.UTF_8));
                }
            }
        });
    }

    @Override
    public void i(String message, Object... args) {
        mpushLog.i(message,args);
        appendToView(null, message, args);
    }

    @Override
    public void enable(boolean enable) {
        mpushLog.enable(true);
    }
}
