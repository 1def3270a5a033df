/*
 * Loads the first or a later page of one of two project lists, chosen by listType, and opens a
 * detail screen when a row is tapped. loadPage always requests page 1 and sends the reply to a
 * TradeListRefreshHandler. loadList requests the given page and sends the reply to a
 * TradeListLoadMoreHandler. Both handlers get this controller, so they can reach its fields.
 * listType is recorded on each load before the request is sent.
 */
package com.renriria.finance;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renriria.activity.invest.InvestDetailActivity;
import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.domain.InvestData;
import com.renriria.myview.swipere.SwipeRefreshLayout;
import com.renriria.util.HttpClient;

import java.util.ArrayList;
import java.util.List;

public final class InvestListController implements AdapterView.OnItemClickListener {
    /**
     * Rows that onItemClick reads at position - 1. This class never writes to it after creating
     * it.
     */
    List investItems = new ArrayList();
    Context context;
    ListPagingCallback listener;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    List investList;
    /**
     * Defaults to "1", which selects the wisdomList endpoint, until a load call replaces it. Any
     * other value selects respectedList.
     */
    String listType = "1";

    public InvestListController(Context context, ListPagingCallback listener, SwipeRefreshLayout refreshLayout, ListView listView) {
        this.context = context;
        this.listener = listener;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }

    public final void loadList(int pageNo, int pageSize, String listType) {
        TradeListLoadMoreHandler handler = new TradeListLoadMoreHandler(this);
        // Recorded here so that onItemClick branches on the type of the last load.
        this.listType = listType;
        if ("1".equals(listType)) {
            // The load-more path is pageSize then pageNo, so loadList(2, 10, "1") requests
            // wisdomList/10/2?status=1.
            HttpClient.request(context, "/app/boot/wisdomList/" + pageSize + "/" + pageNo + "?status=1", handler);
        } else {
            HttpClient.request(context, "/app/boot/respectedList/" + pageSize + "/" + pageNo + "?status=1", handler);
        }
    }

    /**
     * This is the refresh path, and it always asks for page 1. For example, loadPage(10, "2")
     * requests respectedList/10/1?status=1.
     */
    public final void loadPage(int pageSize, String listType) {
        TradeListRefreshHandler refreshHandler = new TradeListRefreshHandler(this);
        this.listType = listType;
        if ("1".equals(listType)) {
            HttpClient.request(context, "/app/boot/wisdomList/" + pageSize + "/" + 1 + "?status=1", refreshHandler);
        } else {
            HttpClient.request(context, "/app/boot/respectedList/" + pageSize + "/" + 1 + "?status=1", refreshHandler);

        }
    }

    /**
     * 点击事件
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position - 1 indexes investItems, since the banner is the list's header. An empty list
        // leaves investData null, and the tap does nothing.
        InvestData investData = null;
        if ("1".equals(listType)) {
            if (investItems.size() > 0) {
                investData = (InvestData) this.investItems.get(position - 1);
            }
        } else {
            if (investItems.size() > 0) {
                investData = (InvestData) investItems.get(position - 1);
            }
        }
        // An on_line value of "false" is checked first, so an offline item goes to
        // ThreeDetailActivity with flag "on_line" whatever its loanFlg. Otherwise a loanFlg of "1"
        // selects TwoDetailActivity, and any other loanFlg, including null, selects
        // InvestDetailActivity.
        if (investData != null) {
            if ("false".equals(investData.getOn_line())) {
                Intent detailIntent = new Intent(context, ThreeDetailActivity.class);
                detailIntent.putExtra("data", investData);
                detailIntent.putExtra("flag", "on_line");
                context.startActivity(detailIntent);
            } else if (!"1".equals(investData.getLoanFlg())) {
                Intent detailIntent = new Intent(context, InvestDetailActivity.class);
                detailIntent.putExtra("data", investData);
                context.startActivity(detailIntent);
            } else {
                Intent detailIntent = new Intent(context, TwoDetailActivity.class);
                detailIntent.putExtra("data", investData);
                context.startActivity(detailIntent);
            }
        }
    }
}
