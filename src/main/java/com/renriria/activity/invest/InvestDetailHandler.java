/*
 * Handles two message codes for the investment detail screen. Code 1 stops the pull-to-refresh and
 * opens RefreshableActivity, passing the activity's investData as the "data" extra. Code 2 shows a
 * short "no project images for now" toast. Any other code is ignored.
 */
package com.renriria.activity.invest;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renriria.activity.html.RefreshableActivity;

final class InvestDetailHandler extends Handler {

    private InvestDetailActivity activity;

    InvestDetailHandler(InvestDetailActivity investDetailActivity) {
        activity = investDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The refresh indicator is finished before the new screen starts.
                activity.refreshView.finishRefresh();
                Intent intent = new Intent(activity, RefreshableActivity.class);
                intent.putExtra("data", activity.investData);
                activity.startActivity(intent);
                break;
            case 2:
                Toast.makeText(activity, "暂时没有项目图片", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
