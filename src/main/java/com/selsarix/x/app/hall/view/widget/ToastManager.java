/*
 * Lazily created singleton that shows messages through one reused Toast with a custom blue
 * TextView, built from the application context. The Toast and its view are created on the first
 * showMessage call. After that only the text and duration change, so a new message replaces the
 * one on screen. checkNetworkTask is a shared runnable that shows the connect-to-Internet message.
 */
package com.selsarix.x.app.hall.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.selsarix.x.app.hall.R;
import com.selsarix.x.framework.app.SelsarixApplication;

public class ToastManager {
    private static ToastManager instance    = null;
    public static final Runnable checkNetworkTask = new NetworkCheckRunnable();

    private Toast                toast      = null;
    private Context              context    = null;
    private TextView             messageView = null;
    private ToastManager(){
        context = SelsarixApplication.getContext();
    }
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ToastManager getInstance(){
        if(instance == null)
            instance = new ToastManager();
        return instance;
    }

    public void showMessage(String msg, int duration){
        if(toast == null){
            toast = new Toast(context);
            // This initial duration is overwritten on every call further down.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    SelsarixApplication.scaleSize(50));
        }
        if(messageView == null){
            messageView = new TextView(context);
            messageView.setTextSize(SelsarixApplication.scaleTextSize(32));
            messageView.setTextColor(0xff006cc3);
            messageView.setPadding(SelsarixApplication.scaleSize(72),
                    SelsarixApplication.scaleSize(10), SelsarixApplication.scaleSize(72),
                    SelsarixApplication.scaleSize(10));
            messageView.setBackgroundResource(R.drawable.toast_bg);
            // The view is attached only when first created. The toast already exists at that
            // point, since it is built just above.
            toast.setView(messageView);
        }
        messageView.setText(msg);
        // Only exactly LENGTH_SHORT maps to short; every other value becomes LENGTH_LONG. For
        // example, 3000 from the one-argument overload gives LENGTH_LONG.
        toast.setDuration(duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
    }

    public void showMessage(String msg){
        showMessage(msg, 3000);
    }


    void toastIfOffline(boolean isNetAvailable){
        // Shows the message only when false is passed; true does nothing.
        if(!isNetAvailable)
            showMessage(context.getString(R.string.connect_Internet));
    }

}
