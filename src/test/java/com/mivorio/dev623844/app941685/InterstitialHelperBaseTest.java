/*
 * Tests InterstitialHelperBase through Helper, whose state and loaded flag are fixed per instance.
 * runsThrough shows, closes and completes it, and records how often the pending action has run
 * after each step. The static audio fields of InterstitialHelperBase are set directly: the
 * receiver tests check which paused broadcast clears the awaited item, and the unregister test
 * checks which records leave hand-built LocalBroadcastManager tables.
 */
package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.LocalBroadcastManager.ReceiverRecord;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {

    /** An interstitial whose state and load the test sets. */
    private static final class Helper extends InterstitialHelperBase {
        final int state;
        final boolean loaded;

        Helper(int state, boolean loaded) {
            this.state = state;
            this.loaded = loaded;
        }

        /**
         * canShow and isLoaded both follow loaded, so loaded false makes the ad both unloaded and
         * unshowable; the remaining checks always pass.
         */
        @Override protected boolean canShow() { return loaded; }
        @Override protected boolean canShowFrom(Activity activity) { return true; }
        @Override protected int getState() { return state; }
        @Override protected boolean isAvailable() { return true; }
        @Override protected boolean isLoaded() { return loaded; }
        @Override protected void onLoadRequested() { }
    }

    /**
     * The counter lives in an array so the lambda can increment it. It is shared by every helper
     * in a test, which is why the test resets it between helpers.
     */
    private final int[] runs = new int[1];
    private final Runnable action = () -> runs[0]++;

    /** Shows with the action, then closes and completes; returns the runs after each step. */
    private String runsThrough(Helper helper) {
        // Gives "shown:runs,runs,runs"; for example "true:0,1,1" means shown, not run on show, run
        // on close, and not run again on complete.
        String result = helper.showInterstitial(action) + ":" + runs[0];
        helper.onCloseAction();
        result += "," + runs[0];
        helper.onCompleteAction();
        return result + "," + runs[0];
    }

    @Test
    public void pendingActionRunsOnceInTheStepItsStateNames() {
        assertEquals("true:1,1,1", runsThrough(new Helper(InterstitialState.RUN_BEFORE_SHOW, true)));
        runs[0] = 0;
        assertEquals("true:1,1,1", runsThrough(new Helper(InterstitialState.RUN_AFTER_SHOW, true)));
        runs[0] = 0;
        // RUN_ON_COMPLETE ignores the close and runs on complete. RUN_ON_COMPLETE_OR_CLOSE runs on
        // close, and the later complete does not run it a second time.
        assertEquals("true:0,0,1", runsThrough(new Helper(InterstitialState.RUN_ON_COMPLETE, true)));
        runs[0] = 0;
        assertEquals("true:0,1,1", runsThrough(new Helper(InterstitialState.RUN_ON_COMPLETE_OR_CLOSE, true)));
    }

    @Test
    public void anUnloadedAdRunsTheActionAtOnce() {
        // With loaded false, showInterstitial returns false and runs the action at once, even for
        // a state that would wait, and later steps do not repeat it.
        assertEquals("false:1,1,1", runsThrough(new Helper(InterstitialState.RUN_ON_COMPLETE, false)));
    }

    @Test
    public void onlyTheFirstAwaitedPausedBroadcastIsTaken() {
        // The code's hidden keys name the state and the item alike, so the item read back is
        // whatever that one key holds as a Parcelable: none.
        Context context = RuntimeEnvironment.getApplication();
        Intent paused = new Intent("").putExtra("", AudioPlayerService.PlaybackState.Paused.name());
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        InterstitialHelperBase.currentAudioItem = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
        InterstitialHelperBase.awaitingAudioItem = true;
        // A Playing state is not the awaited pause, so the wait stays set.
        receiver.onReceive(context, new Intent("").putExtra("", AudioPlayerService.PlaybackState.Playing.name()));
        assertTrue(InterstitialHelperBase.awaitingAudioItem);

        receiver.onReceive(context, paused);
        assertFalse(InterstitialHelperBase.awaitingAudioItem);
        assertNull(InterstitialHelperBase.currentAudioItem);

        AudioItem kept = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
        InterstitialHelperBase.currentAudioItem = kept;
        // awaitingAudioItem is now false, so a second pause leaves the item alone; only a pause
        // that arrives while waiting clears it.
        receiver.onReceive(context, paused);
        assertSame(kept, InterstitialHelperBase.currentAudioItem);
    }

    private static ReceiverRecord record(BroadcastReceiver receiver, String... actions) {
        ReceiverRecord record = new ReceiverRecord();
        record.filter = new IntentFilter();
        for (String action : actions) {
            record.filter.addAction(action);
        }
        record.receiver = receiver;
        return record;
    }

    @Test
    public void unregisteringTakesTheReceiversRecordsOutOfTheTables() {
        LocalBroadcastManager manager = new LocalBroadcastManager();
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        BroadcastReceiver other = new InterstitialHelperBase.AudioServiceReceiver();
        // The receiver has one record under both actions, and the other receiver's record shares
        // "state", so removal must keep that list and drop the emptied "item" one.
        ReceiverRecord mine = record(receiver, "state", "item");
        ReceiverRecord theirs = record(other, "state");
        manager.mReceivers.put(receiver, new ArrayList<>(Arrays.asList(mine)));
        manager.mReceivers.put(other, new ArrayList<>(Arrays.asList(theirs)));
        manager.mActions.put("state", new ArrayList<>(Arrays.asList(mine, theirs)));
        manager.mActions.put("item", new ArrayList<>(Arrays.asList(mine)));
        // Injecting the static manager and receiver makes unregisterAudioReceiver act on these
        // tables.
        InterstitialHelperBase.localBroadcastManager = manager;
        InterstitialHelperBase.audioReceiver = receiver;

        InterstitialHelperBase.unregisterAudioReceiver();
        // The receiver's key goes and its record is marked dead, while the other receiver's record
        // stays live; the static receiver is cleared afterwards.
        assertFalse(manager.mReceivers.containsKey(receiver));
        assertTrue(mine.dead);
        assertFalse(theirs.dead);
        assertEquals(Arrays.asList(theirs), manager.mActions.get("state"));
        assertFalse(manager.mActions.containsKey("item"));
        assertNull(InterstitialHelperBase.audioReceiver);
    }
}
