/*
 * Gives a RecyclerView one item-click listener and clears each row's handler when the row
 * detaches. The handler reads the listener at click time, so setOnItemClickListener may be called
 * before or after rows appear, and a null listener makes clicks do nothing.
 */
package sk.valretix.tssmonitoring.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Item clicks for a RecyclerView, set on each row as it is attached
public class RecyclerViewClicks {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private RecyclerViewClicks(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) while the
                        // row is being removed or the data changed before layout, and the listener
                        // then receives -1.
                        onItemClickListener.onItemClicked(RecyclerViewClicks.this.recyclerView,
                                RecyclerViewClicks.this.recyclerView.getChildAdapterPosition(v), v);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Clearing the handler stops a detached row from calling this listener.
                view.setOnClickListener(null);
            }
        });
    }

    public static RecyclerViewClicks addTo(RecyclerView view) {
        return new RecyclerViewClicks(view);
    }

    public RecyclerViewClicks setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Returns this so the calls can chain, as in addTo(list).setOnItemClickListener(listener).
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
