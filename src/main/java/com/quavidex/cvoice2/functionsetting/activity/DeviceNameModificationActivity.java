/*
 * Screen for renaming the connected device. It starts with the current name passed as an extra and
 * shows it in an editable field. On confirm, the input must pass checks for connection, emptiness,
 * sameness, byte length and allowed characters before the name goes to
 * HeadsetPresenter.sendCommand. The result arrives later through getEventBus: a success reply
 * stores and broadcasts the typed name and closes the screen, while a connect event rebuilds the
 * presenter and refills the field. deviceName holds the last name placed in the field, and confirm
 * uses it to refuse an unchanged name.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.device.spp.DeviceStateHolder;
import app.device.spp.SppDeviceManager;
import app.device.ui.AppUtils;
import app.device.ui.SppActions;
import app.contract.ProductContract;
import app.presenter.HeadsetPresenter;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;


import org.greenrobot.eventbus.EventBus;

public class DeviceNameModificationActivity extends BaseTitleActivity implements ProductContract {

    public EditText mEtDeviceName;
    public ImageView mImgDelete;
    /**
     * Starts empty and is replaced on every setDeviceName call.
     */
    public String deviceName = "";

    public ImageView ivProduct;

    public HeadsetPresenter presenter;

    /**
     * onCreate reads the name back under the same "name" key.
     */
    public static void start(Activity activity, String name) {
        AppUtils.sendFloatAnimationBroadcast(activity);
        Intent intent = new Intent(activity, DeviceNameModificationActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    /**
     * Clears the old presenter's context before replacing it, then binds a new presenter to this
     * activity; ivProduct must already be bound when this runs.
     */
    public final void initPresenter() {
        if (presenter != null) {
            presenter.context = null;
        }
        presenter = new HeadsetPresenter(this, this);
        presenter.getIconResId();
        ivProduct.setImageResource(R.mipmap.up_head_phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_name_modification;
    }

    @Override
    public void getEventBus(EventBusMessage value) {
        super.getEventBus(value);
        // Events that arrive after the activity is destroyed are ignored, because the views may no
        // longer be usable.
        if (destroyed) return;
        String message = value.message;

        if (SppActions.modifyNameAction.equals(message)) {
            // The reply value is read as a Byte; only 1 counts as success, and any other value
            // leaves the screen open for another try.
            boolean success = (Byte) value.value == 1;
            if (success) {
                // The stored and broadcast name is the field's current text at the moment the
                // reply arrives.
                DeviceStateHolder.getInstance().deviceName = mEtDeviceName.getText().toString();
                EventBus.getDefault().post(new EventBusMessage(SppActions.modifyDeviceNameAction, mEtDeviceName.getText().toString()));
                finish();
            }
        }

        if ("_action_sppconnect".equals(message)) {
            initPresenter();
            // The fallback is the app_name string. It is replaced by the Bluetooth name only when
            // the presenter reports a connection, a device exists and its name is non-null.
            String productName = presenter.context.getString(com.lsp.R.string.app_name);
            if (presenter.isConnected()) {
                BluetoothDevice bluetoothDevice = SppDeviceManager.getInstance().getBluetoothDevice();
                if (bluetoothDevice != null) {
                    String btName = bluetoothDevice.getName();
                    if (btName != null) {
                        productName = btName;
                    }
                }
            }
            setDeviceName(productName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.device_name_modification);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        // Seeds both the field and deviceName from the extra, so pressing confirm without editing
        // is refused as the same name.
        setDeviceName(getIntent().getStringExtra("name"));
        initPresenter();

        mEtDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is shown only while the field has text; INVISIBLE keeps its
                // layout space so the field does not shift.
                if (s.toString().length() > 0) {
                    mImgDelete.setVisibility(View.VISIBLE);
                } else {
                    mImgDelete.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                mEtDeviceName.setText("");
                break;

            case R.id.btnLeft:
                finish();
                break;

            case R.id.determine:
                // The checks run in order, and the first failure shows a dialog or toast and
                // returns without sending anything.
                if(!presenter.isConnected()){
                    showConnectDeviceDialog();
                    return;
                }

                String name = mEtDeviceName.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    AppUtils.showToast(R.string.device_name_empty);
                    return;
                }

                if (name.equals(deviceName)) {
                    AppUtils.showToast(R.string.tip_same_device_name);
                    return;
                }

                // The limit counts encoded bytes in the default charset, not characters. In UTF-8,
                // seven three-byte characters make 21 bytes and are refused, while twenty ASCII
                // letters make exactly 20 and pass.
                if (name.getBytes().length > 20) {
                    AppUtils.showToast(R.string.device_name_over_limit);
                    return;
                }

                boolean isValid = true;
                // Each UTF-16 char must be NUL, tab, LF or CR, or lie in 0x20–0xD7FF or
                // 0xE000–0xFFFD. Any other char fails the whole name; for example, each half of an
                // emoji's surrogate pair falls in 0xD800–0xDFFF.
                for (int i = 0; i < name.length(); i++) {
                    if (name.charAt(i) != 0x0 && name.charAt(i) != 0x9 && name.charAt(i) != 0xA && name.charAt(i) != 0xD &&
                            !((name.charAt(i) >= 0x20 && name.charAt(i) <= 0xD7FF) || (name.charAt(i) >= 0xE000 && name.charAt(i) <= 0xFFFD) ||
                            (name.charAt(i) >= 0x10000 && name.charAt(i) <= 0x10FFFF))) {
                        isValid = false;
                        break;
                    }
                }
                if (!isValid) {
                    AppUtils.showToast(R.string.enter_content_has_special);
                    return;
                }

                // The screen stays open after sending; it closes only when getEventBus receives
                // the success reply.
                presenter.sendCommand(name);
                break;
        }

    }

    public void setDeviceName(String name) {
        deviceName = name;
        mEtDeviceName.setText(name);
        // The cursor goes to the end of the text but no further than 20; for example, a
        // 25-character name puts the cursor at position 20.
        if(name.length()>20){
            mEtDeviceName.setSelection(20);
        }else{
            mEtDeviceName.setSelection(name.length());
        }
        Editable text = mEtDeviceName.getText();
        // Visibility is set here as well because on the first call from onCreate the text watcher
        // is not yet attached.
        if (text != null) {
            if (text.toString().length() > 0) {
                mImgDelete.setVisibility(View.VISIBLE);
            } else {
                mImgDelete.setVisibility(View.INVISIBLE);
            }
        } else {
            mImgDelete.setVisibility(View.INVISIBLE);
        }
    }
}
