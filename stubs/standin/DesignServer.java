/*
 * Stand-in for the design server behind the placeholder hosts: the REST API (api.*.example, paths /rest/...) and
 * the gallery files (designs.example, gallery.*.example, r.*.example). It keeps users and designs in memory: ping
 * with HTTP Basic auth, user lookup, designs created, updated, deleted and their content by their owner, +1 and
 * download counts per design, and the gallery's index pages, content and info files built from them.
 * Ids in gallery paths are base 62 (IdConverter).
 */
package standin;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import net.garvotec.android.makeyourclock.utils.IdConverter;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer.Reply;

final class DesignServer {

    private static final class Design {
        final JSONObject info = new JSONObject();
        String content = "{}";
        final Set<String> plusOnes = new HashSet<>();
        final Map<String, byte[]> files = new HashMap<>();
    }

    private static final int PAGE = 20;
    private static final Map<String, JSONObject> users = new HashMap<>();
    private static final Map<Long, Design> designs = new TreeMap<>();
    private static long nextId = 1;
    static long changed = System.currentTimeMillis();

    static synchronized long addUser(String email, String password) {
        long id = nextId++;
        users.put(email, new JSONObject(Map.of("id", id, "password", password, "name", email.replaceFirst("@.*", ""))));
        return id;
    }

    static synchronized void reset() {
        users.clear();
        designs.clear();
        changed = System.currentTimeMillis();
    }

    static synchronized Reply handle(String method, String path, String auth, byte[] in) throws Exception {
        String[] p = path.substring(1).split("/");
        Reply r = p[0].equals("rest") ? api(method, p, user(auth), in) : file(p);
        if (!method.equals("GET") && !method.equals("HEAD") && r.status() == 200) {
            changed = System.currentTimeMillis();
        }
        return r;
    }

    private static Reply api(String method, String[] p, JSONObject user, byte[] in) throws Exception {
        boolean read = method.equals("GET") || method.equals("HEAD");
        if (p.length == 2 && p[1].equals("ping")) {
            return user == null ? denied() : json(new JSONObject().put("id", user.getLong("id")));
        }
        if (p.length >= 3 && p[1].equals("user")) {
            JSONObject u = users.get(p[2]);
            if (u == null) {
                return notFound();
            }
            if (p.length == 3) {
                return json(new JSONObject().put("id", u.getLong("id")));
            }
            Design d = p.length == 5 ? designs.get(Long.parseLong(p[4])) : null;
            boolean owned = d != null && d.info.getLong("userId") == u.getLong("id");
            return json(new JSONObject().put("id", owned ? d.info.getLong("id") : 0));
        }
        if (p.length < 2 || !p[1].equals("designs")) {
            return notFound();
        }
        if (p.length == 2 && read) {
            JSONArray all = new JSONArray();
            designs.values().forEach(d -> all.put(d.info));
            return json(new JSONObject().put("design", all));
        }
        if (p.length == 3 && p[2].equals("count")) {
            return Reply.of(200, "text/plain", String.valueOf(designs.size()));
        }
        if (p.length == 2 && method.equals("PUT")) {
            if (user == null) {
                return denied();
            }
            Design d = new Design();
            long id = nextId++;
            JSONObject sent = new JSONObject(text(in));
            d.info.put("id", id).put("author", user.getString("name")).put("userId", user.getLong("id"))
                    .put("rating", sent.optInt("rating")).put("numberOfDownloads", sent.optInt("numberOfDownloads"))
                    .put("likes", 0);
            designs.put(id, d);
            return json(describe(d, sent));
        }
        Design d = designs.get(Long.parseLong(p[2]));
        if (d == null) {
            return notFound();
        }
        String what = p.length == 3 ? "" : p[p.length - 1];
        String phone = p.length == 5 ? p[3] : null;
        if (what.equals("downloads") && method.equals("PUT")) {
            return json(d.info.put("numberOfDownloads", d.info.getInt("numberOfDownloads") + 1));
        }
        if (what.equals("plusone") && phone != null) {
            if (!read && text(in).trim().equals("1")) {
                d.plusOnes.add(phone);
            } else if (!read) {
                d.plusOnes.remove(phone);
            }
            d.info.put("likes", d.plusOnes.size());
            return Reply.of(200, "text/plain", d.plusOnes.contains(phone) ? "1" : "0");
        }
        if (what.equals("content") && read) {
            return json(d.content);
        }
        if (read || p.length > 4 || method.equals("DELETE") && p.length > 3) {
            return notFound();
        }
        if (user == null) {
            return denied();
        }
        if (d.info.getLong("userId") != user.getLong("id")) {
            return Reply.of(403, "text/plain", "not the owner");
        }
        if (method.equals("DELETE") && p.length == 3) {
            designs.remove(d.info.getLong("id"));
            return json("{}");
        }
        if (p.length == 3) {
            return json(describe(d, new JSONObject(text(in))));
        }
        if (what.equals("content")) {
            d.content = text(in);
            d.info.put("lastUpdateDate", System.currentTimeMillis());
        } else {
            d.files.put(what, in);
        }
        return json("{}");
    }

    /** Gallery files: by-size/{size}/[{tab}/]index.NNN.json.gz, by-user/{id}/index.NNN.json.gz, {id}/{file}. */
    private static Reply file(String[] p) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        if (p.length >= 3 && (p[0].equals("by-size") || p[0].equals("by-user"))) {
            String tab = p.length == 4 ? p[2] : "";
            for (Design d : designs.values()) {
                if (p[0].equals("by-size") ? d.info.optString("widgetSize").equals(p[1])
                        : String.valueOf(d.info.getLong("userId")).equals(p[1])) {
                    if (!tab.equals("editors-pick") || d.info.getInt("likes") > 0) {
                        list.add(d.info);
                    }
                }
            }
            String key = p[0].equals("by-user") ? "lastUpdateDate" : switch (tab) {
                case "" -> "rating";
                case "trending" -> "numberOfDownloads";
                case "editors-pick" -> "likes";
                default -> "lastUpdateDate";
            };
            list.sort(Comparator.comparingLong((JSONObject o) -> -o.optLong(key)));
            String name = p[p.length - 1];
            int page = name.matches("index\\.\\d{3}\\.json\\.gz") ? Integer.parseInt(name.substring(6, 9)) : -1;
            if (page < 0 || page > 0 && page * PAGE >= list.size()) {
                return notFound();
            }
            return json(new JSONArray(list.subList(page * PAGE, Math.min(list.size(), page * PAGE + PAGE))).toString());
        }
        Design d = p.length == 2 && p[0].matches("[0-9A-Za-z]+") ? designs.get(IdConverter.string2long(p[0])) : null;
        if (d == null) {
            return notFound();
        }
        String name = p[1].replaceFirst("\\.gz$", "");
        if (name.equals("content.json")) {
            return json(d.content);
        }
        if (name.equals("info.json")) {
            return json(d.info.toString());
        }
        byte[] stored = d.files.get(p[1]);
        return stored == null ? notFound() : new Reply(200, "application/octet-stream", stored);
    }

    private static JSONObject describe(Design d, JSONObject sent) throws Exception {
        return d.info.put("name", sent.optString("name")).put("description", sent.optString("description"))
                .put("widgetSize", sent.optString("widgetSize")).put("lastUpdateDate", System.currentTimeMillis());
    }

    private static JSONObject user(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        JSONObject u = users.get(pair[0]);
        return u != null && pair.length == 2 && pair[1].equals(u.optString("password")) ? u : null;
    }

    /** The text of a body: as sent in UTF-8 or ISO-8859-1, or unzipped from gzip, or decoded from Base64. */
    private static String text(byte[] in) throws Exception {
        if (in.length > 1 && in[0] == (byte) 0x1f && in[1] == (byte) 0x8b) {
            return text(new GZIPInputStream(new ByteArrayInputStream(in)).readAllBytes());
        }
        String s;
        try {
            s = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(in)).toString();
        } catch (CharacterCodingException e) {
            s = new String(in, StandardCharsets.ISO_8859_1);
        }
        String t = s.trim();
        if (t.length() > 1 && !t.startsWith("{") && !t.startsWith("[")) {
            try {
                return text(Base64.getMimeDecoder().decode(t));
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
        return s;
    }

    private static Reply json(Object body) {
        return Reply.of(200, "application/json; charset=utf-8", body.toString());
    }

    private static Reply notFound() {
        return Reply.of(404, "text/plain", "not found");
    }

    private static Reply denied() {
        return Reply.of(401, "text/plain", "bad credentials");
    }
}
