/*
 * Upgrade item for an application, declaring an install or recovery update mode.
 */
package com.elraro.system.data;

/**
 * 升级应用数据
 *
 */
public class UpgradeApp extends UpgradeBaseItem
{
    public enum UpdateMode {
        INSTALL_MODE,
        RECOVERY_MODE,
    }
}
