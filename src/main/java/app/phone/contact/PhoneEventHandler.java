/*
 * Routes recognized phone voice events. A CALL with a name requests the contacts permission and,
 * through ReadContactsPermissionConsumer, opens the choose-phone screen. Most other actions are
 * relayed as EventBus messages to that screen or answered with speech. buildExpectSpeechEvent
 * makes the expect-speech event that is set on the voice platform before prompts here and in
 * PhoneNameSpeakRunnable.
 */
package app.phone.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import app.device.ui.AppUtils;
import app.music.platform.MusicPlayerManager;
import app.voice.audio.VoicePlatformProxy;
import app.voice.audio.VoiceRecordManager;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;
import com.quavidex.tulingvoice.model.PhoneEvent;
import com.quavidex.tulingvoice.model.TulingEven;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public class PhoneEventHandler {

    public Context context;
    public Activity activity;

    public PhoneEventHandler(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void handle(PhoneEvent phoneEvent) {
        // Every action except CALL applies only while ChosePhoneActivity is open; otherwise the
        // music command is started and the event is dropped.
        if (phoneEvent.getPhoneAction() != PhoneEvent.PhoneAction.CALL) {
            if (!CVoiceApplication.getInstance().containsActivity(ChosePhoneActivity.class)) {
                MusicPlayerManager.getInstance().startMusicCommand();
                return;
            }
        }
        switch (phoneEvent.getPhoneAction()) {
            case CALL:
                String name = phoneEvent.getRecognizeName();
                if (AppUtils.isEmpty(name)) {
                    VoicePlatformProxy.getInstance().setTulingEven(buildExpectSpeechEvent());
                    VoicePlatformProxy.getInstance().textToTts(context.getString(R.string.choose_callphone_noresult));
                } else {
                    // The request needs the stored Activity, and the consumer gets a single
                    // Boolean for this one permission.
                    new RxPermissions(activity).request(Manifest.permission.READ_CONTACTS).subscribe(new ReadContactsPermissionConsumer(this, name));
                }
                break;
            case YES:
                EventBus.getDefault().post(new EventBusMessage("action.navigation.choose..yes"));
                break;
            case EXIT:
                EventBus.getDefault().post(new EventBusMessage("com.quavidex.tuling.action.choose.stop"));

                break;
            case CHOOSE:
                // The spoken number goes into the message unchanged; any parsing of it is left to
                // the receiver.
                String pos = phoneEvent.getNumber();
                EventBus.getDefault().post(new EventBusMessage("com.quavidex.tuling.action.choose.num", pos));

                break;
            case DOWN:
                EventBus.getDefault().post(new EventBusMessage("com.quavidex.tuling.action.choose.next"));
                break;
            case UP:
                EventBus.getDefault().post(new EventBusMessage("com.quavidex.tuling.action.choose.pre"));
                break;
            case NO:
                VoicePlatformProxy.getInstance().setTulingEven(buildExpectSpeechEvent());
                VoicePlatformProxy.getInstance().textToTts(context.getString(R.string.choose_other_tip));
                break;
            case CALLNUMBER:
                EventBus.getDefault().post(new EventBusMessage("com.quavidex.tuling.action.callphone.choose.start"));
                break;
            case EXPECTSPEECH:
                // Unlike the other actions, this one restarts recognition directly instead of
                // posting a message.
                VoiceRecordManager.getInstance().startRecognition();
                break;
        }
    }

    /**
     * Each call builds a new event with code TYPE_CALLPHONE and a func whose intent name is
     * expectSpeech; nothing else is set.
     */
    public static TulingEven buildExpectSpeechEvent() {
        TulingEven chooseOtherEven = new TulingEven();
        chooseOtherEven.setCode(TulingEven.TYPE_CALLPHONE);
        TulingEven.FuncBean func = new TulingEven.FuncBean();
        func.setIntentName("expectSpeech");
        chooseOtherEven.setFunc(func);
        return chooseOtherEven;
    }
}
