// Stand-in for the remote hosts the app calls (picasso and 360 wallpaper APIs, switch config, the app's
// back end, pages, images, update APK): one local server answering from a small catalogue it builds.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Requests reach it with the original path and query and the header X-Original-Host naming the host
 * the app meant; images (/img/&lt;id&gt;.png), APKs (/apk/&lt;name&gt;.apk) and pages (*.html) are
 * answered on any host. Settings: system properties server.switchStatus, server.updateVersion and
 * server.forceUpdate, read by {@link #reset()}; a test may change the public fields. Served by okhttp's
 * MockWebServer, which keeps header names as written (Aria looks up Content-Length and Content-Range
 * by their exact names).
 */
public class StandInServer extends Dispatcher {

    private static final Pattern HEX_ID = Pattern.compile("[0-9a-f]{24}");
    private static final Pattern FILE = Pattern.compile(".*/([^/]+)\\.(png|jpe?g|webp|apk|html)$");
    private static final Pattern PICASSO_LIST = Pattern.compile("/v1/(?:vertical/category/([^/]+)/vertical|wallpaper/album/([^/]+)/wallpaper)");

    public volatile String switchStatus;
    public volatile String updateVersion;
    public volatile boolean forceUpdate;

    /** Picasso categories {id, name}, wallpapers {id, categoryId, desc}, albums {id, name, desc}. */
    private final List<String[]> categories = new ArrayList<>();
    private final List<String[]> wallpapers = new ArrayList<>();
    private final List<String[]> albums = new ArrayList<>();
    /** 360 categories {id, name} and items {id, categoryId, tag}. */
    private final List<String[]> apcCategories = new ArrayList<>();
    private final List<String[]> apcItems = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final MockWebServer http = new MockWebServer();

    public StandInServer() {
        String[] names = {"风景", "动漫", "萌宠", "汽车", "美女"};
        int[] sizes = {45, 12, 24, 8, 30};
        for (int c = 0; c < names.length; c++) {
            String cid = hexId(1, c);
            categories.add(new String[]{cid, names[c]});
            for (int k = 0; k < sizes[c]; k++) {
                wallpapers.add(new String[]{hexId(2, wallpapers.size()), cid, k % 3 == 2 ? "" : names[c] + "壁纸 " + (k + 1)});
            }
        }
        String[] albumNames = {"夏日", "城市夜景", "极简", "插画", "星空", "复古"};
        for (int a = 0; a < albumNames.length; a++) {
            albums.add(new String[]{hexId(3, a), albumNames[a], albumNames[a] + "主题精选"});
        }
        String[][] apc = {{"6", "美女"}, {"9", "风景"}, {"26", "动漫"}, {"5", "游戏"}, {"12", "汽车"}};
        int[] apcSizes = {30, 12, 24, 6, 20};
        for (int c = 0; c < apc.length; c++) {
            apcCategories.add(apc[c]);
            for (int k = 0; k < apcSizes[c]; k++) {
                apcItems.add(new String[]{String.valueOf(1000 + apcItems.size()), apc[c][0], apc[c][1] + (k % 2 == 0 ? " 高清" : " 唯美")});
            }
        }
        reset();
    }

    /** Back to the settings of the system properties (switch "0", version 1.0.1, not forced). */
    public void reset() {
        switchStatus = System.getProperty("server.switchStatus", "0");
        updateVersion = System.getProperty("server.updateVersion", "1.0.1");
        forceUpdate = Boolean.getBoolean("server.forceUpdate");
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public StandInServer start(int port) {
        http.setDispatcher(this);
        try {
            http.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getPort();
    }

    public void stop() {
        try {
            http.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            // From the raw target: a path like "//v3/..." would otherwise be read as an authority.
            String target = request.getPath();
            String path = target.replaceAll("\\?.*", "").replaceAll("/+", "/");
            String host = request.getHeader("X-Original-Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
            Map<String, String> p = params(request);
            Matcher file = FILE.matcher(path);
            if (file.matches()) {
                return serveFile(request, host, file.group(1), file.group(2));
            }
            Object answer = null;
            if (host.equals("service.picasso.adesk.com")) {
                answer = picasso(path, p);
            } else if (host.equals("wallpaper.apc.360.cn")) {
                answer = apc(p);
            } else if (host.equals("api.example") && path.startsWith("/common/getSwitchByPgName/")) {
                String pkg = path.substring(path.lastIndexOf('/') + 1);
                answer = pkg.contains(".") ? ok("code", 0, "data", new JSONObject().fluentPut("pgname", pkg).fluentPut("status", switchStatus))
                        : error("code", 1, "msg", "unknown package");
            } else if (host.equals("server.example")) {
                answer = backend(path, p);
            }
            if (answer == null) {
                return send(request, new MockResponse().setResponseCode(404), "application/json", "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
            return send(request, new MockResponse(), "application/json;charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return send(request, new MockResponse().setResponseCode(500), "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object picasso(String path, Map<String, String> p) {
        int skip = intParam(p, "skip", 0);
        if (path.equals("/v3/homepage/vertical")) {
            List<String[]> newest = new ArrayList<>(wallpapers);
            newest.sort(Comparator.comparing((String[] w) -> w[0]).reversed());
            return ok("code", 0, "res", new JSONObject().fluentPut("vertical", toWallpapers(page(newest, skip, intParam(p, "limit", 10)))));
        }
        if (path.equals("/v1/vertical/category")) {
            JSONArray list = new JSONArray();
            for (String[] c : categories) {
                list.add(new JSONObject().fluentPut("id", c[0]).fluentPut("name", c[1]));
            }
            return ok("code", 0, "res", new JSONObject().fluentPut("category", list));
        }
        if (path.equals("/v1/wallpaper/album")) {
            List<String[]> list = new ArrayList<>(albums);
            if ("hot".equals(p.get("order"))) {
                list.sort(Comparator.comparingInt((String[] a) -> inAlbum(a[0]).size()).reversed());
            } else if ("new".equals(p.get("order"))) {
                list.sort(Comparator.comparing((String[] a) -> a[0]).reversed());
            }
            JSONArray out = new JSONArray();
            for (String[] a : page(list, skip, intParam(p, "limit", 30))) {
                out.add(new JSONObject().fluentPut("id", a[0]).fluentPut("name", a[1]).fluentPut("desc", a[2]).fluentPut("cover", image(a[0])));
            }
            return ok("code", 0, "res", new JSONObject().fluentPut("album", out));
        }
        Matcher m = PICASSO_LIST.matcher(path);
        if (!m.matches()) {
            return null;
        }
        boolean album = m.group(2) != null;
        String id = album ? m.group(2) : m.group(1);
        if (!HEX_ID.matcher(id).matches()) {
            return error("code", 1, "msg", "invalid id: " + id);
        }
        List<String[]> list = album ? inAlbum(id) : filter(wallpapers, w -> w[1].equals(id));
        if ("new".equals(p.get("order"))) {
            list.sort(Comparator.comparing((String[] w) -> w[0]).reversed());
        }
        JSONObject res = new JSONObject().fluentPut(album ? "wallpaper" : "vertical", toWallpapers(page(list, skip, intParam(p, "limit", 30))));
        return ok("code", 0, album ? "data" : "res", res);
    }

    private Object apc(Map<String, String> p) {
        String action = String.valueOf(p.get("a"));
        List<String[]> items;
        if (action.equals("getAllCategories")) {
            JSONArray list = new JSONArray();
            for (String[] c : apcCategories) {
                list.add(new JSONObject().fluentPut("id", c[0]).fluentPut("name", c[1]));
            }
            return ok("errno", "0", "data", list);
        } else if (action.equals("search")) {
            String kw = p.get("kw");
            if (kw == null || kw.trim().isEmpty()) {
                return error("errno", "1", "errmsg", "kw 不能为空");
            }
            items = filter(apcItems, i -> i[2].contains(kw.trim()));
        } else if (action.equals("getAppsByCategory")) {
            String cid = p.get("cid");
            if (cid == null || !cid.matches("\\d+")) {
                return error("errno", "1", "errmsg", "cid 参数错误");
            }
            items = filter(apcItems, i -> i[1].equals(cid));
        } else {
            return null;
        }
        JSONArray list = new JSONArray();
        for (String[] i : page(items, intParam(p, "start", 0), intParam(p, "count", 30))) {
            list.add(new JSONObject().fluentPut("id", i[0]).fluentPut("pid", i[0]).fluentPut("class_id", i[1]).fluentPut("tag", i[2])
                    .fluentPut("url", image(i[0])).fluentPut("url_mobile", image(i[0])));
        }
        return ok("errno", "0", "data", list);
    }

    private Object backend(String path, Map<String, String> p) {
        if (path.equals("/api/index/update")) {
            return ok("code", 0, "data", new JSONObject().fluentPut("edition", updateVersion)
                    .fluentPut("update_package", baseUrl() + "/apk/wallpaper_v" + updateVersion + ".apk")
                    .fluentPut("apk_download", baseUrl() + "/apk/wallpaper_v" + updateVersion + ".apk")
                    .fluentPut("incremental_package", "")
                    .fluentPut("content", "版本 " + updateVersion + "：修复已知问题，优化体验")
                    .fluentPut("update_status", forceUpdate ? 1 : 0));
        }
        boolean byAlbum = path.equals("/api/index/imagesList");
        if (!byAlbum && !path.equals("/api/index/cateAllImg")) {
            return null;
        }
        String id = p.get(byAlbum ? "album_config_id" : "cate_id");
        if (id == null || id.isEmpty()) {
            return error("code", 0, "msg", (byAlbum ? "album_config_id" : "cate_id") + " 不能为空");
        }
        List<String[]> list = byAlbum ? inAlbum(id) : filter(wallpapers, w -> w[1].equals(id));
        int size = intParam(p, "pageSize", 20);
        JSONArray page = toWallpapers(page(list, (intParam(p, "page", 1) - 1) * size, size));
        return ok("code", 1, "data", new JSONObject().fluentPut("data", new JSONObject().fluentPut("data", page)));
    }

    private MockResponse serveFile(RecordedRequest request, String host, String name, String ext) {
        if (ext.equals("html")) {
            String title = name.equals("agreement") ? "服务协议" : name.equals("ypxieyi") ? "用户协议与隐私政策" : null;
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>";
            return send(request, new MockResponse().setResponseCode(title == null ? 404 : 200), "text/html;charset=utf-8", (title == null ? String.format(html, "404", "404", "页面不存在")
                    : String.format(html, title, title, host + " 的" + title + "：使用本应用即表示同意本协议。")).getBytes(StandardCharsets.UTF_8));
        }
        boolean apk = ext.equals("apk");
        byte[] body = files.computeIfAbsent(name + "." + ext, k -> apk ? zip(name) : png(name));
        String type = apk ? "application/vnd.android.package-archive" : "image/png";
        int from = 0, to = body.length - 1;
        String range = request.getHeader("Range");
        MockResponse response = new MockResponse().setHeader("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            // Only the first range of a list is served, as a single 206 part; an HTTP server that
            // serves several ranges answers with a multipart/byteranges body or ignores the header
            // and sends the whole body with 200.
            String[] r = range.substring(6).split(",")[0].trim().split("-", 2);
            // A position too large for an int, such as bytes=0-99999999999, throws here and ends
            // in 416, whereas HTTP clamps a last position beyond the end and would answer 206 with
            // the bytes from 0 to the end.
            try {
                if (r[0].isEmpty()) {
                    from = Math.max(0, body.length - Integer.parseInt(r[1]));
                } else {
                    from = Integer.parseInt(r[0]);
                    to = r[1].isEmpty() ? to : Math.min(to, Integer.parseInt(r[1]));
                }
            } catch (RuntimeException e) {
                from = body.length;
            }
            if (from > to) {
                return send(request, response.setResponseCode(416).setHeader("Content-Range", "bytes */" + body.length), type, new byte[0]);
            }
            response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        return send(request, response, type, Arrays.copyOfRange(body, from, to + 1));
    }

    private static MockResponse send(RecordedRequest request, MockResponse response, String type, byte[] body) {
        response.setHeader("Content-Type", type);
        // A HEAD answer names the length and carries no body.
        return "HEAD".equals(request.getMethod()) ? response.setHeader("Content-Length", body.length)
                : response.setBody(new Buffer().write(body));
    }

    /** Query parameters, then those of a form or JSON body. */
    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> p = new HashMap<>();
        String target = request.getPath();
        parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null, p);
        String body = request.getBody().readUtf8().trim();
        if (body.startsWith("{")) {
            JSON.parseObject(body).forEach((k, v) -> p.put(k, String.valueOf(v)));
        } else {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return p.containsKey(key) ? Integer.parseInt(p.get(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> list, int skip, int limit) {
        int from = Math.min(Math.max(skip, 0), list.size());
        return list.subList(from, Math.min(list.size(), from + Math.max(limit, 0)));
    }

    private static List<String[]> filter(List<String[]> list, Predicate<String[]> keep) {
        return list.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
    }

    /** Album a (the a-th created) holds every (a+2)-th wallpaper, so albums differ in size. */
    private List<String[]> inAlbum(String albumId) {
        int a = albums.stream().map(x -> x[0]).collect(Collectors.toList()).indexOf(albumId);
        List<String[]> list = new ArrayList<>();
        for (int i = 0; a >= 0 && i < wallpapers.size(); i += a + 2) {
            list.add(wallpapers.get(i));
        }
        return list;
    }

    private JSONArray toWallpapers(List<String[]> list) {
        JSONArray out = new JSONArray();
        for (String[] w : list) {
            out.add(new JSONObject().fluentPut("id", w[0]).fluentPut("desc", w[2]).fluentPut("img", image(w[0])));
        }
        return out;
    }

    private String image(String id) {
        return baseUrl() + "/img/" + id + ".png";
    }

    private static String hexId(int kind, int n) {
        return String.format("%08x%016x", 0x5e000000 + kind, n);
    }

    private static JSONObject ok(String codeKey, Object code, String dataKey, Object data) {
        return new JSONObject().fluentPut(codeKey, code).fluentPut(codeKey.equals("errno") ? "errmsg" : "msg", "").fluentPut(dataKey, data);
    }

    private static JSONObject error(String codeKey, Object code, String msgKey, String msg) {
        return new JSONObject().fluentPut(codeKey, code).fluentPut(msgKey, msg);
    }

    /** A 90x160 PNG in one colour taken from the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(((name.hashCode() * 0x9E3779B1) >>> 8) / 16777216f, 0.55f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A small zip standing for the update package. */
    private static byte[] zip(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/package.txt"));
            zip.write(("stand-in update package " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
