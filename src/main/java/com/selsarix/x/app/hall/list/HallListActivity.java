/*
 * Shows a list page: the list id read from the launching intent is handed to a PageLayout of list
 * type, which then becomes the content view. The layout is re-initialised on each resume and
 * released on destroy.
 */
package com.selsarix.x.app.hall.list;

import android.content.Intent;
import android.os.Bundle;

import com.selsarix.x.app.hall.HallActivity;
import com.selsarix.x.app.hall.main.ui.PageLayout;

public class HallListActivity extends HallActivity {
    private String placeholder = "";
    /**
     * 列表ID。
     */
    private String startAppList = "";
    /**
     * 页面布局管理工具。
     */
    private PageLayout pageLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Null when the extra is absent; the value is passed on to the layout as it is.
        startAppList = intent.getStringExtra("start_applist");

        pageLayout = new PageLayout(this, PageLayout.TitleType.LIST_PAGE);
        pageLayout.setListTitleId(startAppList);
        pageLayout.refreshLayout("");
        setContentView(pageLayout);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pageLayout != null) pageLayout.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageLayout != null) pageLayout.init();
    }
}
