package com.jallezo.brandpost.text;

import android.graphics.Matrix;

/**
 * The matrices of one sticker in a multi-selection while the group is moved: the base is taken
 * at touch-down, the target is the base plus the current gesture.
 */
public class MatrixState {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix targetMatrix = new Matrix();

    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    public Matrix getTargetMatrix() {
        return targetMatrix;
    }
}
