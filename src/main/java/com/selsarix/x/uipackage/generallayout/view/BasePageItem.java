/*
 * Base for flipper pages; name and title feed the tab added for each page.
 */
package com.selsarix.x.uipackage.generallayout.view;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BasePageItem  extends FrameLayout implements PageItem{
	protected Context context;
	public String name;
	public String title;
	public BasePageItem(Context context) {
		super(context);
		this.context = context;
	}
	

}
