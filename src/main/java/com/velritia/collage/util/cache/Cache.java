/*
 * Key-value store whose reads and writes take a Serializer to convert stored objects.
 */
package com.velritia.collage.util.cache;

import serialization.Serializer;

public abstract class Cache {

  public abstract Object get(String key, Serializer serializer);
  public abstract void put(String key, Object value, Serializer serializer);
  public abstract void remove(String key);

}
