/*
 * Generic provider contract in which appendTooltip is the one required method, while priority
 * defaults to 1000 and shouldDisplay defaults to true.
 */
package com.quatatra.watcherhud.api.provider;

import com.quatatra.watcherhud.api.tooltip.ITooltip;

public interface IComponentProvider<T> {

    default int getPriority() {
        return 1000;
    }

    default boolean shouldDisplay(T accessor) {
        return true;
    }

    void appendTooltip(T accessor, ITooltip tooltip);
}
