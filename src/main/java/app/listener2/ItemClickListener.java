/*
 * Single-method callback that reports which view and list position were clicked.
 */
package app.listener2;

import android.view.View;

public interface ItemClickListener {

    //列表点击事件监听器
    void onItemClick(View view, int position);

}
