/*
 * Base for scheme-level content providers. `dispatch` looks up a `ResourceHandler` in the static
 * `handlers` map, keyed by scheme, host and path. When no handler matches, it starts an activity
 * for the URI instead.
 */
package com.selsarix.x.service.litecontent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selsarix.x.service.litecontent.data.ResultPackage;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseProvider {
   /**
    * Shared by every provider. `ResourceHandler` constructors fill it under its own lock, and
    * `dispatch` reads it under the same lock.
    */
   public static final Map<String, ResourceHandler> handlers = new HashMap<>();
   private static ContentHost service = null;
   protected Context context = null;

   public BaseProvider(Context context) {
      this.context = context;
   }

   public static void setService(ContentHost service) {
      BaseProvider.service = service;
   }

   public abstract String getScheme();

   public final ResultPackage dispatch(Uri uri) throws Exception {
      String uriPath = String.format("%s://%s%s", uri.getScheme(), uri.getHost(), uri.getPath());
      ResourceHandler handler = null;
      synchronized(handlers) {
         handler = handlers.get(uriPath);
      }

      ResultPackage result = null;
      if (handler != null) {
         result = handler.handle(uri);
      } else {
         // An unhandled URI returns an empty package once the activity starts. A start failure is
         // rethrown carrying only its message.
         result = new ResultPackage();

         try {
            Intent intent = new Intent("selsarix.intent.action.VIEW", uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
         } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
         }
      }

      return result;
   }
}
