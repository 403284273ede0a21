package com.melmetra.fittr.tools.model.model_diet_tool;

import com.google.gson.annotations.SerializedName;

/** Reply to an export request: the address of the exported chart. */
public class ExportSuccess {
    @SerializedName("url")
    private String url;
    @SerializedName("chart_url")
    private String chartUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChartUrl() {
        return chartUrl;
    }

    public void setChartUrl(String chartUrl) {
        this.chartUrl = chartUrl;
    }
}
