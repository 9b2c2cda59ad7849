/*
 * Pages through a caller-supplied list of StatusModel.StatusBean texts, inflating one view per
 * page. Each page shows its status in the asset font over a background picked at random from the
 * img asset folder, and tapping the image swaps in another random background. One interstitial ad,
 * loaded when the adapter is built, is shown on every tenth page instantiation and reloaded after
 * it is closed.
 */
package com.example.volfire.attitudeenglishstatus.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.models.StatusModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StatusViewPagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<StatusModel.StatusBean> mDataList;
    LayoutInflater mLayoutInflater;
    /**
     * Counts instantiateItem calls, not pages the user has looked at. Because it is checked before
     * the increment and starts at 1, the tenth call is the first to see 10.
     */
    int adCounter = 1;
    String TAG = StatusViewPagerAdapter.class.getSimpleName();
    private InterstitialAd mInterstitialAd;

    public StatusViewPagerAdapter(Activity activity,
                                          ArrayList<StatusModel.StatusBean> data) {
        mDataList = data;
        this.activity = activity;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Loading starts here so that an ad can be ready by the tenth instantiation. The unit id
        // comes from the interstitial_category string resource.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_category));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View contentView = mLayoutInflater.inflate(R.layout.inf_status_view_pager1, container, false);
        TextView textView = contentView.findViewById(R.id.inf_status_tv_status);
        StatusModel.StatusBean statusBean = mDataList.get(position);

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/AppFont.ttf");
        textView.setTypeface(tf);
        textView.setText(statusBean.getStatus());

        // Every tenth page shows an interstitial ad
        if (adCounter % 10 == 0) {
            // If the ad has not finished loading, this tenth call passes with only a log line, and
            // the next chance is the twentieth call.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            // Attached only on multiples of ten. onAdClosed requests a fresh ad so one can be
            // loaded for the next multiple.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        adCounter++;
        final ImageView imageView = contentView.findViewById(R.id.inf_status_pager_iv_bg);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssetManager assetManager = activity.getAssets();
                // getRandomNum yields 0 to 42, so the names run from img0.jpg to img42.jpg.
                String fileName = "img" + getRandomNum() + ".jpg";

                try {
                    InputStream is = assetManager.open("img/" + fileName);
                    imageView.setImageBitmap(BitmapFactory.decodeStream(is));
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


        // Sets the page's first background, picked the same way as on tap. If the asset fails to
        // open, the error is only logged and the image view stays as inflated.
        try {
            AssetManager assetManager = activity.getAssets();
            String fileName = "img" + getRandomNum() + ".jpg";

            InputStream is = assetManager.open("img/" + fileName);
            imageView.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();

        } catch (IOException e) {
            Log.e("Big error", e.getMessage());
        }


        // The view was inflated with attachToRoot false, so the page is added to the container
        // here. The same view is returned as the key that isViewFromObject compares.
        container.addView(contentView);

        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Math.random() is in [0, 1), so the product stays below 43 and the cast truncates it; for
     * example, 0.999 gives 42.957, which is returned as 42.
     */
    private int getRandomNum() {
        return (int) (Math.random() * 43);
    }
}
