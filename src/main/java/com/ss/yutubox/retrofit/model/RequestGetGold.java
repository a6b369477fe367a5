package com.ss.yutubox.retrofit.model;

/**
 * 只作 RetrofitApi.getGold 的参数类型, 代码里没有构造它 (get_gold 走 RequestAllLove)
 */
public class RequestGetGold extends RequestShop {
}
