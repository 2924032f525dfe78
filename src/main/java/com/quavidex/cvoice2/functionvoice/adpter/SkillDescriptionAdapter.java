/*
 * Shows one VoiceContent.ContentBean message per row, and each row's try button reports its
 * position to the registered itemClickListener.
 */
package com.quavidex.cvoice2.functionvoice.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.adapter.ItemClickListener;
import app.ui.adapter.HolderAdapter;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.bean.VoiceContent;

public class SkillDescriptionAdapter extends HolderAdapter {

  public ItemClickListener itemClickListener;

  public SkillDescriptionAdapter(Context context) {
    super(context);
  }

  @Override
  public void bindHolder(app.ui.adapter.ViewHolder baseHolder, int pos) {
    ViewHolder holder = (ViewHolder) baseHolder;
    // Every item must be a ContentBean; any other type fails this cast.
    VoiceContent.ContentBean content = (VoiceContent.ContentBean) items.get(pos);
    holder.mMessage.setText(content.getMessage());
    // the position travels with the "try" button for the click handler
    holder.mTvTry.setTag(pos);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_skill_description;
  }

  @Override
  public app.ui.adapter.ViewHolder createHolder(View view) {
    return new ViewHolder(view);
  }

  public class ViewHolder extends app.ui.adapter.ViewHolder {

    public TextView mMessage;
    public TextView mTvTry;

    public ViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * Reads back the position that bindHolder stored as the tag, and ignores the click when no
     * listener is set. As an inner class, the holder reads the adapter's current listener at the
     * moment of the click.
     */
    public void onViewClick(View view) {
      if (itemClickListener != null) {
        int position = (int) view.getTag();
        itemClickListener.onItemClick(view, position);
      }
    }
  }

  /**
   * Item ids equal positions, so an id stays tied to its item only while the list order is
   * unchanged.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }
}
