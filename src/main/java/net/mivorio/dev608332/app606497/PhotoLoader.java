/*
 * Runs every load on one background thread, so decodes happen one at a time in the order load was
 * called, and posts each result to the main looper. All callers share a single instance per
 * application context. decode reads each asset twice: first bounds only, to choose inSampleSize,
 * then the pixels.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the gallery's asset photos: each is decoded off the main thread, scaled down to fit
 * TextureLimits once they are known, and handed to its Callback on the main thread.
 */
public final class PhotoLoader {
    public interface Callback {
        void onBitmapLoaded(BitmapDrawable drawable);
    }

    private static PhotoLoader instance = null;

    private final Context context;
    /**
     * One thread, so loads never overlap and successful results are posted in request order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PhotoLoader(Context context) {
        this.context = context;
    }

    public static synchronized PhotoLoader getInstance(Context context) {
        // Keyed on the application context, so activities share one loader and it holds no
        // activity.
        Context appContext = context.getApplicationContext();
        // A different application context replaces the instance.
        if (instance == null || instance.context != appContext) {
            instance = new PhotoLoader(appContext);
        }
        return instance;
    }

    /**
     * An asset that can't be read is skipped, and the callback is not called.
     */
    public void load(final String assetPath, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(assetPath);
                if (bitmap != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread, so the callback may touch views directly.
                            callback.onBitmapLoaded(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    });
                }
            }
        });
    }

    private Bitmap decode(String assetPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills only outWidth and outHeight and returns no bitmap.
            options.inJustDecodeBounds = true;
            decodeStream(assetPath, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            return decodeStream(assetPath, options);
        } catch (IOException ex) {
            // A missing or unreadable asset ends here as null, so load posts nothing for it.
            ex.printStackTrace();
            return null;
        }
    }

    private Bitmap decodeStream(String assetPath, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getAssets().open(assetPath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // Closed even when decoding throws, since each pass opens its own stream.
            in.close();
        }
    }

    /**
     * The smallest power of two that brings the photo within TextureLimits; 1 while they are 0.
     */
    static int sampleSize(int width, int height) {
        int sample = 1;
        // Integer division. For 5000x3000 with both limits at 2048: 5000/1 and 5000/2=2500 are too
        // wide, while 5000/4=1250 and 3000/4=750 fit, so the result is 4. A limit of 0 skips that
        // side.
        while ((TextureLimits.maxWidth > 0 && width / sample > TextureLimits.maxWidth)
                || (TextureLimits.maxHeight > 0 && height / sample > TextureLimits.maxHeight)) {
            sample *= 2;
        }
        return sample;
    }
}
