/*
 * Writes API request and response logs through the app's logger with an "API: " prefix, hiding
 * bodies for sensitive paths. The logger is built in init after injection, so the log methods rely
 * on init having run. Each call carries a callId, so a request line can be matched with its
 * response or failure line. isExcludedPath decides the filtering by exact path match or full regex
 * match.
 */
package com.telritia.eventx.helper;

import com.telritia.eventx.ContactApp;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.StreamUtils;

@EBean
public class ApiLogger {

  /**
   * Quotes a literal so characters such as '.' are matched as themselves inside a larger pattern.
   */
  private static String regexLiteral(String literal) {
    return Pattern.quote(literal);
  }

  public static final String[] exclusions = {
      "/api/expo/users",
      "/api/expo/user/passwords/reset_password",
      "/oauth/token"
  };

  /**
   * Matches e.g. /api/expo/booths/12/contacts/345, but not a trailing slash or a non-numeric id.
   */
  public static final Pattern[] regexExclusions = {
      Pattern.compile(
          "^" + regexLiteral("/api/expo/booths/") + "[0-9]+" + regexLiteral("/contacts/") + "[0-9]+$"
      )
  };

  @App
  ContactApp app;
    private Logger logger;

    @AfterInject
    void init() {
      Logger basicLogger = new Logger() {
        @Override
        protected void write(String message) {
          app.logger.write(message);
        }
      };
        this.logger = new Logger.PrefixedLogger(basicLogger, "API: ");
    }

    public boolean isExcludedPath(HttpRequest request) {
        // Only the path is compared; the host and query string play no part.
        String path = request.getURI().getPath();
        for (String s : exclusions) {
            if (s.equals(path)) {
                return true;
            }
        }
        for (Pattern regex : regexExclusions) {
          if (regex.matcher(path).matches()) {
            return true;
          }
        }
        return false;
    }

    public void logRequest(int callId, HttpRequest request, byte[] body) {
        boolean isExcluded = isExcludedPath(request);
        // The request body is decoded with the platform default charset; excluded paths log a
        // placeholder instead.
        logger.logr(String.format("#%s request", callId),
            Logger.hash()
                .put("uri", request.getURI().toString())
                .put("body", (isExcluded ? "*** FILTERED ***" : new String(body, Charset.defaultCharset())))
        );
    }

    public void logResponse(int callId, HttpRequest request, byte[] body, ClientHttpResponse response) {
        String responseBodyStr;
        boolean isExcluded = isExcludedPath(request);
        // Excluded responses are never read, so their body stream is left untouched.
        if (!isExcluded) {
          try {
            responseBodyStr = StreamUtils.copyToString(response.getBody(), Charset.defaultCharset());
          } catch (Exception e) {
            responseBodyStr = "*** ERROR DECODING ***: " + this.logger.convertThrowable(e).toString();
            e.printStackTrace();
          }
        } else {
          responseBodyStr = "*** FILTERED ***";
        }
        // A failure while reading the status code is caught here rather than passed to the caller.
        try {
          logger.logr(String.format("#%s response", callId),
              Logger.hash()
                  .put("status", response.getStatusCode().value())
                  .put("body", responseBodyStr)
          );
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    public void logException(int callId, HttpRequest request, byte[] body, Exception e) {
      logger.loge(String.format("#%s failed", callId), e);
    }
}
