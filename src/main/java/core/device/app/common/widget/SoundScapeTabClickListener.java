/*
 * Each tab view gets its own listener, holding the tabs widget and that tab's index.
 */
package core.device.app.common.widget;

import android.view.View;

import com.quavidex.cvoice2.functionmain.weight.ViewPagerTabsSoundScape;

/**
 * A tap on a soundscape tab shows that tab's page; a tap on the tab already shown does nothing.
 */
public class SoundScapeTabClickListener implements View.OnClickListener {

    public final ViewPagerTabsSoundScape tabs;
    public final int index;

    public SoundScapeTabClickListener(ViewPagerTabsSoundScape tabs, int index) {
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (tabs.selectedPosition != index) {
            // selectedPosition is read at click time. The pager gets resolvePosition(index), not
            // the raw tab index.
            tabs.pager.setCurrentItem(tabs.resolvePosition(index));
        }
    }
}
