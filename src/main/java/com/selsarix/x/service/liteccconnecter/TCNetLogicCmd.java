/*
 * Commands from the network-settings screens, grouped by screen: Wi-Fi list, network info, manual
 * IP, dialogs, password entry, hotspot, scanning, WPS, one-key connect and opening the network.
 * Many screens pair a click or state constant with a back constant.
 */
package com.selsarix.x.service.liteccconnecter;

public enum TCNetLogicCmd {
	/**
	 * WIFI 选择项目
	 */
	WIFI_SELECT_ITEM_CLICK,
	WIFI_SELECT_ITEM_RIGHT_DOWN,
	WIFI_SELECT_ITEM_BACK,

	/**
	 * 网络信息（查看网络）
	 */
	SHOW_NETINFO_BTN_CLICK,
	SHOW_NETINFO_BTN_BACK,

	/**
	 * 手动IP设置项目
	 */
	MANUAL_IP_SETTING_BTN_CLICK,
	MANUAL_IP_SETTING_KEY_BACK,
	MANUAL_IP_SETTING_SWITCH_STATE, // 开关键切换

	/**
	 * 网络连接提示接口
	 */
	NET_DIALOG_BTN_CLICK,
	NET_DIALOG_BACK,

	/**
	 * 输入Wifi密码接口
	 */
	INPUT_WIFI_PWD_BTN_CLICK,
	INPUT_WIFI_PWD_BACK,

	/**
	 * 其他Wifi接口
	 */
	OTHER_WIFI_BACK,
	OTHER_WIFI_BTN_CLICK,

	/**
	 * Wifi热点接口
	 */
	WIFI_HOT_SPOT_BTN_CLICK,
	WIFI_HOT_SPOT_BACK,

	/**
	 * 网络管理wifi选择接口
	 */
	TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST,

	/**
	 * Wifi WPS
	 */
	WIFI_WPS_BACK,

	/**
	 * 一键连接wifi
	 */
	ONE_KEY_CONNECT_WIFI,
	/**
	 * Ethernet counterpart of the one-key Wi-Fi connect.
	 */
	ONE_KEY_CONNECT_ETH,
	/**
	 * 网络开启接口
	 */
	SHOW_NET_OPEN,
}
