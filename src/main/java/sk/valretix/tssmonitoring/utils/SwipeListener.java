/*
 * onTouch feeds every event to a GestureDetector. Its onFling picks a direction from the fling's
 * start and end points and calls one of two empty hooks, which subclasses override.
 */
package sk.valretix.tssmonitoring.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Turns horizontal flings on a view into onSwipeLeft / onSwipeRight
public class SwipeListener implements View.OnTouchListener {
    /**
     * Both limits are in pixels; for the velocity, pixels per second.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;
    private final boolean consume;

    // consume: whether a swipe is kept from the view itself
    public SwipeListener(Context context, boolean consume) {
        this.consume = consume;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // A fling counts only when it is mostly horizontal, longer than 100 px and faster
                // than 100 px/s. For example, dx 150, dy 40 and velocity 800 call onSwipeRight,
                // while dx -80 is too short and does nothing.
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > SWIPE_DISTANCE
                        && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns true only for a recognised swipe when consume is set; otherwise the view still
        // handles the event itself.
        return gestureDetector.onTouchEvent(event) && consume;
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }
}
