/*
 * Sets up process-wide services when the app starts. It initializes OneSignal push with click and
 * foreground listeners, then copies the push subscription id and the OneSignal user id into static
 * FestivalUtils fields. It registers ad test devices and custom GIF decoders with Glide, and
 * starts Mobile Ads, applying a test-device list once initialization completes. Activity and
 * process lifecycle observers are attached only when the user is not ads-free.
 */
package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.ads.AdSettings;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.buffer.ByteBufferFetcher;
import com.jallezo.brandpost.gif.GifFrameDecoder;
import com.jallezo.brandpost.gif.StreamGifDecoder;
import com.jallezo.brandpost.lifecycle.ActivityLifecycleTracker;
import com.jallezo.brandpost.lifecycle.ProcessLifecycleObserver;
import com.jallezo.brandpost.notification.NotificationClickHandler;
import com.jallezo.brandpost.notification.NotificationDisplayListener;
import com.jallezo.brandpost.util.FestivalUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.onesignal.OneSignal;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class App extends MultiDexApplication {

    /**
     * These seven ids are public fields. configureTestDevices combines them with two literal ids
     * into one list.
     */
    public String testDeviceIdP = "2FE9AB004AD979BFDE9FF2C89D873B93";
    public String testDeviceIdQ = "FEBAA55A8B7B60A5AD7836023CF1B8D9";
    public String testDeviceIdR = "99689BAF001AE4ED0CB43205F41DE9E4";
    public String testDeviceIdS = "6C27962B48DE352C32E08BB1118B7DCF";
    public String testDeviceIdT = "7836A6219D2E231BB2BD1C24FFB43CF9";
    public String testDeviceIdU = "2D9C616E56853C8E4262CCC4167E80E9";
    public String testDeviceIdV = "2F1143D3D2476FD34B3BC6DE8B85E8AB";

    /**
     * Builds a nine-entry list and installs it as the global ad request configuration. The status
     * argument is not read. It runs only from the MobileAds.initialize callback, so the list
     * applies after initialization has finished.
     */
    private void configureTestDevices(InitializationStatus status) {
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add(testDeviceIdQ);
        testDeviceIds.add(testDeviceIdP);
        testDeviceIds.add(testDeviceIdR);
        testDeviceIds.add(testDeviceIdS);
        testDeviceIds.add(testDeviceIdT);
        testDeviceIds.add(testDeviceIdU);
        testDeviceIds.add(testDeviceIdV);
        testDeviceIds.add("E57A505185CDB045AC3A305DBAE7CC60");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal Initialization
        OneSignal.initWithContext(this, getString(R.string.oneSignalId));
        OneSignal.getNotifications().addClickListener(new NotificationClickHandler(this));
        OneSignal.getNotifications().addForegroundLifecycleListener(new NotificationDisplayListener());

        // A failure while reading the OneSignal user is caught here so it cannot abort the rest of
        // startup; on failure both FestivalUtils fields keep their previous values.
        try {
            FestivalUtils.currentSignature = OneSignal.getUser().getPushSubscription().getId();
            FestivalUtils.currentCategory = OneSignal.getUser().getOnesignalId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdSettings.addTestDevice("4afc3563-14e7-4435-8e76-c34f5ed52277");
        AdSettings.addTestDevice("e016ac48-3bce-41cc-a9c9-f49e4bc17edd");
        FestivalUtils.registerPrivateDnsListener(this);

        // GIFs (the help animation) decode through the decoders in gif/ and buffer/.
        Glide glide = Glide.get(this);
        Registry registry = glide.getRegistry();
        // prepend places these decoders ahead of Glide's built-in ones for the same types.
        // InputStream-to-GifDrawable goes through StreamGifDecoder, which wraps a
        // ByteBufferGifDecoder and shares Glide's bitmap and array pools.
        registry.prepend(Registry.BUCKET_GIF, InputStream.class, GifDrawable.class, new StreamGifDecoder(registry.getImageHeaderParsers(),
                new ByteBufferGifDecoder(this, registry.getImageHeaderParsers(), glide.getBitmapPool(), glide.getArrayPool()), glide.getArrayPool()));
        // GIF frames decode to Bitmap through GifFrameDecoder, which reuses bitmaps from Glide's
        // bitmap pool.
        registry.prepend(Registry.BUCKET_BITMAP, GifDecoder.class, Bitmap.class, new GifFrameDecoder(glide.getBitmapPool()));
        registry.register(new ByteBufferFetcher.ByteBufferFetcherFactory());

        // Initialization is asynchronous, and the lambda runs only once the SDK reports
        // completion.
        MobileAds.initialize(this, status -> {
            configureTestDevices(status);
        });

        // Ads-free status is read once, at process start, so a change only affects these observers
        // after the process restarts.
        if (!FestivalUtils.isAdsFree(this)) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver(this));
        }
    }
}
