/*
 * Builds list rows and a trailing footer view by handing each request to the held ReplyListView,
 * while the inherited ActivityListAdapter keeps the given list and activity.
 */
package com.example.mls.mdspaipan.reward;

import android.app.Activity;
import android.view.View;

import com.example.mls.mdspaipan.Util.ActivityListAdapter;

import java.util.ArrayList;

class ReplyListAdapter extends ActivityListAdapter {

    final ReplyListView replyList;

    ReplyListAdapter(ReplyListView replyList, ArrayList list, Activity activity) {
        super(list, activity);
        this.replyList = replyList;
    }

    @Override
    protected View newItemView(Object item, int position) {
        return replyList.createItemView(item, position);
    }

    @Override
    protected View newFooterView() {
        return replyList.createMoreView();
    }

}
