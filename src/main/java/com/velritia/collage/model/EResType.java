/*
 * Source kinds for resources; parcels store them by ordinal.
 */
package com.velritia.collage.model;

public enum  EResType {
    RES,

    ASSET,

    NETWORK,

    ONLINE,
    ;
}
