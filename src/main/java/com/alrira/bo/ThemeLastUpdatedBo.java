/*
 * Gson target for a theme status reply: a custom-theme flag, the last-update time as text, and the
 * app type.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class ThemeLastUpdatedBo {
    @SerializedName("IsCustomTheme")
    public boolean isCustomTheme;
    @SerializedName("ThemeLastUpdated")
    public String lastUpdatedTime;
    @SerializedName("AppType")
    public String appType;
}
