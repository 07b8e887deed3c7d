/*
 * Builds a HallRecommendView from view JSON by applying the background, then the title, then the
 * tip. buildView and buildViewAnimated differ only in the animated flag given to the tip card.
 * Each call creates a new view, stores it in the view field that the apply methods write to, and
 * hands it the listener set earlier through setLoadListener. Parse failures are logged, and the
 * view comes back with whatever was applied before the failure.
 */
package com.selsarix.x.app.hall.parser;

import android.content.Context;

import com.selsarix.x.app.hall.view.HallRecommendView;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.FocusLayout;

public class ViewParser {
	Context context;
	HallRecommendView view;
	ViewParser self = null;
	/**
	 * Read only when a view is built, so setLoadListener has to come before buildView to affect
	 * that view.
	 */
	BitmapLoadListener listener = null;

	public ViewParser(Context context) {
		this.context = context;
		self = this;
	}

	public FocusLayout buildView(String json) {
		view = new HallRecommendView(context);
		view.setIViewLoadOverListener(listener);
		try {
			ParserData.View_Node node = ParserData.View_Node.parseJObject(json,
					ParserData.View_Node.class);
			Logger.log("", "robin add parse:" + node.bg + ";   " + node.title
					+ ";   " + node.tip);
			applyBackground(node);
			applyTitle(node);
			applyTip(node,false);
		} catch (Exception e) {
			Logger.log("", "robin parse Exception:" + e.toString());
		}
		return view;
	}
	
	public FocusLayout buildViewAnimated(String json,boolean animated) {
		view = new HallRecommendView(context);
		view.setIViewLoadOverListener(listener);
		try {
			ParserData.View_Node node = ParserData.View_Node.parseJObject(json,
					ParserData.View_Node.class);
			Logger.log("", "robin add parse:" + node.bg + ";   " + node.title
					+ ";   " + node.tip);
			applyBackground(node);
			applyTitle(node);
			applyTip(node,animated);
		} catch (Exception e) {
			Logger.log("", "robin parse Exception:" + e.toString());
		}
		return view;
	}

	private void applyBackground(ParserData.View_Node node) {
		if (node.bg != null) {
			ParserData.View_Node.View_bg_Node bgNode = ParserData.View_Node.View_bg_Node
					.parseJObject(node.bg, ParserData.View_Node.View_bg_Node.class);
			// bg_standard takes precedence; the gallery is parsed only when bg_standard is null.
			if (bgNode != null && bgNode.bg_standard != null) {
				ParserData.View_Node.View_bg_Node.BG_Standard bgData = ParserData.View_Node.View_bg_Node.BG_Standard
						.parseJObject(bgNode.bg_standard,
								ParserData.View_Node.View_bg_Node.BG_Standard.class);
				if(bgData != null) {
					view.loadBackground(bgData.image_url);
				}
			} else if (bgNode != null) {
				ParserData.View_Node.View_bg_Node.BG_Gallery bgData = ParserData.View_Node.View_bg_Node.BG_Gallery
						.parseJObject(bgNode.bg_gallery,
								ParserData.View_Node.View_bg_Node.BG_Gallery.class);
				if(bgData != null) {
					view.addBgGallery(bgData.image_list);
				}
			}
		}
	}

	private void applyTitle(ParserData.View_Node node) {
		if (node.title != null) {
			// A null at any of the three parse layers leaves the title unset without raising an
			// error.
			ParserData.View_Node.View_title_Node titleNode = ParserData.View_Node.View_title_Node
					.parseJObject(node.title, ParserData.View_Node.View_title_Node.class);
			if (titleNode != null) {
				ParserData.View_Node.View_title_Node.Title_Standard titleData = ParserData.View_Node.View_title_Node.Title_Standard
						.parseJObject(titleNode.title_standard, ParserData.View_Node.View_title_Node.Title_Standard.class);
				if (titleData != null) {
					view.setTitle(titleData.title);
				}
			}
		}
	}

	private void applyTip(ParserData.View_Node node, boolean animated) {
		if (node.tip != null) {
			ParserData.View_Node.View_tip_Node tipsNode = ParserData.View_Node.View_title_Node
					.parseJObject(node.tip, ParserData.View_Node.View_tip_Node.class);
			if (tipsNode != null) {
				ParserData.View_Node.View_tip_Node.Tip_Standard tipsData = ParserData.View_Node.View_tip_Node.Tip_Standard
						.parseJObject(tipsNode.tip_standard, ParserData.View_Node.View_tip_Node.Tip_Standard.class);
				if(tipsData != null) {
					// animated is false when called from buildView and the caller's value when
					// called from buildViewAnimated.
					view.addRecommendCard(tipsData.tip_url,animated);
				}
			}
		}
	}
	
	public void setLoadListener(BitmapLoadListener listener) {
		this.listener = listener;
	}

}
