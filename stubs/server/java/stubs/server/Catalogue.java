/*
 * Stand-in for the app's catalogue service: holds the catalogue read from
 * stubs/server/data/catalogue.json and computes each reply of the catalogue API
 * (apiv3_1.php, apiv3_2.php, apiv2.php, api.php) from the request's action and "data" JSON,
 * in the field names and shapes the app's GameDataManager parser reads.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class Catalogue {
    private final Map<String, Object> data;
    private final List<Map<String, Object>> games;
    private final AtomicInteger nextUserId = new AtomicInteger(1001);

    Catalogue(String json) {
        data = map(Json.parse(json));
        games = maps(data.get("games"));
    }

    Map<String, Object> game(long id) {
        for (Map<String, Object> g : games) if (num(g, "id") == id) return g;
        return null;
    }

    List<Map<String, Object>> games() {
        return games;
    }

    /** The reply to one API request; {@code script} is e.g. "apiv3_1.php", {@code req} the decoded data. */
    Map<String, Object> reply(String script, String action, Map<String, Object> req) {
        Map<String, Object> r = envelope(0, action);
        if ("get_start_images".equals(action)) {
            Map<String, Object> s = map(data.get("start_images"));
            r.put("date", s.get("date"));
            r.put("option", s.get("option"));
            r.put("starttick", s.get("starttick"));
            List<Object> images = new ArrayList<Object>();
            for (Object pic : list(s.get("images"))) images.add(obj("pic", pic));
            r.put("images", images);
        } else if ("post_userinfo".equals(action)) {
            r.put("result", obj("channel", nextUserId.getAndIncrement(),
                "updatetime", String.valueOf(System.currentTimeMillis() / 1000)));
        } else if ("get_category_info".equals(action)) {
            r.put("result", categories(maps(data.get("categories")), "catids"));
        } else if ("get_category_tvgames".equals(action)) {
            r.put("result", categories(maps(data.get("tvcategories")), "tvcatids"));
        } else if ("get_game_list".equals(action) || "get_tvgames_list".equals(action)) {
            r.put("result", gameList(req, "get_game_list".equals(action) ? "catids" : "tvcatids"));
        } else if ("get_all_games".equals(action)) {
            r.put("result", "apiv2.php".equals(script) ? allGamesV2() : allGames());
        } else if ("get_game_detail".equals(action)) {
            Map<String, Object> g = game(num(req, "id"));
            if (g == null) return notFound(action);
            r.put("result", detail(g));
        } else if ("get_re_games".equals(action)) {
            Map<String, Object> re = map(data.get("re_games"));
            r.put("result", obj("image_top", re.get("image_top"), "image_collection", re.get("image_collection"),
                "games", re.get("games"), "videos", re.get("videos")));
        } else if ("get_re_videos".equals(action)) {
            r.put("videos", data.get("re_videos"));
        } else if ("get_top_list".equals(action)) {
            List<Map<String, Object>> tops = maps(data.get("top_lists"));
            for (int k = 0; k < tops.size(); k++) {
                List<Object> l = new ArrayList<Object>();
                for (Map<String, Object> g : byIds(tops.get(k).get("games"))) {
                    l.add(obj("id", g.get("id"), "icon", g.get("thumb"), "title", g.get("title")));
                }
                r.put("top_list_" + (k + 1), obj("list_title", tops.get(k).get("list_title"), "count", l.size(), "list", l));
            }
        } else if ("get_collection_list".equals(action)) {
            List<Object> cs = new ArrayList<Object>();
            for (Map<String, Object> c : maps(data.get("collections"))) {
                cs.add(obj("id", c.get("id"), "title", c.get("title"), "desc", c.get("desc"), "thumb", c.get("thumb")));
            }
            r.put("count", cs.size());
            r.put("collections", cs);
        } else if ("get_collection_info".equals(action)) {
            Map<String, Object> c = null;
            for (Map<String, Object> m : maps(data.get("collections"))) if (num(m, "id") == num(req, "ctid")) c = m;
            if (c == null) return notFound(action);
            List<Map<String, Object>> all = byIds(c.get("games"));
            List<Object> page = new ArrayList<Object>();
            for (Map<String, Object> g : page(all, req)) {
                page.add(obj("gamebigpic", g.get("bigpic"), "id", g.get("id"), "name", g.get("title"),
                    "score", g.get("star"), "size", size(g)));
            }
            r.put("ctid", c.get("id"));
            r.put("page", pageNo(req));
            r.put("count", all.size());
            r.put("collection_bg", c.get("collection_bg"));
            r.put("desc", c.get("desc"));
            r.put("title", c.get("title"));
            r.put("games", page);
        } else if ("get_hot_search".equals(action)) {
            List<Object> l = brief(byIds(data.get("hot_search")));
            r.put("count", l.size());
            r.put("lists", l);
        } else if ("get_search_game".equals(action)) {
            String key = str(req.get("key")).trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> g : games) {
                if (!key.isEmpty() && str(g.get("title")).toLowerCase(Locale.ROOT).contains(key)) found.add(g);
            }
            List<Object> l = brief(found);
            r.put("count", l.size());
            r.put("games", l);
        } else if ("get_cfg_games".equals(action)) {
            List<Object> l = new ArrayList<Object>();
            for (Map<String, Object> g : games) {
                if (!str(g.get("iccfg_x9")).isEmpty()) {
                    l.add(obj("title", g.get("title"), "pkgname", g.get("packname"), "version", g.get("version")));
                }
            }
            r.put("count", l.size());
            r.put("collections", l);
        } else if (!"start_game".equals(action) && !"dl_game".equals(action)) {
            Map<String, Object> e = envelope(1, action);
            e.put("msg", "unknown action");
            return e;
        }
        return r;
    }

    /** The overlay's list (api.gamepad.example/apiv2.php get_all_games): result is the array as JSON text. */
    Map<String, Object> gamepadGames() {
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> g : games) {
            l.add(obj("title", g.get("title"), "packname", g.get("packname"), "adrpic", g.get("thumb"),
                "repic", g.get("bigpic"), "iccfg", g.get("iccfg"), "iccfg_m3", g.get("iccfg_m3"),
                "iccfg_x9", g.get("iccfg_x9"), "cfgdate", g.get("cfgdate")));
        }
        Map<String, Object> r = envelope(0, "get_all_games");
        r.put("result", Json.write(l));
        return r;
    }

    private static Map<String, Object> notFound(String action) {
        Map<String, Object> e = envelope(1, action);
        e.put("msg", "not found");
        return e;
    }

    static Map<String, Object> envelope(int err, String action) {
        return obj("err", err, "action", action == null ? "" : action);
    }

    private List<Object> categories(List<Map<String, Object>> cats, String key) {
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> c : cats) {
            l.add(obj("id", c.get("id"), "name", c.get("name"), "listbg", c.get("listbg"),
                "num", inCategory(num(c, "id"), key).size()));
        }
        return l;
    }

    /** Games of a category; id 1 means all games that have any category of that kind. */
    private List<Map<String, Object>> inCategory(long catid, String key) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : games) {
            List<Object> ids = list(g.get(key));
            if (catid == 1 ? !ids.isEmpty() : ids.contains(catid)) l.add(g);
        }
        return l;
    }

    /** listtype 0: catalogue order; 1: most downloaded first; 2: newest first. */
    private Map<String, Object> gameList(Map<String, Object> req, String key) {
        List<Map<String, Object>> all = inCategory(num(req, "catid"), key);
        final long type = num(req, "listtype");
        if (type == 1 || type == 2) {
            Collections.sort(all, new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return type == 1 ? Long.compare(num(b, "dlnum"), num(a, "dlnum"))
                        : str(b.get("updatetime")).compareTo(str(a.get("updatetime")));
                }
            });
        }
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> g : page(all, req)) {
            l.add(obj("desc", g.get("desc"), "dtiem", g.get("dtiem"), "handway", g.get("handway"), "id", g.get("id"),
                "star", g.get("star"), "thumb", g.get("thumb"), "title", g.get("title"), "apk_other_size", size(g),
                "bigpic", g.get("bigpic"), "updatetime", g.get("updatetime")));
        }
        return obj("count", all.size(), "catid", num(req, "catid"), "page", pageNo(req), "listtype", type, "games", l);
    }

    private List<Object> allGames() {
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> g : games) {
            l.add(obj("id", g.get("id"), "title", g.get("title"), "packname", g.get("packname"),
                "version", g.get("version"), "handway", g.get("handway"), "iccfg", g.get("iccfg"),
                "iccfg_m3", g.get("iccfg_m3"), "iccfg_x9", g.get("iccfg_x9"), "cfgdate", g.get("cfgdate"),
                "icpic", g.get("thumb"), "isgoogle", g.get("isgoogle"), "isdriver", g.get("drive"),
                "apptype", g.get("apptype")));
        }
        return l;
    }

    private List<Object> allGamesV2() {
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> g : games) {
            l.add(obj("id", g.get("id"), "title", g.get("title"), "version", g.get("version"),
                "handway", g.get("handway"), "packname", g.get("packname"), "cfgdate", g.get("cfgdate"),
                "adrpic", g.get("thumb"), "iccfg", g.get("iccfg"), "iccfg_m3", g.get("iccfg_m3"),
                "iccfg_x9", g.get("iccfg_x9"), "down", g.get("localdl"), "drive", g.get("drive")));
        }
        return l;
    }

    private Map<String, Object> detail(Map<String, Object> g) {
        Map<String, Object> d = obj("dlnum", g.get("dlnum"), "englishname", g.get("englishname"),
            "addpack", g.get("addpack"), "apksize", g.get("apksize"), "desc", g.get("desc"),
            "desc_en", g.get("desc_en"), "gamebg", g.get("gamebg"), "handway", g.get("handway"),
            "drive", g.get("drive"), "language", g.get("language"), "company", g.get("company"),
            "id", g.get("id"), "localdl", g.get("localdl"));
        d.putAll(map(g.get("channels")));
        List<Object> pics = new ArrayList<Object>();
        for (Object p : list(g.get("pics"))) pics.add(obj("pic", p));
        List<Map<String, Object>> related = byIds(g.get("relid"));
        List<Object> rel = null;
        if (g.get("relid") != null) {
            rel = new ArrayList<Object>();
            for (Map<String, Object> o : related) rel.add(obj("id", o.get("id"), "name", o.get("title"), "thumb", o.get("thumb")));
        }
        d.putAll(obj("down_official", g.get("down_official"), "down_official_img", g.get("down_official_img"),
            "name", g.get("title"), "notice", g.get("notice"), "packname", g.get("packname"), "star", g.get("star"),
            "startnum", g.get("startnum"), "tag", list(g.get("catids")).isEmpty() ? 0 : list(g.get("catids")).get(0),
            "thumb", g.get("thumb"), "updatetime", g.get("updatetime"), "vedio", g.get("vedio"),
            "version", g.get("version"), "pics", pics, "relid", rel));
        return d;
    }

    /** {id, icon, title, size} entries (hot search and search results). */
    private static List<Object> brief(List<Map<String, Object>> gs) {
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> g : gs) l.add(obj("id", g.get("id"), "icon", g.get("thumb"), "title", g.get("title"), "size", size(g)));
        return l;
    }

    private static String size(Map<String, Object> g) {
        return String.valueOf(g.get("apksize"));
    }

    private List<Map<String, Object>> byIds(Object ids) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Object id : list(ids)) {
            Map<String, Object> g = game(((Number) id).longValue());
            if (g != null) l.add(g);
        }
        return l;
    }

    /** Pages count from 1 (page 0 or less means 1); pagesize 0 or less means 8. */
    private static <T> List<T> page(List<T> all, Map<String, Object> req) {
        long size = num(req, "pagesize") > 0 ? num(req, "pagesize") : 8;
        long from = (pageNo(req) - 1) * size;
        if (from >= all.size()) return new ArrayList<T>();
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static long pageNo(Map<String, Object> req) {
        return Math.max(1, num(req, "page"));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static long num(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(str(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Object e : list(o)) l.add(map(e));
        return l;
    }
}
