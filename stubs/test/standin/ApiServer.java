/*
 * Stand-in for the SDK's API server (the maker's, which cannot be had here): a JDK HttpServer on
 * 127.0.0.1 that serves transform/gtl (the types) and transform/gcl (the commands of type_id, "0"
 * for all) from transform.json, in the form ResultCallback reads, each answer signed with a
 * private key whose public key is src/main/assets/rsa_public_key.pem.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import com.up7723.http.keep.Constant;

import drameFen.ApiUtil;
import drameFen.SignUtil;

public final class ApiServer {
    private static final String DIR = "stubs/test/standin/";
    private final HttpServer server;
    private final PrivateKey key;
    private final JsonArray types;

    /** Starts on a free port of 127.0.0.1, signing with the given key, and points Constant.BASE_URL at it. */
    public ApiServer(PrivateKey key) throws IOException {
        this.key = key;
        this.types = JsonParser.parseString(read("transform.json")).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/transform/", this::handle);
        server.start();
        Constant.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The key kept in stubs/, the pair of the SDK's public key. */
    public static PrivateKey defaultKey() throws Exception {
        String base64 = read("rsa_private_key.pem").replaceAll("-----[A-Z ]+-----|\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(DIR + name)), StandardCharsets.UTF_8);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // /transform/<action>/<name>/<value>/...
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> params = new HashMap<>();
        for (int i = 3; i + 1 < path.length; i += 2) {
            params.put(path[i], path[i + 1]);
        }
        String action = path[2];
        JsonElement data = new JsonArray();
        int code = 20000;
        String typeId = params.get("type_id");
        if ("gtl".equals(action)) {
            for (JsonElement type : types) {
                JsonObject title = type.getAsJsonObject().deepCopy();
                title.remove("commands");
                data.getAsJsonArray().add(title);
            }
        } else if ("gcl".equals(action)) {
            boolean all = "0".equals(typeId), known = all;
            for (JsonElement type : types) {
                JsonObject commands = type.getAsJsonObject();
                if (all || commands.get("id").getAsString().equals(typeId)) {
                    data.getAsJsonArray().addAll(commands.getAsJsonArray("commands"));
                    known = true;
                }
            }
            if (!known) {
                code = 40001;
                JsonObject error = new JsonObject();
                error.addProperty("sub_code", "invalid.type_id");
                error.addProperty("sub_msg", "没有这个类型：" + typeId);
                data = error;
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        JsonObject publicResponse = new JsonObject();
        publicResponse.addProperty("code", code);
        String body = "{\"transform_" + action + "_response\":" + data + ",\"public_response\":" + publicResponse
                + ",\"sign\":\"" + sign(data.toString(), publicResponse.toString()) + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String sign(String data, String publicResponse) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(ApiUtil.digest(SignUtil.joinSignContent(data, publicResponse) + ApiUtil.signKey).getBytes());
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
