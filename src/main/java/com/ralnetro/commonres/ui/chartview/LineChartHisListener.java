package com.ralnetro.commonres.ui.chartview;

public interface LineChartHisListener {

    /**
     * Receives the selected position; its range is set by the chart that calls it.
     */
    public void onSelect(int position);
}
