package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the support library's LocalBroadcastManager: only the tables that
 * InterstitialHelperBase reads, mReceivers (receiver to its records) and mActions (action to records).
 */
public class LocalBroadcastManager {

    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> mReceivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> mActions = new HashMap<>();

    /** A receiver's registration: its filter, the receiver, and dead, set once it is unregistered. */
    public static class ReceiverRecord {
        public IntentFilter filter;
        public BroadcastReceiver receiver;
        public boolean dead;
    }
}
