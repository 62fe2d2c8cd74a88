package com.alrira.Jamsdependices;

/**
 * Told when a page of the feed has been loaded into Jams.feeds. isRefresh is true when the list
 * was emptied first (a new first page), false when the page was appended.
 */
public interface UpdateJamsListListner {
    void updateJamsList(boolean isRefresh);
}
