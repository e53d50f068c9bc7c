/*
 * Positions seen by RecyclerView include the header row, and items sit at position minus
 * getHeaderCount, so with a header position 3 binds items.get(2). Subclasses supply the layout for
 * each data type, bind one item into a binding, and choose the type by item index. The header is a
 * binding supplied from outside: its view is wrapped as it is and never rebound. Every change,
 * from setItems to setCheckedPosition, calls notifyDataSetChanged, so all rows rebind.
 */
package cyrilio.com.base_class_module.BaseAdapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are data-binding layouts: subclasses name the layout per type and bind an item
 * to it. An optional header is the first row; positions given to the click listener, to
 * checkedPosition and by indexOf count items only, without the header.
 */
public abstract class BaseRvHeaderFooterAdapter<T> extends RecyclerView.Adapter<BaseRvHeaderFooterAdapter.BindingHolder> {

    /**
     * getDataItemType must not return -1, or a data row would be built from the header binding.
     */
    public static final int TYPE_HEADER = -1;

    public Context context;
    /**
     * Held by reference, not copied; outside changes to the list show only after a notify call.
     */
    public List<T> items;
    /**
     * The checked item's index, -1 for none.
     */
    public int checkedPosition = -1;
    public ViewDataBinding header;
    /**
     * True keeps every row's view holder out of the recycled pool.
     */
    public boolean nonRecyclable;
    public ItemClickListener clickListener;

    public BaseRvHeaderFooterAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRvHeaderFooterAdapter(Context context, List<T> items) {
        this(context, items, false);
    }

    public BaseRvHeaderFooterAdapter(Context context, List<T> items, boolean nonRecyclable) {
        this.context = context;
        this.items = items;
        this.nonRecyclable = nonRecyclable;
    }

    public abstract int getLayoutId(int type);

    public abstract void bindItem(ViewDataBinding binding, T item);

    public abstract int getDataItemType(int index);

    public int getHeaderCount() {
        return header == null ? 0 : 1;
    }

    public void addHeader(ViewDataBinding header) {
        this.header = header;
        // A second header replaces the first, so the count is always 0 or 1.
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItems(List<T> items) {
        setItems(items);
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // Only stored in this class; the full notify rebinds every row, so code that reads it
        // during binding sees the new value.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        setCheckedPosition(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : getDataItemType(position - getHeaderCount());
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The single header binding is reused, not inflated.
            return new BindingHolder(header);
        }
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final BindingHolder holder, int position) {
        if (position < getHeaderCount()) {
            // The header gets no bind call, click listener or recyclable flag.
            return;
        }
        // Set on every bind because nonRecyclable is public and can change after holders exist.
        holder.setIsRecyclable(!nonRecyclable);
        bindItem(holder.binding, items.get(position - getHeaderCount()));
        // Applies the binding now instead of at the next frame, so the row is measured with its
        // new content.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at the tap, so rows moved since binding report where they are now.
                int index = holder.getAdapterPosition() - getHeaderCount();
                // getAdapterPosition is -1 for a row being removed, which with a header gives -2;
                // index >= 0 drops those taps, and taps with no listener set are ignored.
                if (clickListener != null && index >= 0) {
                    clickListener.onItemClick(v, index);
                }
            }
        });
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {

        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
