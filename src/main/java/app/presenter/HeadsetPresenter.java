/*
 * Thin presenter that forwards text commands and connection checks to the shared SppDeviceManager
 * singleton and supplies the headset icon resource. The view passed to the constructor is not
 * stored, so the presenter never calls back into it.
 */
package app.presenter;

import android.content.Context;

import app.callback.Callback2;
import app.contract.ProductContract;
import app.device.spp.SppDeviceManager;

import com.quavidex.alicsmart.R;

public class HeadsetPresenter implements Callback2 {

    public Context context;

    public HeadsetPresenter(Context context, ProductContract mView) {
        this.context = context;
    }


    public void sendCommand(String command) {
        SppDeviceManager.getInstance().sendText(command);
    }

    public boolean isConnected() {
        return SppDeviceManager.getInstance().isSppConnected();
    }

    public int getIconResId() {
        return R.mipmap.up_head_phone;
    }


}
