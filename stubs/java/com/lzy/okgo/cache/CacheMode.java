// Small stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode), written for this project.
package com.lzy.okgo.cache;

/**
 * OkGo also defines DEFAULT, NO_CACHE and others.
 */
public enum CacheMode {
    /** The cached answer (if any) first via onCacheSuccess, then the network answer. */
    FIRST_CACHE_THEN_REQUEST
}
