/*
 * Read-only record of one user activity that Gson fills from the keys ActivityId, ActivityType,
 * DisplayDate and activity; there are no setters, so values arrive through deserialization.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

/**
 * This class provides the Bean methods for user activity representation
 */

public class MyActivity_BO {

    @SerializedName("ActivityId")
    private String activityId;

    @SerializedName("ActivityType")
    private String activityType;

    @SerializedName("DisplayDate")
    private String displayDate;

    /**
     * This key is lowercase, unlike the other three, and must match the response exactly.
     */
    @SerializedName("activity")
    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getDisplayDate() {
        return displayDate;
    }
}
