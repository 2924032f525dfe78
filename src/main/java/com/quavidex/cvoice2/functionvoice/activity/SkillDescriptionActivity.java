/*
 * Lists the example phrases of one voice skill and lets the user send any of them. start packs a
 * VoiceContent into the launching intent. onCreate reads it back, uses its type as the title and
 * its content entries as the list rows. Tapping a row sends that entry's message through
 * startVoice with 1 as the first argument, but only while no recording is in progress. The back
 * button ends the screen through onViewClicked.
 */
package com.quavidex.cvoice2.functionvoice.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.adapter.ItemClickListener;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionmain.bean.VoiceContent;
import com.quavidex.cvoice2.functionvoice.adpter.SkillDescriptionAdapter;

import java.util.List;

public class SkillDescriptionActivity extends BaseTitleActivity {

    public ListView mListView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skill_desrciption;
    }

    public static void start(Activity context, VoiceContent voiceContent) {
        Intent intent = new Intent(context, SkillDescriptionActivity.class);
        intent.putExtra("skill_description", voiceContent);
        context.startActivity(intent);
    }

    public List<VoiceContent.ContentBean> contents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        mLayTitleBar.setBackgroundColor(Color.WHITE);
        // The extra is required: without it voiceContent is null and the next line throws, so this
        // screen must be opened through start.
        VoiceContent voiceContent = (VoiceContent) getIntent().getSerializableExtra("skill_description");
        contents = voiceContent.getContent();
        mTvTitle.setText(voiceContent.getType());
        final SkillDescriptionAdapter adapter = new SkillDescriptionAdapter(this);
        mListView.setAdapter(adapter);
        // The same contents list backs both the adapter and the click handler, so the tapped
        // position indexes it directly.
        adapter.setItems(contents);
        adapter.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored during a recording; for example, tapping row 2 mid-recording
                // sends nothing.
                if (!CVoiceApplication.getInstance().isRecording()) {
                    String t = contents.get(position).getMessage();
                    startVoice(1, t);
                }
            }
        };
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
                default:
                    break;
        }
    }
}
