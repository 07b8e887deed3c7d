package com.selsarix.x.service;
import android.os.RemoteException;
import com.selsarix.x.service.litepm.ipc.IInstallListener;
import com.selsarix.x.service.litepm.data.InstallParams;
import java.util.*;
public class FakePm {
	List<IInstallListener> ls = new java.util.concurrent.CopyOnWriteArrayList<IInstallListener>();
	public void addInstallListener(IInstallListener l) throws RemoteException { ls.add(l); }
	public void install(String apk, String caller, InstallParams p) throws RemoteException { for (IInstallListener l : ls) l.onInstallStart(apk, null, p); }
}
