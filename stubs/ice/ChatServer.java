// Stands in for the chat service behind cn.melnoro.ice.service.IceService (Slice: src/main/java/cn/melnoro/ice/Chat.ice),
// on Ice 3.6.5 from Maven Central. On 127.0.0.1:7000: the registry "register" (IMRegistry::getServer answers the
// Glacier2 router of router.cfg), Glacier2's permissions verifier "ChatVerifier" (the user id and token must match
// a logged-in user of the shop stub server, http://localhost/__state/shop) and session manager "ChatSessionManager"
// (one ChatSession per login; setCallback keeps the user's ChatCallback proxy).
// Admin port for tests, http://localhost:7080: GET /sessions lists the user ids holding a callback;
// GET /send?userId=N&content=TEXT[&fromUserId=M&msgType=T] calls receiveMsg on that user's callback.
// Run by start.sh: java -cp ice-3.6.5.jar:glacier2-3.6.5.jar ChatServer.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatServer {
    static final String ROUTER_HOST = "im.example";
    static final int ROUTER_PORT = 4064;
    static final Map<String, Ice.ObjectPrx> callbacks = new ConcurrentHashMap<>();
    static Ice.Communicator ic;

    public static void main(String[] args) throws Exception {
        Ice.InitializationData init = new Ice.InitializationData();
        init.properties = Ice.Util.createProperties();
        init.properties.setProperty("Chat.Endpoints", "tcp -h 127.0.0.1 -p 7000");
        ic = Ice.Util.initialize(init);
        Ice.ObjectAdapter adapter = ic.createObjectAdapter("Chat");
        adapter.add(new Registry(), Ice.Util.stringToIdentity("register"));
        adapter.add(new Verifier(), Ice.Util.stringToIdentity("ChatVerifier"));
        adapter.add(new SessionManager(), Ice.Util.stringToIdentity("ChatSessionManager"));
        adapter.activate();

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 7080), 0);
        http.createContext("/sessions", ex -> reply(ex, 200, String.join(",", callbacks.keySet())));
        http.createContext("/send", ChatServer::send);
        http.start();
        System.out.println("chat server up");
        ic.waitForShutdown();
    }

    static void send(HttpExchange ex) {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String to = q.getOrDefault("userId", "");
        Ice.ObjectPrx cb = callbacks.get(to);
        if (cb == null) {
            reply(ex, 404, "no chat session for user " + to);
            return;
        }
        // IMMessage {long fromUserId; long toUserId; int msgType; string content; long msgTime}
        Ice.OutputStream os = Ice.Util.createOutputStream(ic);
        os.startEncapsulation();
        os.writeLong(Long.parseLong(q.getOrDefault("fromUserId", "0")));
        os.writeLong(Long.parseLong(to));
        os.writeInt(Integer.parseInt(q.getOrDefault("msgType", "1")));
        os.writeString(q.getOrDefault("content", ""));
        os.writeLong(System.currentTimeMillis());
        os.endEncapsulation();
        try {
            cb.ice_invoke("receiveMsg", Ice.OperationMode.Normal, os.finished(), new Ice.ByteSeqHolder());
            reply(ex, 200, "sent");
        } catch (Ice.LocalException e) {
            reply(ex, 502, e.toString());
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    static void reply(HttpExchange ex, int status, String body) {
        try {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /** A servant answering its Slice operations from raw parameters; ice_isA and ice_ping are answered here. */
    abstract static class Servant extends Ice.Blobject {
        final String[] ids;

        Servant(String... ids) {
            this.ids = ids;
        }

        abstract void op(String name, Ice.InputStream in, Ice.OutputStream out, Ice.Current current);

        @Override
        public boolean ice_invoke(byte[] inParams, Ice.ByteSeqHolder outParams, Ice.Current current) {
            Ice.InputStream in = Ice.Util.createInputStream(ic, inParams);
            in.startEncapsulation();
            Ice.OutputStream out = Ice.Util.createOutputStream(ic);
            out.startEncapsulation();
            // Only ice_isA and ice_ping are answered here. The ice_id and ice_ids requests fall
            // through to op and end in OperationNotExistException, whereas a servant generated
            // from Slice answers all four Ice::Object operations itself.
            if (current.operation.equals("ice_isA")) {
                out.writeBool(java.util.Arrays.asList(ids).contains(in.readString()));
            } else if (!current.operation.equals("ice_ping")) {
                op(current.operation, in, out, current);
            }
            out.endEncapsulation();
            outParams.value = out.finished();
            return true;
        }
    }

    static class Registry extends Servant {
        Registry() {
            super("::Chat::IMRegistry", "::Ice::Object");
        }

        @Override
        void op(String name, Ice.InputStream in, Ice.OutputStream out, Ice.Current current) {
            if (!name.equals("getServer")) {
                throw new Ice.OperationNotExistException(current.id, current.facet, name);
            }
            in.readString();
            // out IMServer {string hostName; string hostIP; int port}, then the int result
            out.writeString(ROUTER_HOST);
            out.writeString("");
            out.writeInt(ROUTER_PORT);
            out.writeInt(0);
        }
    }

    static class Session extends Servant {
        final String userId;
        Ice.ObjectPrx callback;

        Session(String userId) {
            super("::Chat::ChatSession", "::Glacier2::Session", "::Ice::Object");
            this.userId = userId;
        }

        @Override
        void op(String name, Ice.InputStream in, Ice.OutputStream out, Ice.Current current) {
            if (name.equals("setCallback")) {
                callback = in.readProxy();
                callbacks.put(userId, callback);
                out.writeInt(0);
            } else if (name.equals("destroy")) {
                if (callback != null) {
                    callbacks.remove(userId, callback);
                }
                current.adapter.remove(current.id);
            } else {
                throw new Ice.OperationNotExistException(current.id, current.facet, name);
            }
        }
    }

    static class SessionManager extends Glacier2._SessionManagerDisp {
        @Override
        public Glacier2.SessionPrx create(String userId, Glacier2.SessionControlPrx control, Ice.Current current) {
            return Glacier2.SessionPrxHelper.uncheckedCast(current.adapter.addWithUUID(new Session(userId)));
        }
    }

    static class Verifier extends Glacier2._PermissionsVerifierDisp {
        @Override
        public boolean checkPermissions(String userId, String token, Ice.StringHolder reason, Ice.Current current) {
            try (InputStream in = new URL("http://localhost/__state/shop").openStream()) {
                String state = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // The shop's users are flat JSON objects; a logged-in user holds its current tokenId.
                Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(state);
                while (m.find()) {
                    String u = m.group();
                    if (u.matches("(?s).*\"userId\": " + Pattern.quote(userId) + "[,}].*")
                            && u.contains("\"tokenId\": \"" + token + "\"") && !token.isEmpty()) {
                        return true;
                    }
                }
                reason.value = "not logged in: " + userId;
            } catch (java.io.IOException e) {
                reason.value = "shop server unreachable: " + e;
            }
            return false;
        }
    }
}
