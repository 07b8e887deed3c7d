/*
 * A horizontal category tab row for D-pad use: an optional rounded header image and thin separator
 * on the left, then a FocusCursorView drawing the focus highlight under a TabBarView drawing the
 * titles. setup() creates tabBar and cursorView, so it must run before any data is added.
 * addCategoryData and setCategoryDatas append to categoryDatas, the tab items and the cursor items
 * together, so one index addresses all three. Key presses move focusPos, push it to both children
 * and refresh a FocusAction JSON content description.
 */
package com.selsarix.x.app.hall.main.ui.category;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selsarix.x.app.hall.R;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.test.action.FocusAction;
import com.selsarix.x.uipackage.generallayout.view.BaseCategoryView;
import com.selsarix.x.uipackage.generallayout.view.CategoryData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class CategoryView extends BaseCategoryView {

    protected TabBarView tabBar = null;
    protected FocusCursorView cursorView = null;
    protected SimpleDraweeView categoryImage = null;
    /**
     * Unscaled header width, set to 310 once the image view exists and added into the separator
     * and tab bar left margins.
     */
    private int imageWidth = 0;
    private int rawX = 0;
    private int rawY = 0;
    /**
     * Starts at -1, meaning no tab has been touched.
     */
    private int lastTouchIndex = -1;

    /**
     * Package-visible so CategoryImageListener can read the URL and set submitted.
     */
    String imageUrl = null;
    boolean submitted = false;

    public CategoryView(Context context) {
        super(context);
    }

    /**
     * Children are added in a fixed order; cursorView goes in before tabBar so the titles draw
     * over the highlight. With a usable URL the image and separator come first. Resetting
     * submitted lets the new request be tracked.
     */
    public void setup(String imageUrl) {
        RelativeLayout.LayoutParams tabBarLp;
        RelativeLayout.LayoutParams lp;
        tabBarLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cursorView = new FocusCursorView(context);
        tabBar = new TabBarView(context);
        tabBar.setLayoutParams(tabBarLp);
        // The cursor view passes its accumulated scroll to this tab bar through setScroll.
        cursorView.setTabBar(tabBar);
        submitted = false;
        categoryImage = null;
        ImageView sepLines = null;
        // A null or empty URL leaves only the tabs at their default position, and this.imageUrl
        // keeps any earlier value.
        if(imageUrl != null && !imageUrl.equals("")){
            this.imageUrl = imageUrl;
            categoryImage = createImageView(imageUrl);
    
            // createImageView returns null after a NullPointerException; then neither image nor
            // separator is added.
            if (categoryImage != null) {
            	lp = new RelativeLayout.LayoutParams(SelsarixApplication.scaleSize(310), SelsarixApplication.scaleSize(80));
            	lp.setMargins(SelsarixApplication.scaleSize(40), SelsarixApplication.scaleSize(72), SelsarixApplication.scaleSize(40), 0);
                categoryImage.setLayoutParams(lp);
                addView(categoryImage);
                imageWidth = 310;
    
                sepLines = new ImageView(context);
                sepLines.setBackgroundColor(Color.WHITE);
                sepLines.setAlpha(0.3f);
                lp  = new RelativeLayout.LayoutParams(SelsarixApplication.scaleSize(1), SelsarixApplication.scaleSize(70));
                lp.addRule(RelativeLayout.RIGHT_OF, categoryImage.getId());
                // Example: the left margin is scaleSize(80 + 310) = scaleSize(390), the image's 40
                // margin plus its 310 width plus another 40.
                lp.setMargins(SelsarixApplication.scaleSize(80 + imageWidth), SelsarixApplication.scaleSize(77), 0, 0);
                sepLines.setLayoutParams(lp);
                addView(sepLines);
            }
        }
        tabBarLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if(sepLines != null){
        	tabBarLp.addRule(RelativeLayout.RIGHT_OF, sepLines.getId());
        	// With an image, the tabs start at scaleSize(45 + 310) = scaleSize(355).
        	tabBarLp.setMargins(SelsarixApplication.scaleSize(45 + imageWidth), 0, 0, 0);
        }
  
        tabBar.setLayoutParams(tabBarLp);
        // Both views get the same layout params object, so they share one box and the highlight
        // lines up under the titles.
        cursorView.setLayoutParams(tabBarLp);

        addView(cursorView);
        addView(tabBar);

    }

    /**
     * Builds the row with the tag's picture (may be null or empty); runs before any tab is added.
     */
    public void setTagPic(String url) {
        setup(url);
    }

    /**
     * Shows the tab of the current page again.
     */
    public void restoreFocus() {
        setFocusPos(focusPos);
    }

    /**
     * Builds a drawee that decodes the URL resized to the scaled 310x80 slot, centred inside it
     * with the bg placeholder and 10px rounded corners. Its load events go to imageListener.
     */
    public SimpleDraweeView createImageView(String imageUrl) {
        SimpleDraweeView iv = null;
        try {
            iv = new SimpleDraweeView(context);
            iv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            iv.getHierarchy().setPlaceholderImage(R.drawable.bg);
            Uri uri = Uri.parse(imageUrl);
            int width = SelsarixApplication.scaleSize(310);
            int height = SelsarixApplication.scaleSize(80);
     
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(imageListener)
                    .setOldController(iv.getController()).setImageRequest(request).build();
            iv.setController(controller);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(10f);
            iv.getHierarchy().setRoundingParams(roundingParams);
      
        }
        catch (NullPointerException e) {
            Logger.info("category", e + "");
            iv = null;
        }
        return iv;
    }

    /**
     * One listener shared by every controller built in createImageView. It sets submitted and
     * re-requests the image on failure.
     */
    ControllerListener imageListener = new CategoryImageListener(this);

    /**
     * getLastItem() returns the tab just created, so the cursor is placed from its measured text
     * width. tabBar and cursorView must already exist.
     */
    @Override
    public void addCategoryData(CategoryData data) {
        if (categoryDatas == null) {
            categoryDatas = new ArrayList<CategoryData>();
        }
        categoryDatas.add(data);
        tabBar.addItem(data);
        cursorView.addItem(tabBar.getLastItem());
        updateFocusDescription();
    }

    @Override
    public void setCategoryDatas(List<CategoryData> list) {
        categoryDatas.addAll(list);
    
        tabBar.setData(list);
        cursorView.setData(tabBar.getDataList());

        if (categoryDatas.size() > 0) {
            // After a bulk load the module name is the first category's title, whatever focusPos
            // is.
            currentModuleName = categoryDatas.get(0).title;
        }

        updateFocusDescription();
    }

    @Override
    public void setFocusPos(int pos) {
        // A position at or past the list size is ignored; a negative one is clamped, e.g. -3
        // focuses tab 0.
        if (categoryDatas != null && categoryDatas.size() != 0 && categoryDatas.size() > pos) {
            if (pos < 0) {
                pos = 0;
            } else if (pos >= categoryDatas.size()) {
                pos = categoryDatas.size() - 1;
            }
            focusPos = pos;
            tabBar.setFocusPos(pos);
            cursorView.setFocusPos(pos);

            updateFocusDescription();

            if (categoryDatas.size() > 0) {
                currentModuleName = categoryDatas.get(pos).title;
            }
            updateFocusDescription();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cursor draws its highlight only while not selected, so gaining focus shows it and
        // losing focus hides it.
        super.onFocusChange(v, hasFocus);
    
        if (cursorView != null) {
            if (hasFocus) {
                cursorView.setSelected(false);
            } else {
                cursorView.setSelected(true);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes the key. With keys disabled, arrow and confirm keys are
        // swallowed and all other keys pass through.
        boolean handle = true;
        if (!keyEnabled) {
            // swallow navigation keys while key handling is disabled
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER) {

                return true;
            }
     
            handle = false;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // only every second repeat is handled
                if (event.getRepeatCount() % 2 != 0) {
                    // Repeats 1, 3, 5 and so on are passed on unconsumed, so a held key moves
                    // focus at half the repeat rate.
                    return false;
                }
                switch (keyCode) {
    
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (focusPos < categoryDatas.size() - 1) {
                            // With clickChangeEnabled set, left and right are consumed without
                            // moving focus.
                            if (!clickChangeEnabled) {
                                focusPos++;
                                tabBar.setFocusPos(focusPos);
                                cursorView.setFocusPos(focusPos);
                                updateFocusDescription();
                                notifyCategoryChanged(keyCode);
                            }
                        } else {
                            // At the last tab the callback decides whether the key leaves the row;
                            // with no callback, handle stays true and the key is consumed.
                            if (customFocusCallback != null) {
                                handle = customFocusCallback.onFocusOut(keyCode);
                            }
                        }
                        return handle;
    
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (focusPos > 0) {
                            if (!clickChangeEnabled) {
                                focusPos--;
                                tabBar.setFocusPos(focusPos);
                                cursorView.setFocusPos(focusPos);
                                updateFocusDescription();
                                notifyCategoryChanged(keyCode);
                            }
                        } else {
                            if (customFocusCallback != null) {
                                handle = customFocusCallback.onFocusOut(keyCode);
                            }
                        }
                        return handle;
    
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Up breaks to handle = false, so it is not consumed.
                        break;
    
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (customFocusCallback != null) {
                            return customFocusCallback.onFocusOut(KeyEvent.KEYCODE_DPAD_DOWN);
                        }
                        break;
    
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // savedPos must index an existing category; the event reports that
                        // category together with focusPos. After the switch handle is false, so
                        // confirm keys are not consumed.
                        if (categoryDatas != null && savedPos < categoryDatas.size() && savedPos >= 0) {
                            notifyCategoryClick(categoryDatas.get(savedPos), focusPos);
                        }
                        break;
                }
            }
            handle = false;
        }
        return handle;
    }

    /**
     * Takes one of two recovery paths. If the header exists but no request was submitted, it sets
     * the URL again. If a URL is known but the header view is gone, it rebuilds the row with the
     * same geometry as setup().
     */
    public void resume() {
        
        if (categoryImage != null && !submitted && imageUrl != null) {
            Logger.info("0731", "category isUpload: "+ submitted);
            try {
                categoryImage.setImageURI(Uri.parse(imageUrl));
            } catch (Exception e) {
                Logger.log(e + "");
            }
            
        }
        
        
        if (imageUrl != null && categoryImage == null) {
        	Logger.info("0731", "category resume");
        	
        	  RelativeLayout.LayoutParams tabBarLp;
              RelativeLayout.LayoutParams lp;
              tabBarLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
              if (cursorView == null) {
            	  cursorView = new FocusCursorView(context);
			  }
              if (tabBar == null) {
            	  tabBar = new TabBarView(context);
			  }
              tabBar.setLayoutParams(tabBarLp);
              cursorView.setTabBar(tabBar);
              categoryImage = createImageView(imageUrl);
              if (categoryImage != null) {
            	  // Removing all children first keeps the reused cursor and tab views from being
            	  // added twice. The reused views keep their items.
            	  this.removeAllViews();
            	  lp = new RelativeLayout.LayoutParams(SelsarixApplication.scaleSize(310), SelsarixApplication.scaleSize(80));
            	  lp.setMargins(SelsarixApplication.scaleSize(40), SelsarixApplication.scaleSize(72), SelsarixApplication.scaleSize(40), 0);
            	  categoryImage.setLayoutParams(lp);
            	  addView(categoryImage);
				  imageWidth = 310;
				  ImageView sepLines = new ImageView(context);
				  sepLines.setBackgroundColor(Color.WHITE);
				  sepLines.setAlpha(0.3f);
				  lp  = new RelativeLayout.LayoutParams(SelsarixApplication.scaleSize(1), SelsarixApplication.scaleSize(70));
				  lp.addRule(RelativeLayout.RIGHT_OF, categoryImage.getId());
				  lp.setMargins(SelsarixApplication.scaleSize(80 + imageWidth), SelsarixApplication.scaleSize(77), 0, 0);
				  sepLines.setLayoutParams(lp);
				  addView(sepLines);
				  
                  if (tabBar != null && cursorView != null) {
                	  tabBarLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                	  if(sepLines != null){
                		  tabBarLp.addRule(RelativeLayout.RIGHT_OF, sepLines.getId());
                		  tabBarLp.setMargins(SelsarixApplication.scaleSize(45 + imageWidth), 0, 0, 0);
                	  }
                	  tabBar.setLayoutParams(tabBarLp);
                	  cursorView.setLayoutParams(tabBarLp);
                	  addView(cursorView);
                	  addView(tabBar);
				}
			}
		}
    }

    /**
     * Drops both listeners, frees the cursor bitmap and the items of both children, and empties
     * categoryDatas. The tabBar and cursorView fields still point to the released views.
     */
    @Override
    public void release() {

        categoryChangeListener = null;
        categoryClickListener = null;
        if (cursorView != null) {
            cursorView.recycle();
        }
        if (tabBar != null) {
            tabBar.release();
        }
        if (categoryDatas != null) {
            categoryDatas.clear();
        }
        removeAllViews();
        destroyDrawingCache();


    }

    /**
     * Consumes every touch. On release it looks up which tab lies under the raw x.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                index = findItemIndex(rawX, rawY);

                if (index != lastTouchIndex && index != -1) {
                    if (index > lastTouchIndex) {
  
                    }

                    if (index < lastTouchIndex) {

                    }
                }
                break;
        }
        return true;
    }

    /**
     * Returns the first tab whose title span strictly contains rawX, or -1 if none does. rawY is
     * not used. Example: x=100 and textWidth=50 match rawX 101 to 149.
     */
    public int findItemIndex(int rawX, int rawY) {
        int index = -1;
        List<TabItem> dataList = new ArrayList<TabItem>();
        if (tabBar != null) {
            dataList = tabBar.getDataList();
        }
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (rawX > dataList.get(i).x
                        && rawX < (dataList.get(i).x + dataList.get(i).textWidth)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


    /**
     * Called after each focus or data change; categoryDatas must be non-null.
     */
    private void updateFocusDescription() {
        setContentDescription(new FocusAction(categoryDatas.size(), focusPos).toJSONString());
    }


}
