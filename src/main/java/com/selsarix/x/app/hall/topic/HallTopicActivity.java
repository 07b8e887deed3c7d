package com.selsarix.x.app.hall.topic;

import android.os.Bundle;

import com.selsarix.x.app.hall.HallActivity;

/**
 * Shows one topic (zone page); the zone id comes from the "start_apptopic" intent extra.
 */
public class HallTopicActivity extends HallActivity {
	TopicView topicView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topicView = new TopicView(this);
		setContentView(topicView);
		topicView.loadZone(getIntent().getStringExtra("start_apptopic"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (topicView != null) topicView.removeAllProgressViews();
	}
}
