/*
 * Parcelable holder for install parameters that carries only the install source, which stays null
 * until setFrom is called.
 */
package com.selsarix.x.service.litepm.data;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class InstallParams extends JObject{
	public static final Parcelable.Creator<InstallParams> CREATOR = createCREATOR(InstallParams.class, null);

	/**
	 * 安装来源
	 */
	public enum INSTALL_FROM{
		SELSARIX_MARKET, 
		LOCAL_DISK, 
		SELSARIX_PUSH		
	}
	/**
	 * Null means no source has been given.
	 */
	public INSTALL_FROM from = null;
	
	public INSTALL_FROM getFrom() {
		return from;
	}

	public void setFrom(INSTALL_FROM from) {
		this.from = from;
	}
}
