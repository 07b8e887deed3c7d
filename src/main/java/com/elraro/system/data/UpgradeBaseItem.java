/*
 * Empty abstract base type that upgrade items such as UpgradeApp extend.
 */
package com.elraro.system.data;

public abstract class UpgradeBaseItem {
}
