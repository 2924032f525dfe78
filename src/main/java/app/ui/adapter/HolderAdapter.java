/*
 * Base list adapter that inflates a row only when no recycled view is given, keeps the holder in
 * the view's tag for reuse, and leaves the layout id, holder creation and binding to subclasses.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class HolderAdapter<E, T extends ViewHolder> extends BaseAdapter {

    public LayoutInflater inflater;

    public Context context;

    // When set, one extra row is reported beyond the items
    public boolean showFooter = false;

    public List<E> items = new ArrayList<>();

    public HolderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Copies the given items into the adapter's own list and refreshes the view; a null argument
     * throws from addAll after the list has already been cleared.
     */
    public void setItems(List<E> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: three items with showFooter give four rows, the last at position 3.
        return showFooter ? items.size() + 1 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T holder;
        if (convertView == null) {
            int layoutRes = getLayoutId();
            convertView = inflater.inflate(layoutRes, parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (T) convertView.getTag();
        }
        // The check lets position equal size, so bindHolder is also called for the footer row and
        // must handle it without getItem.
        if (items != null && items.size() >= position) {
            bindHolder(holder, position);
        }
        return convertView;
    }

    public abstract int getLayoutId();

    public abstract T createHolder(View view);

    public abstract void bindHolder(T holder, int position);

}
