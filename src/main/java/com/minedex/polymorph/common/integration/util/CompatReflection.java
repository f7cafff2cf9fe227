package com.minedex.polymorph.common.integration.util;

import java.lang.reflect.Field;

/**
 * Reflection helpers for the compatibility modules.
 */
public class CompatReflection {

  /** Loads {@code name} without initializing it, or {@code null} when it cannot be loaded. */
  public static Class<?> findClass(String name) {

    try {
      // initialize=false loads the optional class without running its static initializers.
      // LinkageError is caught because a class that exists can still fail to link.
      return Class.forName(name, false, CompatReflection.class.getClassLoader());
    } catch (ClassNotFoundException | LinkageError e) {
      return null;
    }
  }

  /** The public field {@code name} of {@code owner}, or {@code null} when it does not resolve. */
  public static Field publicField(Class<?> owner, String name) {

    try {
      // Only public fields resolve, inherited ones included. A null owner yields null.
      return owner == null ? null : owner.getField(name);
    } catch (NoSuchFieldException e) {
      return null;
    }
  }

  /** Reads {@code field} from {@code instance}, returning {@code null} on failure. */
  public static Object get(Field field, Object instance) {

    try {
      // An instance of the wrong type raises IllegalArgumentException, which yields null.
      return field == null ? null : field.get(instance);
    } catch (IllegalAccessException | IllegalArgumentException e) {
      return null;
    }
  }
}
