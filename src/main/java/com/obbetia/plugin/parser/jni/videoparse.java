/*
 * JNI binding to the native video parser. Its static block chooses which libvideoparse.so to load
 * before getParse or stopParse can run.
 */
package com.obbetia.plugin.parser.jni;

import android.util.Log;

public class videoparse {
    static {
        Log.i("plugin", "videoparse!!!");

        // Calling getInstance here means PluginManager.setContext must already have run.
        String currentversion = PluginManager.getInstance().getLocalVersion();
        String libpath = PluginManager.getLibPath();
        Log.i("plugin", "before load so version:" + currentversion
                + "  path:" + libpath);
        // A stored version of "" or "0" means no verified download exists, so the bundled library
        // is tried first, with the sibling lib directory as the fallback. Any other version loads
        // the downloaded copy from libPath.
        if (currentversion.equals("") || currentversion.equals("0")) {
            Log.i("plugin", "load default so");
            try {
                System.loadLibrary("videoparse");
            } catch (Throwable e) {
                Log.i("plugin", "load  so exception");
                String downlibpath = PluginManager.getDownloadLibPath();
                System.load(downlibpath + "libvideoparse" + ".so");
            }
        } else {
            System.load(libpath + "libvideoparse" + ".so");
        }
        Log.i("plugin", "load so success");
    }

    public native videoinfo getParse(String webUrl);

    public native void stopParse();
}
