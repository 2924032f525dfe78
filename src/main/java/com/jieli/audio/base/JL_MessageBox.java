/*
 * Shows a toast from a string or string resource, long or short, keeping at most one toast from
 * this class on screen.
 */
package com.jieli.audio.base;

import android.content.Context;
import android.widget.Toast;

public class JL_MessageBox {

    public static Toast toast;

    public static void showToastLong(Context context, String message){
        // The static toast holds the last one shown; cancelling it first hides the earlier message
        // at once instead of letting toasts queue.
        if(toast!=null){
            toast.cancel();
        }
        toast = Toast.makeText(context,message,Toast.LENGTH_LONG);
        toast.show();
    }
    public static void showToastShort(Context context,String message){
        if(toast!=null){
            toast.cancel();
        }
        toast = Toast.makeText(context,message,Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastLong(Context context, int resId){
        if(toast!=null){
            toast.cancel();
        }
        toast = Toast.makeText(context,resId,Toast.LENGTH_LONG);
        toast.show();
    }
    public static void showToastShort(Context context,int resId){
        if(toast!=null){
            toast.cancel();
        }
        toast = Toast.makeText(context,resId,Toast.LENGTH_SHORT);
        toast.show();
    }
}
