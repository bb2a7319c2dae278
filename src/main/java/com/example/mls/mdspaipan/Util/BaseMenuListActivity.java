/*
 * Routes the base list page's setup hook to setupView, and initHeader turns the header icon into a
 * visible menu button that calls showMenu.
 */
package com.example.mls.mdspaipan.Util;

import android.view.View;

/**
 * BaseListActivity with a menu icon in the header. setupView takes the place of setupPage, and
 * showMenu runs when the menu icon is tapped (after initHeader has shown it).
 */
public abstract class BaseMenuListActivity extends BaseListActivity {

    protected abstract void setupView();

    protected abstract void showMenu();

    @Override
    protected void setupPage() {
        setupView();
    }

    protected void initHeader() {
        moreIcon.setVisibility(View.VISIBLE);
        moreIcon.setOnClickListener(new BaseListMenuClickListener(this));
    }

    /**
     * Loads the list from url through the base class's loadUrl.
     */
    protected void setListUrl(String url) {
        loadUrl(url);
    }
}
