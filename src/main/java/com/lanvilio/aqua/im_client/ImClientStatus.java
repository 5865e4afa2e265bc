/*
 * Client status codes checked only at source level; Data boxes one so ImClient.getImClientStatus
 * can return it.
 */
package com.lanvilio.aqua.im_client;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImClientStatus {
	int Idle = 0;
	int Connecting = 1;
	int Syncing = 2;
	int SyncFinish = 3;
	int Disconnected = 4;

	final class Data {
		final int mData;

		public Data(int data) {
			this.mData = data;
		}

		public int getData() {
			return mData;
		}
	}
}
