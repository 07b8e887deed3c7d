package com.obbetia.webSDK.webservice.upgrade;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The upgrade/Upgrade web service of an entry point.
 */
public class UpgradeService extends BaseService {
	public UpgradeService(String entryPoint) {
		super(entryPoint, "upgrade", "Upgrade");
	}
}
