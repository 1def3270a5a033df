/*
 * Parses the project-images response for the detail screen. It takes the first entry of "list" and
 * copies each attachment's requestPath into activity.imageUrls. It then opens
 * ShowImageViewsActivity with those URLs under "urls", or shows a toast when there are none. A
 * JSON error, or a null list, instead posts message 2 to the activity's refresh handler after 100
 * ms. Request failures are ignored.
 */
package com.renriria.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.loopj.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InvestImagesResponseHandler extends JsonHttpResponseHandler {

    private InvestDetailActivity activity;

    InvestImagesResponseHandler(InvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
    }

    @Override
    public void onSuccess(final int statusCode, final JSONObject response) {
        try {
            // getJSONArray throws when "list" is absent, which goes to the catch below.
            JSONArray items = response.getJSONArray("list");
            if (items != null) {
                // Only the first list entry's attachments are used; any other entries are ignored.
                JSONArray attachmentInfos = (JSONArray) ((JSONObject) items.get(0)).get("attachmentInfos");
                // The activity's URL array is replaced on every successful response, sized to the
                // attachment count.
                activity.imageUrls = new String[attachmentInfos.length()];
                for (int i = 0; i < attachmentInfos.length(); i++) {
                    String imageUrl = ((JSONObject) attachmentInfos.get(i)).getString("requestPath");
                    activity.imageUrls[i] = imageUrl;
                }

                // No image shows the toast; one or more open the image viewer.
                if (activity.imageUrls == null || activity.imageUrls.length < 1) {
                    Toast.makeText(activity, "暂时没有项目图片", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("urls", activity.imageUrls);
                    Intent intent = new Intent(activity, ShowImageViewsActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            } else {
                // Message 2 is posted with a 100 ms delay.
                activity.refreshHandler.sendEmptyMessageDelayed(2, 100);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty list or an entry without attachment infos has no images either.
            activity.refreshHandler.sendEmptyMessageDelayed(2, 100);
        }
    }

}
