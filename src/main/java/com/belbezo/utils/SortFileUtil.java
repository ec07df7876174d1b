/*
 * Sorts a list of shared documents in place by numeric file id through one shared instance, either
 * ascending or descending.
 */
package com.belbezo.utils;

import com.belbezo.bean.ShareDoc;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders the room's file list by file id (upload order), ascending or descending. */
public class SortFileUtil {
    private static SortFileUtil instance;

    public static synchronized SortFileUtil getInstance() {
        if (instance == null) {
            instance = new SortFileUtil();
        }
        return instance;
    }

    public void toSort(List<ShareDoc> docs, final boolean ascending) {
        Collections.sort(docs, new Comparator<ShareDoc>() {
            @Override
            public int compare(ShareDoc a, ShareDoc b) {
                // Long.compare avoids the overflow that subtracting ids could cause; negating it
                // flips the order, so ids 5 and 9 give -1 ascending and 1 descending.
                int c = Long.compare(a.getFileid(), b.getFileid());
                return ascending ? c : -c;
            }
        });
    }
}
