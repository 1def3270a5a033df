/*
 * Requests pages of a project list for a swipe-to-refresh list view. When listType is "TWO" it
 * uses the tradeTrustList endpoint, and otherwise it uses moreIndex with status=1. loadPage
 * fetches page 1 through an InvestRefreshHandler, which replaces the adapter's rows. loadPageSized
 * fetches a given page through an InvestLoadMoreHandler, which appends to them. Both handlers read
 * and write this loader's fields.
 */
package com.renriria.finance;

import android.content.Context;
import android.widget.ListView;

import com.renriria.adapter.InvestListAdapter;
import com.renriria.util.HttpClient;
import com.renriria.myview.swipere.SwipeRefreshLayout;

import java.util.List;

public final class InvestListLoader {

    Context context;
    DataLoadListener loadListener;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    InvestListAdapter adapter;
    /**
     * Holds the page most recently parsed by a handler, and each non-empty result overwrites it.
     */
    List investList;
    private String listType;

    public InvestListLoader(Context context, DataLoadListener loadListener, InvestListAdapter adapter, SwipeRefreshLayout refreshLayout, ListView listView, String listType) {
        this.context = context;
        this.loadListener = loadListener;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.listType = listType;
    }


    /**
     * 下拉刷新
     */
    public final void loadPage(int pageSize) {
        InvestRefreshHandler investRefreshHandler = new InvestRefreshHandler(this);
        if ("TWO".equals(listType)) {
            HttpClient.request(context, "/app/boot/tradeTrustList/" + pageSize + "/" + 1, investRefreshHandler);
        } else {
            HttpClient.request(context, "app/boot/moreIndex/" + pageSize + "/" + 1 + "?status=1", investRefreshHandler);
        }
    }

    /**
     * 上拉加载
     */
    public final void loadPageSized(int pageNum, int size) {

        InvestLoadMoreHandler loadMoreHandler = new InvestLoadMoreHandler(this);
        if ("TWO".equals(listType)) {
            // Size comes before page number in the path, so loadPageSized(3, 10) requests
            // tradeTrustList/10/3.
            HttpClient.request(context, "/app/boot/tradeTrustList/" + size + "/" + pageNum, loadMoreHandler);
        } else {
            HttpClient.request(context, "app/boot/moreIndex/" + size + "/" + pageNum + "?status=1", loadMoreHandler);
        }

    }
}
