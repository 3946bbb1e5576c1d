/*
 * Opens an ad's url in whatever app handles a view intent; startActivity throws
 * ActivityNotFoundException when none does.
 */
package com.cyvimex.youtianjuminwang.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyvimex.youtianjuminwang.bean.AdvBean;

public class SkipUtil {
    public static void adsJump(AdvBean.Adbean adbean, Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adbean.getUrl())));
    }
}
