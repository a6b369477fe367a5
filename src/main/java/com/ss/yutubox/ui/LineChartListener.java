/*
 * Callback that hands a selected DataShopFlow record to its listener.
 */
package com.ss.yutubox.ui;

import com.ss.yutubox.db.model.DataShopFlow;

public interface LineChartListener {

    public void onSelect(DataShopFlow select);
}
