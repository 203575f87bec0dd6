/*
 * Stand-in for the company's web service (rc.asmx/Query), which can't be had here. It keeps its
 * accounts in memory, prints each SMS code it would send, and serves the app's three calls:
 * addNewAccount, accountVerification and transfer, plus the video image /website/sssx.png.
 * HTTPS on 127.0.0.1:443 (certificate stubs/server.p12, the one in res/raw/server.crt) and HTTP on
 * 127.0.0.1:80. Run from the project's root:
 *
 *   java stubs/RcService.java [--balance N] [--rate R] [--items N] [--blocked NUMBER]...
 *
 * --balance, --rate and --items are a new account's balance, cost rate (addValue) and store size.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RcService {

    static final long DAY = 24 * 60 * 60 * 1000L;
    static final Map<String, String> SIMS = Map.of("Asiacell", "07701000000", "Zain", "07801000000");

    static class Account {
        String userName, token, createDate, code;
        long balance, totalTopUp, totalTahwel, bill, tahwelCost, topUpCount;
        float rate;
        int items, wrongCodes;
        long lockedUntil;
    }

    static long balance = 100000;
    static float rate = 0.05f;
    static int items = 4;
    static final Set<String> blocked = new HashSet<>();
    static final Map<String, Account> accounts = new HashMap<>();
    static final SecureRandom random = new SecureRandom();
    static long transfers = 1000;

    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--balance": balance = Long.parseLong(args[i + 1]); break;
                case "--rate": rate = Float.parseFloat(args[i + 1]); break;
                case "--items": items = Integer.parseInt(args[i + 1]); break;
                case "--blocked": blocked.add(args[i + 1]); break;
                default: throw new IllegalArgumentException(args[i]);
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "standin".toCharArray();
        try (FileInputStream in = new FileInputStream("stubs/server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/website/rc.asmx/Query", RcService::query);
            server.createContext("/website/sssx.png", RcService::image);
            server.start();
        }
        say("ready on 127.0.0.1:443 and :80");
    }

    static synchronized void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    static void image(HttpExchange exchange) throws IOException {
        send(exchange, "image/png", Files.readAllBytes(Path.of("stubs/sssx.png")));
    }

    static void query(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer;
        synchronized (accounts) {
            answer = answer(q);
        }
        send(exchange, "application/json", ("{\"answer\":\"" + answer + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String date() {
        return new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US).format(new Date());
    }

    static String answer(Map<String, String> q) {
        String userName = q.getOrDefault("userName", "");
        String function = q.getOrDefault("functionName", "");
        Account account = accounts.get(userName);
        boolean locked = account != null && account.lockedUntil > System.currentTimeMillis();
        switch (function) {
            case "addNewAccount": {
                if (blocked.contains(userName)) return "3";
                if (locked) return "2";
                String known = account == null ? "0" : "1";
                if (account == null) {
                    account = new Account();
                    account.userName = userName;
                    account.createDate = date();
                    account.balance = balance;
                    account.rate = rate;
                    account.items = items;
                    accounts.put(userName, account);
                }
                account.code = String.format("%04d", random.nextInt(10000));
                say("SMS to " + userName + ": " + account.code);
                return known;
            }
            case "accountVerification": {
                if (blocked.contains(userName)) return "3";
                if (account == null || account.code == null) return "2";
                if (!account.code.equals(q.get("smsCode"))) {
                    if (++account.wrongCodes < 3) return "0";
                    account.wrongCodes = 0;
                    account.code = null;
                    account.lockedUntil = System.currentTimeMillis() + DAY;
                    say(userName + " locked for a day");
                    return "4";
                }
                account.wrongCodes = 0;
                account.code = null;
                account.token = Long.toHexString(random.nextLong());
                return String.join(",", "1", account.userName, account.token, account.createDate,
                        String.valueOf(account.rate), String.valueOf(account.balance),
                        String.valueOf(account.totalTopUp), String.valueOf(account.totalTahwel),
                        String.valueOf(account.bill), String.valueOf(account.tahwelCost),
                        String.valueOf(account.items), String.valueOf(account.topUpCount), account.userName);
            }
            case "transfer": {
                if (blocked.contains(userName)) return "3";
                String sim = SIMS.get(q.get("company"));
                if (account == null || account.token == null || !account.token.equals(q.get("token")) || sim == null) {
                    return "2";
                }
                long rc = Long.parseLong(q.get("rc"));
                long cost = Math.round(rc * account.rate);
                if (account.balance < rc + cost) return "0";
                account.balance -= rc + cost;
                account.bill++;
                account.totalTahwel += rc;
                account.tahwelCost += cost;
                long id = ++transfers;
                say("transfer " + id + ": " + rc + " (" + q.get("type") + ") to " + q.get("custmarNumber")
                        + " on " + q.get("company") + ", " + userName + " has " + account.balance + " left");
                return String.join(",", "1", String.valueOf(id), date(), sim, String.valueOf(account.balance));
            }
            default:
                return "-1";
        }
    }
}
