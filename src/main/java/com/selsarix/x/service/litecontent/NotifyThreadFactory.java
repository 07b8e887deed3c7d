/*
 * Gives every executor thread the fixed name "LiteContentServiceNotifyThread", with default
 * priority and daemon settings.
 */
package com.selsarix.x.service.litecontent;

import java.util.concurrent.ThreadFactory;

class NotifyThreadFactory implements ThreadFactory {
   final LiteContentBinder owner;

   NotifyThreadFactory(LiteContentBinder owner) {
      this.owner = owner;
   }

   @Override
   public Thread newThread(Runnable r) {
      return new Thread(r, "LiteContentServiceNotifyThread");
   }
}
