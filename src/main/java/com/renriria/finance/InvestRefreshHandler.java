/*
 * Handles the reply to InvestListLoader.loadPage and ends the refresh indicator. When the result
 * array is non-empty, it replaces the adapter's rows, registers the adapter again as the click
 * listener and shows a success toast. An empty or missing result leaves the current rows in place
 * and shows a no-data toast.
 */
package com.renriria.finance;

import android.widget.Toast;

import com.renriria.util.CommonUtils;
import com.renriria.domain.InvestData;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONObject;

// 刷新
final class InvestRefreshHandler extends JsonHttpResponseHandler {

    private InvestListLoader loader;

    InvestRefreshHandler(InvestListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        // Failure only stops the refresh indicator and shows no toast, unlike the load-more
        // handler.
        loader.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        if (loader.refreshLayout != null) {
            loader.refreshLayout.setRefreshing(false);
        }

        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
        if (CommonUtils.isNotEmpty(jsonObject.getString("result"))) {
            loader.investList = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("result"), InvestData.class);
            if (loader.investList.size() > 0) {
                loader.refreshLayout.setRefreshing(false);

                // Clearing before adding makes a refresh replace the list instead of extending it,
                // while InvestLoadMoreHandler only adds.
                loader.adapter.clearItems();
                loader.adapter.addItems(loader.investList);
                loader.adapter.notifyDataSetChanged();
                loader.listView.setOnItemClickListener(loader.adapter);
                Toast.makeText(loader.context, "刷新数据成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(loader.context, "暂时没有项目数据", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(loader.context, "暂时没有项目数据", Toast.LENGTH_SHORT).show();
        }
    }
}
