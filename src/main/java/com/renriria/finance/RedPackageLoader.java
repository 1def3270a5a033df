/*
 * Sends paged red-package requests to the URL given at construction. loadPage and refreshPage send
 * the same pageNo and pageSize parameters and differ only in their handler. RedPackageLoadHandler
 * appends items or, for page 1, replaces them, while RedPackageRefreshHandler always replaces
 * them. The handlers read and write this object's package-private fields, including redPackages.
 */
package com.renriria.finance;

import android.content.Context;

import com.renriria.adapter.RedPackageAdapter;
import com.renriria.util.HttpClient;
import com.renriria.myview.swipere.SwipeRefreshLayout;
import com.loopj.RequestParams;

import java.util.List;

/**
 * 加载红包
 */
public final class RedPackageLoader
{
    Context context;
    SwipeRefreshLayout refreshLayout;
    DataLoadListener listener;
    RedPackageAdapter adapter;
    /**
     * Holds only the most recently parsed page, not the full list the adapter shows.
     */
    List redPackages;
    private String requestUrl;

    public RedPackageLoader(Context context, String dataUrl, RedPackageAdapter adapter, SwipeRefreshLayout refreshLayout,
            DataLoadListener listener)
    {
        this.context = context;
        requestUrl = dataUrl;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.listener = listener;
    }

    public final void loadPage(int pageNo, int pageSize)
    {
        RedPackageLoadHandler handler = new RedPackageLoadHandler(this, pageNo);
        RequestParams params = new RequestParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // No progress dialog is shown here. The handlers stop the swipe layout's own indicators.
        HttpClient.request(context, requestUrl, params, handler);
    }

    public final void refreshPage(int pageNo, int pageSize)
    {
        RedPackageRefreshHandler handler = new RedPackageRefreshHandler(this);
        RequestParams params = new RequestParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // Any pageNo is sent, but the refresh handler replaces the adapter's contents with
        // whatever page comes back.
        HttpClient.request(context, requestUrl, params, handler);
    }

}
