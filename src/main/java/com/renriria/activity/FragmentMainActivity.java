package com.renriria.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.account.AccountFragment;
import com.renriria.activity.invest.InvestFragment;
import com.renriria.activity.main.MainFragment;
import com.renriria.activity.setting.SettingFragment;
import com.renriria.finance.LoginRequest;
import com.renriria.util.CommonUtils;
import com.renriria.util.PrefUtil;

/**
 * 功能描述：主界面，底部四个标签：首页、投资、账户、设置。
 * 切换时用show/hide，各页的onHiddenChanged随之加载数据。
 */
public class FragmentMainActivity extends FragmentActivity implements View.OnClickListener {

	private Fragment[] fragments;
	private TextView[] tabs;
	private int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);
		fragments = new Fragment[] { new MainFragment(), new InvestFragment(),
				new AccountFragment(), new SettingFragment() };
		tabs = new TextView[] { (TextView) findViewById(R.id.tab_main),
				(TextView) findViewById(R.id.tab_invest),
				(TextView) findViewById(R.id.tab_account),
				(TextView) findViewById(R.id.tab_setting) };
		// 四页一开始全部加入，首页外的先隐藏：各页的控件都已建好，登录、退出时更新它们才不会出错
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.add(R.id.main_content, fragments[i]);
			if (i != currentTab) {
				transaction.hide(fragments[i]);
			}
			tabs[i].setOnClickListener(this);
		}
		transaction.commit();
		tabs[currentTab].setSelected(true);

		// 存有用户名和密码时静默重新登录
		String userName = PrefUtil.getString(this, "user", "username");
		String password = PrefUtil.getString(this, "user", "password");
		if (CommonUtils.isNotEmpty(userName) && CommonUtils.isNotEmpty(password)) {
			new LoginRequest(this, userName, password).loginSilently();
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v && i != currentTab) {
				getSupportFragmentManager().beginTransaction()
						.hide(fragments[currentTab]).show(fragments[i]).commit();
				tabs[currentTab].setSelected(false);
				tabs[i].setSelected(true);
				currentTab = i;
			}
		}
	}
}
