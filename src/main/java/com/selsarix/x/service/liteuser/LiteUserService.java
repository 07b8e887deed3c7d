/*
 * Binder service that supplies a session token to clients. The constructor registers a receiver
 * for session-update broadcasts and posts initSession. initSession asks the connector service for
 * a token and, when told no session exists, gets one by submitting device details to a remote
 * TV-info service. getSession runs initialization again while the session is empty and turns
 * either error marker into an empty string, so callers get a token or "". The posted task, the
 * broadcast receiver and getSession all read or write the same session field.
 */
package com.selsarix.x.service.liteuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.liteuser.aidl.LiteUserStub;
import com.obbetia.webSDK.webservice.device.CamellisTVInfoDomain;
import com.obbetia.webSDK.webservice.device.CamellisTVInfoService;

public class LiteUserService extends LiteUserStub {

    private Context context = null;
    /**
     * Package-private so SessionUpdateReceiver can write it; "" means no token yet.
     */
    String session = "";

    public LiteUserService(Context context) {
        this.context = context;

        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_CCC_ON_SESSION_UPDATE_ACTION");
        // Sent by this app's own connector (ConnectorInitTask), so no other app may send it; the
        // flag is asked for from API 33.
        if (Build.VERSION.SDK_INT >= 33) this.context.registerReceiver(this.sessionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else this.context.registerReceiver(this.sessionReceiver, filter);
        // Initialization is posted instead of run in the constructor, because it makes remote
        // calls and may wait for the network.
        SelsarixApplication.post(new InitSessionTask(this));
    }

    @Override
    public void whoAmI() {
        Logger.log("wai", "<<LiteUserService>> who am i??  "
                + context.getPackageName());
    }
    /**
     * A null token becomes "". Only ERRORCODE_SESSION_NOT_EXIST triggers the device path;
     * ERRORCODE_SESSION_NOT_LOADED stays stored until getSession clears it. A RemoteException
     * leaves the previous session in place.
     */
    public void initSession(){
        try {
            this.session = ServiceProvider.getConnectorService().getToken();
            if (this.session == null) {
                this.session = "";
            }
            Logger.log("session","initsession and get session from service is "
                    + (this.session == null || this.session.equals("") ? "empty" : "<hidden>"));
            if(this.session.equals("ERRORCODE_SESSION_NOT_EXIST")){
                this.session = getSessionByDevice();
                Logger.log("session", "initsession and get session by device is "
                        + (this.session == null || this.session.equals("") ? "empty" : "<hidden>"));

            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    @Override
    synchronized public String getSession() {
        if(session.equals("")){
            initSession();
        }
        if(session.equals("ERRORCODE_SESSION_NOT_EXIST") || session.equals("ERRORCODE_SESSION_NOT_LOADED")){// 说明已经初始化过 但是没有拿到session 返功空字符串 再次拿数据
            session = "";
        }
        Logger.log("session", "session:" + (session == null || session.equals("") ? "empty" : "<hidden>"));
        return session;
    }

    /**
     * Polls the network every 500 ms with no limit; an interrupt restores the flag and returns "".
     * Device info is submitted only when a MAC address is known.
     */
    synchronized private String getSessionByDevice() {
        String sdk = "";
        String model = "";
        String mac = "";
        int width = 0;
        int height = 0;
        String session = null;
        while (!MetaDataUtil.isNetworkAvailable(this.context)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return "";
            }
            Logger.log("waiting for network!!");
        }

        sdk = android.os.Build.VERSION.SDK;
        model = android.os.Build.MODEL;
        mac = SelsarixApplication.getMac();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        Log.d("session", "getDeviceData sdk:" + sdk + " model:" + model + " mac:" + mac
                + " width:" + width + " height:" + height);
        CamellisTVInfoDomain tvInfo = new CamellisTVInfoDomain();
        tvInfo.setMac(mac);
        tvInfo.setWidth(String.valueOf(width));
        tvInfo.setHeight(String.valueOf(height));
        tvInfo.setModel(model);
        tvInfo.setSdk(sdk);
        if(null != mac && !mac.equals("")){
            session = submitDeviceInfo(tvInfo);
        }
        // Both null and "" come back as "".
        return session == null ? "" : session.equals("") ? "" : session;
    }

    private String submitDeviceInfo(CamellisTVInfoDomain tvInfo) {
        // The server host comes from the tvinfo.server system property, with a built-in default.
        CamellisTVInfoService service = new CamellisTVInfoService(System.getProperty("tvinfo.server", "tvinfo.example"));
        String session = service.submitTVInfo2Camellis(tvInfo);
        Log.d("session", "getSessionByDevices---session:"
                + (session == null || session.equals("") ? "empty" : "<hidden>"));
        // Only a non-empty session is stored in the account service under "session"; if storing
        // fails, the session is still returned.
        if(null != session && !session.equals("")){
            try {
                ServiceProvider.getAccountService().setValue("session", session);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return  session;
    }

    /**
     * Field initializers run before the constructor body, so the receiver exists by the time it is
     * registered.
     */
    private BroadcastReceiver sessionReceiver = new SessionUpdateReceiver(this);
}
