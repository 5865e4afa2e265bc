/*
 * Carries a memory snapshot as four floats: total memory, process usage, process percentage and
 * system usage. Values come from chained setters or the four-argument constructor and default to
 * zero; toString prints them for logs.
 */
package com.lanvilio.aqua.talk_hub;

/**
 * * @brief 内存信息
 */
public final class MemoryInfo {
  private float mTotalMemory;
  private float mProcessMemoryUsage;
  /**
   * Stored independently of the two usage sizes; no code here derives it from usage divided by
   * total, so it stays zero unless set on its own.
   */
  private float mProcessMemoryPercentage;
  private float mSystemMemoryUsage;

  public float getTotalMemory() {
    return mTotalMemory;
  }

  /**
   * * @param totalMemory 总内存
   */
  public MemoryInfo setTotalMemory(float totalMemory) {
    this.mTotalMemory = totalMemory;
    return this;
  }

  public float getProcessMemoryUsage() {
    return mProcessMemoryUsage;
  }

  /**
   * * @param processMemoryUsage 进程内存使用大小
   */
  public MemoryInfo setProcessMemoryUsage(float processMemoryUsage) {
    this.mProcessMemoryUsage = processMemoryUsage;
    return this;
  }

  public float getProcessMemoryPercentage() {
    return mProcessMemoryPercentage;
  }

  /**
   * * @param processMemoryPercentage 进程内存占用率
   */
  public MemoryInfo setProcessMemoryPercentage(float processMemoryPercentage) {
    this.mProcessMemoryPercentage = processMemoryPercentage;
    return this;
  }

  public float getSystemMemoryUsage() {
    return mSystemMemoryUsage;
  }

  /**
   * * @param systemMemoryUsage 系统内存占用
   */
  public MemoryInfo setSystemMemoryUsage(float systemMemoryUsage) {
    this.mSystemMemoryUsage = systemMemoryUsage;
    return this;
  }

  /**
   * Default constructor
   */
  public MemoryInfo() {
    mTotalMemory = 0f;
    mProcessMemoryUsage = 0f;
    mProcessMemoryPercentage = 0f;
    mSystemMemoryUsage = 0f;
  }

  /**
   * All four parameters are floats in field order, so any two can be swapped without a compile
   * error.
   */
  public MemoryInfo(
    float totalMemory,
    float processMemoryUsage,
    float processMemoryPercentage,
    float systemMemoryUsage
  ) {
    mTotalMemory = totalMemory;
    mProcessMemoryUsage = processMemoryUsage;
    mProcessMemoryPercentage = processMemoryPercentage;
    mSystemMemoryUsage = systemMemoryUsage;
  }

  @Override
  public String toString() {
    // Every field ends with a comma, the last included, e.g.
    // MemoryInfo{totalMemory=0.0,...,systemMemoryUsage=0.0,}.
    String s = "MemoryInfo{";
    s += "totalMemory=" + (mTotalMemory) + ",";
    s += "processMemoryUsage=" + (mProcessMemoryUsage) + ",";
    s += "processMemoryPercentage=" + (mProcessMemoryPercentage) + ",";
    s += "systemMemoryUsage=" + (mSystemMemoryUsage) + ",";
    s += "}";
    return s;
  }
}
