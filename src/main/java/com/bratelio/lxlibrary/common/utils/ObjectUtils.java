package com.bratelio.lxlibrary.common.utils;

/**
 * 操作 {@link Object} 工具类
 */
public class ObjectUtils {

  private ObjectUtils() {
    // Throwing also blocks instantiation through reflection.
    throw new AssertionError();
  }

  /**
   * if object1 equals object2.
   *
   * @return true object1 equals object2，else false.
   */
  public static boolean isEquals(Object object1, Object object2) {
    // Null-safe: two nulls are equal, and null never equals a non-null.
    return object1 == object2 || (object1 == null ? object2 == null : object1.equals(object2));
  }

  /**
   * if object in arguments is null,then return a empty string,else return object.toString
   *
   * @param object if object is null,return ""
   * @return string
   */
  public static String nullStrToEmpty(Object object) {
    return (object == null ? "" : (object instanceof String ? (String) object : object.toString()));
  }

  /**
   *  change long array to Long array
   *
   * @param longArr long array
   * @return Long array
   */
  public static Long[] transformLongArray(long[] longArr) {
    Long[] LongByte = new Long[longArr.length];
    for (int i = 0; i < longArr.length; i++) {
      LongByte[i] = longArr[i];
    }
    return LongByte;
  }

  /**
   *  change Long array to long array
   * @param longArr Long array
   * @return long array
   */
  public static long[] transformLongArray(Long[] longArr) {
    long[] longByte = new long[longArr.length];
    for (int i = 0; i < longArr.length; i++) {
      // A null element throws NullPointerException on unboxing; a null array throws too.
      longByte[i] = longArr[i];
    }
    return longByte;
  }

  /**
   *  change int array to Integer array
   * @param longArr int array
   * @return Integer array
   */
  public static Integer[] transformIntArray(int[] longArr) {
    Integer[] longByte = new Integer[longArr.length];
    for (int i = 0; i < longArr.length; i++) {
      longByte[i] = longArr[i];
    }
    return longByte;
  }

  /**
   *  change Integer array to int array
   *
   *
   * @param longArr Integer array
   * @return int array
   */
  public static int[] transformIntArray(Integer[] longArr) {
    int[] longByte = new int[longArr.length];
    for (int i = 0; i < longArr.length; i++) {
      // A null element throws NullPointerException on unboxing.
      longByte[i] = longArr[i];
    }
    return longByte;
  }

  /**
   * compare two objects, null is less than any non-null value
   */
  public static <V> int compare(V a, V b) {
    // Nulls sort first, e.g. compare(null, 5) = -1 and compare(5, null) = 1. A non-null a that is
    // not Comparable throws ClassCastException.
    return a == null ? (b == null ? 0 : -1): (b == null ? 1: ((Comparable<V>)a).compareTo(b));
  }
}
