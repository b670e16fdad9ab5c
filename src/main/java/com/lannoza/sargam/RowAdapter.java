/*
 * Adapts a list of observable view models to a RecyclerView using a single row layout. Each holder
 * keeps the binding made by DataBindingUtil.inflate, and each bind sets the row's model as the
 * layout's viewModel variable. attachDrag adds an ItemTouchHelper whose drags start only from a
 * row's handle view, and each finished drag is reported once through OnMove. The helper is
 * detached when the adapter leaves its list.
 */
package com.lannoza.sargam;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A list of rows: each a layout inflated through its binding class and bound to its view model. */
public class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {

    /** Told when a dragged row is dropped at another place. */
    public interface OnMove {
        /**
         * from and to are the adapter positions at the start and at the end of one drag gesture.
         */
        void onMove(int from, int to);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final int layout;
    private final List<? extends BaseObservable> rows;
    /**
     * Null until attachDrag is called; onBindViewHolder wires up handles only once it is set.
     */
    private ItemTouchHelper dragger;

    public RowAdapter(int layout, List<? extends BaseObservable> rows) {
        this.layout = layout;
        this.rows = rows;
    }

    /** Lets the rows be dragged by their handle; a drop reports the move. */
    public void attachDrag(RecyclerView list, final OnMove onMove) {
        dragger = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            private int from = -1;
            private int to = -1;

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
                // Keeps the position where the gesture began, while to follows every step.
                // Dragging row 2 past rows 3 and 4 records from 2 and to 4, and reports one move
                // (2, 4).
                if (from < 0) {
                    from = dragged.getAdapterPosition();
                }
                to = target.getAdapterPosition();
                // Only the displayed order moves here and the rows list is left untouched, so the
                // OnMove receiver must apply the move.
                notifyItemMoved(dragged.getAdapterPosition(), to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drags start only from startDrag on a handle touch, never from a long press
                // anywhere on the row.
                return false;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                final int movedFrom = from;
                final int movedTo = to;
                // The fields are reset before reporting, so the next gesture starts clean. A drag
                // that ends where it began, or that had no step, reports nothing.
                from = to = -1;
                if (movedFrom >= 0 && movedFrom != movedTo) {
                    // After the drop has settled: the move may replace this adapter.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            onMove.onMove(movedFrom, movedTo);
                        }
                    });
                }
            }
        });
        dragger.attachToRecyclerView(list);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Detaching stops the old helper from handling touches on a list that has moved on to
        // another adapter.
        if (dragger != null) {
            dragger.attachToRecyclerView(null);
        }
    }

    /** Tells each row that the player changed, for its now playing indicator. */
    public void onPlayerChanged() {
        for (BaseObservable row : rows) {
            // Only this one property is signalled, so the rest of each row's bindings are left as
            // they are.
            row.notifyPropertyChanged(BR.nowPlayingIndicatorVisibility);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Every row layout used with this adapter names its variable viewModel. Executing the
        // bindings at once puts the data on screen before the holder is shown.
        holder.binding.setVariable(BR.viewModel, rows.get(position));
        holder.binding.executePendingBindings();
        View handle = holder.itemView.findViewById(R.id.handle);
        if (handle != null && dragger != null) {
            // A new listener is set on each bind because holders are recycled. It captures the
            // holder, not the position, so startDrag gets the row as it is now; returning false
            // lets the touch carry on to the view.
            handle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        dragger.startDrag(holder);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
