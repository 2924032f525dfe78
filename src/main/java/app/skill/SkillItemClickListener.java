/*
 * Item click handler for the skill page that starts voice with the clicked page item's message.
 */
package app.skill;

import android.view.View;

import app.adapter.ItemClickListener;

import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.fragment.SkillFragment;

public class SkillItemClickListener extends ItemClickListener {
    public final SkillFragment fragment;

    public SkillItemClickListener(SkillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are ignored while the application reports recording, so no second voice request
        // starts.
        if (!CVoiceApplication.getInstance().isRecording()) {
            fragment.activity.startVoice(1, fragment.pageItems.get(position).getMessage());
        }
    }
}
