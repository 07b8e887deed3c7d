/*
 * Keeps the native video-parse library up to date. checkUpdate creates a fresh downloader and
 * resets the retry flag, then starts UpdateCheckTask on a background thread; that task copies the
 * server's version, URL and MD5 into this object and calls checkVersion. checkVersion starts
 * DownloadTask2 only when the server version is numerically higher than the stored one. When the
 * download finishes, onFinished checks the file's MD5, moves it into place as libvideoparse.so and
 * stores the new version. setContext must run before getInstance, because the constructor builds
 * the lib path from the context's files directory.
 */
package com.obbetia.plugin.parser.jni;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.ServiceProvider;
import com.obbetia.download.DownloadListener;
import com.obbetia.download.Downloader;
import com.obbetia.framework.skysdk.android.SkySystemUtil;
import com.obbetia.framework.skysdk.android.SkySystemUtil$LINUX_CMD;
import com.obbetia.webSDK.webservice.tcappstore.SoFileBean;

import java.io.File;

public class PluginManager implements DownloadListener
{
    private static PluginManager instance = null;
    private static Context context = null;

    /**
     * Absolute lib directory ending in "/"; it stays empty until ensureLibDir runs, and
     * DownloadTask2, onFinished and videoparse all read it.
     */
    static String libPath = "";
    Downloader downloader;

    String md5 = "";
    String version = "";
    String url = "";
    int size = 0;
    /**
     * Allows at most one re-download after a checksum mismatch for each checkUpdate call.
     */
    boolean retried = false;

    private PluginManager() {
        ensureLibDir();
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static PluginManager getInstance() {
        if (null == instance) {
            instance = new PluginManager();
        }

        return instance;
    }

    public static void ensureLibDir() {
        // The directory is created only when it is missing; then a shell chmod gives it and its
        // contents mode 755.
        libPath = context.getFilesDir() + "/lib/";
        File dir = new File(libPath);
        if (!dir.exists()) {
            new File(libPath).mkdir();
            Log.d("plugin", "LINUX_CMD_CHMOD---------");
            SkySystemUtil.execCmd(SkySystemUtil$LINUX_CMD.LINUX_CMD_CHMOD,
                " -R 755 " + libPath);
        }
    }

    public static String getLibPath() {
        if (libPath.equals("")) {
            ensureLibDir();
        }

        return libPath;
    }

    public static String getDownloadLibPath() {
        String path = "" + context.getFilesDir();
        // Drops the last path segment of the files directory and appends lib, so for example
        // /data/data/app/files becomes /data/data/app/lib/.
        path = path.substring(0, path.lastIndexOf("/")) + "/lib/";
        Log.d("plugin", "DownloadPlayerPlugin---path:" + path);
        return path;
    }

    public boolean checkUpdate(boolean isElraRoSystem, SoFileBean bean) {
        Log.d("plugin", "checkPluginLib  isElraRoSystem:" + isElraRoSystem);
        if (isElraRoSystem) {
            return false;
        }

        downloader = new Downloader(this);
        retried = false;

        new Thread(new UpdateCheckTask(this, bean)).start();

        return true;
    }

    public void checkVersion(String newVersion, String downloadUrl) {
        String localVersion = getLocalVersion();
        // Both versions are parsed as decimal integers, so "10" beats "9"; a non-numeric value
        // makes parseInt throw NumberFormatException.
        if (Integer.parseInt(newVersion)
            > Integer.parseInt(localVersion)) {
            new DownloadTask2(this, downloadUrl).start();
        }
        else {
            Log.d("plugin", " not need update plugin!! ");
        }

    }

    public String getLocalVersion() {
        String version = "0";
        try {
            // Returns "0" both when no value is stored and when the remote call fails, and
            // videoparse reads "0" as a signal to load the default library.
            version = ServiceProvider.getAccountService().getValue("pluginversion", "0");
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return version;
    }

    public void setLocalVersion(String version) {
        try {
            ServiceProvider.getAccountService().setValue("pluginversion", version);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(float downloadSize, float totalSize) {
    }

    @Override
    public void onStart(String filePath) {
    }

    @Override
    public void onFinished(String filePath) {
        Log.d("plugin", " DownloadPlayerPlugin  onFinished = " + filePath);
        try {
            String filemd5 = com.obbetia.framework.skysdk.util.Md5Util.getFileMd5(new File(filePath));
            Log.d("plugin", "  onFinished md5Str =" + filemd5);
            // equalsIgnoreCase lets a lowercase file hash match an uppercase expected value.
            if (md5.equalsIgnoreCase(filemd5)) {
                Log.d("plugin", "  onFinished  md5 equals md5Str");
                // Any existing libvideoparse.so is removed before the temp file is moved onto that
                // name.
                File file = new File(libPath + "libvideoparse.so");
                if (file.exists()) {
                    file.delete();
                }

                Log.d("plugin", " onFinished  LINUX_CMD_MV  Start");
                SkySystemUtil.execCmd(SkySystemUtil$LINUX_CMD.LINUX_CMD_MV,
                    libPath + "libvideoparsetemp  " + libPath + "libvideoparse.so");
                Log.d("plugin", "  onFinished  LINUX_CMD_MV  End");

                // update plugin version
                setLocalVersion(version);
                Log.d("plugin", " DownLoadPlayerPlugin  Successed New Version = "
                    + getLocalVersion());
                downloader.stop();
            }
            else {
                Log.d("plugin", " need download again!!");
                // download again
                downloader.stop();
                // The flag stays set after the first retry, so a second mismatch only stops the
                // downloader. The retry goes through checkVersion again, and it downloads because
                // the stored version was never raised on this branch.
                if (!retried) {
                    retried = true;
                    checkVersion(version, url);
                }
            }
        }
        catch (Exception e) {
            // Failures while hashing or moving are only printed, and no retry is started from
            // here.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String description) {
        // A failed download is only logged, and nothing retries it.
        Log.d("plugin", "  download failed!!  error:" + description);
    }
}
