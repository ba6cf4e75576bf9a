/*
 * Binder interface for a remote health data service, with a client-side proxy that marshals calls
 * into Parcels. queryHealthData sends a request object and a callback binder, and getServiceName
 * reads back a string. Each call writes the interface token, transacts with a fixed code and
 * surfaces a remote failure through readException.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.health.provider.HealthDataQueryRequest;

public interface RemoteHealthDataManager extends IInterface {

	void queryHealthData(HealthDataQueryRequest healthDataQueryRequest, HealthDataCallback healthDataCallback)
			throws RemoteException;

	String getServiceName() throws RemoteException;

	public static abstract class Stub extends Binder implements RemoteHealthDataManager {

		public static class Proxy2 implements RemoteHealthDataManager {

			public IBinder remote;

			public Proxy2(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public void queryHealthData(HealthDataQueryRequest healthDataQueryRequest,
					HealthDataCallback healthDataCallback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.health.provider.IHealthDataManager");

					// The 1 flags a non-null request, which is written right after it. A null
					// request throws NullPointerException on the next line.
					data.writeInt(1);
					healthDataQueryRequest.writeToParcel(data, 0);
					// The callback is sent as a binder so the service can call back into this
					// process.
					data.writeStrongBinder(healthDataCallback.asBinder());

					if (!this.remote.transact(5, data, reply, 0)) {
						int defaultTransaction = Stub.TRANSACTION_DEFAULT;
					}

					// Rethrows any exception the service wrote into the reply.
					reply.readException();
				} finally {
					// Both parcels go back to the pool even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String getServiceName() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String result = null;
				try {
					data.writeInterfaceToken("com.health.provider.IHealthDataManager");
					if (!this.remote.transact(11, data, reply, 0)) {
						int defaultTransaction = Stub.TRANSACTION_DEFAULT;
					}

					reply.readException();
					// The string is read after the exception header has been consumed.
					result = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}
		}

		public static final int TRANSACTION_DEFAULT = 0;

	}

}
