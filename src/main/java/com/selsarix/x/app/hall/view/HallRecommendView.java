/*
 * Focusable frame that stacks a recommend background and a corner card. loadBackground and
 * addRecommendCard build each piece through its factory and add its view. Background bitmaps come
 * back through bgCallback, which forwards them to the listener set by setIViewLoadOverListener.
 * init() clears the listener, views and components for reuse, and refresh() rebuilds or restores
 * the background from the stored URL.
 */
package com.selsarix.x.app.hall.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.selsarix.x.app.hall.parser.BitmapLoadListener;
import com.selsarix.x.app.hall.view.background.BackgroundComponent;
import com.selsarix.x.app.hall.view.background.BackgroundFactory;
import com.selsarix.x.app.hall.view.background.BitmapCallback;
import com.selsarix.x.app.hall.view.corner.CornerComponent;
import com.selsarix.x.app.hall.view.corner.CornerComponentFactory;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.FocusLayout;

import java.util.List;

/**
 * 大厅中的重点推荐专题
 */
public class HallRecommendView extends FocusLayout {

    String title = "";
    /**
     * Always this view; BackgroundLoadListener reads it when forwarding a bitmap.
     */
    HallRecommendView self = null;
    CornerComponent recommendCard = null;
    BackgroundComponent background = null;
    View backgroundView;
    BitmapLoadListener loadListener = null;
    /**
     * Kept so refresh() can rebuild the background later.
     */
    String bgUrl = null;
    String cardUrl = null;
    boolean small = false;

    public HallRecommendView(Context context) {
        super(context);
        self = this;
    }

    public void addBgGallery(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            Logger.info("", "robin addBgGallery:" + list.get(i));
        }
    }

    /**
     * Each call adds another background view without removing earlier ones, so a reused view needs
     * init() first.
     */
    public void loadBackground(String bg) {
        bgUrl = bg;
        BackgroundFactory mBackgroundFactory = new BackgroundFactory(
                context);
        background = (BackgroundComponent) mBackgroundFactory
                .createComponent(BackgroundFactory.TYPE.RECOMMEND.toString());
        background.setData(bg);
        // The callback is what carries the loaded bitmap on to loadListener.
        background.setCallback(bgCallback);
        backgroundView = background.getView();
        this.addView(backgroundView);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String str) {
        title = str;
    }

    public void addRecommendCard(String card, boolean is_small) {
        cardUrl = card;
        small = is_small;
        CornerComponentFactory cornerFactory = new CornerComponentFactory(
                context);
        // The corner factory is also given the RECOMMEND type string from BackgroundFactory.
        recommendCard = (CornerComponent) cornerFactory
                .createComponent(BackgroundFactory.TYPE.RECOMMEND.toString());
        recommendCard.setData(card);

        View cardView = recommendCard.getView();
        FrameLayout.LayoutParams mLayoutParams;
        // Small cards are 107x68 at left 40, and others 90x57 at left 25. All values pass through
        // SelsarixApplication.scale.
        if (small) {
            mLayoutParams = new FrameLayout.LayoutParams(SelsarixApplication.scale(107),
                    SelsarixApplication.scale(68));
            mLayoutParams.leftMargin = SelsarixApplication.scale(40);
            mLayoutParams.topMargin = SelsarixApplication.scale(0);
        } else {
            mLayoutParams = new FrameLayout.LayoutParams(SelsarixApplication.scale(90),
                    SelsarixApplication.scale(57));
            mLayoutParams.leftMargin = SelsarixApplication.scale(25);
            mLayoutParams.topMargin = SelsarixApplication.scale(0);
        }

        cardView.setFocusable(false);
        this.addView(cardView, mLayoutParams);
    }

    /**
     * Created during field initialization, before the constructor body runs. It reads owner.self
     * only when called, after the constructor has set it.
     */
    BitmapCallback bgCallback = new BackgroundLoadListener(this);

    public void setIViewLoadOverListener(BitmapLoadListener itemLister) {
        loadListener = itemLister;
    }

    /**
     * Clears the listener first, so a bitmap arriving after the reset is dropped. It then removes
     * all child views and releases both components. bgUrl, cardUrl and backgroundView keep their
     * values.
     */
    public void init() {
        loadListener = null;
        removeAllViews();
        if (background != null) {
            background.release();
            background = null;
        }

        if (recommendCard != null) {
            recommendCard.release();
            recommendCard = null;
        }

        this.destroyDrawingCache();
    }

    /**
     * With no background view yet but a known URL, it loads the background; with an existing view
     * and component, it asks the component to restore. Exceptions are logged, not thrown.
     */
    public void refresh() {
        try {
            if (backgroundView == null && bgUrl != null) {
                loadBackground(bgUrl);
            } else if (background != null && backgroundView != null) {
                background.restore();
            }
        } catch (Exception ex) {
            Logger.log("" + ex);
        }
    }
}
