package com.jallezo.brandpost.picker;

import java.io.File;
import java.util.List;

/**
 * Receives the result of ImagePickerHelper.openGallery. The type is the value the caller passed
 * to openGallery.
 */
public interface ImagePickerCallback {

    void onImagesPicked(List<File> imageFiles, ImagePickerHelper.PickerSource source, int type);

    void onImagePickerError(Exception e, ImagePickerHelper.PickerSource source, int type);
}
