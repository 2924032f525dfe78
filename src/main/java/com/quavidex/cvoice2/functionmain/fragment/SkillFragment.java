/*
 * Shows skill entries read from a bundled JSON asset, five per page, with a button that cycles the
 * pages and three buttons that open a description screen for one group. initData parses the asset
 * into voiceContents, takes the first group's content as allItems, and attaches an adapter backed
 * by pageItems, which loadPage refills in place. The outer scroll view's vertical position is
 * saved when the fragment becomes hidden and restored when it becomes visible. The view fields
 * must already be bound when initData runs.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ui.VoiceContentListType;
import app.skill.SkillItemClickListener;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.adapter.SkillCollectionAdapter;
import com.quavidex.cvoice2.functionmain.bean.VoiceContent;
import com.quavidex.cvoice2.functionvoice.activity.SkillDescriptionActivity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SkillFragment extends BaseHomeFragment {

    public RecyclerView mRlListView;
    public HorizontalScrollView mHorizontalScrollView;
    public NestedScrollView mScrollView;


    /**
     * The adapter holds the pageItems list object itself, so pages change by mutating that list
     * rather than replacing it.
     */
    public SkillCollectionAdapter skillAdapter;
    public ArrayList<VoiceContent.ContentBean> pageItems = new ArrayList<>();
    public ArrayList<VoiceContent.ContentBean> allItems = new ArrayList<>();
    public int pageIndex = 0;
    /**
     * Group 0 supplies the paged list; groups 1 to 3 are opened by onViewClicked.
     */
    public ArrayList<VoiceContent> voiceContents;
    public int savedScrollY;//保存上次Y坐标位置

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skill;
    }

    @Override
    public void initData(Bundle savedInstance) {
        // The scroll views are reset to the top and left each time the view is built. Any restored
        // position is applied later in onUserVisible.
        mScrollView.smoothScrollTo(0, 0);
        mHorizontalScrollView.fullScroll(View.FOCUS_LEFT);

        ArrayList<VoiceContent> voiceContents = new ArrayList<>();
        try {
            // The JSON is read as a classpath resource under the "assets/" prefix through the
            // application class loader.
            ClassLoader classLoader = CVoiceApplication.getInstance().getApplicationContext().getClass().getClassLoader();
            InputStream inputStream = classLoader.getResourceAsStream("assets/voice_cxj.json");

            //使用字符流读取json文件内容
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String data;
            while ((data = bufferedReader.readLine()) != null) {
                stringBuilder.append(data);
            }
            inputStreamReader.close();

            bufferedReader.close();
            inputStream.close();
            String stringJson = stringBuilder.toString();
            //将json字符串封装成java对象
            Gson gson = new Gson();
            // VoiceContentListType supplies the generic list type Gson needs, which
            // ArrayList.class alone can't express.
            voiceContents = gson.fromJson(stringJson, new VoiceContentListType().getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.voiceContents = voiceContents;
        // Only the first group's content is paged; it is cast to ArrayList, replacing the empty
        // list set at declaration.
        allItems = (ArrayList<VoiceContent.ContentBean>) this.voiceContents.get(0).getContent();
        skillAdapter = new SkillCollectionAdapter(getActivity(), pageItems);
        skillAdapter.setListener(new SkillItemClickListener(this));
        mRlListView.setNestedScrollingEnabled(true);
        mRlListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlListView.setAdapter(skillAdapter);
        // Shows page 0 on first build; after a rebuild it shows whatever pageIndex still holds.
        loadPage(pageIndex);
    }

    public final void showSkillDescription(int index) {
        VoiceContent voiceContent = voiceContents.get(index);
        SkillDescriptionActivity.start(getActivity(), voiceContent);
    }

    // 每页显示5条
    public final void loadPage(int pageIndex) {
        pageItems.clear();
        // Page n covers items n*5 to n*5+4. For example, page 2 gives subList(10, 15), the 11th
        // through 15th items. addAll copies them so pageItems does not share allItems's storage.
        pageItems.addAll(allItems.subList(pageIndex * 5, (pageIndex * 5) + 5));
        skillAdapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each button opens a fixed group: music is 1, life is 2, navigation is 3.
            case R.id.music:
                showSkillDescription(1);
                break;
            case R.id.life:
                showSkillDescription(2);
                break;
            case R.id.navigation:
                showSkillDescription(3);
                break;
            default:
                break;
        }
    }

    public void onViewSkillClicked(View view) {
        switch (view.getId()) {
            case R.id.change_skills:
                pageIndex++;
                // Wraps after four pages: 3 becomes 4, then 0, so the index cycles 0, 1, 2, 3 and
                // only the first 20 items are ever shown.
                pageIndex %= 4;
                loadPage(pageIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserVisible(boolean isVisible) {
        if (isVisible) {
            // Jumps without animation, unlike the smooth scroll done in initData.
            mScrollView.scrollTo(0, savedScrollY);
        } else {
            //存储当前页面Y坐标
            savedScrollY = mScrollView.getScrollY();
        }
    }
}
