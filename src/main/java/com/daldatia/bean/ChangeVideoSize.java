/*
 * Holds a user id and a double scale value as two public mutable fields.
 */
package com.daldatia.bean;

public class ChangeVideoSize {
    public String userId;
    public double scale;
}
