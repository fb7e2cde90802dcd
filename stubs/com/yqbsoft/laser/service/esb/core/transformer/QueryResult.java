/*
 * Stand-in for the maker's platform library (QueryResult), which no registry serves:
 * a SupQueryResult whose total is its PageTools' record count.
 */
package com.yqbsoft.laser.service.esb.core.transformer;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

public class QueryResult<T> extends SupQueryResult<T> {

    private PageTools pageTools = new PageTools();

    public void setPageTools(PageTools pageTools) { this.pageTools = pageTools; }

    @Override
    public long getTotal() { return pageTools.getRecordCount(); }
}
