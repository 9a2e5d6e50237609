package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's IM server (a server no registry serves): TCP on 127.0.0.1, one XML stanza
 * a line (the framing of IMClient's string pipeline). On connect it sends the channel id IQ
 * ("jabber:connect:channel"); the client's open-stream line with a known sessionId is echoed as
 * the open stream, an unknown one is answered "sessionId is invalid"; a "set" ping gets its
 * "result". Tests send stanzas with send(), read received, and drop the connection with drop().
 */
public class ImServer {
    private static final Pattern SESSION = Pattern.compile("sessionId=\"([^\"]*)\"");
    private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final ServerSocket server;
    private final AtomicInteger channels = new AtomicInteger();
    private volatile Socket current;
    /** Open connections, oldest first (a connection that closes hands "current" back to the one before). */
    private final List<Socket> open = new CopyOnWriteArrayList<>();

    /** The sessionIds the server accepts (the login). */
    public final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** Every line the clients sent, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The sessionIds of the streams opened, one per login. */
    public final List<String> logins = new CopyOnWriteArrayList<>();
    /** The claw machines' side of the game (stanzas sent to "...@doll"). */
    public final Machines machines = new Machines(this);

    public ImServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    public ImServer start() {
        Thread t = new Thread(this::accept, "im-server");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Connections accepted so far. */
    public int connections() {
        return channels.get();
    }

    /** Sends one stanza to the connected client (the newline is added). */
    public void send(String stanza) {
        sendRaw(stanza + "\n");
    }

    /** Sends bytes as they are, e.g. half a line. */
    public synchronized void sendRaw(String text) {
        Socket s = current;
        if (s == null) throw new IllegalStateException("no client connected");
        try {
            OutputStream out = s.getOutputStream();
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a "set" ping as the server would; the client answers with a "result" of the same id. */
    public void ping(String id) {
        send("<iq from=\"ping.mk\" to=\"client@mk\" id=\"" + id + "\" type=\"set\"><ping xmlns=\"urn:xmpp:ping\"/></iq>");
    }

    /** Closes the connection of the current client. */
    public void drop() {
        Socket s = current;
        current = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void stop() {
        drop();
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                int n = channels.incrementAndGet();
                synchronized (this) {
                    current = s;
                    open.add(s);
                }
                Thread t = new Thread(() -> serve(s, "channel-" + n), "im-server-" + n);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s, String channelId) {
        try {
            synchronized (this) {
                write(s, "<iq type=\"set\" id=\"" + channelId + "\"><query xmlns=\"jabber:connect:channel\"><channelId>"
                        + channelId + "</channelId></query></iq>");
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                received.add(line);
                String answer = answer(line);
                if (answer != null) {
                    synchronized (this) {
                        write(s, answer);
                    }
                }
            }
        } catch (IOException ignored) {
            // the client or drop() closed the socket
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            synchronized (this) {
                open.remove(s);
                if (current == s && !open.isEmpty()) current = open.get(open.size() - 1);
            }
        }
    }

    private String answer(String line) {
        if (line.startsWith("<stream:stream")) {
            Matcher m = SESSION.matcher(line);
            String sid = m.find() ? m.group(1) : "";
            if (!sessions.contains(sid)) {
                return "<stream:error>sessionId is invalid</stream:error>";
            }
            logins.add(sid);
            return "<stream:stream from=\"mk\" id=\"" + sid + "\" xmlns=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\">";
        }
        if (line.contains("urn:xmpp:ping") && line.contains("type=\"set\"")) {
            String from = "", to = "", id = "";
            Matcher m = ATTR.matcher(line.substring(0, line.indexOf('>')));
            while (m.find()) {
                if ("from".equals(m.group(1))) from = m.group(2);
                if ("to".equals(m.group(1))) to = m.group(2);
                if ("id".equals(m.group(1))) id = m.group(2);
            }
            return "<iq from=\"" + to + "\" to=\"" + from + "\" id=\"" + id + "\" type=\"result\"><ping xmlns=\"urn:xmpp:ping\"/></iq>";
        }
        String pk = pk(line);
        if (pk != null) return pk;
        if (line.startsWith("<iq") && line.contains("@doll\"")) {
            return machines.answer(line);
        }
        return null;
    }

    // ---------------------------------------------------------------- PK rooms (PkRoutes' teams)
    private static final Pattern FLOW = Pattern.compile("<flow>([^<]*)</flow>");

    /**
     * In the room of a started PK team: a start ("StartNew", jabber:iq:doll:gameStart) of the member
     * whose turn it is gets its result with the game's flow, anyone else an error; a catch
     * (jabber:iq:doll:operatDoll "Catch") of that flow gets the game result PkRoutes.win decides
     * (jabber:iq:doll:gameResult). Other lines are not PK lines (null).
     */
    private String pk(String line) {
        if (line.contains("jabber:iq:doll:gameStart") && line.contains("StartNew")) {
            java.util.Map<String, String> a = attrs(line);
            PkRoutes.Team t = PkRoutes.teamInRoom(a.get("roomid"));
            if (t == null) return null;
            String userId = a.getOrDefault("from", "").replace("@mk", "");
            PkRoutes.Record r = null;
            for (PkRoutes.Record each : PkRoutes.records) {
                if (each.result == -1 && each.userId.equals(userId) && each.interactId.equals(t.interactId)) r = each;
            }
            if (r == null) r = PkRoutes.startGame(t, userId);
            String head = "<iq id=\"" + a.get("id") + "\" from=\"" + t.machineId + "@doll\" to=\"" + userId + "@mk\" roomid=\""
                    + t.roomId + "\" dollId=\"" + t.reward.dollId + "\" interactId=\"" + t.interactId + "\"";
            if (r == null) {
                return head + " type=\"error\"><query xmlns=\"jabber:iq:doll:gameStart\"/><error code=\"1301\" msg=\"还没轮到你哦\"/></iq>";
            }
            return head + " type=\"result\"><query xmlns=\"jabber:iq:doll:gameStart\"><flow>" + r.gameId + "</flow><amount>"
                    + HomeRoutes.coin + "</amount><callMachineLeftTime>0</callMachineLeftTime><isPutDoll>0</isPutDoll>"
                    + "<guaranteeCatch tradingCatch=\"0\" currentTradingValue=\"0\" totalTradingValue=\"0\"/></query></iq>";
        }
        if (line.contains("jabber:iq:doll:operatDoll") && line.contains("<req>Catch</req>")) {
            Matcher f = FLOW.matcher(line);
            PkRoutes.Record r = f.find() ? PkRoutes.record(f.group(1)) : null;
            if (r == null || r.result != -1) return null;
            boolean caught = PkRoutes.finishGame(r);
            PkRoutes.Team t = PkRoutes.teams.get(r.interactId);
            int rank = 1, grab = 1, people = 2;
            if (t != null) {
                people = t.userNum;
                for (PkRoutes.Member m : t.members) {
                    if (m.userId.equals(r.userId)) rank = m.rank;
                }
            }
            return "<iq type=\"set\" id=\"r" + r.gameId + "\" to=\"" + r.userId + "@mk\"><query xmlns=\"jabber:iq:doll:gameResult\"><flow>"
                    + r.gameId + "</flow><integral>0</integral><guaranteeCatch tradingCatch=\"0\" currentTradingValue=\"0\" totalTradingValue=\"0\"/>"
                    + "<hit roomid=\"" + r.roomId + "\" dollId=\"" + r.dollId + "\" userid=\"" + r.userId + "\" nick=\"" + PkRoutes.myNick
                    + "\" dollname=\"" + r.dollName + "\" ret=\"" + caught + "\" catchType=\"" + (people > 2 ? "11" : "10")
                    + "\" rank=\"" + rank + "\" grab=\"" + grab + "\"/></query></iq>";
        }
        return null;
    }

    private static java.util.Map<String, String> attrs(String line) {
        java.util.Map<String, String> out = new java.util.HashMap<>();
        int end = line.indexOf('>');
        Matcher m = ATTR.matcher(end < 0 ? line : line.substring(0, end));
        while (m.find()) out.put(m.group(1), m.group(2));
        return out;
    }

    private static void write(Socket s, String line) throws IOException {
        OutputStream out = s.getOutputStream();
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * The claw machines' side of the game, in the IQ namespaces of assets/xmpp_mapping.xml
     * (jabber:iq:doll:*). A start (gameStart, req StartNew) takes the room's price from the balance
     * (HomeRoutes.coin) and answers the result with the game's flow and the new balance, then tells
     * the room who plays (startNotice); with too few coins it answers error 506 (536, hold the machine
     * while topping up, to the player of its last game), while another
     * player is on the machine 1302. Each move (operatDoll) is acked; "Catch" ends the game after
     * catchDelayMs with the outcome catchNext decides (gameResult, kept in RoomRoutes.games and the
     * catch record), then frees the machine (gameStatus). Queue and machine-error notices are sent
     * by the tests through yourTurn() and machineError().
     */
    public static class Machines {
        private static final Pattern REQ = Pattern.compile("<req>([^<]*)</req>");
        private static final Pattern FLOW = Pattern.compile("<flow>([^<]*)</flow>");

        private final ImServer server;
        private final java.util.concurrent.ScheduledExecutorService later =
                java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "im-machines");
                    t.setDaemon(true);
                    return t;
                });
        private final AtomicInteger flows = new AtomicInteger(1000);
        private final java.util.Map<String, RoomRoutes.Game> playing = RoomRoutes.playing;

        /** Whether the next game the machines end is a catch (true) or a miss (false). */
        public volatile boolean catchNext = false;
        /** Time from "Catch" to the result. */
        public volatile long catchDelayMs = 1500;
        /** The moves the machines were sent (req of operatDoll), in order. */
        public final List<String> moves = new CopyOnWriteArrayList<>();

        Machines(ImServer server) {
            this.server = server;
        }

        String answer(String line) {
            java.util.Map<String, String> a = attributes(line);
            String req = find(REQ, line);
            if (line.contains("jabber:iq:doll:gameStart") && "set".equals(a.get("type"))) {
                return start(a);
            }
            if (line.contains("jabber:iq:doll:operatDoll")) {
                moves.add(req);
                String machine = a.get("to").replace("@doll", "");
                RoomRoutes.Game g = playing.get(machine);
                if ("Catch".equals(req) && g != null && g.flow.equals(find(FLOW, line))) {
                    later(() -> end(g), catchDelayMs);
                }
                return "<iq id=\"" + a.get("id") + "\" type=\"result\" from=\"" + a.get("to") + "\" to=\"" + a.get("from")
                        + "\" roomid=\"" + a.get("roomid") + "\"><query xmlns=\"jabber:iq:doll:operatDoll\"><req>" + req
                        + "</req><flow>" + find(FLOW, line) + "</flow></query></iq>";
            }
            return null;
        }

        private String start(java.util.Map<String, String> a) {
            String machine = a.get("to").replace("@doll", "");
            String user = a.get("from").replace("@mk", "");
            String head = "<iq id=\"" + a.get("id") + "\" from=\"" + a.get("to") + "\" to=\"" + a.get("from")
                    + "\" roomid=\"" + a.get("roomid") + "\" dollId=\"" + a.get("dollId") + "\" type=\"";
            RoomRoutes.Game busy = playing.get(machine);
            if (busy != null && !busy.userId.equals(user)) {
                return head + "error\"><query xmlns=\"jabber:iq:doll:gameStart\"/><error code=\"1302\" msg=\"有人正在游戏中，请稍候\"/></iq>";
            }
            int price = RoomRoutes.price(a.get("roomid"));
            int coins = Integer.parseInt(HomeRoutes.coin);
            if (price < 0 || coins < price) {
                // the player of the machine's last game may hold it while topping up (536)
                boolean holds = RoomRoutes.games.values().stream().filter(x -> x.machineId.equals(machine))
                        .max(java.util.Comparator.comparing(x -> x.flow)).map(x -> x.userId.equals(user)).orElse(false);
                return head + "error\"><query xmlns=\"jabber:iq:doll:gameStart\"/><error code=\""
                        + (holds ? "536\" msg=\"金币不足，可霸机充值" : "506\" msg=\"金币不足") + "\"/></iq>";
            }
            HomeRoutes.coin = String.valueOf(coins - price);
            RoomRoutes.Game g = new RoomRoutes.Game("F" + flows.incrementAndGet(), user, a.get("roomid"), a.get("dollId"), machine);
            RoomRoutes.games.put(g.flow, g);
            playing.put(machine, g);
            later(() -> server.send("<iq type=\"set\" from=\"" + a.get("to") + "\" roomid=\"" + g.roomId
                    + "\"><query xmlns=\"jabber:iq:doll:startNotice\"><gamingUser userid=\"" + user
                    + "\" nick=\"" + RoomRoutes.nick(user) + "\" avatar=\"\"/></query></iq>"), 100);
            return head + "result\"><query xmlns=\"jabber:iq:doll:gameStart\"><flow>" + g.flow + "</flow><amount>"
                    + HomeRoutes.coin + "</amount><guaranteeCatch tradingCatch=\"0\" currentTradingValue=\"0\" totalTradingValue=\"0\"/></query></iq>";
        }

        /** Runs a step of the machine later, off the connection's thread; a failing step is printed. */
        private void later(Runnable step, long ms) {
            later.schedule(() -> {
                try {
                    step.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }, ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        private void end(RoomRoutes.Game g) {
            if (!playing.remove(g.machineId, g)) return;
            boolean caught = catchNext;
            RoomRoutes.finish(g, caught);
            server.send("<iq type=\"set\" from=\"" + g.machineId + "@doll\" to=\"" + g.userId + "@mk\"><query xmlns=\"jabber:iq:doll:gameResult\"><flow>"
                    + g.flow + "</flow><hit roomid=\"" + g.roomId + "\" userid=\"" + g.userId + "\" dollId=\"" + g.dollId
                    + "\" ret=\"" + caught + "\" catchId=\"C" + g.flow + "\" nick=\"\" avatar=\"\"/><guaranteeCatch tradingCatch=\"0\""
                    + " currentTradingValue=\"0\" totalTradingValue=\"0\"/></query></iq>");
            server.send("<iq type=\"set\" from=\"" + g.machineId + "@doll\" roomid=\"" + g.roomId
                    + "\"><query xmlns=\"jabber:iq:doll:gameStatus\"><req>0</req></query></iq>");
        }

        /** A queued player's turn: the machine starts the game for them as if they had pressed start. */
        public void yourTurn(String userId, String roomId, String dollId, String machineId) {
            java.util.Map<String, String> a = new java.util.HashMap<>();
            a.put("id", "turn" + flows.incrementAndGet());
            a.put("type", "set");
            a.put("from", userId + "@mk");
            a.put("to", machineId + "@doll");
            a.put("roomid", roomId);
            a.put("dollId", dollId);
            server.send(start(a));
        }

        /** A machine goes down (a message) or comes back (an empty one). */
        public void machineError(String roomId, String machineId, String message) {
            server.send("<iq type=\"set\" from=\"" + machineId + "@doll\" roomid=\"" + roomId
                    + "\"><query xmlns=\"jabber:iq:doll:machineError\"><reverseMsg>" + message + "</reverseMsg></query></iq>");
        }

        private static java.util.Map<String, String> attributes(String line) {
            java.util.Map<String, String> a = new java.util.HashMap<>();
            Matcher m = ATTR.matcher(line.substring(0, line.indexOf('>')));
            while (m.find()) a.put(m.group(1), m.group(2));
            return a;
        }

        private static String find(Pattern p, String line) {
            Matcher m = p.matcher(line);
            return m.find() ? m.group(1) : "";
        }
    }
}
