/*
 * Home channel entry with a name and an icon, shown by HomeChannelAdapter; Gson fills it by field
 * name.
 */
package com.cyvimex.youtianjuminwang.bean;

import java.io.Serializable;

public class Mods implements Serializable {
    private String name, icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
