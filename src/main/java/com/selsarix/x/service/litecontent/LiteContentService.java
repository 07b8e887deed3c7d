/*
 * Android service that creates one `LiteContentBinder` in `onCreate` and returns that same binder
 * from every `onBind`.
 */
package com.selsarix.x.service.litecontent;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LiteContentService extends Service {
   private LiteContentBinder binder = null;

   public LiteContentService() {
   }

   @Override
   public void onCreate() {
      super.onCreate();
      this.binder = new LiteContentBinder(this);
   }

   @Override
   public IBinder onBind(Intent intent) {
      return this.binder;
   }
}
