package com.example.sadas;

// 构建配置（没有 Gradle 生成，手写）
public final class BuildConfig {
  public static final boolean NEED_DECRYPT_SERVER_RESPONSE = true;
}
