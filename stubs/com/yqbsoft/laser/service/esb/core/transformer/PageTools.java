/*
 * Stand-in for the maker's platform library (PageTools), which no registry serves: the record count of a page.
 */
package com.yqbsoft.laser.service.esb.core.transformer;

public class PageTools {

    private int recordCount;

    public int getRecordCount() { return recordCount; }

    public void setRecordCount(int recordCount) { this.recordCount = recordCount; }
}
