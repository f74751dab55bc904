/*
 * Wraps a remote IBinder for a Binder interface. t() starts a request Parcel headed by the
 * interface token, callers append arguments, and u() sends it under a transaction code and checks
 * the reply for a remote error. u() recycles the request Parcel, so each Parcel from t() serves
 * exactly one call.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zza implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  protected final Parcel t() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(descriptor);
    return obtain;
  }

  protected final void u(int code, Parcel data) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        // Flag 0 makes a blocking two-way call; readException rethrows any exception the remote
        // side wrote into the reply.
        this.remote.transact(code, data, reply, 0);
        reply.readException();
      } finally {
        data.recycle();
        reply.recycle();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  protected zza(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  // Rethrows the original throwable, including checked ones, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
