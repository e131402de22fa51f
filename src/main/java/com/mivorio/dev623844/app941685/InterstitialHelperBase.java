package com.mivorio.dev623844.app941685;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;

/**
 * Helper class to maintain state and functionality of an interstitial ad.
 */
public abstract class InterstitialHelperBase {

	private Runnable pendingAction;

	protected abstract boolean canShow();
	protected abstract boolean canShowFrom(Activity activity);
	protected abstract int getState();
	protected abstract boolean isAvailable();
	protected abstract boolean isLoaded();
	protected abstract void onLoadRequested();

	boolean resultHandled = true;

	/**
	 * On close, the pending action runs only in the RUN_ON_COMPLETE_OR_CLOSE state; ads are
	 * refreshed in every case.
	 */
	protected final void onCloseAction() {
		if (getState() == InterstitialState.RUN_ON_COMPLETE_OR_CLOSE) {
			runPendingAction();
		}
		AdManager.refresh();
	}

	/**
	 * RUN_BEFORE_SHOW runs the action before the load check. An unloaded ad or RUN_AFTER_SHOW runs
	 * it now. Otherwise it waits for onCloseAction or onCompleteAction. Returns whether an ad was
	 * loaded.
	 */
	public final boolean showInterstitial(Runnable action) {
		pendingAction = action;

		if (getState() == InterstitialState.RUN_BEFORE_SHOW) {
			runPendingAction();
			AdManager.refresh();
		}

		boolean result = isLoaded();
		if (!result || getState() == InterstitialState.RUN_AFTER_SHOW) {
			runPendingAction();
			AdManager.refresh();
		}

		return result;
	}

	private void runPendingAction() {
		// Cleared after running, so one showInterstitial call runs its action at most once even
		// when several triggers fire.
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	/**
	 * Things to do when a previously active interstitial has been dismissed.
	 */
	protected void onDismissed() {}

	/**
	 * Things to do when an action has been completed.
	 */
	protected final void onCompleteAction() {
		if ((getState() == InterstitialState.RUN_ON_COMPLETE
				|| getState() == InterstitialState.RUN_ON_COMPLETE_OR_CLOSE)) {
			runPendingAction();
		}
		AdManager.refresh();
	}

	/**
	 * Handle events from receivers.
	 */
	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if ("".equals(intent.getAction())) {
					String messageValue = intent.getStringExtra("");
					switch (AudioPlayerService.PlaybackState.valueOf(messageValue)) {
						case Preparing:
							break; // Do nothing while preparing
						case Playing: {
							break;
						}
						case Paused: {
							// Only the first Paused message after awaitingAudioItem is set stores
							// the item, because the flag is then cleared.
							if (awaitingAudioItem) {
								currentAudioItem = intent.getParcelableExtra("");
								awaitingAudioItem = false;
							}
							break;
						}
						case Stopped: {
							break;
						}
						default:
					}
				}
			}
		}
	}

	/**
	 * Unregister the audio service receiver by removing it directly from the
	 * local broadcast manager's receiver and action tables.
	 */
	static void unregisterAudioReceiver() {
		if (audioReceiver != null) {
			try {
				LocalBroadcastManager manager = localBroadcastManager;
				AudioServiceReceiver receiver = audioReceiver;
				// All edits to manager.mReceivers and manager.mActions happen under this single lock.
				// Every record removed for the receiver is marked dead.
				synchronized (manager.mReceivers) {
					// Remove the receiver from the receiver lookup table.
					ArrayList<LocalBroadcastManager.ReceiverRecord> records = manager.mReceivers.remove(receiver);
					if (records != null) {
						for (int i = records.size() - 1; i >= 0; i--) {
							LocalBroadcastManager.ReceiverRecord record = records.get(i);
							record.dead = true;
							// Remove any associated entries from the action table.
							for (int j = 0; j < record.filter.countActions(); j++) {
								String action = record.filter.getAction(j);
								ArrayList<LocalBroadcastManager.ReceiverRecord> actionRecords = manager.mActions.get(action);
								if (actionRecords != null) {
									// Walks backwards so that remove(k) does not skip the next
									// entry.
									for (int k = actionRecords.size() - 1; k >= 0; k--) {
										LocalBroadcastManager.ReceiverRecord actionRecord = actionRecords.get(k);
										if (actionRecord.receiver == receiver) {
											actionRecord.dead = true;
											actionRecords.remove(k);
										}
									}
									// Action lists left empty are dropped from manager.mActions.
									if (actionRecords.size() <= 0) {
										manager.mActions.remove(action);
									}
								}
							}
						}
					}
				}
			} catch (IllegalArgumentException e) {
				Log.e("InterstitialHelperBase",
						"IllegalArgumentException calling unRegisterReceiver: " + e.getMessage());
				e.printStackTrace();
			}
			// Cleared even after an IllegalArgumentException, so a second call does nothing.
			audioReceiver = null;
		}
	}

	static AudioItem currentAudioItem;
	static boolean awaitingAudioItem;
	static AudioServiceReceiver audioReceiver;

	static Context appContext;

	static LocalBroadcastManager localBroadcastManager;
}
