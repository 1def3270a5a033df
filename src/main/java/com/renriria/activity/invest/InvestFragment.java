/*
 * Invest tab fragment that shows a closable banner image. onCreateView inflates the layout,
 * creates the AsyncImageLoader, wires both click listeners and starts loading the banner.
 * onHiddenChanged loads the banner again each time the fragment becomes visible. Tapping the
 * banner opens RefreshableActivity with tag "main" and number 4, which shows home page 4. The
 * close button hides the whole banner layout.
 */
package com.renriria.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renriria.R;
import com.renriria.activity.html.RefreshableActivity;
import com.renriria.base.ApiConfig;
import com.renriria.util.AsyncImageLoader;

/**
 * 投资
 */
public class InvestFragment extends Fragment implements View.OnClickListener {

	private AsyncImageLoader imageLoader;
	ImageView bannerImage;
	private RelativeLayout bannerLayout;
	private ImageButton bannerCloseButton;

	private void loadBanner() {
		InvestFragmentImageCallback bannerCallback = new InvestFragmentImageCallback(this);
		// The callback receives this fragment so it can place the downloaded image.
		imageLoader.loadImage(ApiConfig.baseUrl + "/uploadfile/bannerimages/4.png", bannerCallback);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bander_image:
			Intent intent = new Intent(getActivity(), RefreshableActivity.class);
			// RefreshableActivity treats tag "main" as a home page and builds its URL from
			// "number".
			intent.putExtra("tag", "main");
			intent.putExtra("number", 4);
			this.getActivity().startActivity(intent);
			break;
		case R.id.bander_img_button:
			bannerLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
		View mainView = layoutInflater.inflate(R.layout.invest_fragment, parent, false);
		// Must exist before loadBanner runs, both here and in onHiddenChanged.
		imageLoader = new AsyncImageLoader();

		bannerLayout = (RelativeLayout) mainView.findViewById(R.id.bander);
		bannerImage = (ImageView) mainView.findViewById(R.id.bander_image);
		bannerCloseButton = (ImageButton) mainView.findViewById(R.id.bander_img_button);
		bannerCloseButton.setOnClickListener(this);
		bannerImage.setOnClickListener(this);
		loadBanner();
		return mainView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs only when the fragment is shown again, not when it is hidden.
		if (hidden != true) {
			loadBanner();
		}
	}
}
