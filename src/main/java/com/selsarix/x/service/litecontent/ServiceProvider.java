package com.selsarix.x.service.litecontent;

import android.content.Context;

import com.selsarix.x.framework.utils.TaskRunner;

/**
 * Supplies the host part of handler keys. ResourceHandler joins it with the paired provider's
 * scheme.
 */
public abstract class ServiceProvider {
   private BaseProvider provider = null;
   protected Context context = null;

   public ServiceProvider(Context context, BaseProvider provider) {
      this.provider = provider;
      this.context = context;
   }

   public abstract String getHost();

   public BaseProvider getProvider() {
      return this.provider;
   }

   /**
    * Runs on the UI thread through TaskRunner, not on the caller's thread: the tasks show dialogs.
    */
   public static void runAsync(Runnable runnable) {
      TaskRunner.post(runnable);
   }
}
