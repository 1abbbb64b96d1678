/*
 * Builds the AdParameters for the library's ad requests from string resources the app supplies:
 * app key, affiliate ID, publisher ID, market and created date. The two builders differ only in
 * placement key; both scale to fit and use the smart-banner size.
 */
package cleo.gta.san.new_.utils;

import android.content.Context;

import cleo.gta.san.new_.R;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.AdSize;

public class DeviceUtils {

    /**
     * Uses placement key "r_game"; every other value matches getAdFullscreenParams.
     */
    public static AdParameters getAdParams(Context context) {
        return new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("r_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setCreatedDate(context.getString(R.string.created_date))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER)
                .build();
    }

    /**
     * Uses placement key "ir_game" and, like getAdParams, sets AdSize.SMART_BANNER.
     */
    public static AdParameters getAdFullscreenParams(Context context) {
        return new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("ir_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setCreatedDate(context.getString(R.string.created_date))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER)
                .build();
    }
}
