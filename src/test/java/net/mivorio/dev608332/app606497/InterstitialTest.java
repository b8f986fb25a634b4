/*
 * Checks InterstitialHelperBase's timing through a subclass whose load, isLoaded and getState
 * answers are set per instance, and counts the action's runs at each step. timeline packs the
 * counts into a comma string, so each state's schedule fits in one assertion. The audio test sets
 * the helper's static fields directly and restores them in finally.
 */
package net.mivorio.dev608332.app606497;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * When InterstitialHelperBase runs the caller's action, and the audio receiver's pending item.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    /** An interstitial whose load answers loads and records how often the action had run by then. */
    private static final class Interstitial extends InterstitialHelperBase {
        final int state;
        final boolean loads;
        int runs = 0;
        /**
         * Stays -1 if show never calls load, which would make the timeline start with -1.
         */
        int runsBeforeLoad = -1;

        Interstitial(int state, boolean loads) {
            this.state = state;
            this.loads = loads;
        }

        Runnable action() {
            return new Runnable() {
                @Override
                public void run() {
                    runs++;
                }
            };
        }

        @Override
        protected boolean load() {
            // Snapshot taken at load time; it tells BEFORE_LOAD (1) apart from AFTER_LOAD (0).
            runsBeforeLoad = runs;
            return loads;
        }

        @Override
        protected boolean isLoaded() {
            return loads;
        }

        @Override
        protected boolean canShow(Activity activity) {
            return true;
        }

        @Override
        protected int getState() {
            return state;
        }
    }

    /** Shows, then resumes and pauses; gives runs before load, after show, after resume, after pause. */
    private static String timeline(int state, boolean loads) {
        Interstitial ad = new Interstitial(state, loads);
        // show's result equals loads. With ON_RESUME and an ad that fails to load, the action
        // still runs inside show, giving 0,1,1,1.
        assertEquals(loads, ad.show(ad.action()));
        String result = ad.runsBeforeLoad + "," + ad.runs;
        ad.onActivityResumed();
        result += "," + ad.runs;
        ad.onActivityPaused();
        return result + "," + ad.runs;
    }

    @Test
    public void actionRunsOnceAtTheMomentItsStateNames() {
        // Each string reads: runs at load, after show, after resume, after pause. AFTER_LOAD gives
        // 0,1,1,1: none when load ran, one by the end of show, none later.
        assertEquals("1,1,1,1", timeline(InterstitialState.BEFORE_LOAD, true));
        assertEquals("0,1,1,1", timeline(InterstitialState.AFTER_LOAD, true));
        assertEquals("0,1,1,1", timeline(InterstitialState.ON_RESUME, false));
        assertEquals("0,0,1,1", timeline(InterstitialState.ON_RESUME, true));
        // A pending ON_PAUSE action also runs when the activity resumes first.
        assertEquals("0,0,1,1", timeline(InterstitialState.ON_PAUSE, true));

        // A second pause must not rerun the action, so the count stays at 1.
        Interstitial paused = new Interstitial(InterstitialState.ON_PAUSE, true);
        paused.show(paused.action());
        paused.onActivityPaused();
        paused.onActivityPaused();
        assertEquals(1, paused.runs);
    }

    @Test
    public void audioReceiverTakesThePausedItemOnlyWhileOneIsPending() {
        // Only kept's identity matters; assertSame compares it.
        AudioItem kept = AudioItem.CREATOR.createFromParcel(null);
        Intent paused = new Intent("").putExtra("", AudioPlayback.State.Paused.name());
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        try {
            InterstitialHelperBase.currentAudio = kept;
            // With nothing pending, a Paused broadcast leaves currentAudio untouched.
            InterstitialHelperBase.audioPending = false;
            receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
            assertSame(kept, InterstitialHelperBase.currentAudio);

            InterstitialHelperBase.audioPending = true;
            // A Playing broadcast leaves the pending flag set; only Paused clears it.
            receiver.onReceive(RuntimeEnvironment.getApplication(),
                    new Intent("").putExtra("", AudioPlayback.State.Playing.name()));
            assertTrue(InterstitialHelperBase.audioPending);

            // Paused while an item is pending both clears the flag and drops the current item.
            receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
            assertFalse(InterstitialHelperBase.audioPending);
            assertNull(InterstitialHelperBase.currentAudio);
        } finally {
            // Restores the statics even when an assertion fails, since they outlive this test.
            InterstitialHelperBase.currentAudio = null;
            InterstitialHelperBase.audioPending = false;
        }
    }
}
