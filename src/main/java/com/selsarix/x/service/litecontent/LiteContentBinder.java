/*
 * Binder side of the lite content service. The constructor registers five scheme providers.
 * `getContent` routes a URI string to the provider that owns its scheme and returns the result as
 * text. `registerReceiver` and `unregisterReceiver` keep a list of receivers, with each entry
 * matched by binder identity and guarded by the list's own lock.
 */
package com.selsarix.x.service.litecontent;

import android.content.Context;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litecontent.aidl.LiteContentServiceReceiver;
import com.selsarix.x.service.litecontent.aidl.LiteContentServiceStub;
import com.selsarix.x.service.litecontent.providers.apps.AppsProvider;
import com.selsarix.x.service.litecontent.providers.setting.SettingProvider;
import com.selsarix.x.service.litecontent.providers.skyview.SkyviewProvider;
import com.selsarix.x.service.litecontent.providers.store.StoreProvider;
import com.selsarix.x.service.litecontent.providers.system.SystemProvider;
import com.selsarix.x.uipackage.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LiteContentBinder extends LiteContentServiceStub implements ContentHost {
   /**
    * Keyed by `getScheme()`, so a later provider with the same scheme replaces the earlier one.
    */
   private static final Map<String, BaseProvider> handlers = new HashMap<>();
   private List<BinderWrapper<LiteContentServiceReceiver>> listeners = new ArrayList<>();
   private ThreadPoolExecutor executor = null;

   public LiteContentBinder(Context context) {
      SkinManager.getInstance().init(context, "");
      // One core thread, at most five, with idle threads kept for 10 days. Each thread is named by
      // `NotifyThreadFactory`.
      this.executor = new ThreadPoolExecutor(1, 5, 10L, TimeUnit.DAYS, new LinkedBlockingQueue(), new NotifyThreadFactory(this));
      this.executor.prestartAllCoreThreads();
      // This must be set before the providers are built. `ResourceHandler` constructors that run
      // during registration create `PreferenceCache`, which reads this context.
      ResourceHandler.context = context;
      BaseProvider.setService(this);
      this.registerProvider(new SettingProvider(context));
      this.registerProvider(new SkyviewProvider(context));
      this.registerProvider(new AppsProvider(context));
      this.registerProvider(new SystemProvider(context));
      this.registerProvider(new StoreProvider(context));
   }

   private void registerProvider(BaseProvider provider) {
      synchronized(handlers) {
         handlers.put(provider.getScheme(), provider);
      }
   }

   @Override
   public String getContent(String uriString) throws RemoteException {
      // Only the scheme picks the provider; host and path are matched later inside `dispatch`.
      Uri uri = Uri.parse(uriString);
      String scheme = uri.getScheme();
      String content = null;
      BaseProvider provider = null;
      synchronized(handlers) {
         provider = handlers.get(scheme);
      }

      if(provider != null) {
         try {
            content = provider.dispatch(uri).toString();
            return content;
         } catch (Exception ex) {
            ex.printStackTrace();
            // Any provider or handler failure reaches the remote caller as a `RemoteException`
            // carrying only the message.
            throw new RemoteException(ex.getMessage());
         }
      } else {
         // A null scheme, for example from a string with no scheme, also ends here.
         throw new RemoteException("Has no provider to handle " + scheme);
      }
   }

   @Override
   public void registerReceiver(LiteContentServiceReceiver listener) {
      synchronized(this.listeners) {
         if(listener != null) {
            IBinder binder = listener.asBinder();
            Iterator<BinderWrapper<LiteContentServiceReceiver>> iterator = this.listeners.iterator();

            BinderWrapper<LiteContentServiceReceiver> bw;
            // The loop returns after adding a wrapper once the iterator runs out. If an existing
            // entry has the same binder, the loop ends without adding anything.
            do {
               if(!iterator.hasNext()) {
                  bw = new BinderWrapper<>(binder, listener);
                  this.listeners.add(bw);
                  return;
               }

               bw = iterator.next();
            } while(bw.binder != binder);

         }
      }
   }

   @Override
   public void unregisterReceiver(LiteContentServiceReceiver listener) {
      synchronized(this.listeners) {
         if(listener != null) {
            IBinder binderToRemote = listener.asBinder();

            for(Iterator<BinderWrapper<LiteContentServiceReceiver>> iterator = this.listeners.iterator(); iterator.hasNext(); ) {
               BinderWrapper<LiteContentServiceReceiver> bf = iterator.next();
               if(bf.binder == binderToRemote) {
                  // Breaking right after `remove` keeps the iterator from being advanced past the
                  // structural change.
                  this.listeners.remove(bf);
                  break;
               }
            }
         }

      }
   }
}
