package com.elraro.loader;

/**
 * Reordering the constants changes their ordinal values and how they compare.
 */
public enum LoaderViewStatus {

    IDLE, // 外部没有调用invoke进行过check之前的状态
    CHECK, // 正在检查远程服务器，尚未开始下载
    NEW, // 发现了新的版本，可以下载
    DOWNLOAD, // 进入下载状态
    REDOWNLOAD, // 重新下载
    MD5, // md5校验
    INSTALL, // 进入安装状态
    INSTALLED, // 安装完成，其实就是复位
    REINSTALL; // 重新安装
}
