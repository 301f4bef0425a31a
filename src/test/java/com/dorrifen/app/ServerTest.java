package com.dorrifen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import stubs.server.StandInServer;

/** The stand-in server's routes answer from its catalogue and the request. */
public class ServerTest {

    private static final String PIC = "service.picasso.adesk.com", APC = "wallpaper.apc.360.cn", BACK = "server.example";
    private static final StandInServer server = new StandInServer().start(0);

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static HttpResponse<byte[]> call(String host, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(path.startsWith("http") ? path : server.baseUrl() + path))
                .method(body == null ? "GET" : "POST", HttpRequest.BodyPublishers.ofString(body == null ? "" : body));
        if (host != null) b.header("X-Original-Host", host);
        if (headers.length > 0) b.headers(headers);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    private static JSONObject json(String host, String path, String body) throws Exception {
        return JSON.parseObject(new String(call(host, path, body).body(), "UTF-8"));
    }

    private static JSONArray vertical(String category, String query) throws Exception {
        return json(PIC, "/v1/vertical/category/" + category + "/vertical" + query, null).getJSONObject("res").getJSONArray("vertical");
    }

    @Test
    public void picassoListsFollowIdsAndPaging() throws Exception {
        JSONArray cats = json(PIC, "/v1/vertical/category", "").getJSONObject("res").getJSONArray("category");
        boolean shortPage = false, fullPage = false;
        for (int i = 0; i < cats.size(); i++) {
            JSONArray list = vertical(cats.getJSONObject(i).getString("id"), "");
            shortPage |= list.size() < 20 && !list.isEmpty();
            fullPage |= list.size() >= 20;
            JSONObject w = list.getJSONObject(0);
            assertEquals(server.baseUrl() + "/img/" + w.getString("id") + ".png", w.getString("img"));
        }
        assertTrue(shortPage && fullPage);
        String id = cats.getJSONObject(0).getString("id");
        assertEquals(vertical(id, "").subList(5, 8), vertical(id, "?skip=5&limit=3"));
        assertTrue(vertical("5e0000010000000000000099", "").isEmpty());
        JSONObject bad = json(PIC, "/v1/vertical/category/nope/vertical", null);
        assertTrue(bad.getIntValue("code") != 0 && bad.getString("msg").contains("nope"));
    }

    @Test
    public void apcSearchesTagsAndCategories() throws Exception {
        JSONArray found = json(APC, "/index.php?c=WallPaper&a=search&start=0&count=5&kw=%E7%BE%8E%E5%A5%B3", null).getJSONArray("data");
        assertEquals(5, found.size());
        for (Object o : found) assertTrue(((JSONObject) o).getString("tag").contains("美女"));
        assertTrue(json(APC, "/index.php?c=WallPaper&a=search&kw=xyz", null).getJSONArray("data").isEmpty());
        assertEquals("1", json(APC, "/index.php?c=WallPaper&a=search", null).getString("errno"));

        String cid = json(APC, "/index.php?c=WallPaperAndroid&a=getAllCategories", "").getJSONArray("data").getJSONObject(1).getString("id");
        JSONObject item = json(APC, "/index.php?a=getAppsByCategory&cid=" + cid, null).getJSONArray("data").getJSONObject(0);
        assertEquals(cid, item.getString("class_id"));
        assertTrue(item.getString("url").endsWith("/img/" + item.getString("pid") + ".png"));
        assertEquals("1", json(APC, "/index.php?a=getAppsByCategory&cid=x", null).getString("errno"));
    }

    @Test
    public void backendPagesAndFollowsSettings() throws Exception {
        String album = json(PIC, "/v1/wallpaper/album", null).getJSONObject("res").getJSONArray("album").getJSONObject(0).getString("id");
        String query = "{\"pageSize\":20,\"album_config_id\":\"" + album + "\",\"page\":";
        assertEquals(20, json(BACK, "/api/index/imagesList", query + "1}").getJSONObject("data").getJSONObject("data").getJSONArray("data").size());
        assertEquals("[]", json(BACK, "/api/index/imagesList", query + "9}").getJSONObject("data").getJSONObject("data").getString("data"));
        assertNotEquals(1, json(BACK, "/api/index/cateAllImg", "{\"page\":1}").getIntValue("code"));

        server.updateVersion = "2.3.4";
        server.forceUpdate = true;
        server.switchStatus = "1";
        JSONObject data = json(BACK, "/api/index/update", "").getJSONObject("data");
        assertEquals("2.3.4", data.getString("edition"));
        assertEquals(1, data.getIntValue("update_status"));
        assertNotNull(new ZipInputStream(new ByteArrayInputStream(call(null, data.getString("apk_download"), null).body())).getNextEntry());
        assertEquals("1", json("api.example", "/common/getSwitchByPgName/a.b", null).getJSONObject("data").getString("status"));
    }

    @Test
    public void imagesAnswerRangesAndPagesAreHtml() throws Exception {
        byte[] whole = call(null, "/img/abc.png", null).body();
        assertNotEquals(ImageIO.read(new ByteArrayInputStream(whole)).getRGB(0, 0),
                ImageIO.read(new ByteArrayInputStream(call(null, "/img/abd.png", null).body())).getRGB(0, 0));
        HttpResponse<byte[]> part = call(null, "/img/abc.png", null, "Range", "bytes=4-13");
        assertEquals(206, part.statusCode());
        assertEquals("bytes 4-13/" + whole.length, part.headers().firstValue("Content-Range").get());
        assertTrue(Arrays.equals(Arrays.copyOfRange(whole, 4, 14), part.body()));
        assertEquals(416, call(null, "/img/abc.png", null, "Range", "bytes=" + whole.length + "-").statusCode());

        assertTrue(new String(call("downloads.example", "/apk/agreement.html", null).body(), "UTF-8").contains("<h1>服务协议</h1>"));
        assertEquals(404, call("wallpaper.example", "/apk/none.html", null).statusCode());
        assertEquals(404, call(PIC, "/v9/unknown", null).statusCode());
    }
}
