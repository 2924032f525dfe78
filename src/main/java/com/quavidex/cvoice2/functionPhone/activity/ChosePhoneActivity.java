/*
 * Flow: onCreate reads the recognized name, sets up the adapter and asks for CALL_PHONE through
 * PermissionResultConsumer. grantedRunnable searches off the UI thread and passes the candidates
 * to showResult. Voice results arrive through getEventBus, where each action moves or confirms the
 * selection, starts the search again, or closes the screen. choseList and the adapter's
 * selectedPosition are the shared state. Speech runs through handler, which onDestroy clears.
 */
package com.quavidex.cvoice2.functionPhone.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.platform.MusicPlayerManager;
import app.phone.choose.ContactsGrantedConsumer;
import app.phone.choose.PermissionResultConsumer;
import app.phone.choose.PhoneNameSpeakRunnable;
import app.phone.contact.ContactLoader;
import app.phone.contact.ContactSearch;
import app.phone.contact.IntentKeys;
import app.phone.contact.PhoneEventHandler;
import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionPhone.adapter.ChosePhoneAdapter;
import com.quavidex.cvoice2.functionPhone.model.ContactInfo;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.bean.ChoseBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/**
 * Voice dialling: lists the contacts whose names sound like the recognized name, speaks the
 * highlighted one and waits for a choice by voice (yes, a row number, next, previous, no, stop) or
 * by tap; the chosen number is then called.
 */
public class ChosePhoneActivity extends BaseActivity {

    public RecyclerView mRvResult;
    public TextView mTvEmpty;

    public Context context;
    public ChosePhoneAdapter adapter;
    /**
     * Replaced whole by showResult; speakCandidate indexes into it, so it must stay the same list
     * the adapter shows.
     */
    public ArrayList<ChoseBean> choseList = new ArrayList<>();
    /**
     * Null when the intent carries no such extra.
     */
    public String recognizeName;
    /**
     * Bound to the main looper, so posted speech runs on the UI thread and onDestroy can cancel
     * what is still pending.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Searches the contacts cache for the recognized name; started on its own thread once the
     * phone permission is granted.
     */
    public Runnable grantedRunnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<ContactInfo> contacts = ContactSearch.searchContacts(ContactLoader.getInstance().contacts, recognizeName);
            final ArrayList<ChoseBean> list = new ArrayList<>();
            for (ContactInfo contactInfo : contacts) {
                list.add(new ChoseBean(contactInfo.getName(), contactInfo.getPhone()));
            }
            // The list is built off the UI thread and handed over here; the screen may have closed
            // in the meantime, which showResult checks.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResult(list);
                }
            });
        }
    };

    /**
     * Places the call; run before the activity finishes, so it still has a live context.
     */
    public FinishCallback finishCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            // Dials whichever row the adapter has selected at this moment.
            adapter.dialSelected();
        }
    };

    public interface FinishCallback {
        void onFinish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        recognizeName = getIntent().getStringExtra(IntentKeys.resultAction);
        adapter = new ChosePhoneAdapter(this);
        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        mRvResult.setAdapter(adapter);
        new RxPermissions(this).requestEach(Manifest.permission.CALL_PHONE).subscribe(new PermissionResultConsumer(this));
    }

    public void onPermissionGranted() {
        mTvEmpty.setVisibility(View.GONE);
        mRvResult.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the candidates and speaks the first; with none, says that no contact has that name.
     */
    public void showResult(ArrayList<ChoseBean> list) {
        // The search ends on another thread, so its result can arrive after the screen is gone.
        if (destroyed) {
            return;
        }
        choseList = list;
        if (list.isEmpty()) {
            mRvResult.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText(R.string.choose_callphone_noresult);
            // With no match, the notice is both shown and spoken.
            VoicePlatformProxy.getInstance().textToTts(getString(R.string.choose_callphone_noresult));
        } else {
            adapter.setItemsAndSelect(list, 0);
            handler.post(new PhoneNameSpeakRunnable(this, list));
        }
    }

    /**
     * Highlights and speaks the candidate at index; past either end the error prompt is spoken.
     */
    public void speakCandidate(int index) {
        // Out-of-range indexes cover next on the last row and previous on the first. For example,
        // with 3 rows and row 2 selected, next gives 3 and the error prompt plays.
        if (index >= 0 && index < choseList.size()) {
            adapter.setItemsAndSelect(choseList, index);
            // Passing the rows from index to the end starts speech at the new highlight, e.g.
            // index 2 of 5 passes rows 2 to 4. The copy keeps it apart from later changes to
            // choseList.
            handler.post(new PhoneNameSpeakRunnable(this, new ArrayList<>(choseList.subList(index, choseList.size()))));
        } else {
            VoicePlatformProxy.getInstance().setTulingEven(PhoneEventHandler.buildExpectSpeechEvent());
            VoicePlatformProxy.getInstance().textToTts(getString(R.string.choose_error_number));
        }
    }

    @Override
    public void getEventBus(EventBusMessage data) {
        super.getEventBus(data);
        switch (data.message) {
            case "action.navigation.choose..yes":
                // "Yes" confirms the row currently highlighted.
                adapter.selectItem(adapter.selectedPosition);
                adapter.notifyDataSetChanged();
                break;
            case "com.quavidex.tuling.action.choose.num":
                // The spoken row number is one-based; anything that is not a number selects past
                // the end, which speaks the error prompt.
                int position = choseList.size();
                try {
                    position = Integer.parseInt(String.valueOf(data.value).trim()) - 1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                adapter.selectItem(position < 0 ? choseList.size() : position);
                adapter.notifyDataSetChanged();
                break;
            case "com.quavidex.tuling.action.choose.next":
                speakCandidate(adapter.selectedPosition + 1);
                break;
            case "com.quavidex.tuling.action.choose.pre":
                speakCandidate(adapter.selectedPosition - 1);
                break;
            case "com.quavidex.tuling.action.choose.stop":
                // Closes the screen first, then calls startMusicCommand.
                finish();
                MusicPlayerManager.getInstance().startMusicCommand();
                break;
            case "com.quavidex.tuling.action.callphone.choose.start":
                // Requests CALL_PHONE again, this time passing the outcome to
                // ContactsGrantedConsumer instead of the PermissionResultConsumer used in
                // onCreate.
                new RxPermissions(this).requestEach(Manifest.permission.CALL_PHONE).subscribe(new ContactsGrantedConsumer(this));
                break;
        }
    }

    @Override
    public void onResume() {
        // The floating voice button was stopped when this screen was opened; it stays off here.
        floatWindowEnabled = false;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops pending speech runnables so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
