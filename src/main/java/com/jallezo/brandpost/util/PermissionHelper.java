package com.jallezo.brandpost.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks for the storage permission the app needs to read and save images, and reports 1 when it
 * is granted, 0 when it is not.
 */
public class PermissionHelper {

    private static int requestCount;

    public static void requestPermission(ComponentActivity activity, StatusCallback callback) {
        String[] permissions = storagePermissions();

        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onStatus(1);
            return;
        }

        // Registered for this one request (ActivityCompat.requestPermissions underneath); the
        // answer comes back through the activity's result registry.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("storage_permission_" + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    boolean allGranted = !result.isEmpty();
                    for (Boolean value : result.values()) {
                        if (!Boolean.TRUE.equals(value)) allGranted = false;
                    }
                    callback.onStatus(allGranted ? 1 : 0);
                }));
        launcher.get().launch(permissions);
    }

    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (Build.VERSION.SDK_INT >= 30) {
            // Scoped storage: WRITE_EXTERNAL_STORAGE is no longer granted from Android 11 on.
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
