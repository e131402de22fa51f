package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the support library's local broadcast manager (in its shrunk form c): only the
 * tables that InterstitialHelperBase reads, a (receiver to its records) and b (action to records).
 */
public class c {

    public final HashMap<BroadcastReceiver, ArrayList<a>> a = new HashMap<>();
    public final HashMap<String, ArrayList<a>> b = new HashMap<>();

    /** A receiver record: its filter a, its receiver b, and c, set once it is dead. */
    public static class a {
        public IntentFilter a;
        public BroadcastReceiver b;
        public boolean c;
    }
}
