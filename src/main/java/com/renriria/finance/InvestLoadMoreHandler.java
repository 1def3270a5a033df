/*
 * Handles the reply to InvestListLoader.loadPageSized. It stops the swipe layout's loading state
 * and parses the result array. A non-empty page is appended to the loader's adapter and the
 * loader's DataLoadListener is notified. A toast is shown for each outcome.
 */
package com.renriria.finance;

import android.widget.Toast;

import com.renriria.util.CommonUtils;
import com.renriria.domain.InvestData;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONObject;

final class InvestLoadMoreHandler extends JsonHttpResponseHandler {

    private InvestListLoader loader;

    InvestLoadMoreHandler(InvestListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        // On failure only the loading state is cleared and a retry toast is shown. The adapter
        // keeps its existing rows.
        loader.refreshLayout.setLoading(false);
        Toast.makeText(loader.context, "加载数据失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        // A successful reply stops both the refresh and the loading indicator.
        if (loader.refreshLayout != null) {
            loader.refreshLayout.setRefreshing(false);
        }

        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
        loader.refreshLayout.setLoading(false);
        // A missing or empty result string skips parsing, so investList keeps the previous page.
        if (CommonUtils.isNotEmpty(jsonObject.getString("result"))) {
            loader.investList = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("result"), InvestData.class);
            // 如果请求到新数据
            if (loader.investList.size() > 0) {
                loader.adapter.addItems(loader.investList);
                loader.adapter.notifyDataSetChanged();
                // The adapter is registered again as the row click listener after each append.
                loader.listView.setOnItemClickListener(loader.adapter);
                // onDataLoaded runs only when rows were actually appended. It does not run on an
                // empty page, a missing result or a failure.
                loader.loadListener.onDataLoaded();
                Toast.makeText(loader.context, "加载数据成功", Toast.LENGTH_SHORT).show();
            } else {
                // 没有新数据
                Toast.makeText(loader.context, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(loader.context, "暂时没有项目数据", Toast.LENGTH_SHORT).show();
        }
    }
}
