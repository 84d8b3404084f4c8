// Stand-in for the app's server, which can't be had here: it takes the purchases that
// PurchaseCalls reports, keeps them in memory and answers with what it holds for the project.
// Not part of the app's build. Run: java stubs/server/PurchaseServer.java [port], default 8765,
// the port of the string resource server_url.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseServer {
  private static final Pattern PURCHASES = Pattern.compile("/projects/([^/]+)/purchases");
  private static final Map<String, List<String>> recorded = new HashMap<>();

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/projects/", PurchaseServer::handle);
    server.start();
    System.out.println("Purchase server on http://localhost:" + port + "/");
  }

  private static synchronized void handle(HttpExchange exchange) throws IOException {
    Matcher matcher = PURCHASES.matcher(exchange.getRequestURI().getPath());
    if (!matcher.matches() || !exchange.getRequestMethod().equals("POST")) {
      answer(exchange, 404, "{\"error\":\"not found\"}");
      return;
    }
    String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    List<String> purchases = recorded.computeIfAbsent(matcher.group(1), project -> new ArrayList<>());
    purchases.add(toJson(form));
    System.out.println("Project " + matcher.group(1) + ": " + purchases.get(purchases.size() - 1));
    answer(exchange, 200, "[" + String.join(",", purchases) + "]");
  }

  /** A form such as a=1&b=2&b=3 as {"a":["1"],"b":["2","3"]}. */
  private static String toJson(String form) {
    Map<String, List<String>> fields = new HashMap<>();
    for (String pair : form.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      String[] parts = pair.split("=", 2);
      String value = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
      fields.computeIfAbsent(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), name -> new ArrayList<>()).add(value);
    }
    StringBuilder json = new StringBuilder("{");
    for (Map.Entry<String, List<String>> field : fields.entrySet()) {
      json.append(json.length() > 1 ? "," : "").append(quote(field.getKey())).append(":[");
      for (int i = 0; i < field.getValue().size(); i++) {
        json.append(i > 0 ? "," : "").append(quote(field.getValue().get(i)));
      }
      json.append("]");
    }
    return json.append("}").toString();
  }

  private static String quote(String text) {
    return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  private static void answer(HttpExchange exchange, int status, String json) throws IOException {
    byte[] body = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
