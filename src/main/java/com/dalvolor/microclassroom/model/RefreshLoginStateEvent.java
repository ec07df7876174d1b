/*
 * A class with no fields or methods, so its instances carry nothing but their type.
 */
package com.dalvolor.microclassroom.model;

public class RefreshLoginStateEvent {
}
