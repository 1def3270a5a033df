/*
 * Runs off the UI thread to upload the front and back card photos of RealNameTwo one after the
 * other, then submits the real-name data with both returned image paths. It first shows a loading
 * indicator through the activity handler. When either upload gives no usable path, it dismisses
 * the indicator and shows an error toast itself; otherwise UploadResultHandler finishes the flow.
 */
package com.renriria.activity.setting.realname;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.renriria.ImageCache;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

final class UploadRunnable implements Runnable {

	RealNameTwo activity;

	UploadRunnable(RealNameTwo activity) {
		this.activity= activity;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
		// Each upload reply is parsed as JSON and its "resData" is taken as the stored image path.
		// A null parse result leaves the path null.
		JSONObject frontJson = JSONObject.parseObject(ImageCache.uploadFile( activity.frontFile, RealNameTwo.uploadPath));
		activity.frontUploadUrl = frontJson == null ? null : frontJson.getString("resData");
		JSONObject backJson = JSONObject.parseObject(ImageCache.uploadFile(
				activity.backFile, RealNameTwo.uploadPath));
		activity.backUploadUrl = backJson == null ? null : backJson.getString("resData");
		// Both paths must be non-empty, so one failed upload cancels the submission.
		if (CommonUtils.isNotEmpty(activity.frontUploadUrl) && CommonUtils.isNotEmpty(activity.backUploadUrl)) {
			UploadResultHandler uploadResultHandler =  new UploadResultHandler(this) ;
			RequestParams params = new RequestParams();
			params.put("conCertNo", PrefUtil.getString(activity, "user", "userId"));
			params.put("userName", PrefUtil.getString(activity, "user", "userName"));
			params.put("certNo", activity.cardNo);
			params.put("businessPeriod", activity.cardTime);
			params.put("certFrontPath", activity.frontUploadUrl);
			params.put("certBackPath", activity.backUploadUrl);
			params.put("realName", activity.realName);
			// The token from the first step is sent back with the card data.
			params.put("toToken", activity.token);
			HttpClient.request(activity,
					"app/userManage/updateUserRealNameInfo", params, uploadResultHandler);
		} else {
			// a sent Message cannot be sent again, so a fresh one is used
			Message dismissMessage = new Message();
			dismissMessage.what = 2;
			activity.handler.sendMessage(dismissMessage);
			// the toast is shown on the UI thread through the handler
			Message toastMessage = new Message();
			toastMessage.what = 3;
			toastMessage.obj = "网络异常请稍后重试";
			activity.handler.sendMessage(toastMessage);
		}
	}

}
