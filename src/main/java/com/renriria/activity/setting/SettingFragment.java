/*
 * Settings menu fragment whose items rate the app in a market, open the account centre or about
 * panel, or open the dialer. centreLayout is static so hideCentreLayout can hide it from
 * elsewhere. It and the about layout are found in this fragment's view and made visible on tap
 * rather than replaced.
 */
package com.renriria.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.util.CommonUtils;
import com.renriria.util.PrefUtil;

public class SettingFragment extends Fragment implements View.OnClickListener {
	
	
	private TextView gradeView,centreView,noticeView,aboutHzcView,aboutTelView;
	private static LinearLayout centreLayout;
	private LinearLayout aboutLayout;
	
	
	/**
	 * Throws NullPointerException if called before onCreateView assigns centreLayout.
	 */
	public static void hideCentreLayout(){
		centreLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.grade://评分
			// 跳转到应用市场
			Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), "没有找到可启动的应用市场", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.centre://账户中心
			String userId = PrefUtil.getString(getActivity(),"user", "userId");//判断是否登录
			if (CommonUtils.isNotEmpty(userId)) {//已登录 打开记录设置
				// Statuses are refreshed first so the panel shows current prefs when it appears,
				// which needs SecureCentreFragment's view to exist already.
				SecureCentreFragment.refreshStatus(getActivity());
				centreLayout.setVisibility(View.VISIBLE);
			} else {//未登录 打开登陆ac
				startActivity(new Intent(getActivity(),LoginActivity.class));
			}
			break;
		case R.id.abouthzc://关于我们
			aboutLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.abouttel://关于电话
			//用Intent来调用电话拨号器   Intent.ACTION_DIAL 和Intent.ACTION_CALL  
			//唯一的区别是后者直接拨号 需要申请权限 前者显示拨号器 不用申请权限
			Intent intent_tel = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:4000000000"));
			startActivity(intent_tel);
			break;
		case R.id.notice://消息通知
			//这个功能 不做处理
			break;
			default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_fragment, container, false);
		
		//找控件
		gradeView = (TextView) view.findViewById(R.id.grade);
		centreView = (TextView) view.findViewById(R.id.centre);
		noticeView = (TextView) view.findViewById(R.id.notice);
		aboutHzcView = (TextView) view.findViewById(R.id.abouthzc);
		aboutTelView = (TextView) view.findViewById(R.id.abouttel);
		centreLayout = (LinearLayout)view.findViewById(R.id.showcentre);
		aboutLayout = (LinearLayout)view.findViewById(R.id.showabout);
		
		centreView.setOnClickListener(this);
		noticeView.setOnClickListener(this);
		aboutHzcView.setOnClickListener(this);
		// Registering a listener makes the about layout clickable. Its id has no case, so taps on
		// it are consumed and do nothing.
		aboutLayout.setOnClickListener(this);
		gradeView.setOnClickListener(this);
		aboutTelView.setOnClickListener(this);
		
		//返回显示的view
		return view;
	}
}
