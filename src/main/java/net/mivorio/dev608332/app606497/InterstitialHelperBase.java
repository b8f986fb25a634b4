/*
 * Base for interstitial-ad helpers: show stores an action, and getState, supplied by subclasses,
 * decides when it runs. It can run before loading, after loading, or when the activity resumes or
 * pauses. runPendingAction clears the action after running it, so each stored action runs at most
 * once, and every trigger point also resumes banner ads. A static receiver keeps audio-playback
 * state shared by all helpers.
 */
package net.mivorio.dev608332.app606497;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static Context appContext = null;
    private Runnable pendingAction = null;
    boolean enabled = true;
    static boolean audioPending = false;
    static AudioServiceReceiver audioReceiver = null;
    static AudioItem currentAudio = null;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("".equals(action)) {
                    String name = intent.getStringExtra("");
                    AudioPlayback.State state = AudioPlayback.State.valueOf(name);
                    switch (state) {
                        case Paused:
                            // Only the first Paused event after audioPending is raised records the
                            // parcelable item as currentAudio.
                            if (audioPending) {
                                currentAudio = intent.getParcelableExtra("");
                                audioPending = false;
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Runs the action at once when the state is BEFORE_LOAD, and again tries after load when
     * loading fails or the state is AFTER_LOAD; otherwise it waits for onActivityResumed or
     * onActivityPaused. Returns load's result.
     */
    public final boolean show(Runnable run) {
        pendingAction = run;
        if (getState() == InterstitialState.BEFORE_LOAD) {
            runPendingAction();
            AdBannerLoader.resume();
        }
        boolean result = load();
        if (!result || (getState() == InterstitialState.AFTER_LOAD)) {
            runPendingAction();
            AdBannerLoader.resume();
        }
        return result;
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected final void onActivityResumed() {
        // Resume also handles ON_PAUSE, so an action not run at pause still runs here.
        if (getState() == InterstitialState.ON_RESUME || getState() == InterstitialState.ON_PAUSE) {
            runPendingAction();
        }
        AdBannerLoader.resume();
    }

    protected final void onActivityPaused() {
        if (getState() == InterstitialState.ON_PAUSE) {
            runPendingAction();
        }
        AdBannerLoader.resume();
    }

    protected abstract boolean load();

    protected abstract boolean isLoaded();

    protected abstract boolean canShow(Activity activity);

    protected abstract int getState();

    protected void onActivityAttached(Activity activity) {
        return;
    }
}
