/*
 * Inflates the invest layout and removes its panel from the layout when the back text is tapped.
 */
package com.renriria.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriria.R;

public class AccountInvestFragment extends Fragment implements OnClickListener {
    private TextView backButton;
    /**
     * This is the root container of the invest layout. The back tap hides it, and nothing in this
     * class shows it again.
     */
    private RelativeLayout investPanel;
    
    public AccountInvestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_invest, container, false);
        view.findViewById(R.id.myinvest);
        backButton = (TextView) view.findViewById(R.id.back);
        investPanel = (RelativeLayout) view.findViewById(R.id.showaccountinvest);
        backButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // GONE frees the panel's space, unlike the INVISIBLE used by the record panels.
                investPanel.setVisibility(View.GONE);
                break;
        }
    }
}
