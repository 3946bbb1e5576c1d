/*
 * Home screen payload parsed by Gson, whose JSON keys must match the field names exactly,
 * including setting_Bean; everything is Serializable so CacheServerResponse can write the whole
 * object graph.
 */
package com.cyvimex.youtianjuminwang.bean;

import java.io.Serializable;
import java.util.List;

public class BootBean implements Serializable {
    private List<Mods> home_channel;
    private List<ContentBean> content_lists;
    private SettingBean setting_Bean;
    /**
     * Zero when the key is absent.
     */
    private int total_page;

    public List<Mods> getHome_channel() {
        return home_channel;
    }

    public List<ContentBean> getContent_lists() {
        return content_lists;
    }

    public SettingBean getSetting_Bean() {
        return setting_Bean;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class SettingBean implements Serializable {
        private String pool_status, index_block_id;

        public String getPool_status() {
            return pool_status;
        }

        public String getIndex_block_id() {
            return index_block_id;
        }
    }

    /**
     * One list row; adtype and advbean have setters, and a non-null advbean replaces title and
     * image in IndexchildAdapter.
     */
    public static class ContentBean implements Serializable {
        private String title, image, video, adtype;
        private AdvBean.Adbean advbean;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        /**
         * An empty or null video hides the row's player in IndexchildAdapter.
         */
        public String getVideo() {
            return video;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public AdvBean.Adbean getAdvbean() {
            return advbean;
        }

        public void setAdvbean(AdvBean.Adbean advbean) {
            this.advbean = advbean;
        }
    }
}
