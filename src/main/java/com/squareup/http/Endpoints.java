package com.squareup.http;

/**
 * Constants for the various API endpoints available
 */
@Deprecated public class Endpoints {
  /**
   * Base urls of various servers.
   */
  public static final String STAGING_BASE_URL = "squareupstaging.com";
  public static final String PROD_BASE_URL = "squareup.com";
  public static final String MOCK_URL = "localhost.mock.test";
  public static final String UNIVERSE_URL = "universe";

  /** Public base urls of servers */
  public static final String ENDPOINT_MOCK = "https://" + MOCK_URL + "/";

  /** Available servers for the endpoint */
  public enum Server {
    PRODUCTION("Production", "https://api-global." + PROD_BASE_URL + "/"),
    STAGING("Staging", "https://api-global." + STAGING_BASE_URL + "/"),
    FAKE_MODE("Fake Mode", ENDPOINT_MOCK),
    /**
     * The empty url means from() returns CUSTOM by match only for an empty endpoint, and as the
     * fallback otherwise.
     */
    CUSTOM("Custom", "");

    public final String environmentName;
    public final String url;

    Server(String environmentName, String url) {
      this.environmentName = environmentName;
      this.url = url;
    }

    /** Return the {@link Server} that backs the {@code endpoint}, or {@link #CUSTOM}. */
    public static Server from(String endpoint) {
      for (Server server : Server.values()) {
        if (server.url != null && server.url.equals(endpoint)) {
          return server;
        }
      }
      return CUSTOM;
    }
  }

  public static Server getServerFromUrl(String url) {
    // Substring checks run in this order. Any url containing "universe" anywhere, in the host,
    // path or query, is CUSTOM even when it is on a production or staging host.
    if (url.contains(UNIVERSE_URL)) {
      return Server.CUSTOM;
    } else if (url.contains(STAGING_BASE_URL)) {
      return Server.STAGING;
    } else if (url.contains(MOCK_URL)) {
      return Server.FAKE_MODE;
    } else if (url.contains(PROD_BASE_URL)) {
      return Server.PRODUCTION;
    } else {
      return Server.CUSTOM;
    }
  }

  /**
   * This comparison is lenient, in that if neither url refers to a known server, we just say
   * they're equal.
   */
  public static boolean endpointsEqual(String url1, String url2) {
    // Any two production urls compare equal, and so do any two unrelated custom urls.
    return getServerFromUrl(url1) == getServerFromUrl(url2);
  }
}
