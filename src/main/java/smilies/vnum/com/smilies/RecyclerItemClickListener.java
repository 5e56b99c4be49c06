/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks.
 * onInterceptTouchEvent feeds events to a GestureDetector and, when it reports a completed tap,
 * passes the child under the touch and its adapter position to the ClickListener; long presses are
 * delivered from inside the detector.
 */
package smilies.vnum.com.smilies;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {


    public static interface ClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    private ClickListener mListener;

    GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

        mListener = clicklistener;
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                if(child != null && clicklistener != null){
                    clicklistener.onItemLongClick(child,
                            recycleView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector returns true only for the finger-up event that completes a single tap, so
        // onItemClick fires once per tap, and because the checks short-circuit, the detector sees
        // no event that lands outside every child.
        if(child != null && mListener != null && mGestureDetector.onTouchEvent(motionEvent)){
            mListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false leaves every event to the RecyclerView, so scrolling keeps working
        // beside the clicks.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

}
