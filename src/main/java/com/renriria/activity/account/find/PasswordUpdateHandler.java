package com.renriria.activity.account.find;

import android.widget.Toast;

import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordUpdateHandler extends JsonHttpResponseHandler {

	private FindPasswordAffirm affirmFragment;

	PasswordUpdateHandler(FindPasswordAffirm affirmFragment) {
		this.affirmFragment = affirmFragment;
	}

	@Override
	public final void onSuccess(int i, JSONObject obj) {
		try {
			CommonUtils.dismissLoading();
			if ("1".equals(obj.getString("resultCode"))) {
				Toast.makeText(affirmFragment.getActivity(),
						obj.getString("resultContent"), Toast.LENGTH_SHORT)
						.show();
				affirmFragment.getActivity().finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable arg0, String arg1) {
		CommonUtils.dismissLoading();
		Toast.makeText(affirmFragment.getActivity(), "系统错误",
				Toast.LENGTH_SHORT).show();
	}

}
