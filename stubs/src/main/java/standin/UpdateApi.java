// Stand-in of the plug-in site's update API: on loopback, GET /legacy/update.php?resource=<id> answers that resource's version as plain text.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateApi {
    /** Arguments: PORT RESOURCE=VERSION... */
    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for(int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=");
            versions.put("resource=" + pair[0], pair[1]);
        }
        // Plain HTTP on loopback only, where the public API answers over HTTPS.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/legacy/update.php", exchange -> {
            String version = versions.get(exchange.getRequestURI().getQuery());
            byte[] body = String.valueOf(version).getBytes("UTF-8");
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Update API stand-in on " + server.getAddress());
    }
}
