/*
 * Binder interface over named shared-preference stores, with three calls: read a string with a
 * default, write a string, and read one store as a Bundle. PreferenceStub is the receiving side:
 * onTransact maps codes 1, 2 and 3 to those calls, reads arguments from the incoming Parcel in
 * declaration order and writes the result to the reply. The descriptor string must match on both
 * ends, since every call checks it.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PreferenceService extends IInterface {

    /**
     * 获取sharedPreferences中的数据
     *
     * @param prefName   sharedPreferences的名称
     * @param key        获取的key
     * @param defaultVal 默认数据
     * @return 返回获取到的字符串
     */
    String getString(String prefName, String key, String defaultVal);

    /**
     * 存储数据到sharedPreferences
     *
     * @param prefName sharedPreferences的名称
     * @param key      存取的key
     * @param value    存取的value
     */
    void putString(String prefName, String key, String value);

    /**
     * 获取sharedPreferences中的一个集合
     *
     * @param prefName sharedPreferences的名称
     * @return 返回获取到的集合
     */
    Bundle getBundle(String prefName);

    abstract class PreferenceStub extends Binder implements PreferenceService {
        public PreferenceStub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            this.attachInterface(this, "com.qihoo360.loader2.sp.IPref");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            switch (code) {
                // Standard descriptor query: replies with the interface name only.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.qihoo360.loader2.sp.IPref");
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.qihoo360.loader2.sp.IPref");
                    // Arguments are read as prefName, key, defaultVal, so the caller must write
                    // them in that order.
                    String _result = this.getString(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.qihoo360.loader2.sp.IPref");
                    this.putString(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.qihoo360.loader2.sp.IPref");
                    Bundle _result = this.getBundle(data.readString());
                    reply.writeNoException();
                    // A leading 1 or 0 marks whether a Bundle follows, so the caller can tell a
                    // null result from an empty one.
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle
                        // as a return value.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
