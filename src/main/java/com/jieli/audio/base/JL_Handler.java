/*
 * Runs callbacks with their arguments on this handler's thread. post and postDelayed wrap a
 * JL_Runnable and its arguments in a JL_RunnablePackage and store it in the message Bundle, keyed
 * by the message's sequence number as a string. handleMessage reads it back by that key and runs
 * it.
 */
package com.jieli.audio.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class JL_Handler extends android.os.Handler {
    public int sequence;

    public JL_Handler() {
        sequence = 0;
    }

    /**
     * Synchronized so posts from several threads get distinct numbers; past Integer.MAX_VALUE the
     * counter wraps to negative values.
     */
    public synchronized int nextSequence(){
        return sequence++;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle tBundle = msg.getData();
        if( tBundle == null ){
            return;
        }
        // The key must match the one post used, the what value as a decimal string; for example,
        // what 7 reads key "7".
        JL_RunnablePackage tRunnable = (JL_RunnablePackage) tBundle.getSerializable(String.valueOf(msg.what));
        if( tRunnable == null){
            return;
        }
        tRunnable.run();
    }

    public int post( JL_Runnable runnable, Object... obj ){
        JL_RunnablePackage tInternalEvent = new JL_RunnablePackage(runnable, obj);
        Message tMSG    = new Message();
        Bundle tBundle = new Bundle();
        int tSeq = nextSequence();
        tBundle.putSerializable(String.valueOf(tSeq), tInternalEvent);
        tMSG.what = tSeq;
        tMSG.setData(tBundle);
        sendMessage( tMSG );
        return 0;
    }

    public int postDelayed( JL_Runnable runnable, long delayMillis, Object... obj ){
        JL_RunnablePackage tInternalEvent = new JL_RunnablePackage(runnable, obj);
        Message tMSG    = new Message();
        Bundle tBundle = new Bundle();
        int tSeq = nextSequence();
        tBundle.putSerializable(String.valueOf(tSeq), tInternalEvent);
        tMSG.what = tSeq;
        tMSG.setData(tBundle);
        sendMessageDelayed( tMSG, delayMillis );

        return 0;
    }

    public interface JL_Runnable {
        void run(Object...obj);
    }
}
