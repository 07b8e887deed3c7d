/*
 * Background initializer started by LiteServiceImpl.stop. It enables two connector components and
 * waits until each reads back as enabled, then binds every connector in serviceMap to the app's
 * own package. Next it constructs each local service and stores it in the owner's fields. Each
 * assignment releases the matching LiteServiceImpl getter, so callers such as start2 proceed as
 * soon as their service exists.
 */
package com.selsarix.x.service.liteservice;

import android.content.pm.PackageManager;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.AbstractServiceConnector;
import com.selsarix.x.service.liteccconnecter.CcConnecterService;
import com.selsarix.x.service.liteccconnecter.DEServiceConnecter;
import com.selsarix.x.service.liteccconnecter.SkyIpcServiceConnecter;
import com.selsarix.x.service.litecache.LiteCacheService;
import com.selsarix.x.service.litedaemon.DaemonManager;
import com.selsarix.x.service.litedb.LiteDbService;
import com.selsarix.x.service.litedownloader.LiteDownloaderService;
import com.selsarix.x.service.liteplayer.LitePlayerClientService;
import com.selsarix.x.service.liteplayer.LitePlayerKernelService;
import com.selsarix.x.service.liteuser.LiteUserService;
import com.selsarix.x.service.liteconfig.LiteConfigService;
import com.selsarix.x.service.litepm.PackageManagerService;
import com.selsarix.x.service.push.PushMessageForwarder;

class InitServicesTask implements Runnable {
	final LiteServiceImpl owner;

	InitServicesTask(LiteServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The enabled state is both set and awaited. Because waitForState spins until the setting
		// reads back as enabled, the second component is enabled only after the first.
		MetaDataUtil.setComponentEnabledSetting(owner.context, DEServiceConnecter.getComponentName(owner.context), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
		LiteServiceImpl.waitForState(owner.context, DEServiceConnecter.getComponentName(owner.context), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
		MetaDataUtil.setComponentEnabledSetting(owner.context, SkyIpcServiceConnecter.getComponentName(owner.context), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
		LiteServiceImpl.waitForState(owner.context, SkyIpcServiceConnecter.getComponentName(owner.context), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
		for (AbstractServiceConnector<?> ac : owner.serviceMap.values()) {
			ac.bind(owner.context, owner.context.getPackageName());
		}
		// Fields are assigned in this order, and each getter waits only for its own field. If a
		// constructor throws, this thread ends, the later fields stay null and their getters never
		// return.
		owner.packageService = new PackageManagerService(owner.context);
		owner.dbService = new LiteDbService(owner.context);
		owner.cacheService = new LiteCacheService(owner.context);
		owner.ccConnecterService = new CcConnecterService(owner.context);
		owner.dataService = new LiteUserService(owner.context);
		owner.daemonService = new DaemonManager(owner.context);
		owner.playerKernelService = new LitePlayerKernelService(owner.context);
		owner.playerClientService = new LitePlayerClientService(owner.context);
		owner.settingsService = new LiteConfigService(owner.context);
		owner.downloaderService = new LiteDownloaderService(owner.context);
		owner.extraService = new PushMessageForwarder(owner.context);
	}
}
