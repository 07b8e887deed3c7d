// Stand-in for the vendor SkySDK (not served): object <-> bytes, by Java serialization.
package com.obbetia.framework.skysdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class m {
	public static byte[] a(Object obj) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(obj);
			out.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> T a(byte[] data, Class<T> cls) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
			return cls.cast(in.readObject());
		} catch (Exception e) {
			return null;
		}
	}
}
