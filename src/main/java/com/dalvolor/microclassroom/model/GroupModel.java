/*
 * Declares a static method for expandable group entities that takes a current page and a page
 * size.
 */
package com.dalvolor.microclassroom.model;

import com.dalvolor.microclassroom.entity.ExpandableGroupEntity;

import java.util.ArrayList;

public class GroupModel {
    public static ArrayList<ExpandableGroupEntity> getExpandableGroups(int current, int pagerSize) {
        return null;
    }
}
