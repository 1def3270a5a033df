/*
 * Handles the reply to RedPackageLoader.refreshPage. It replaces the adapter's items with the page
 * just received, whatever page number was requested, and then stops the refresh indicator. Failure
 * stops that indicator and shows a retry toast. Unlike the load handler, it leaves the load-more
 * state alone and never calls the listener.
 */
package com.renriria.finance;

import android.util.Log;
import android.widget.Toast;

import com.renriria.domain.RedPackageData;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONObject;

final class RedPackageRefreshHandler extends JsonHttpResponseHandler
{

    private RedPackageLoader loader;

    RedPackageRefreshHandler(RedPackageLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void onFailure(Throwable error, String content)
    {
        Log.e("gift", String.valueOf(content));
        loader.refreshLayout.setRefreshing(false);
        Toast.makeText(loader.context, "加载数据错误，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response)
    {
        Log.e("gift", response.toString());
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
        com.alibaba.fastjson.JSONObject page = object.getJSONObject("page");
        loader.redPackages = com.alibaba.fastjson.JSONObject.parseArray(page.getString("result"), RedPackageData.class);
        // For example, after pages 1 and 2 show 20 items, a refresh returning 10 items leaves
        // exactly those 10.
        loader.adapter.clearItems();
        loader.adapter.addItems(loader.redPackages);
        loader.adapter.notifyDataSetChanged();
        loader.refreshLayout.setRefreshing(false);
    }
}
