/*
 * Writes one object with Java serialization to an app-private file named by key, replacing any
 * earlier file.
 */
package com.cyvimex.youtianjuminwang.utils;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheServerResponse {
    public static boolean saveObject(Context context, String key, Serializable object) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
