/*
 * Adds nothing to RequestShop, so it carries only what RequestShop carries.
 */
package com.ss.yutubox.retrofit.model;

public class RequestGetGold extends RequestShop {
}
