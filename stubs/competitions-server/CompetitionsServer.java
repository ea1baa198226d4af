// Stand-in for the competitions server: a local HTTP server answering GET /competitions with the JSON
// list read from a data file (read again on each request). Not compiled into the app (pom excludes it).
// Run from the project root: java stubs/competitions-server/CompetitionsServer.java [port] [file]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class CompetitionsServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/competitions-server/competitions.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/competitions", exchange -> answer(exchange, file));
        server.start();
        System.out.println("Serving " + file + " at http://127.0.0.1:" + port + "/competitions");
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        byte[] body;
        int status;
        if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            body = new byte[0];
        } else if (!exchange.getRequestURI().getPath().equals("/competitions")) {
            status = 404;
            body = new byte[0];
        } else {
            status = 200;
            body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
