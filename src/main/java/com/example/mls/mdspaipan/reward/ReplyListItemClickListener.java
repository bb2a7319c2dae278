/*
 * Forwards each list tap to the held ReplyListView's showItemOrMore with only the tapped position;
 * the row view and id are not used.
 */
package com.example.mls.mdspaipan.reward;

import android.view.View;
import android.widget.AdapterView;

class ReplyListItemClickListener implements AdapterView.OnItemClickListener {

    final ReplyListView replyList;

    ReplyListItemClickListener(ReplyListView replyList) {
        this.replyList = replyList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        replyList.showItemOrMore(position);
    }

}
