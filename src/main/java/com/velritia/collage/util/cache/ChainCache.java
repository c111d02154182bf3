package com.velritia.collage.util.cache;

import java.util.LinkedList;
import java.util.List;

import serialization.Serializer;

/**
 * This cache will chain together different caches.
 */
public class ChainCache extends Cache {

  /**
   * Iteration order sets lookup priority, so add faster caches first.
   */
  List<Cache> caches = new LinkedList<Cache>();

  /**
   * Retrieves an object for this key. It will check each cache in the order
   * they are added
   */
  @Override
  public Object get(String key, Serializer serializer) {
    // A stored null cannot be told apart from a miss. A hit in a later cache is not copied back
    // into earlier ones.
    for ( Cache cache : caches ) {
      Object value = cache.get(key, serializer);
      if (value != null) {
        return value;
      }
    }
    return null;
  }

  /**
   * Stores the value in every cache.
   */
  @Override
  public void put(String key, Object value, Serializer serializer) {
    for ( Cache cache : caches ) {
      cache.put(key, value, serializer);
    }
  }

  @Override
  public void remove(String key) {
    for (Cache cache : caches) {
      cache.remove(key);
    }
  }

  public void addCache(Cache cache) {
    caches.add(cache);
  }

}
