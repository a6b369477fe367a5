/*
 * Holds a temperature and a report, both kept as strings and both null until set; toString prints
 * them in declaration order.
 */
package com.ralnetro.commonres.model;

public class ModelWeather {
    private String  temperature;
    private String  report;

    public String getReport() {
        return report;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        return "ModelWeather{" +
                "temperature='" + temperature + '\'' +
                ", report='" + report + '\'' +
                '}';
    }
}
