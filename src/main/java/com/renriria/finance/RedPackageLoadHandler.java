/*
 * Handles one page of a red-package request made by RedPackageLoader.loadPage. It parses
 * page.result into the loader's redPackages and notifies the listener when the page is non-empty.
 * It replaces the adapter's items for page 1 and appends them for later pages, then ends the
 * load-more state. Failure stops both the refresh and load-more indicators and shows a retry
 * toast.
 */
package com.renriria.finance;

import android.util.Log;
import android.widget.Toast;

import com.renriria.domain.RedPackageData;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONObject;

final class RedPackageLoadHandler extends JsonHttpResponseHandler
{

    private RedPackageLoader loader;
    /**
     * The page number that was requested. A value of 1 means the list starts over.
     */
    private final int pageNumber;

    RedPackageLoadHandler(RedPackageLoader loader, int pageNumber)
    {
        this.loader = loader;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onFailure(Throwable error, String content)
    {
        Log.e("gift", String.valueOf(content));
        loader.refreshLayout.setRefreshing(false);
        loader.refreshLayout.setLoading(false);
        Toast.makeText(loader.context, "加载数据错误，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response)
    {
        Log.e("gift", response.toString());
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
        com.alibaba.fastjson.JSONObject page = object.getJSONObject("page");
        loader.redPackages = com.alibaba.fastjson.JSONObject.parseArray(page.getString("result"), RedPackageData.class);
        // An empty page shows "没有更多数据了" but still reaches the adapter update below, so an empty
        // page 1 clears the list.
        if (loader.redPackages.size() > 0)
        {
            loader.listener.onDataLoaded();
        } else
        {
            Toast.makeText(loader.context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        // For example, loadPage(1, 10) returning 10 items shows 10, and a following loadPage(2,
        // 10) returning 10 more shows 20.
        if (pageNumber == 1)
        {
            loader.adapter.clearItems();
        }
        loader.adapter.addItems(loader.redPackages);
        loader.adapter.notifyDataSetChanged();
        // Success ends the load-more state, as onFailure does.
        loader.refreshLayout.setLoading(false);
    }

}
