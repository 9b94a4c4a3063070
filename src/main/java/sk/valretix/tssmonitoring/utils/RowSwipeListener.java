/*
 * Turns touches on a RecyclerView into row taps and left swipes while leaving ordinary scrolling
 * alone. onInterceptTouchEvent watches each gesture and claims it only once it becomes a
 * horizontal drag. RecyclerView then sends the rest of the gesture to onTouchEvent, which slides
 * the row's foreground left by at most the width of the visible option views and leaves the row
 * open past half that width. The down point, touched row and open row are shared by both callbacks
 * and onTap. While a row is open no new swipe starts, and the next tap reports a hit option or
 * just closes the row.
 */
package sk.valretix.tssmonitoring.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

// Row taps and left swipes of a list: a swipe slides the row's foreground aside and shows its option views,
// a tap on a shown option reports it with the row's position
public class RowSwipeListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    /**
     * Distance in pixels a finger may travel and still make a tap; a horizontal drag must exceed
     * it to start a swipe.
     */
    private final int touchSlop;
    private RowActionListener rowActionListener;
    private OnSwipeOptionsClickListener swipeOptionsListener;
    /**
     * Looked up in the background view to get the open width and in the whole row to test tap
     * hits; while empty the open width is 0, so no row can open.
     */
    private int[] optionViews = new int[0];
    private int foregroundId;
    private int backgroundId;

    private float downX;
    private float downY;
    private View touchedRow;
    private boolean swiping;
    /**
     * Set when a swipe ends past half the options' width and cleared by the next tap anywhere in
     * the list.
     */
    private View openRow;

    public RowSwipeListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setRowClickListener(RowActionListener listener) {
        rowActionListener = listener;
    }

    public void setSwipeOptionViews(int... viewIds) {
        optionViews = viewIds;
    }

    /**
     * Until this is called no swipe can start, because ACTION_MOVE requires a non-null options
     * listener; onTouchEvent then relies on foregroundId naming a view in the touched row.
     */
    public void setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
        swipeOptionsListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false below keeps the gesture with RecyclerView so plain scrolling
                // still works, and swiping is reset so a finished gesture cannot leak into this
                // one.
                downX = e.getX();
                downY = e.getY();
                touchedRow = rv.findChildViewUnder(downX, downY);
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                // For example, dx -40 with dy 10 starts a swipe once 40 exceeds the slop, while dx
                // -40 with dy 60 stays a scroll; rightward travel also qualifies, but onTouchEvent
                // does not move the foreground for it.
                if (touchedRow != null && swipeOptionsListener != null && openRow == null
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    swiping = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true makes RecyclerView deliver the rest of the gesture, including its
                // UP or CANCEL, to onTouchEvent instead of here.
                return swiping;
            case MotionEvent.ACTION_UP:
                // Only unclaimed gestures get here; a tap is an UP within the slop of the DOWN on
                // both axes.
                if (touchedRow != null && Math.abs(e.getX() - downX) <= touchSlop && Math.abs(e.getY() - downY) <= touchSlop) {
                    onTap(e);
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // touchedRow is non-null because a gesture is only claimed when a row lay under the DOWN.
        View foreground = touchedRow.findViewById(foregroundId);
        float dx = Math.min(0, e.getX() - downX);
        int width = optionsWidth(touchedRow);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Follows the finger but stops at the full width: width 240 and dx -300 give -240.
            foreground.setTranslationX(Math.max(dx, -width));
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            // With width 240 the drag must pass 120 px, so -150 opens the row at -240 and -100
            // springs it back to 0; CANCEL is settled the same way as UP.
            if (width > 0 && -dx > width / 2f) {
                foreground.setTranslationX(-width);
                openRow = touchedRow;
                if (rowActionListener != null) {
                    rowActionListener.onRowSwiped(rv.getChildAdapterPosition(touchedRow), ItemTouchHelper.LEFT);
                }
            } else {
                foreground.setTranslationX(0);
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(MotionEvent e) {
        int position = recyclerView.getChildAdapterPosition(touchedRow);
        if (openRow == null) {
            if (rowActionListener != null && position != RecyclerView.NO_POSITION) {
                rowActionListener.onRowClicked(position);
            }
            return;
        }
        // A tap on another row skips the hit test and only closes the open row.
        if (openRow == touchedRow) {
            for (int id : optionViews) {
                View option = touchedRow.findViewById(id);
                if (option != null && option.isShown()) {
                    // The option's rect is moved into row coordinates and the event's list
                    // coordinates are shifted by the row's left and top, so both are compared in
                    // the same space.
                    Rect rect = new Rect();
                    option.getDrawingRect(rect);
                    ((ViewGroup) touchedRow).offsetDescendantRectToMyCoords(option, rect);
                    if (rect.contains((int) (e.getX() - touchedRow.getLeft()), (int) (e.getY() - touchedRow.getTop()))) {
                        swipeOptionsListener.onSwipeOptionClicked(id, position);
                    }
                }
            }
        }
        // Runs for every tap while a row is open, hit or miss.
        openRow.findViewById(foregroundId).setTranslationX(0);
        openRow = null;
    }

    // the width of the shown option views, which the foreground uncovers
    private int optionsWidth(View row) {
        // Only VISIBLE options inside the background count; without a background view the width
        // stays 0 and the row never opens.
        int width = 0;
        View background = row.findViewById(backgroundId);
        for (int id : optionViews) {
            View option = background == null ? null : background.findViewById(id);
            if (option != null && option.getVisibility() == View.VISIBLE) {
                width += option.getWidth();
            }
        }
        return width;
    }

    public interface RowActionListener {
        void onRowClicked(int position);

        void onRowSwiped(int position, int direction);
    }

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewId, int position);
    }
}
