/*
 * Small helpers for ad filtering, null-or-empty checks and fixed layout values.
 */
package com.cyvimex.youtianjuminwang.utils;

import android.text.TextUtils;

import com.cyvimex.youtianjuminwang.bean.AdvBean;

import java.util.ArrayList;
import java.util.List;

public class BaseUtil {
    public static List<AdvBean.Adbean> getAdvFromType(AdvBean advBean, String type) {
        List<AdvBean.Adbean> list = new ArrayList<>();
        // A null advBean iterates the new empty list and returns it empty; type must not be null.
        for (AdvBean.Adbean adbean : advBean == null ? list : advBean.getAds()) {
            if (type.equals(adbean.getType())) {
                list.add(adbean);
            }
        }
        return list;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static int getEndColor_int() {
        return 0xFFFF6A3D;
    }

    public static int getBannerHeight(int widthPixels) {
        // Half the width, rounded down: 1081 gives 540.
        return widthPixels / 2;
    }
}
