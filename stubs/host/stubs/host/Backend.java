// The host's side of the stand-in backend: started on this machine, and the app pointed at it through the
// kca.backend setting; and another user's device calling it (step "as").
package stubs.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import javax.net.SocketFactory;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.backend.StandInBackend;

public final class Backend {
    private Backend() {}

    public static StandInBackend start() {
        StandInBackend backend = StandInBackend.start(0);
        System.setProperty("kca.backend", backend.baseUrl());
        return backend;
    }

    static void stop(Object backend) {
        System.clearProperty("kca.backend");
        ((StandInBackend) backend).stop();
    }

    /** "EMAIL PASSWORD METHOD PATH [BODY]": signs in as the app does and sends the request with that token (X-Auth). */
    static void as(String arg) throws Exception {
        String[] a = arg.split("\\s+", 5);
        OkHttpClient client = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).socketFactory(OWN_NETWORK).build(); // another device: its own network
        String api = System.getProperty("kca.backend") + "prod/";
        MediaType json = MediaType.get("application/json; charset=utf-8");
        JsonObject login = new JsonObject();
        login.addProperty("userName", a[0]);
        login.addProperty("password", a[1]);
        String token;
        try (Response r = client.newCall(new Request.Builder().url(api + "user/login").post(RequestBody.create(login.toString(), json)).build()).execute()) {
            JsonObject answer = JsonParser.parseString(r.body().string()).getAsJsonObject();
            if (!answer.get("success").getAsBoolean()) throw new IllegalStateException("sign-in refused: " + answer.get("message"));
            token = answer.getAsJsonObject("data").getAsJsonObject("idToken").get("jwtToken").getAsString();
        }
        String method = a[2].toUpperCase(), path = a[3].replaceFirst("^/", "");
        RequestBody body = method.equals("GET") || method.equals("DELETE") && a.length < 5 ? null
                : RequestBody.create(a.length > 4 ? a[4] : "", json);
        try (Response r = client.newCall(new Request.Builder().url(api + path).header("X-Auth", token).method(method, body).build()).execute()) {
            String text = r.body().string();
            System.out.println("[as " + a[0] + "] " + method + " " + path + " -> " + r.code() + " " + text);
        }
    }

    // Sockets connected directly: a socket made without a proxy asks the default ProxySelector, which the app's
    // "network off" points at a proxy that is not there (Device).
    private static final SocketFactory OWN_NETWORK = new SocketFactory() {
        @Override public Socket createSocket() { return new Socket(Proxy.NO_PROXY); }

        @Override public Socket createSocket(String host, int port) throws IOException { return createSocket(InetAddress.getByName(host), port); }

        @Override public Socket createSocket(InetAddress host, int port) throws IOException {
            Socket socket = createSocket();
            socket.connect(new InetSocketAddress(host, port));
            return socket;
        }

        @Override public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
            return createSocket(InetAddress.getByName(host), port, local, localPort);
        }

        @Override public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
            Socket socket = createSocket();
            socket.bind(new InetSocketAddress(local, localPort));
            socket.connect(new InetSocketAddress(host, port));
            return socket;
        }
    };
}
