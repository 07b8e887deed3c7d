/*
 * Key listener set on each topic item; returning false leaves every key to default handling.
 */
package com.selsarix.x.app.hall.topic;

import android.view.KeyEvent;
import android.view.View;

class ItemKeyListener implements View.OnKeyListener {
	final TopicView owner;
	ItemKeyListener(TopicView owner) {
		this.owner = owner;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {


        return false;
	}
}
