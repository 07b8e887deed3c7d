package com.selsarix.x.app.hall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.main.ui.category.CategoryView;
import com.selsarix.x.app.hall.parser.BitmapLoadListener;
import com.selsarix.x.app.hall.parser.ViewParser;
import com.selsarix.x.app.hall.parser.layoutparser.BlockLayout;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.uipackage.FocusLayout;
import com.selsarix.x.uipackage.ThemeActivity;
import com.selsarix.x.uipackage.ThemeChangeListener;
import com.selsarix.x.uipackage.focus.FocusView;
import com.selsarix.x.uipackage.focus.ReflectionSize;
import com.selsarix.x.uipackage.generallayout.GeneralPageLayout;
import com.selsarix.x.uipackage.generallayout.view.BasePageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home screen's views as PageLayout joins them (tabs, pages, item views, focus frame), with
 * images from the store stand-in; the page grid (LayoutParser) waits for the services.
 */
@RunWith(HallTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HallViewsTest {
	static final String FILES = "http://127.0.0.1:18080/files/";

	/** The theme base (HallActivity waits for the services). */
	public static class Screen extends ThemeActivity {
	}

	/** A page holding a row of item views (LayoutParser's job, which waits). */
	static class Page extends BasePageItem {
		final LinearLayout row;

		Page(Context context, String name) {
			super(context);
			this.name = name;
			title = name;
			row = new LinearLayout(context);
			addView(row);
		}

		public boolean onDeactivate() {
			return false;
		}

		public boolean onActivate() {
			return false;
		}

		public boolean release() {
			return true;
		}
	}

	static String object(String key, Object value) {
		JSONObject object = new JSONObject();
		object.put(key, value);
		return object.toJSONString();
	}

	static String item(String title, String picture) {
		JSONObject view = new JSONObject();
		view.put("bg", object("bg_standard", object("image_url", FILES + picture)));
		view.put("title", object("title_standard", object("title", title)));
		view.put("tip", object("tip_standard", object("tip_url", FILES + "icon-hall.png")));
		return view.toJSONString();
	}

	int themed = 0;

	@Test
	public void tabsPagesAndItemsShowImagesMoveFocusAndReskin() throws Exception {
		Application app = HallHost.start();
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		// Fresco's postprocessor threads report the bitmaps.
		final List<Bitmap> images = Collections.synchronizedList(new ArrayList<Bitmap>());
		ViewParser parser = new ViewParser(screen);
		parser.setLoadListener(new BitmapLoadListener() {
			public void onImageLoaded(View view, Bitmap bitmap) {
				images.add(bitmap);
			}
		});

		GeneralPageLayout content = new GeneralPageLayout(screen);
		FocusView focus = new FocusView(screen, R.drawable.tag_focus);
		content.getPagerLayout().addView(focus);
		CategoryView tabs = new CategoryView(screen);
		content.addCategoryView(tabs);
		tabs.setTagPic(FILES + "tag-apps.png");
		List<FocusLayout> items = new ArrayList<FocusLayout>();
		String[] pictures = { "wp-coast.png", "wp-hills.png", "wp-lake.png", "wp-waves.png" };
		for (String name : new String[] { "Apps", "Games" }) {
			Page page = new Page(screen, name);
			for (int i = 0; i < 2; i++) {
				FocusLayout view = parser.buildViewAnimated(item(name + i, pictures[items.size()]), i == 0);
				page.row.addView(view, new LinearLayout.LayoutParams(300, 300));
				focus.focusChangedEvent.attach(view, new ReflectionSize(20, 20), null);
				items.add(view);
			}
			content.addPage(page);
		}
		screen.setContentView(content);
		content.setCurrentPage(0);
		focus.showFocus();
		assertTrue("the shown page's item images load", HallHost.idleUntil(() -> images.size() == 2, 20000));
		assertTrue(images.get(0).getWidth() > 0);
		assertEquals("Apps0", ((HallRecommendView) items.get(0)).getTitle());
		BlockLayout block = new BlockLayout(screen);
		block.setJson("[{\"view\":" + item("Block0", pictures[0]) + ",\"layout\":{\"value_name\":\"layout_hall\",\"value\":{\"layout\":\"1x1\"}}}]");
		assertEquals("a block takes its items as one JSON text", "Block0", ((HallRecommendView) block.getChildAt(0)).getTitle());

		items.get(1).requestFocus();
		HallHost.idleUntil(() -> false, 100);
		int[] at = new int[2];
		items.get(1).getLocationInWindow(at);
		int[] origin = new int[2];
		content.getPagerLayout().getLocationInWindow(origin);
		assertEquals("the frame stands round the focused item", at[0] - origin[0] - 10, (int) focus.getTranslationX());
		assertEquals(320, focus.getLayoutParams().width);
		HallHost.printScreen(screen, "hall-views");

		tabs.requestFocus();
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		HallHost.idleUntil(() -> false, 500);
		assertEquals("right on the tabs turns to the next page", 1, content.getDisplayedPage());
		assertEquals(1, tabs.getFocusPos());
		assertTrue("then its images load", HallHost.idleUntil(() -> images.size() == 4, 20000));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		HallHost.idleUntil(() -> false, 500);
		assertEquals(0, content.getDisplayedPage());

		items.get(3).setOnThemeChangeListener(new ThemeChangeListener() {
			public void onThemeChanged() {
				themed++;
			}
		});
		app.sendBroadcast(new Intent("selsarix.intent.action.THEME_CHANGE"));
		HallHost.idleUntil(() -> themed > 0, 2000);
		assertEquals("the theme change reaches the views", 1, themed);
	}
}
