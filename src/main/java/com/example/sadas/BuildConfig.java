package com.example.sadas;

// 构建配置（没有 Gradle 生成，手写）
public final class BuildConfig {
  public static final boolean NEED_DECRYPT_SERVER_RESPONSE = true;
  // 服务端响应体 AES 密钥（16 字节）
  public static final String SERVER_RESPONSE_AES_KEY = "sadaRespAesKey16";
}
