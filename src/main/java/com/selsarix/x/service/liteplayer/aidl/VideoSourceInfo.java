package com.selsarix.x.service.liteplayer.aidl;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

/**
 * The video source a player opens.
 */
public class VideoSourceInfo extends JObject {

	public static final Parcelable.Creator<VideoSourceInfo> CREATOR = createCREATOR(VideoSourceInfo.class, null);
}
