package com.jallezo.brandpost.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names new media files in the app's gallery folder, FestivalUtils.saveDirectory.
 */
public class FileUtils {

    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * A new, time-stamped file: IMG_....jpg for MEDIA_TYPE_IMAGE, VID_....mp4 otherwise.
     */
    public static File createOutputFile(int type) {
        File folder = new File(FestivalUtils.saveDirectory);
        folder.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        if (type == MEDIA_TYPE_IMAGE) {
            return new File(folder, "IMG_" + stamp + ".jpg");
        }
        return new File(folder, "VID_" + stamp + ".mp4");
    }
}
