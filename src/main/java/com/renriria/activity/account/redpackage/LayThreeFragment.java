/*
 * Lists in a ListView the rows a RedPackageLoader fetches from "app/gift/overdue", with refresh
 * and load requests coming from a SwipeRefreshLayout. The fragment listens to the layout for both
 * kinds of request and to the loader through DataLoadListener. pageNumber links them: onDataLoaded
 * adds one, onLoad requests page pageNumber + 1, and onCreateView and onRefresh request page 1
 * with room for every counted page. The loader exists only after onCreateView, which onLoad and
 * onRefresh depend on.
 */
package com.renriria.activity.account.redpackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renriria.R;
import com.renriria.adapter.RedPackageAdapter;
import com.renriria.finance.DataLoadListener;
import com.renriria.finance.RedPackageLoader;
import com.renriria.myview.swipere.SwipeRefreshLayout;
import com.renriria.myview.swipere.SwipeRefreshLayout.Mode;
import com.renriria.myview.swipere.SwipeRefreshLayout.OnLoadListener;
import com.renriria.myview.swipere.SwipeRefreshLayout.OnRefreshListener;

public class LayThreeFragment extends Fragment implements DataLoadListener,
        SwipeRefreshLayout.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener {
    private ListView listView;
    private SwipeRefreshLayout swipeLayout;
    private RedPackageAdapter adapter;
    /**
     * Number of pages shown in the list.
     */
    private int pageNumber = 1;
    /**
     * Recreated on each onCreateView along with the adapter it writes into.
     */
    private RedPackageLoader giftLoader;
    private int pageSize = 10;

    @Override
    public final void onDataLoaded() {
        // One more page is shown.
        pageNumber++;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View item = inflater.inflate(R.layout.redmlist, container, false);
        swipeLayout = (SwipeRefreshLayout) item.findViewById(R.id.myswipere);
        listView = (ListView) item.findViewById(R.id.lay1_lst);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadListener(this);
        swipeLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        swipeLayout.setLoadNoFull(false);
        adapter = new RedPackageAdapter(getActivity());
        listView.setAdapter(adapter);
        // Each view gets its own loader, so a rebuilt view is filled and not the old one; it
        // shows again the pages counted so far.
        giftLoader = new RedPackageLoader(getActivity(), "app/gift/overdue", adapter, swipeLayout, this);
        giftLoader.refreshPage(1, pageNumber * pageSize);
        return item;
    }

    @Override
    public void onLoad() {
        // Requests the page after the counted ones, for example loadPage(4, 10) when pageNumber is
        // 3; this method leaves pageNumber unchanged.
        giftLoader.loadPage(pageNumber + 1, pageSize);
    }

    @Override
    public void onRefresh() {
        // Fetches from page 1 again in a single page as large as all counted pages together, so
        // pageNumber 4 gives refreshPage(1, 40); the count is not reset to one page.
        giftLoader.refreshPage(1, pageNumber * pageSize);
    }
}
