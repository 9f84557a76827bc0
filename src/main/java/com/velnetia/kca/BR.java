/*
 * Holds data-binding property ids; _all, 0, notifies that every property changed.
 */
package com.velnetia.kca;

/** Data-binding property ids, as the data-binding compiler generates them (the binding classes use literal ids besides _all). */
public class BR {
    public static final int _all = 0;
}
