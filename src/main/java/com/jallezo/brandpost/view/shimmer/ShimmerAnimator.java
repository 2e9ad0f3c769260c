/*
 * start cancels any running sweep, marks the view as shimmering and drives a value from 0 to 1
 * over 1000 ms, repeated without end. Each value goes to the view as the band position. cancel
 * stops the animator and has the view drop its shader. One instance drives one view at a time.
 */
package com.jallezo.brandpost.view.shimmer;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs the shimmer of one ShimmerTextView: a band of light that sweeps across the text again
 * and again until cancel().
 */
public class ShimmerAnimator {
    private static final long DURATION = 1000;
    private ValueAnimator animator;
    private ShimmerTextView view;

    public void start(ShimmerTextView shimmerTextView) {
        // Cancelling first stops the shimmer on a previously started view.
        cancel();
        view = shimmerTextView;
        view.setShimmering(true);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // The listener captures this local, not the field, which cancel sets to null.
        ShimmerTextView target = shimmerTextView;
        animator.addUpdateListener(a -> target.setShimmerPosition((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (view != null) {
            view.setShimmering(false);
            view = null;
        }
    }
}
