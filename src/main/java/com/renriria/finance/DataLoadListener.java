/*
 * Callback that RedPackageLoadHandler invokes only when a loaded page contains at least one item.
 */
package com.renriria.finance;

public interface DataLoadListener
{
    void onDataLoaded();
}
