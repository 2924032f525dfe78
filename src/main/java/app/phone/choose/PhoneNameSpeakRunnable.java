/*
 * Speaks the first entry of a list of ChoseBean choices through the chose_phone_normal template.
 * If the entry has no phone, only its result text is spoken; otherwise the digits of its phone
 * number are appended to the result. In both cases the expect-speech event is set on the voice
 * platform before the text is spoken.
 */
package app.phone.choose;

import android.text.TextUtils;

import app.phone.contact.PhoneEventHandler;
import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;
import com.quavidex.cvoice2.functionmain.bean.ChoseBean;

import java.util.ArrayList;

public class PhoneNameSpeakRunnable implements Runnable {
    public final ChosePhoneActivity activity;
    public final ArrayList choseList;

    public PhoneNameSpeakRunnable(final ChosePhoneActivity activity, final ArrayList choseList) {
        this.activity = activity;
        this.choseList = choseList;
    }

    @Override
    public void run() {
        // Only index 0 is read, so an empty list throws IndexOutOfBoundsException here.
        if(TextUtils.isEmpty(((ChoseBean) choseList.get(0)).getPhone())){
            VoicePlatformProxy.getInstance().setTulingEven(PhoneEventHandler.buildExpectSpeechEvent());
            VoicePlatformProxy.getInstance().textToTts(activity.getString(R.string.chose_phone_normal,((ChoseBean)choseList.get(0)).getResult()));
        }else{
            // Non-digits are removed first, so "+86 138-0000" becomes "861380000", and the leading
            // 86 is then cut, leaving "1380000".
            String phoneNum = ((ChoseBean)choseList.get(0)).getPhone().replaceAll("\\D","");
            if(phoneNum.startsWith("86")){
                phoneNum = phoneNum.substring(2,phoneNum.length());
            }
            StringBuilder sb = new StringBuilder();
            sb.append(((ChoseBean)choseList.get(0)).getResult()).append(" ").append(phoneNum);
            String sbStr = sb.toString();
            String normalStr = activity.getString(R.string.chose_phone_normal,sbStr);
            VoicePlatformProxy.getInstance().setTulingEven(PhoneEventHandler.buildExpectSpeechEvent());
            VoicePlatformProxy.getInstance().textToTts(normalStr);
        }
    }
}
