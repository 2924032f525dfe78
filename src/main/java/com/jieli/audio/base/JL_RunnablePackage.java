/*
 * Pairs a JL_Runnable with the arguments it will receive, so JL_Handler can carry both inside a
 * message Bundle.
 */
package com.jieli.audio.base;

import java.io.Serializable;

public class JL_RunnablePackage implements Serializable {
    public JL_Handler.JL_Runnable mRunnable;
    public Object[] mObjects;

    public JL_RunnablePackage(JL_Handler.JL_Runnable r, Object... obj) {
        mRunnable = r;
        mObjects = obj;
    }

    public void run(){
        mRunnable.run(mObjects);
    }
}
