/*
 * Home screen of a hall chosen by the "name" extra, defaulting to "gouwu". If a splash URL has
 * been saved, a SplashImageView shows it first and onSplashEnd later swaps in the PageLayout;
 * otherwise the layout is shown at once. When MetaDataUtil.isEnabled, a background task refreshes
 * the saved splash URL for the next launch, and startTracking runs after 2 seconds. Fresco is
 * started on create and on new intent and shut down on Home or Back, with a static flag recording
 * whether it must be started again.
 */
package com.selsarix.x.app.hall.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selsarix.x.app.hall.HallActivity;
import com.selsarix.x.app.hall.main.ui.PageLayout;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

public class HallMainActivity extends HallActivity implements SplashListener {

    private SplashImageView splashView = null;
    PageLayout pageLayout = null;
    /**
     * Static, so it outlives any one activity instance; true means Fresco was shut down by a key
     * press and must be initialised again before images load.
     */
    private static boolean needsFrescoInit = true;

    @Override
    protected void onSetup() {
        super.onSetup();

        stopTracking();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fresco.initialize(SelsarixApplication.getContext(), frescoConfig());
        needsFrescoInit = false;

        Intent intent = getIntent();
        appKey = intent.getStringExtra("name");
        if (appKey == null || appKey.equals("")) appKey = "gouwu";

        if (appKey != null && !appKey.equals("")) {
            // Reads the URL that saveSplashUrl stores under the same key; an empty value means
            // there is no splash to show.
            String uri = prefs.getString(prefixKey("splash"), "");
            if (!uri.equals("")) {
                splashView = new SplashImageView(this, this);
                // No ad URI, zero wait and a 3000 ms delay, so the timer task sleeps 3 seconds and
                // then calls onSplashEnd.
                splashView.showSplash(null, Uri.parse(uri), 0, 3000);
                setContentView(splashView);
            }

            // Built even while the splash is on screen, so PageShowRunnable has a layout to swap
            // in when the splash ends.
            pageLayout = new PageLayout(this, PageLayout.TitleType.HOME_PAGE);
            pageLayout.refreshLayout(appKey);
            if (uri.equals("")) setContentView(pageLayout);

            if (MetaDataUtil.isEnabled(this)) {
                loadSplashImage(appKey);
                DelayedHomeLoader loader = new DelayedHomeLoader(this);
                runDelayed(loader, 2000);
            }
        }

    }

    @Override
    public void finish() {
        // Does not call super, so finish never closes this activity; it only moves the task to the
        // background.
        moveTaskToBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("hall", "onResume");
        // Re-creates Fresco when Home or Back shut it down before the activity came back.
        if (needsFrescoInit) {
            Logger.debug("hall", "onResume Fresco.initialize");
            Fresco.initialize(SelsarixApplication.getContext(), frescoConfig());
        }
        if (pageLayout != null) pageLayout.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pageLayout != null) pageLayout.release();
        Logger.info("hall","main activity destory");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When Fresco is already running it is shut down first, so it can be initialised again
        // with a fresh config.
        if (!needsFrescoInit){
            Fresco.shutDown();
        }
        Fresco.initialize(SelsarixApplication.getContext(), frescoConfig());
        needsFrescoInit = false;

        String newHallName = intent.getStringExtra("name");
        Logger.debug("hall", "newHallName : " + newHallName);
        if (newHallName == null || newHallName.equals("")) newHallName = "gouwu";
        appKey = newHallName;

        if (appKey != null && !appKey.equals("")) {
            // Reloads prefs from the private "config" file before reading the splash URL.
            prefs = getSharedPreferences("config", MODE_PRIVATE);
            String uri = prefs.getString(prefixKey("splash"), "");
            if (!uri.equals("")) {
                splashView = new SplashImageView(this, this);
                splashView.showSplash(null, Uri.parse(uri), 0, 3000);
                setContentView(splashView);
            }

            // Reuses the existing layout when there is one and only refreshes it for the new hall.
            if (pageLayout == null)
                pageLayout = new PageLayout(this, PageLayout.TitleType.HOME_PAGE);
            pageLayout.refreshLayout(appKey);
            if (uri.equals("")) {
                setContentView(pageLayout);
            }

            if (MetaDataUtil.isEnabled(this)) {
                loadSplashImage(appKey);
                DelayedHomeReloader loader = new DelayedHomeReloader(this);
                runDelayed(loader, 2000);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and Back both shut Fresco down and set the flag so onResume initialises it again;
        // Back also cancels the timer. The key event is always passed on to the superclass.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(keyCode)
            {
                case KeyEvent.KEYCODE_HOME:
                    Fresco.shutDown();
                    needsFrescoInit = true;
                    break;
                case KeyEvent.KEYCODE_BACK:
                    cancelTimer();
                    Fresco.shutDown();
                    needsFrescoInit = true;
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadSplashImage(String name) {
        com.selsarix.x.framework.utils.TaskExecutor.execute(new AdSplashSaver(this, name));
    }

    /**
     * Called from AdSplashSaver.run, which loadSplashImage hands to TaskExecutor; commit writes
     * the value before it returns.
     */
    final void saveSplashUrl(String uri) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefixKey("splash"), uri);
        editor.commit();
    }

    @Override
    public void onSplashEnd() {
        Logger.info("hall","end show splash");
        runOnUiThread(new PageShowRunnable(this));
    }

}
