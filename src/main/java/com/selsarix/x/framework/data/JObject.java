package com.selsarix.x.framework.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Array;

/**
 * Base of the data beans. A bean's public fields travel as one JSON string (fastjson), both as
 * text and through a Parcel.
 */
public class JObject implements Parcelable {

	public JObject() {
	}

	/**
	 * The bean read from JSON; any class fastjson can fill, maps included. Null for null text.
	 */
	public static <T> T parseJObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	/**
	 * A creator that reads the JSON string that writeToParcel wrote. The loader is not used.
	 */
	public static <T> Parcelable.Creator<T> createCREATOR(final Class<T> clazz, ClassLoader loader) {
		return new Parcelable.Creator<T>() {
			@Override
			public T createFromParcel(Parcel source) {
				return parseJObject(source.readString(), clazz);
			}

			@SuppressWarnings("unchecked")
			@Override
			public T[] newArray(int size) {
				return (T[]) Array.newInstance(clazz, size);
			}
		};
	}

	public String toJSONString() {
		return JSON.toJSONString(this);
	}

	@Override
	public String toString() {
		return toJSONString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toJSONString());
	}
}
