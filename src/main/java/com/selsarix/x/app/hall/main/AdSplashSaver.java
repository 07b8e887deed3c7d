/*
 * Background task that looks up the ad entry for a hall name and stores its picture URL as the
 * activity's splash URL. It stores an empty string when no entry exists, so the next launch shows
 * no splash.
 */
package com.selsarix.x.app.hall.main;

import com.selsarix.x.service.litecontent.helper.AdInfoHelper;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_ADInfo;

class AdSplashSaver implements Runnable {
    final HallMainActivity activity;
    final String adName;

    AdSplashSaver(HallMainActivity activity, String name) {
        this.activity = activity;
        adName = name;
    }

    @Override
    public void run() {
        RP_ADInfo.ADInfo_Item adItem = AdInfoHelper.getAdInfo(adName);
        if (adItem != null) {
            activity.saveSplashUrl(adItem.picUrl);
        } else {
            activity.saveSplashUrl("");
        }
    }
}
