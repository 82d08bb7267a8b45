package ru.telvenex.schoolboy;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ru.telvenex.schoolboy";
  public static final String BUILD_TYPE = "release";
  public static final String AUTH_API_URL = "https://auth.example";
  public static final String MS_AUTH_API_URL = "https://ms-auth.example";
  public static final String API = "api";
  public static final String SERVER_API_URL = "https://api-server.example";
  public static final String SERVER_API_VERSION = "v3";
  public static final String HOSTNAME = "api-server.example";
  public static final String APP_LINK = "https://app-site.example";
  public static final String PRIVACY_POLICY_LINK = "https://policy-site.example/privacy-policy";
  public static final String SUPPORT_EMAIL = "support@mail.example";
  public static final Boolean TRUST_ALL_CERTIFICATES = Boolean.parseBoolean("false");
  public static final Boolean USE_MOCK_API = TRUST_ALL_CERTIFICATES;
  public static final String BACKLOG_LINK = "https://backlog.api-server.example";
  public static final String PSYCHOLOGY_LINK = "https://app-site.example/help-for-you";
  public static final int VERSION_CODE = 501030;
  public static final String VERSION_NAME = "3.4";
}
