/*
 * Stand-in for the paper file server and its listing API, which can't be had here. It serves one
 * folder over HTTP on the loopback address: a file answers its bytes (with Content-Length), a
 * folder a directory listing, and a path ending in ".php" the JSON array of the entry names of the
 * folder it stands in. See the README.
 *
 *     java stubs/server/paperserver/PaperServer.java <folder> <port>
 */
package paperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PaperServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving the folder; port 0 takes a free one (see getAddress()). */
    public static HttpServer start(Path folder, int port) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(root, exchange));
        server.start();
        return server;
    }

    private static void answer(Path root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path target = root.resolve(path.substring(1)).normalize();
        byte[] body;
        String type;
        if (!target.startsWith(root)) {
            body = null;
            type = null;
        } else if (path.endsWith(".php") && Files.isDirectory(target.getParent())) {
            body = names(target.getParent()).stream().map(PaperServer::jsonString)
                    .collect(Collectors.joining(",", "[", "]")).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (Files.isDirectory(target)) {
            StringBuilder html = new StringBuilder("<html><body><h1>Index of " + path + "</h1><ul>");
            for (String name : names(target)) {
                String href = URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
                html.append("<li><a href=\"").append(href).append(Files.isDirectory(target.resolve(name)) ? "/" : "")
                        .append("\">").append(name).append("</a></li>");
            }
            body = html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (Files.isRegularFile(target)) {
            body = Files.readAllBytes(target);
            type = "application/octet-stream";
        } else {
            body = null;
            type = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<String> names(Path folder) throws IOException {
        try (Stream<Path> entries = Files.list(folder)) {
            List<String> names = new ArrayList<>();
            entries.forEach(entry -> names.add(entry.getFileName().toString()));
            names.sort(null);
            return names;
        }
    }

    private static String jsonString(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
