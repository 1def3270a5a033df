/*
 * Fragment listing five about topics. Each tap opens AboutActivity with an "index" string from "1"
 * to "5" that picks the page to load, while the back view only hides the showabout layout. All six
 * listeners are this fragment, and onCreateView attaches them.
 */
package com.renriria.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;

public class AboutFragment extends Fragment implements View.OnClickListener {

	private LinearLayout aboutLayout;
	private LinearLayout backLayout;
	private TextView consultantView,safeView,cooperativeView,teamView,companyView;

	@Override
	public void onClick(View v) {
		//先创建一个 意图 显示出去
		switch (v.getId()) {
			case R.id.zhuanjiaguwen://专家顾问
				Intent intent2 = new Intent(getActivity(), AboutActivity.class);
				intent2.putExtra("index", "2");
				startActivity(intent2);
			break;
			case R.id.anquanbaozheng://安全保证
				Intent intent4 = new Intent(getActivity(), AboutActivity.class);
				intent4.putExtra("index", "4");
				startActivity(intent4);
			break;
			case R.id.hezuohuoban://合作伙伴
				Intent intent3 = new Intent(getActivity(), AboutActivity.class);
				intent3.putExtra("index", "3");
				startActivity(intent3);
			break;
			case R.id.guanlituandui://管理团队
				Intent intent5 = new Intent(getActivity(), AboutActivity.class);
				intent5.putExtra("index", "5");
				startActivity(intent5);
			break;
			case R.id.gongshijieshao://公司介绍
				Intent intent = new Intent(getActivity(), AboutActivity.class);
				intent.putExtra("index", "1");
				startActivity(intent);
			break;
			// Only the panel is hidden; the fragment and its views remain, so showing the layout
			// again needs no new inflation.
			case R.id.back:
				aboutLayout.setVisibility(View.INVISIBLE);
			break;
		}
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_about, container, false);
		// Both layouts are looked up in this fragment's own view. Inflating with attachToRoot
		// false leaves adding the view to container to the fragment manager.
		aboutLayout = (LinearLayout)view.findViewById(R.id.showabout);
		backLayout = (LinearLayout)view.findViewById(R.id.back);
		consultantView = (TextView) view.findViewById(R.id.zhuanjiaguwen);
		safeView = (TextView) view.findViewById(R.id.anquanbaozheng);
		cooperativeView = (TextView) view.findViewById(R.id.hezuohuoban);
		teamView = (TextView) view.findViewById(R.id.guanlituandui);
		companyView = (TextView) view.findViewById(R.id.gongshijieshao);
		consultantView.setOnClickListener(this);
		safeView.setOnClickListener(this);
		cooperativeView.setOnClickListener(this);
		teamView.setOnClickListener(this);
		companyView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		return view;
	}
}
