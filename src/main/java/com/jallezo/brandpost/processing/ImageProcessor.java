/*
 * Makes a copy of a bitmap with its border-connected background turned transparent.
 * removeBackground reads the pixels into an array and takes the mean border colour as the
 * reference. It seeds a breadth-first fill with every border pixel that matches that colour,
 * clears each pixel the fill reaches, and writes the array back. process only hands that result to
 * a listener. The visited and queue arrays are shared by the fill loop and enqueue, which marks
 * each index once so no pixel is tested or queued twice.
 */
package com.jallezo.brandpost.processing;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * On-device background removal. The background is taken to be the region that touches the image
 * border and stays close to the border's average colour; it is flood-filled from the border and
 * made transparent. This works for plain or evenly lit backgrounds; the result can be refined with
 * the eraser's brushes. Runs on the calling thread.
 */
public class ImageProcessor {

    public interface OnProcessedListener {
        void onProcessed(Bitmap result);
    }

    /**
     * Largest per-channel difference from the background colour that still counts as background.
     */
    private static final int TOLERANCE = 48;

    public static void process(Bitmap source, OnProcessedListener listener) {
        listener.onProcessed(removeBackground(source));
    }

    public static Bitmap removeBackground(Bitmap source) {
        // A mutable ARGB_8888 copy is needed so setPixels can write the result back, while the
        // source bitmap keeps its pixels.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);

        int background = averageBorderColor(pixels, width, height);
        boolean[] visited = new boolean[pixels.length];
        // Each index is enqueued at most once because enqueue checks visited first, so a queue of
        // pixels.length entries cannot overflow.
        int[] queue = new int[pixels.length];
        int head = 0;
        int tail = 0;

        for (int x = 0; x < width; x++) {
            tail = enqueue(pixels, visited, queue, tail, x, background);
            tail = enqueue(pixels, visited, queue, tail, (height - 1) * width + x, background);
        }
        for (int y = 0; y < height; y++) {
            tail = enqueue(pixels, visited, queue, tail, y * width, background);
            tail = enqueue(pixels, visited, queue, tail, y * width + width - 1, background);
        }

        while (head < tail) {
            int index = queue[head++];
            pixels[index] = Color.TRANSPARENT;
            int x = index % width;
            int y = index / width;
            // The x and y checks keep the fill 4-connected and stop index - 1 or index + 1 from
            // wrapping onto the neighbouring row.
            if (x > 0) tail = enqueue(pixels, visited, queue, tail, index - 1, background);
            if (x < width - 1) tail = enqueue(pixels, visited, queue, tail, index + 1, background);
            if (y > 0) tail = enqueue(pixels, visited, queue, tail, index - width, background);
            if (y < height - 1) tail = enqueue(pixels, visited, queue, tail, index + width, background);
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int enqueue(int[] pixels, boolean[] visited, int[] queue, int tail, int index, int background) {
        if (visited[index]) {
            return tail;
        }
        // A pixel is marked even when it fails the colour test, so a foreground pixel is rejected
        // once and never rechecked from another neighbour.
        visited[index] = true;
        if (isBackground(pixels[index], background)) {
            queue[tail++] = index;
        }
        return tail;
    }

    private static boolean isBackground(int color, int background) {
        // Fully transparent pixels pass whatever their RGB, letting the fill run through areas
        // that were already cleared.
        if (Color.alpha(color) == 0) {
            return true;
        }
        // Each channel must match on its own: against background (240, 240, 240), a pixel (200,
        // 250, 230) differs by 40, 10 and 10 and passes, while (180, 240, 240) differs by 60 and
        // stops the fill.
        return Math.abs(Color.red(color) - Color.red(background)) <= TOLERANCE
                && Math.abs(Color.green(color) - Color.green(background)) <= TOLERANCE
                && Math.abs(Color.blue(color) - Color.blue(background)) <= TOLERANCE;
    }

    private static int averageBorderColor(int[] pixels, int width, int height) {
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int x = 0; x < width; x++) {
            // Corner pixels are reached by both loops, so they weigh twice; a 3 x 2 image gives
            // count = 2*3 + 2*2 = 10 samples.
            for (int index : new int[]{x, (height - 1) * width + x}) {
                red += Color.red(pixels[index]);
                green += Color.green(pixels[index]);
                blue += Color.blue(pixels[index]);
                count++;
            }
        }
        for (int y = 0; y < height; y++) {
            for (int index : new int[]{y * width, y * width + width - 1}) {
                red += Color.red(pixels[index]);
                green += Color.green(pixels[index]);
                blue += Color.blue(pixels[index]);
                count++;
            }
        }
        // Integer division floors each mean, and alpha is not averaged, so the reference colour is
        // opaque.
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }
}
