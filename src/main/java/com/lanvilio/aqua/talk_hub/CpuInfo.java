/*
 * Carries a CPU snapshot: the core count as an int, plus the frequency and two usage percentages
 * as floats. Fields are set through chained setters or the four-argument constructor and start at
 * zero otherwise; toString renders them for logs.
 */
package com.lanvilio.aqua.talk_hub;

/**
 * * @brief CPU信息
 */
public final class CpuInfo {
  private int mCpuPhysicalCores;
  private float mCpuMainFrequency;
  /**
   * Process and system usage are separate fields; nothing here relates them, so setting one
   * neither bounds nor updates the other.
   */
  private float mProcessCpuPercentage;
  private float mSystemCpuPercentage;

  public int getCpuPhysicalCores() {
    return mCpuPhysicalCores;
  }

  /**
   * * @param cpuPhysicalCores cpu核心数
   */
  public CpuInfo setCpuPhysicalCores(int cpuPhysicalCores) {
    this.mCpuPhysicalCores = cpuPhysicalCores;
    return this;
  }

  public float getCpuMainFrequency() {
    return mCpuMainFrequency;
  }

  /**
   * * @param cpuMainFrequency CPU主频
   */
  public CpuInfo setCpuMainFrequency(float cpuMainFrequency) {
    this.mCpuMainFrequency = cpuMainFrequency;
    return this;
  }

  public float getProcessCpuPercentage() {
    return mProcessCpuPercentage;
  }

  /**
   * * @param processCpuPercentage 应用进程CPU占用率
   */
  public CpuInfo setProcessCpuPercentage(float processCpuPercentage) {
    this.mProcessCpuPercentage = processCpuPercentage;
    return this;
  }

  public float getSystemCpuPercentage() {
    return mSystemCpuPercentage;
  }

  /**
   * * @param systemCpuPercentage 系统CPU占用率
   */
  public CpuInfo setSystemCpuPercentage(float systemCpuPercentage) {
    this.mSystemCpuPercentage = systemCpuPercentage;
    return this;
  }

  /**
   * Default constructor
   */
  public CpuInfo() {
    mCpuPhysicalCores = 0;
    mCpuMainFrequency = 0f;
    mProcessCpuPercentage = 0f;
    mSystemCpuPercentage = 0f;
  }

  /**
   * Arguments go in field order; the three floats sit side by side, so passing the frequency where
   * a percentage belongs still compiles.
   */
  public CpuInfo(
    int cpuPhysicalCores,
    float cpuMainFrequency,
    float processCpuPercentage,
    float systemCpuPercentage
  ) {
    mCpuPhysicalCores = cpuPhysicalCores;
    mCpuMainFrequency = cpuMainFrequency;
    mProcessCpuPercentage = processCpuPercentage;
    mSystemCpuPercentage = systemCpuPercentage;
  }

  @Override
  public String toString() {
    // Floats print with a decimal point, so a default instance gives
    // CpuInfo{cpuPhysicalCores=0,cpuMainFrequency=0.0,...,}.
    String s = "CpuInfo{";
    s += "cpuPhysicalCores=" + (mCpuPhysicalCores) + ",";
    s += "cpuMainFrequency=" + (mCpuMainFrequency) + ",";
    s += "processCpuPercentage=" + (mProcessCpuPercentage) + ",";
    s += "systemCpuPercentage=" + (mSystemCpuPercentage) + ",";
    s += "}";
    return s;
  }
}
