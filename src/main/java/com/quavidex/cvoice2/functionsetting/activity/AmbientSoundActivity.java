/*
 * Shows the list of ambient sounds. start sends the float animation broadcast before opening the
 * screen. onCreate sets up the title bar, fills a SoundEffectsAdapter with the names from the
 * resource array and shows them in a list.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionsetting.adapter.SoundEffectsAdapter;

import java.util.Arrays;

/**
 * Ambient sounds: the sound effects of R.array.sound_effects, of which at most one is in use.
 */
public class AmbientSoundActivity extends BaseTitleActivity {
    public SoundEffectsAdapter adapter;

    public static void start(Activity activity) {
        AppUtils.sendFloatAnimationBroadcast(activity);
        activity.startActivity(new Intent(activity, AmbientSoundActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ambient_sound;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.ambient_sound);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        // only the title bar has a binding
        mBtnLeft.setOnClickListener(v -> finish());
        adapter = new SoundEffectsAdapter(this);
        // Arrays.asList gives a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException; only set works.
        adapter.setData(Arrays.asList(getResources().getStringArray(R.array.sound_effects)));
        RecyclerView recyclerView = findViewById(R.id.rv_sound_effects);
        // LinearLayoutManager is vertical by default, giving one row per effect.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
