/*
 * Fragment that shows one native ad in compact layouts inside its parent_view container. Each
 * onCreateView creates a MoPubNative with a load listener, registers Facebook, static and video
 * renderers, marks the request with a native_banner local extra and requests an ad. The loaded
 * ad's view is added to the container, while a failure is only logged. onDestroy destroys the
 * MoPubNative and empties and drops the container, which the load listener checks for null.
 */
package bravanor.calvenix.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.BravaNor.statusSaverWhatsapp.R;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.HashMap;
import java.util.Map;

public class SmallNativeAdFragment extends Fragment {
    private MoPubNative nativeAd;
    private LinearLayout adContainer;
    private RequestParameters requestParameters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.native_manual_fragment,container,false);
        adContainer = view.findViewById(R.id.parent_view);
        // Removes leftover views so the container holds only the newly loaded ad.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        // An earlier MoPubNative still held here sends another request before the field is
        // overwritten below.
        if(nativeAd!=null){
            nativeAd.makeRequest(requestParameters);
        }
        nativeAd = new MoPubNative( getActivity(), "YOUR_SMALL_NATIVE_AD_UNIT_ID", new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                Log.d("MoPubNative", "Native ad has loaded.");
                // Set Event Listener
                NativeAd.MoPubNativeEventListener eventListener = new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        Log.d("MoPubNative", "Native ad recorded an impression.");
                    }

                    @Override
                    public void onClick(View view) {
                        Log.d("MoPubNative", "Native ad recorded a click.");
                    }


                };
                // The view is built from the loaded ad through the helper and drawn by the
                // renderers registered on the MoPubNative below.
                AdapterHelper helper = new AdapterHelper(getActivity(),0,2);
                View adView = helper.getAdView(null,null,nativeAd,new ViewBinder.Builder(0).build());
                // Impressions and clicks are only logged.
                nativeAd.setMoPubNativeEventListener(eventListener);
                // Skipped when onDestroy has already nulled the container.
                if(adContainer!=null){
                    adContainer.addView(adView);}

            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.d("MoPubNative", "Native ad failed to load with error: " + errorCode.toString());
            }

        });
        // Uses native_ad_list_item_small, binding the same view IDs as the full-size fragment's
        // static renderer.
        MoPubStaticNativeAdRenderer staticNativeAdRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_list_item_small)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)

                .build());
        // Video ads bind a media layout instead of a main image, and use the regular
        // video_ad_list_item layout.
        MoPubVideoNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubVideoNativeAdRenderer(new MediaViewBinder.Builder(R.layout.video_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaLayoutId(R.id.native_media_layout)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build());
        // The small Facebook layout binds no media view, only the name, text, icon, call to action
        // and AdChoices.
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_fan_list_item_small)
                        .advertiserNameId(R.id.native_title)
                        .textId(R.id.native_text)
                        .adIconViewId(R.id.native_icon)
                        .callToActionId(R.id.native_cta)
                        .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout)
                        .build());
        // All renderers are in place before the request below is made.
        nativeAd.registerAdRenderer(facebookAdRenderer);
        nativeAd.registerAdRenderer(staticNativeAdRenderer);
        nativeAd.registerAdRenderer(moPubVideoNativeAdRenderer);
        // The map is set before makeRequest so that the request made next carries it.
        Map<String,Object> map= new HashMap<>();
        map.put("native_banner",true);
        nativeAd.setLocalExtras(map);
        nativeAd.makeRequest(requestParameters);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd =null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }


    }
}
