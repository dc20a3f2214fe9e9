package com.adsdk.oxdiscoveryplugin;

/**
 * Analytics destinations keyed by the integer ids used in the remote discount config's BI lists.
 */
public enum DataPlatform {

    Firebase(1),
    Adjust(2),
    TA(3),
    Facebook(4),
    DataRanch(5),
    ARO(6);

    private final int value;

    DataPlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

  /**
   * 判断值是否存在于 DataPlatform
   * @param value 要判断的值
   * @return 如果存在返回 true，否则返回 false
   */
  public static boolean contains(int value) {
    for (DataPlatform platform : DataPlatform.values()) {
      if (platform.getValue() == value) {
        return true;
      }
    }
    return false;
  }

  /**
   * 根据 value 获取对应的 DataPlatform 项
   * @param value 要查找的 value 值
   * @return 对应的 DataPlatform 项
   * @throws IllegalArgumentException 如果没有找到对应的 DataPlatform 项
   */
  public static DataPlatform valueOf(int value) {
    for (DataPlatform platform : values()) {
      if (platform.getValue() == value) {
        return platform;
      }
    }
    throw new IllegalArgumentException("Invalid DataPlatform value: " + value);
  }

  /**
   * 判断传入的 DataPlatform 实例值是否存在
   * @param platform 要判断的 DataPlatform 实例
   * @return 如果存在返回 true，否则返回 false
   */
  public static boolean contains(DataPlatform platform) {
    // A null argument gives false instead of throwing.
    return platform != null && contains(platform.getValue());
  }

}
