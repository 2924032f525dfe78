/*
 * Receives system information replies on any thread and records them in the session's DeviceState
 * at once. It then queues ListenerAction objects, which run against the session's adapters on the
 * main thread. Every reply queues a status event, and EQ attributes of the public function also
 * queue a parsed curve. parseEq and buildEqAttr convert the EQ attribute in opposite directions.
 */
package app.bluetooth.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.bluetooth.event.EqBandSetting;
import app.bluetooth.event.StatusEvent;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.util.List;

/**
 * Turns the device's system information into app-level events: it keeps the values in the
 * session's DeviceState and delivers the events to the session's adapters on the main thread.
 * <p>
 * Public attribute ATTR_EQ holds the EQ curve, 3 bytes per band: gain(1, signed) frequency(2,
 * big-endian, Hz).
 */
public class InfoHandler {
    public static final int MSG_ACTION = 1;
    public static final int ATTR_EQ = 4;

    public final DeviceSession session;
    public final Handler handler;

    public InfoHandler(DeviceSession session) {
        this.session = session;
        // Uses the main looper: whatever thread posts, actions are handled on the UI thread in the
        // order they were posted.
        this.handler = new Handler(Looper.getMainLooper(), new HandlerMessageForwarder(this));
    }

    /**
     * 系统信息回复: every reply gives a StatusEvent, an EQ attribute also an EqBandSetting.
     */
    public void onSysInfo(byte function, List<AttrBean> attrs) {
        // State is stored before anything is queued, so an adapter that reads DeviceState while
        // handling an event already sees this reply.
        session.getDeviceState().update(function, attrs);
        post(new StatusEventAction(this, new StatusEvent(function, attrs)));
        if (function != CommandBuilder.FUNCTION_PUBLIC || attrs == null) return;
        for (AttrBean attr : attrs) {
            if (attr != null && attr.getType() == ATTR_EQ && attr.getAttrData() != null) {
                post(new EqBandAction(this, parseEq(attr.getAttrData())));
            }
        }
    }

    public void processMessage(Message msg) {
        if (msg.what == MSG_ACTION && msg.obj instanceof ListenerAction) {
            new ListenerNotifier(session.callbacks, (ListenerAction) msg.obj).run();
        }
    }

    private void post(ListenerAction action) {
        handler.obtainMessage(MSG_ACTION, action).sendToTarget();
    }

    public static EqBandSetting parseEq(byte[] data) {
        // Counts whole bands only: 10 bytes give 3 bands and the last byte is dropped, and fewer
        // than 3 bytes give empty arrays.
        int count = data.length / 3;
        EqBandSetting setting = new EqBandSetting();
        setting.gains = new byte[count];
        setting.frequencies = new int[count];
        for (int i = 0; i < count; i++) {
            setting.gains[i] = data[i * 3];
            // The band FD 03 E8 gives gain -3 and frequency 0x03E8, which is 1000 Hz.
            setting.frequencies[i] = CHexConver.bytesToInt(data, i * 3 + 1, 2);
        }
        return setting;
    }

    /**
     * A band without a frequency is sent with 0.
     */
    public static AttrBean buildEqAttr(EqBandSetting setting) {
        byte[] data = new byte[setting.gains.length * 3];
        for (int i = 0; i < setting.gains.length; i++) {
            int frequency = setting.frequencies != null && i < setting.frequencies.length ? setting.frequencies[i] : 0;
            data[i * 3] = setting.gains[i];
            // Only the low 16 bits go out, high byte first: 1000 becomes 03 E8.
            data[i * 3 + 1] = (byte) (frequency >> 8);
            data[i * 3 + 2] = (byte) frequency;
        }
        AttrBean attr = new AttrBean();
        attr.setType((byte) ATTR_EQ);
        attr.setAttrData(data);
        return attr;
    }
}
