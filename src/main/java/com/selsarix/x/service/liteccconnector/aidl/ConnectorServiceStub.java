/*
 * Server-side base for ConnectorService: a Binder subclass whose onTransact reads each numbered
 * call's arguments from the incoming Parcel, calls the matching abstract method that a subclass
 * implements, and writes the result back. asInterface gives callers either the local object, when
 * the binder lives in this process, or wraps the binder in a LiteCCConnectorServiceProxy. Every
 * handled code except the descriptor query first checks the interface token, so a caller must
 * write the same descriptor and the same argument order for each code.
 */
package com.selsarix.x.service.liteccconnector.aidl;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class ConnectorServiceStub extends Binder implements ConnectorService {

	/**
	 * Registering under the descriptor lets queryLocalInterface in the same process return this
	 * object, so asInterface skips marshalling.
	 */
	public ConnectorServiceStub() {
         this.attachInterface(this, "com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	}

	/**
	 * Returns null for a null binder, this object cast to ConnectorService when the binder is
	 * local, and otherwise a new LiteCCConnectorServiceProxy, so each call with a remote binder
	 * creates a fresh wrapper.
	 */
	public static ConnectorService asInterface(IBinder binder) {
         if (binder == null) {
             return null;
         }
         IInterface iinterface = binder.queryLocalInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
         if (iinterface != null && (iinterface instanceof ConnectorService)) {
             return (ConnectorService)iinterface;
         }
         return new LiteCCConnectorServiceProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		 return this;
	}

	/**
	 * Each case number is the wire contract with callers: changing or reusing a number breaks
	 * callers that still send the old one. A case returns true to mark the call handled;
	 * exceptions thrown by an implementation method are not caught here, and writeNoException is
	 * written only after the call returns.
	 */
	@Override
	public boolean onTransact(int code, Parcel input, Parcel reply, int flags)  throws RemoteException{
         switch (code) {
             case 1: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 // The handler comes in as a strong binder; asInterface turns it into the local
                 // handler or a ConnectorHandlerProxy, and a null binder becomes a null handler
                 // that is passed on unchanged.
                 ConnectorHandler h = ConnectorHandlerStub.asInterface(input.readStrongBinder());
                 this.registerHandler(h);
                 reply.writeNoException();
                 return true;
             }
             case 2: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 // For a remote handler this is a new ConnectorHandlerProxy, not the object that
                 // was passed to registerHandler, and that class does not override equals, so the
                 // two wrappers are unequal as objects even when they wrap the same handler.
                 ConnectorHandler h = ConnectorHandlerStub.asInterface(input.readStrongBinder());
                 this.unregisterHandler(h);
                 reply.writeNoException();
                 return true;
             }
             case 3: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 // Getters with no arguments read nothing after the token; a null result can still
                 // be written, since Parcel.writeString accepts null.
                 String s = this.getDeviceName();
                 reply.writeNoException();
                 reply.writeString(s);
                 return true;
             }
             case 4: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 String s = this.getToken();
                 reply.writeNoException();
                 reply.writeString(s);
                 return true;
             }
             case 5: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 // The reply is a presence flag followed by the component: 1 and then the
                 // ComponentName, or just 0 when the result is null, so a reader must check the
                 // int before unparcelling.
                 ComponentName cn = this.getComponentName();
                 reply.writeNoException();
                 if (cn != null) {
                     reply.writeInt(1);
                     // PARCELABLE_WRITE_RETURN_VALUE marks this write as a return value, not an
                     // argument.
                     cn.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                     return true;
                 }
                 reply.writeInt(0);
                 return true;
             }
             case 6: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 String s = input.readString();
                 // Path first, then bytes; createByteArray yields null when the writer sent a null
                 // array, so sendData may receive null data.
                 byte[] data = input.createByteArray();
                 this.sendData(s, data);
                 reply.writeNoException();
                 return true;
             }
             case 7: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 String s = input.readString();
                 byte[] data = input.createByteArray();
                 // Same arguments as code 6, but the returned byte array follows the no-exception
                 // header.
                 byte[] response = this.sendRequest(s, data);
                 reply.writeNoException();
                 reply.writeByteArray(response);
                 return true;
             }
             case 8: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 String s = input.readString();
                 boolean result = this.hasFeature(s);
                 reply.writeNoException();
                 // Booleans travel as an int, 1 for true and 0 for false.
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 9: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 String s = input.readString();
                 // The option-name variable is reused to hold the value that was looked up.
                 s = this.getProperty(s);
                 reply.writeNoException();
                 reply.writeString(s);
                 return true;
             }
             case 10: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 String s = input.readString();
                 boolean result = this.isAllowed(s);
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 11: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 // Mirror of code 5: an int flag comes first, and only a non-zero flag is followed
                 // by a ComponentName, so connect gets null when the caller sent none.
                 ComponentName componentName = (0 != input.readInt()) ? ComponentName.CREATOR.createFromParcel(input) : null;
                 boolean result = this.connect(componentName);
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             // Codes 12 to 19, 21 and 24 share one shape: no arguments after the token and a
             // single 1 or 0 int in the reply.
             case 12: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 boolean result = this.isPaused();
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 13: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 boolean result = this.isLocked();
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 14: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 boolean result = this.isEnabled();
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 15: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 boolean result = this.isBusy();
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 16: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 boolean result = this.isOnline();
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 17: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 boolean result = this.isActive();
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 18: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 boolean result = this.isRunning();
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 19: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 boolean result = this.isReady();
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
             case 20: {
                 input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 String key = input.readString();
                 String value = input.readString();
                 // Order is key, value, then the flag; any non-zero int means persist, so a writer
                 // sending 2 still gets true.
                 boolean toPersistent = 0 != input.readInt();
                 boolean result = this.setOption(key, value, toPersistent);
                 reply.writeNoException();
                 reply.writeInt(result ? 1 : 0);
                 return true;
             }
	         case 21: {
	             input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	             boolean result = this.isStable();
	             reply.writeNoException();
	             reply.writeInt(result ? 1 : 0);
	             return true;
	         }
	         case 22: {
	             input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	             String s = this.getHost();
	             reply.writeNoException();
	             reply.writeString(s);
	             return true;
	         }
	         case 23: {
                input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                String s = this.getCurrentUser();
                reply.writeNoException();
                reply.writeString(s);
                return true;
            }
	         case 24: {
	             input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	             boolean result = this.isSecure();
	             reply.writeNoException();
	             reply.writeInt(result ? 1 : 0);
	             return true;
	         }
	         case 25: {
	             input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	             this.reset();
	             reply.writeNoException();
	             return true;
	         }
	         case 26: {
	             input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	             // The serialized session string is passed on as read, with no parsing here.
	             this.send(input.readString());
	             reply.writeNoException();
	             return true;
	         }
	         case 27: {
	             input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	             String name = input.readString();
	             String url = input.readString();
	             // The wait flag is read last, after name and url, and any non-zero int counts as
	             // true.
	             this.playVideo(name, url, 0 != input.readInt());
	             reply.writeNoException();
	             return true;
	         }
	         // Codes 28 to 34 open a TV page: no arguments, no value.
	         case 28: case 29: case 30: case 31: case 32: case 33: case 34: {
	             input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	             // The outer case limits code to 28 through 34, so default only ever sees 34: code
	             // 33, for example, calls openLocalMedia, while 34 falls to default and calls
	             // openDeviceInfo.
	             switch (code) {
	                 case 28: this.openSystemUpgrade(); break;
	                 case 29: this.openQrCode(); break;
	                 case 30: this.openTvSourceList(); break;
	                 case 31: this.openSystemSetting(); break;
	                 case 32: this.openNetSetting(); break;
	                 case 33: this.openLocalMedia(); break;
	                 default: this.openDeviceInfo(); break;
	             }
	             reply.writeNoException();
	             return true;
	         }
             // Descriptor query: the reply holds the descriptor string alone, with no token check
             // on the input and no no-exception header before it.
             case 1598968902: {
                 reply.writeString("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
                 return true;
             }
         }
         // Unknown codes go to Binder.onTransact, which handles the framework's own codes and
         // returns false for the rest.
         return super.onTransact(code, input, reply, flags);
	}

}
