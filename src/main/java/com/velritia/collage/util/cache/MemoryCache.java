package com.velritia.collage.util.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import serialization.Serializer;

/**
 * Holds values only through soft references, so the GC may drop them under memory pressure and
 * get() then returns null. The serializer is ignored. The HashMap and the lazy singleton are not
 * synchronized, so use it from one thread or guard access externally.
 */
public class MemoryCache extends Cache {

  private Map<String, SoftReference<Object>> softReferences = new HashMap<String, SoftReference<Object>>();

  private static MemoryCache instance;

  public static MemoryCache getInstance() {
    if ( instance == null ) {
      instance = new MemoryCache();
    }
    return instance;
  }

  /**
   * Get an object from the memory cache
   * @return the object or null if there's no cache hit
   */
  @Override
  public Object get(String key, Serializer serializer) {
    // A cleared reference leaves its map entry behind, so keys stay in the map until they are
    // overwritten or removed.
    SoftReference<Object> softReference = softReferences.get(key);
    if (softReference != null) {
      return softReference.get();
    }
    return null;
  }


  /**
   * Put the object on the mem cache
   */
  @Override
  public void put(String key, Object value, Serializer serializer) {
    softReferences.put(key, new SoftReference<Object>(value));
  }

  @Override
  public void remove(String key) {
    softReferences.remove(key);
  }

}
