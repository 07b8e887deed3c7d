/*
 * Client-side access to the lite content service through `XServiceManager`. `getService` caches
 * one proxy and rebuilds it whenever the cached binder is missing or dead.
 */
package com.selsarix.x.service.litecontent;

import android.os.IBinder;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.XServiceManager;
import com.selsarix.x.service.litecontent.aidl.LiteContentService;
import com.selsarix.x.service.litecontent.aidl.LiteContentServiceStub;

public class LiteContentClient {
   private static LiteContentService service = null;

   public LiteContentClient() {
   }

   public static void startService() {
      XServiceManager.startService(SelsarixApplication.getContext().getPackageName(), "com.selsarix.x.service.litecontent2");
   }

   /**
    * Static synchronisation lets only one caller rebuild the proxy at a time. The loop has no
    * limit: it keeps starting the service and sleeping 10 ms until a binder is registered, and an
    * interrupt is only logged.
    */
   public static synchronized LiteContentService getService() {
      if(service == null || !service.asBinder().isBinderAlive()) {
         IBinder binder = null;

         while(binder == null) {
            try {
               startService();
               Thread.sleep(10L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            binder = XServiceManager.getService("com.selsarix.x.service.litecontent2");
         }

         service = LiteContentServiceStub.asInterface(binder);
      }
      return service;
   }
}
