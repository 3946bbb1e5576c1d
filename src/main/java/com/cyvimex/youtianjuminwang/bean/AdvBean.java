/*
 * Ad list parsed by Gson from the adv endpoint, keyed by field names; Serializable so it can be
 * cached as an object.
 */
package com.cyvimex.youtianjuminwang.bean;

import java.io.Serializable;
import java.util.List;

public class AdvBean implements Serializable {
    private List<Adbean> ads;

    public List<Adbean> getAds() {
        return ads;
    }

    /**
     * One ad: BaseUtil filters by type, IndexchildAdapter shows its title and image, SkipUtil
     * opens its url.
     */
    public static class Adbean implements Serializable {
        private String type, hangnums, title, image, url;

        public String getType() {
            return type;
        }

        public String getHangnums() {
            return hangnums;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
