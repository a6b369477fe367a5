/*
 * Declares an empty public class with no fields or methods.
 */
package com.ss.yutubox.utils;

public class HisWorkUtil {

}
