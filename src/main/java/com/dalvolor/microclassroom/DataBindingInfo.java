/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.dalvolor.microclassroom;

public class DataBindingInfo {}
