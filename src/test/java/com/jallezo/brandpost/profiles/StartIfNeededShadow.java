package com.jallezo.brandpost.profiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric hands startActivityIfNeeded to a system service stand-in that drops the intent;
 * here it is recorded like startActivityForResult, so a test can run the screen it opens.
 */
@Implements(Activity.class)
public class StartIfNeededShadow extends ShadowActivity {
    @Implementation
    protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        realActivity.startActivityForResult(intent, requestCode, options);
        return true;
    }
}
