/*
 * Push-service contract in which every operation takes a Context: tagging and aliasing the device,
 * registering receivers, and starting, stopping, pausing and resuming push.
 */
package com.example.push;

import android.content.Context;

public interface PushService {
	
	public abstract void setTag(Context context, String tag);
	public abstract void setAlias(Context context, String alias);
	public abstract void registerReceiver(Context context);
	public abstract void unregisterReceiver(Context context);
	public abstract void startPush(Context context);
	public abstract void stopPush(Context context);
	public abstract void resumePush(Context context);
	public abstract void onPausePush(Context context);
	public abstract void onResumePush(Context context);

}
