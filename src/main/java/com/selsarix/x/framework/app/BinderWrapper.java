/*
 * Pairs a binder with a value of any type in two public mutable fields.
 */
package com.selsarix.x.framework.app;

import android.os.IBinder;

public class BinderWrapper<T> {

	public IBinder binder = null;
	public T value = null;

	public BinderWrapper(IBinder binder, T value) {
		this.binder = binder;
		this.value = value;
	}
}
