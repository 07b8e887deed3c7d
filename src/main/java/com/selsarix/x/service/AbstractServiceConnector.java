package com.selsarix.x.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.selsarix.x.framework.utils.FrameworkHelper;
import com.selsarix.x.framework.utils.Logger;

/**
 * 服务连接器类用于与服务端的通信连接.
 *
 * @param <T> the generic type
 */
public abstract class AbstractServiceConnector<T> implements ServiceConnection {
	
	/** 服务启动时间. */
	private static long startTime = System.currentTimeMillis();
	
	/** 连接绑定对象. */
	private IBinder binder = null;
	
	/** 使用的进程环境. */
	public Context context = null;

	/** 连接意图. */
	protected Intent intent = null;
	
	/** 服务对象. */
	private T service = null;//缓存service	
	
	/**
	 * 建立服务连接器类对象.
	 *
	 * @param action 服务对应的动作
	 */
	public AbstractServiceConnector(String action) {
		intent = new Intent(action);
	}
	
	/**
	 * Gets the action.
	 *
	 * @return the action
	 */
	public final String getAction() {
		return intent.getAction();
	}
	
	/**
	 * Bind.
	 *
	 * @param context the context
	 * @param packageName the package name
	 */
	public void bind(Context context, String packageName) {
		// Prepares the framework before the context is touched. unbind does the same.
		FrameworkHelper.prepare();
		this.context = context;
		intent.setPackage(packageName);
		Logger.info("entry", "bindService action:"+getAction()+"    usedPkgName:"+packageName);
		try {
			// Starting the service before binding keeps it running on its own after the binding is
			// released. unbind therefore stops it explicitly.
			this.context.startService(intent);
			this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unbind.
	 *
	 * @param context the context
	 */
	public void unbind(Context context) {
		FrameworkHelper.prepare();
		this.context = context;
		try {
			// If unbinding throws, stopService is skipped and the cached service is kept.
			this.context.unbindService(this);
			context.stopService(intent);
			service = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName, android.os.IBinder)
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// Wakes any thread blocked in waitForBinder.
		synchronized (this) {			
			this.binder = binder;
			notifyAll();
		}
	}

	/* (non-Javadoc)
	 * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		synchronized (this) {
			// Clears the cached service so that the next getService builds a new one.
			service = null;
			binder = null;
			notifyAll();
		}
	}

	/**
	 * Wait for binder.
	 *
	 * @return the i binder
	 */
	public final IBinder waitForBinder() {
		// Waits for at most one wake-up. The binder returned can still be null after a disconnect
		// or an interrupt.
		synchronized (this) {
			if (binder == null) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
			return binder;
		}
	}

	/**
	 * Gets the service.
	 *
	 * @return the service
	 */
	public final T getService() {
		// The cached instance is reused until a disconnect or unbind clears it.
		T s = service;
		if (s == null) {
			s = createService();
			service = s;
		}
		// A main-thread call made within the first second after class initialisation exits the
		// whole process.
		if (s !=null && Looper.getMainLooper() == Looper.myLooper() && System.currentTimeMillis() - startTime <1000) {
			try {
				throw new RuntimeException("Do not call X.getService on main thread!!!!");			
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(0);
			}
		}
		// Retries every 10 ms until createService succeeds. This call never returns null, but it
		// can block indefinitely.
		while (s == null) {
			s = createService();
			service = s;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return s;
	}
	
	/**
	 * Gets the target package.
	 *
	 * @return the target package
	 */
	public String getTargetPackage(){
	    return intent.getPackage();
	}


	/**
	 * Creates the service.
	 *
	 * @return the t
	 */
	protected abstract T createService();

	/**
	 * Checks if is connected.
	 *
	 * @return true, if is connected
	 */
	public final boolean isConnected() {
		// Both the binder and its liveness are checked, because a disconnect may not have been
		// reported yet.
		return binder != null && binder.isBinderAlive();
	}

}
