/*
 * Built-in daemon that links app-store commands and events with the connector, downloader and
 * package manager services. onCreate runs on the daemon thread. It fills the command handler
 * table, registers the connector, download, install and uninstall listeners, and loads every
 * existing download task into downloadTasks. onDestroy unregisters the same listeners. Listeners
 * built with this instance report back through notifyToMobile, and slower work goes to the shared
 * worker executor through runOnWorker.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.framework.utils.WorkerExecutor;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.LiteDaemon;
import com.selsarix.x.service.litedaemon.LiteDaemon$LiteDaemonInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.ipc.DownloaderServiceListenerStub;
import com.selsarix.x.service.liteccconnector.aidl.ConnectorHandlerStub;
import com.selsarix.x.service.litepm.ipc.IInstallListener;
import com.selsarix.x.service.litepm.ipc.UninstallListener;
import com.obbetia.deservice.api.def.SRTDEServicesCmdDef$SkyDEServiceChannelEnum;
import com.obbetia.webSDK.webservice.tcappstore.AppDetailData;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreException;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreUpdateBean;
import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TvPieAppDaemon extends LiteDaemon {
	
	public TvPieAppDaemon() {
		// daemonInfo is set in the static block during class initialization, which finishes before
		// this constructor can run, so every instance shares the same id and name.
		super(daemonInfo);
	}
	
	private static LiteDaemon$LiteDaemonInfo daemonInfo = null;
	static {
		daemonInfo = new LiteDaemon$LiteDaemonInfo();
		// Fixed id: DaemonManager stops any running daemon with this id before starting a new
		// instance, so a restart replaces the earlier one.
		daemonInfo.id = "com.selsarix.tvpie.app";
		daemonInfo.name = "电视派应用";
	}
	
	@Override
	protected void onCreate(Context context) {
		// Runs on the daemon thread after its looper is ready. An exception at any step is printed
		// and skips the remaining steps, so later listeners may stay unregistered.
		try {
			initCmdHandlers();
			ServiceProvider.getConnectorService().registerHandler(eventListener);
			ServiceProvider.getDownloadService().registerListener(downloadListener);
			ServiceProvider.getPmService().addInstallListener(packageListener);
			ServiceProvider.getPmService().addUninstallListener(packageCallback);
			List<AppStoreUpdateBean> updates = new ArrayList<AppStoreUpdateBean>();
			for (AppStoreUpdateBean update : updates) {
				updateBeans.put(update.packagename, update);
			}
			// Every task the download service already holds is stored by task ID; CmdNotifyTask
			// later adds only IDs missing from this map.
			List<DownloadTask> tasks = ServiceProvider.getDownloadService().getAllTasks();
			for (DownloadTask task : tasks) {
				downloadTasks.put(task.ID, task);
			}
			Log.i("skyde", "taskCache.size()="+downloadTasks.size());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		// A RemoteException from one unregister call skips the calls after it.
		try {
			ServiceProvider.getConnectorService().unregisterHandler(eventListener);
			ServiceProvider.getDownloadService().unregisterListener(downloadListener);
			ServiceProvider.getPmService().removeInstallListener(packageListener);
			ServiceProvider.getPmService().removeUninstallListener(packageCallback);
		}
		catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	//command处理者
	HashMap<String, CommandHandler> cmdHandlers = new HashMap<String, CommandHandler>(); 
	//存放应用信息
	AppCache<String, AppMessage> appMessages = new AppCache<String, AppMessage>();
	//用来存放要下载的任务信息
	AppCache<String, DownloadTask> downloadTasks = new AppCache<String, DownloadTask>();

	//用来存放更新任务信息
	AppCache<String, AppStoreUpdateBean> updateBeans = new AppCache<String, AppStoreUpdateBean>();
	//应用商店下载监听器
	DownloaderServiceListenerStub downloadListener = new AppDownloadListener(this);
	/**
	 * Registered with the connector service in onCreate and removed in onDestroy; the two package
	 * listeners below follow the same pairing with the package manager service.
	 */
	private ConnectorHandlerStub eventListener = new ConnectorEventHandler(this);

	IInstallListener packageListener = new PackageInstallListener(this);
	UninstallListener packageCallback = new PackageUninstallListener(this);
	
	/**
	 * Maps each command name string to its handler. The names come from the enum's toString or
	 * from literal strings, and calling this again replaces the entries with fresh handlers.
	 */
	public void initCmdHandlers() {
		Log.i("skyde", "initCmdHandler()");
	    cmdHandlers.put("SKY_COMMAND_APPSTORE_MOBILE_GET_VERSION", new GetVersionHandler(this));
	    cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_START_APP.toString(),new StartAppHandler(this));
	    cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_GET_INSTALLED_APPS.toString(), new GetAppsHandler(this));
		cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_DOWNLOAD_SKYAPP.toString(), new DownloadAppHandler(this));
		cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_PAUSEDOWNLOAD_SKYAPP.toString(), new PauseDownloadHandler(this));
		cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_STARTDOWNLOAD_SKYAPP.toString(), new StartDownloadHandler(this));
		cmdHandlers.put("SKY_COMMAND_APPSTORE_MOBILE_CANCELDOWNLOAD_SKYAPP", new CancelDownloadHandler(this));
		cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_UNINSTALL_APP.toString(), new UninstallAppHandler(this));
		cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_GET_APKINFO.toString(), new GetApkInfoHandler(this));
		cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_GET_APPSTATUS.toString(), new GetAppStatusHandler(this));
		cmdHandlers.put(SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_MOBILE_INSTALL_APP.toString(), new InstallAppHandler(this));
		cmdHandlers.put("SKY_COMMAND_APPSTORE_MOBILE_GET_DOWNLOADED_SKYAPPS", new GetDownloadedAppsHandler(this));
	}
	
	/**
	 * Builds an app-store session of type notify for cmd and data and sends its serialized form
	 * through the connector service. The session is authenticated only when authInfo and all three
	 * of its fields are non-null. A RemoteException is printed, and the message is dropped.
	 */
	final void notifyToMobile(AuthInfo authInfo, String cmd, String data) {
		try {
			DEChannelSession session = new DEChannelSession(new JsonParams(elraro_appstore, "notify", cmd, data));
			if (authInfo != null && authInfo.ip != null && authInfo.hostName != null && authInfo.port != null) {
				session.authSession(authInfo.ip, authInfo.port, authInfo.hostName);
				Log.d("skyde", "notifyToMobile"+"   ip:"+session.getAuthIP()+" hostName:"+session.getHostName()+" port:"+session.getAuthPort());
			}
			ServiceProvider.getConnectorService().send(session.toSerialize());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as notifyToMobile, except the session type is response.
	 */
	final void responseToMobile(AuthInfo authInfo, String cmd, String data) {
		try {
			DEChannelSession session = new DEChannelSession(new JsonParams(elraro_appstore, "response", cmd, data));
			if (authInfo != null && authInfo.ip != null && authInfo.hostName != null && authInfo.port != null) {
				session.authSession(authInfo.ip, authInfo.port, authInfo.hostName);
				Log.d("skyde", "responseToMobile"+"   ip:"+session.getAuthIP()+" hostName:"+session.getHostName()+" port:"+session.getAuthPort());
			}			
			ServiceProvider.getConnectorService().send(session.toSerialize());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	private static final String elraro_appstore = "elraro_appstore";
	
	/**
	 * Hands the task to the shared WorkerExecutor instead of this daemon's looper.
	 */
	void runOnWorker(Runnable task) {
		WorkerExecutor.execute(task);
	}
	
	/**
	 * Fetches an app's details from the app-store web service and prints each infoList line to
	 * standard output. A NumberFormatException or AppStoreException is printed, and the method
	 * returns null.
	 */
	final AppDetailData getAppDetail2(String da_id, String pkgID) {
		AppDetailData result = null;
		try {
			result = SelsarixApplication.getWebService().getAppStore().getAppDetail(da_id, pkgID);
			for(String ss:result.infoList){
				System.out.println(ss);
			}
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
		}
		catch (AppStoreException e) {
			Log.d("skyde", "AppStoreException:"+e);
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Parses da_id as an integer before asking the app-store service for the download address.
	 * E.g. "15" passes 15, while "15a" or null throws NumberFormatException and the method returns
	 * null, as it also does on an AppStoreException.
	 */
	final String getDownloadUrl(String da_id, String pkgID) {
		String url = null;
		try {
			url = SelsarixApplication.getWebService().getAppStore().getDownAddress(Integer.valueOf(da_id).intValue(), pkgID);
			System.out.println("download url:"+url);
		}
		catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg());
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return url;
	}
}
