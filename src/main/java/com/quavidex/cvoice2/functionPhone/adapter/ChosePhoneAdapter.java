/*
 * Shows a numbered list of phone choices, highlights one row, speaks the chosen entry and places
 * the call. setItems or setItemsAndSelect fill the list, and onBindViewHolder colors each row by
 * comparing its position with selectedPosition. A tap made while not recording goes through
 * selectItem, which moves the selection and sends a call-phone event to the voice platform.
 * dialSelected then finishes the hosting ChosePhoneActivity and starts an ACTION_CALL intent.
 * selectedPosition is the state shared by binding, selecting and dialing.
 */
package com.quavidex.cvoice2.functionPhone.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.phone.contact.PhoneEventHandler;
import app.music.platform.MusicPlayerManager;
import app.voice.audio.VoiceRecordManager;
import app.voice.audio.VoicePlatformProxy;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;
import com.quavidex.cvoice2.functionmain.bean.ChoseBean;
import com.quavidex.tulingvoice.model.TulingEven;

import java.util.ArrayList;

public class ChosePhoneAdapter extends RecyclerView.Adapter<ChosePhoneAdapter.ViewHolder> {

    /**
     * Used for inflating rows, colors, strings and starting the call. dialSelected casts it to
     * ChosePhoneActivity, so it must be that activity when dialing.
     */
    public Context context;
    /**
     * The adapter's own list: the setters clear it and copy the caller's entries in, rather than
     * keeping the caller's list.
     */
    public ArrayList<ChoseBean> items = new ArrayList<>();
    /**
     * Index of the highlighted row, starting at the first row. selectItem and dialSelected compare
     * it with items.size() before reading items.
     */
    public int selectedPosition = 0;
    /**
     * Set to true when a row tap is accepted while not recording.
     */
    public boolean clicked;

    public ChosePhoneAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("ChosePhoneAdapter", "onBindViewHolder");
        ChoseBean choseBean = items.get(position);
        // Rows are labelled from 1, so position 0 shows "1" and position 2 shows "3".
        holder.mTvNumber.setText("" + (position + 1));
        // Both branches set all four colors, because a recycled holder keeps the colors of the row
        // it showed before.
        if (selectedPosition == position) {
            holder.mTvNumber.setTextColor(ContextCompat.getColor(context, R.color.chose_item_select));
            holder.mLayItem.setBackgroundColor(ContextCompat.getColor(context, R.color.chose_item_select_bg));
            holder.mTvResult.setTextColor(ContextCompat.getColor(context, R.color.chose_item_normal));
            holder.mTvDescription.setTextColor(ContextCompat.getColor(context, R.color.chose_item_normal));
        } else {
            holder.mTvNumber.setTextColor(ContextCompat.getColor(context, R.color.chose_item_normal));
            holder.mLayItem.setBackgroundColor(ContextCompat.getColor(context, R.color.chose_item_normal_bg));
            holder.mTvResult.setTextColor(ContextCompat.getColor(context, R.color.musicdetaillistadapter_songname_normal));
            holder.mTvDescription.setTextColor(ContextCompat.getColor(context, R.color.chose_item_normal));
        }

        holder.mTvResult.setText(choseBean.getResult());
        // The description shows only when the choice has a phone. Otherwise it is hidden and its
        // text cleared, so a recycled holder does not keep an old number.
        if (!TextUtils.isEmpty(choseBean.getPhone())) {
            holder.mTvDescription.setVisibility(View.VISIBLE);
            holder.mTvDescription.setText(choseBean.getPhone());
        } else {
            holder.mTvDescription.setVisibility(View.GONE);
            holder.mTvDescription.setText("");
        }
        holder.mLayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored completely while the application reports that it is recording.
                if (!CVoiceApplication.getInstance().isRecording()) {
                    clicked = true;
                    VoicePlatformProxy voicePlatformProxy = VoicePlatformProxy.getInstance();
                    TulingEven tulingEven = new TulingEven();
                    tulingEven.setCode(TulingEven.TYPE_CALLPHONE);
                    TulingEven.FuncBean funcBean = new TulingEven.FuncBean();
                    funcBean.setIntentName("yes");
                    tulingEven.setFunc(funcBean);
                    // When position is in range, selectItem replaces this "yes" event with a
                    // "callnumber" one right afterwards.
                    voicePlatformProxy.setTulingEven(tulingEven);
                    VoiceRecordManager.getInstance().stopSpeechRecognition2();
                    MusicPlayerManager.getInstance().pauseMusicCommand();
                    selectItem(position);
                    // Rebinds every row, so the old highlight is removed and the new one drawn.
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 选择电话号码，播报语音
     */
    public void selectItem(int position) {
        // For an index past the end, such as 5 with 3 items, selectedPosition stays unchanged and
        // the expect-speech event and the wrong-number prompt are used instead.
        if (position < items.size()) {
            selectedPosition = position;
            try {
                VoicePlatformProxy voicePlatformProxy = VoicePlatformProxy.getInstance();
                TulingEven tulingEvent = new TulingEven();
                tulingEvent.setCode(TulingEven.TYPE_CALLPHONE);
                TulingEven.FuncBean funcBean = new TulingEven.FuncBean();
                funcBean.setIntentName("callnumber");
                tulingEvent.setFunc(funcBean);
                voicePlatformProxy.setTulingEven(tulingEvent);
                // Speaks chose_phone_delay filled with the entry's result text. Exceptions are
                // printed and swallowed, and selectedPosition was already updated above, so the
                // selection is kept even if speech fails.
                VoicePlatformProxy.getInstance().textToTts(context.getString(R.string.chose_phone_delay, items.get(position).getResult()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                VoicePlatformProxy.getInstance().setTulingEven(PhoneEventHandler.buildExpectSpeechEvent());
                VoicePlatformProxy.getInstance().textToTts(context.getString(R.string.choose_error_number));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so the caller must trigger a
     * redraw.
     */
    public void setItems(ArrayList<ChoseBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Replaces the contents, sets the highlight and redraws everything in one call.
     */
    public void setItemsAndSelect(ArrayList<ChoseBean> items, int selectIndex) {
        this.items.clear();
        this.items.addAll(items);
        selectedPosition = selectIndex;
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chose_phone, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvNumber;

        public TextView mTvResult;

        public TextView mTvDescription;

        public LinearLayout mLayItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four view fields through ChosePhoneAdapter$ViewHolder_ViewBinding, which
            // throws if the row layout lacks any of them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 拨打电话
     */
    public void dialSelected() {
        // Does nothing when selectedPosition is past the end, for example after an empty list was
        // set.
        if (selectedPosition < items.size()) {
            ChoseBean choseBean = items.get(selectedPosition);

            // Dials the phone field when it is present; otherwise the result text itself is used
            // as the number.
            String phone = TextUtils.isEmpty(choseBean.getPhone()) ? choseBean.getResult() : choseBean.getPhone();
            ((ChosePhoneActivity) context).finish();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // ACTION_CALL dials straight away without a confirmation screen and needs the
            // CALL_PHONE permission.
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }

}
