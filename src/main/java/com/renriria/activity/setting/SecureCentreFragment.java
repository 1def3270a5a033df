/*
 * Account-centre panel showing login-related actions and the email-binding and real-name status.
 * The status fields and both status views are static, so SettingFragment can call refreshStatus
 * without an instance. refreshStatus reads the "user" prefs, caches the two statuses and rewrites
 * both labels, and onClick later branches on those cached values. onCreateView assigns the views
 * and calls refreshStatus itself, and onHiddenChanged refreshes again whenever the fragment is
 * shown.
 */
package com.renriria.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.activity.setting.realname.RealNameOne;
import com.renriria.util.CommonUtils;
import com.renriria.util.PrefUtil;

public class SecureCentreFragment extends Fragment implements View.OnClickListener {

	private TextView backView;//返回
	private LinearLayout centreLayout;//账号中心view
	private RelativeLayout modifyPwdLayout,emailBuildLayout,certificationLayout;//修改登录密码,绑定邮箱，实名认证
	private static TextView certStatusView,emailStatusView;
	private TextView phoneView;//获取手机号码
	private Button exitButton;//退出
	
	private static String mailBindingStatus;
	private static String realNameStatus;

	/**
	 * Must run only after onCreateView has assigned the static views, or setText fails on null.
	 */
	public static void refreshStatus(Context context){
		mailBindingStatus = PrefUtil.getString(context, "user", "mailBinding");//获取邮箱绑定状态
		realNameStatus = PrefUtil.getString(context, "user", "realNameAuthentication");//获取实名认证状态
		
		if("IS".equals(mailBindingStatus)){
			emailStatusView.setText("邮箱已绑定");
		}else{
			emailStatusView.setText("未绑定邮箱");
		}
		if("NO".equals(realNameStatus)){
			certStatusView.setText("认证未通过");
		}else if("".equals(realNameStatus)||null==realNameStatus||"null".equals(realNameStatus)){
			certStatusView.setText("未认证");
		}else if("IS".equals(realNameStatus)){
			certStatusView.setText("已实名认证");
		}else if("IN".equals(realNameStatus)){
			certStatusView.setText("实名认证中请等待");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Hides the panel inside this fragment's view; nothing is popped or finished.
			centreLayout.setVisibility(View.INVISIBLE);
			break;
		case R.id.exit://退出
			// The panel is hidden right after showLogoutDialog returns.
			CommonUtils.showLogoutDialog(getActivity());
			centreLayout.setVisibility(View.INVISIBLE);
			break;
		case R.id.ModifyPassword://修改密码
			// A non-empty stored userId counts as logged in; otherwise the login screen opens
			// instead.
			if (CommonUtils.isNotEmpty(PrefUtil.getString(getActivity(), "user", "userId"))) {//判断是否登录
				startActivity(new Intent(getActivity(), ModfiyPwdActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.EmailBuild://绑定邮箱
			if (CommonUtils.isNotEmpty(PrefUtil.getString(getActivity(), "user", "userId"))) {//判断是否登录
				// Uses the status cached by the last refreshStatus, not a fresh prefs read.
				if("IS".equals(mailBindingStatus)){
					CommonUtils.showToast(getActivity(), "邮箱已绑定");
				}else {
					//跳转下一个
					startActivity(new Intent(getActivity(),
							BuildEmailActivity.class));
				}
			} else {
				//跳到登陆页面
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.Certification://实名认证
			if (CommonUtils.isNotEmpty(PrefUtil.getString(getActivity(), "user", "userId"))) {//判断是否登录
				// NO and a missing status both start real-name verification at RealNameOne, IS and
				// IN only show a toast, and any other value does nothing.
				if("NO".equals(realNameStatus)){
					startActivity(new Intent(getActivity(),
							RealNameOne.class));
				}else if("".equals(realNameStatus)||null==realNameStatus||"null".equals(realNameStatus)){
					startActivity(new Intent(getActivity(),
							RealNameOne.class));
				}else if("IS".equals(realNameStatus)){
					CommonUtils.showToast(getActivity(), "已实名认证");
				}else if("IN".equals(realNameStatus)){
					CommonUtils.showToast(getActivity(), "实名认证中请等待");
				}
			} else {
				//跳到登陆页面
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}
	private Switch mySwitch;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting_centre, container, false);
		
		// Any non-empty value stored under "pwd" turns the gesture switch on.
		String pwd = PrefUtil.getString(getActivity(),"pwd", "pwd");

		//初始化控件对象
		backView = (TextView) view.findViewById(R.id.back);
		centreLayout = (LinearLayout) view.findViewById(R.id.showcentre);
		modifyPwdLayout = (RelativeLayout) view.findViewById(R.id.ModifyPassword);
		phoneView = (TextView) view.findViewById(R.id.PhoneNumber);
		emailBuildLayout = (RelativeLayout) view.findViewById(R.id.EmailBuild);
		certificationLayout = (RelativeLayout) view.findViewById(R.id.Certification);
		exitButton = (Button) view.findViewById(R.id.exit);
		emailStatusView = (TextView) view.findViewById(R.id.EmailBuildText);
		certStatusView = (TextView) view.findViewById(R.id.CertificationText);
		mySwitch = (Switch) view.findViewById(R.id.myswitch);
		// 初始化ui控件
		if(CommonUtils.isNotEmpty(pwd)){
			mySwitch.setChecked(true);
		}

		backView.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		modifyPwdLayout.setOnClickListener(this);
		// phoneView gets this listener, but no case in onClick matches it, so its taps fall to
		// default.
		phoneView.setOnClickListener(this);
		emailBuildLayout.setOnClickListener(this);
		certificationLayout.setOnClickListener(this);
		mySwitch.setOnCheckedChangeListener(new GestureSwitchListener(this));
		
		refreshStatus(getActivity());

		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
        // Re-reads the prefs each time the fragment becomes visible, so statuses changed on other
        // screens show up.
        if (!hidden) {
        	refreshStatus(getActivity());
        }
	}
	

}
