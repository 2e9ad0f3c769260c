/*
 * Every touch on the list reaches onInterceptTouchEvent before the list handles it. There each
 * event is fed to the gesture detector. When the detector reports a completed single tap, the
 * child under the finger and its adapter position go to the listener. Interception is always
 * declined, so onTouchEvent never receives events here and the list keeps scrolling as usual.
 */
package com.jallezo.brandpost.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports single taps on a RecyclerView's items with the tapped view and its adapter position;
 * scrolls and other gestures pass on to the list.
 */
public class RecyclerTapDetector implements RecyclerView.OnItemTouchListener {

    public interface OnItemTapListener {
        void onItemTap(View view, int position);
    }

    private final OnItemTapListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerTapDetector(Context context, OnItemTapListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes the detector's onTouchEvent report the up event of a tap as
            // handled, which is the signal checked below.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events while a child lies under the finger, because the checks
        // before it short-circuit.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // NO_POSITION comes back for a child being removed or not yet bound.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemTap(child, position);
            }
        }
        // False leaves the gesture with the list; the tap is only observed.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
