/*
 * Routes clicks on the main screen's bottom menu items by view id: the collection item opens the
 * collection through MainActivity, while the share and answer items only show a short toast.
 * Clicks from any other view match no case and do nothing.
 */
package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.Toast;

//菜单监听
class MainMenuClickListener implements View.OnClickListener
{
    final MainActivity activity;
    MainMenuClickListener(MainActivity act){activity=act;}


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_bm_show_collection_ll:
                activity.openCollection();
                break;

            case R.id.main_bm_show_share_ll:
                Toast.makeText(activity, "menu2", Toast.LENGTH_SHORT).show();
                break;
            case R.id.main_bm_show_answer_ll:
                Toast.makeText(activity, "menu2", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
