package school;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the school's server (api.example, api.sample.example, app.example, course.example,
 * thesis-api.example, the picture/file hosts) that the app's presenters call. The app reaches it as an HTTP proxy
 * (http.proxyHost/http.proxyPort), so requests arrive in proxy form; calls are routed on method and path only.
 * State is seeded from stubs/server/seed.json and kept in memory as a Gson tree (see state()); files are
 * served from stubs/server/files/ under /files/ and uploads under /upload/, on any host.
 */
public class SchoolServer {
    static final String DIR = "stubs/server/";
    static final String FILE_HOST = "http://files.example";

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject st;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom rnd = new SecureRandom();

    /** One request: method, path groups, query parameters, body and the signed-in student (or null). */
    static class Req {
        String method, path, token, cookie;
        Matcher m;
        Map<String, String> q = new HashMap<>();
        Headers h;
        byte[] body;
        JsonObject me;

        String p(int i) { return m.group(i); }

        String q(String k, String def) { String v = q.get(k); return v == null ? def : v; }

        int num(String k, int def) {
            try { return Integer.parseInt(q(k, "")); } catch (NumberFormatException e) { return def; }
        }
    }

    record Route(String method, Pattern path, boolean auth, Function<Req, JsonObject> fn) {}

    private SchoolServer(int port) throws IOException {
        st = JsonParser.parseString(Files.readString(Path.of(DIR + "seed.json"))).getAsJsonObject();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "school-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port), seeded from stubs/server/seed.json. */
    public static SchoolServer start(int port) {
        try {
            return new SchoolServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The live in-memory state (changes made by the app show here; tests may also edit it). */
    public JsonObject state() { return st; }

    public static void main(String[] args) {
        SchoolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, boolean auth, Function<Req, JsonObject> fn) {
        routes.add(new Route(method, Pattern.compile(path), auth, fn));
    }

    private void routes() {
        String ca = "/client-api", sa = "/client-api/api/student";
        on("POST", ca + "/account/sign/signIn", false, this::signIn);
        on("POST", ca + "/account/sign/signOut", true, r -> {
            st.getAsJsonObject("sessions").remove(r.token);
            JsonObject o = ok(null);
            o.addProperty("resultCode", 1000);
            return o;
        });
        on("GET", ca + "/common/system/appVersion", false, r -> {
            JsonElement v = st.getAsJsonObject("appVersion").get(r.q("deviceType", "1"));
            return v == null ? fail("没有该设备的版本信息") : ok(pick(v.getAsJsonObject(), "versionCode", "forceCheck", "download"));
        });
        on("PUT", ca + "/account/sign/updateSelf", true, r -> {
            if (r.q("logo", "").isBlank()) return fail("头像地址不能为空");
            r.me.addProperty("logo", r.q.get("logo"));
            return ok(null);
        });
        on("GET", ca + "/myInfo/myInfo", true, r -> {
            JsonObject o = pick(r.me, "id", "userName", "stationName", "siteName", "batchName", "level", "majorName", "logo", "cardNo", "schoolStatus");
            String id = id(r.me);
            o.addProperty("unReadCount", count("notices", mine(id).and(unread())) + count("letters", mine(id).and(unread())));
            return ok(o);
        });
        on("GET", ca + "/myInfo/listTrans", true, r -> ok(arr(sortDesc(where("trans", mine(id(r.me))), "createTime"), "createTime", "oldValue", "newValue")));

        // courses of the student's plans
        on("GET", ca + "/course/list", true, r -> page(r, myCourses(r.me, r.q("term", "")),
                "courseId", "planId", "siteCourseName", "logo", "courseCredit", "totalStudyTimes", "finishedPercent", "term"));
        on("GET", ca + "/course/getCredit", true, r -> {
            int total = 0, gain = 0;
            for (JsonObject c : myCourses(r.me, r.q("term", ""))) {
                int credit = c.get("courseCredit").getAsInt();
                total += credit;
                JsonObject sc = first("scores", mine(id(r.me)).and(is("courseId", s(c, "courseId"))));
                if (sc != null && sc.get("examScore").getAsDouble() >= 60) gain += credit;
            }
            JsonObject o = new JsonObject();
            o.addProperty("gainCredit", gain);
            o.addProperty("totalCredit", total);
            return ok(o);
        });
        on("GET", ca + "/other/score/list", true, r -> {
            String term = r.q("termId", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sc : where("scores", mine(id(r.me)))) {
                if (!term.isEmpty() && !term.equals(s(sc, "term"))) continue;
                JsonObject c = first("courses", is("courseId", s(sc, "courseId")));
                JsonObject o = pick(sc, "courseId", "term", "examNature", "examScore");
                o.add("siteCourseName", c.get("siteCourseName"));
                o.add("courseCredit", c.get("courseCredit"));
                rows.add(o);
            }
            return page(r, rows, "siteCourseName", "courseCredit", "examNature", "examScore", "term");
        });
        on("GET", ca + "/course/listWare/([^/]*)", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : where("wares", is("courseId", r.p(1)))) {
                JsonObject o = pick(w, "id", "name", "url");
                JsonObject rec = first("studyRecords", mine(id(r.me)).and(is("wareId", s(w, "id"))));
                o.addProperty("lastTimes", rec == null ? 0 : rec.get("lastTimes").getAsLong());
                o.addProperty("playStatus", rec == null ? 0 : rec.get("playStatus").getAsInt());
                out.add(o);
            }
            return ok(out);
        });
        on("POST", ca + "/course/studyWare/([^/]*)", true, r -> {
            String wid = r.p(1).isEmpty() ? r.q("id", "") : r.p(1);
            if (first("wares", is("id", wid)) == null) return fail("课件不存在");
            long pos;
            try { pos = Long.parseLong(r.q("position", "")); } catch (NumberFormatException e) { return fail("播放位置不正确"); }
            JsonObject rec = upsert("studyRecords", r.me, "wareId", wid);
            rec.addProperty("lastTimes", pos * 1000); // the app sends seconds and reads lastTimes as milliseconds
            if (!rec.has("playStatus")) rec.addProperty("playStatus", 0);
            return ok(null);
        });
        on("POST", ca + "/course/startStudy/([^/]*)", true, r -> {
            JsonObject e = first("enrolments", mine(id(r.me)).and(is("planId", r.p(1))));
            if (e == null) return fail("没有该教学计划");
            e.addProperty("started", true);
            return ok(null);
        });
        on("GET", ca + "/course/work/([^/]*)/listWork", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : where("works", is("planId", r.p(1)))) {
                JsonObject o = pick(w, "workId", "name", "exerciseCount");
                o.addProperty("finished", w.getAsJsonArray("finishedBy").contains(r.me.get("id")) ? 1 : 0);
                out.add(o);
            }
            return ok(out);
        });
        on("GET", ca + "/course/listBook/([^/]*)", true, r -> ok(arr(where("books", is("courseId", r.p(1))), "name")));
        on("GET", ca + "/course/note/listDiscuss/([^/]*)", true, r -> page(r, where("topics", is("planId", r.p(1))), "id", "name"));
        on("GET", ca + "/course/note/listContent/([^/]*)", true, r -> {
            JsonObject t = first("topics", is("id", r.p(1)));
            if (t == null) return fail("讨论不存在");
            return page(r, sortDesc(list(t.getAsJsonArray("posts"), x -> true), "createTime"), "id", "userName", "createTime", "content");
        });
        on("POST", ca + "/course/note/saveContent", true, r -> {
            JsonObject t = first("topics", is("id", r.q("courseDiscussId", "")));
            if (t == null) return fail("讨论不存在");
            if (r.q("content", "").isBlank()) return fail("内容不能为空");
            JsonObject p = entry(r.me);
            p.addProperty("content", r.q.get("content"));
            t.getAsJsonArray("posts").add(p);
            return ok(null);
        });
        on("GET", ca + "/course/qa/list/([^/]*)", true, r -> page(r, sortDesc(where("qa", is("planId", r.p(1))), "createTime"),
                "id", "studentId", "userName", "askContent", "answerTime", "answerStatus"));
        on("POST", ca + "/course/qa/save", true, r -> {
            if (first("plans", is("planId", r.q("planId", ""))) == null) return fail("没有该教学计划");
            if (r.q("content", "").isBlank()) return fail("请输入内容");
            JsonObject e = entry(r.me);
            e.addProperty("planId", r.q.get("planId"));
            e.addProperty("askContent", r.q.get("content"));
            e.addProperty("answerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(e.get("createTime").getAsLong()));
            e.addProperty("answerStatus", 0);
            st.getAsJsonArray("qa").add(e);
            return ok(null);
        });
        on("PUT", ca + "/course/qa/remove/([^/]*)", true, r -> {
            JsonObject e = first("qa", is("id", r.p(1)));
            if (e == null) return fail("该提问不存在");
            if (!mine(id(r.me)).test(e)) return fail("只能删除自己的提问");
            st.getAsJsonArray("qa").remove(e);
            return ok(null);
        });

        // messages: notices and letters belong to one student each
        on("POST", sa + "/message/center/query", true, r -> {
            String id = id(r.me);
            List<JsonObject> ns = sortDesc(where("notices", mine(id)), "createTime"), ls = sortDesc(where("letters", mine(id)), "createTime");
            JsonObject d = new JsonObject(), a = new JsonObject();
            d.add("noticeVo", ns.isEmpty() ? JsonNull.INSTANCE : rename(ns.get(0), "title", "name"));
            a.addProperty("noReadCount", count("letters", mine(id).and(unread())));
            if (!ls.isEmpty()) a.add("content", ls.get(0).get("content"));
            d.add("answerVo", ls.isEmpty() ? JsonNull.INSTANCE : a);
            return rc(d);
        });
        on("GET", ca + "/common/page/listNotice", true, r -> {
            String name = r.q("name", "");
            return page(r, sortDesc(where("notices", mine(id(r.me)).and(o -> s(o, "title").contains(name))), "createTime"),
                    "id", "title", "content", "createTime");
        });
        on("GET", ca + "/common/page/([^/]+)/details", true, r -> {
            JsonObject n = first("notices", mine(id(r.me)).and(is("id", r.p(1))));
            if (n == null) return fail("消息不存在");
            n.addProperty("read", true);
            return ok(pick(n, "id", "title", "content", "createTime"));
        });
        on("POST", sa + "/notice/delete/([^/]*)", true, r -> {
            JsonObject n = first("notices", mine(id(r.me)).and(is("id", r.p(1))));
            if (n == null) return fail("消息不存在");
            st.getAsJsonArray("notices").remove(n);
            return ok(null);
        });
        on("GET", ca + "/common/page/listMessage", true, r -> page(r, sortDesc(where("letters", mine(id(r.me))), "createTime"),
                "id", "title", "content", "sendName", "receivedName", "createTime"));
        on("POST", ca + "/common/page/read/([^/]*)", true, r -> {
            JsonObject l = first("letters", mine(id(r.me)).and(is("id", r.p(1))));
            if (l == null) return fail("站内信不存在");
            l.addProperty("read", true);
            return ok(null);
        });

        // uploads and feedback
        on("POST", ca + "/common/page/upload", true, this::upload);
        on("POST", sa + "/feed/back/upload", true, this::upload);
        on("GET", sa + "/feed/back/save", true, r -> {
            if (r.q("content", "").isBlank()) return fail("说点啥再保存吧");
            JsonObject f = entry(r.me);
            f.addProperty("content", r.q.get("content"));
            f.addProperty("photo", r.q("photo", ""));
            st.getAsJsonArray("feedback").add(f);
            return ok(null);
        });

        // exams: applyStatus -1 not applied, 0 pending (预约中), 1 booked, 2 refused
        on("POST", sa + "/examcourse/querys", true, r -> {
            JsonObject d = new JsonObject();
            d.add("results", arr(where("examCourses", mine(id(r.me)).and(is("type", r.q("type", "1")))),
                    "planId", "logo", "courseName", "termName", "courseCredit", "endTime", "applyStatus"));
            return rc(d);
        });
        on("POST", sa + "/exam/save", true, r -> {
            JsonObject e = first("examCourses", mine(id(r.me)).and(is("type", r.q("type", ""))).and(is("planId", r.q("planId", ""))));
            JsonObject o = new JsonObject();
            int status = e == null ? 0 : e.get("applyStatus").getAsInt();
            if (e != null && (status == -1 || status == 2)) e.addProperty("applyStatus", 0);
            o.addProperty("code", e == null || status == 0 || status == 1 ? 1 : 1000);
            o.addProperty("msg", e == null ? "没有该考试课程" : status == 0 || status == 1 ? "该课程已预约" : "预约成功");
            return o;
        });
        on("GET", ca + "/other/exam/list", true, r -> {
            String term = r.q("term", "");
            return page(r, where("examRooms", mine(id(r.me)).and(o -> term.isEmpty() || term.equals(s(o, "term")))),
                    "siteCourseName", "examType", "startTime", "address", "sorting");
        });
        on("POST", sa + "/terms", true, r -> rc(st.getAsJsonArray("terms")));

        // thesis: step 0 apply, 1 topic, 2 opening report, 3 thesis, 4 defence, 5 degree; auditStatus 1 pending, 2 passed, 3 refused
        on("GET", ca + "/thesis/stepInfo", true, r -> {
            JsonObject t = first("theses", mine(id(r.me)));
            return ok(t == null ? null : pick(t, "id", "step", "auditStatus", "teacherName", "commitTime", "topicName", "teacherAdvises", "address", "replyScore"));
        });
        on("POST", ca + "/thesis/apply", true, r -> {
            JsonObject t = first("theses", mine(id(r.me)));
            if (t != null && !at(t, 0, 3)) return fail("当前阶段不能申请毕业设计");
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", "T" + nextId());
                t.addProperty("studentId", id(r.me));
                t.addProperty("replyScore", 0);
                st.getAsJsonArray("theses").add(t);
            }
            return move(t, 0);
        });
        on("GET", ca + "/thesis/teacher/list", true, r -> {
            String name = r.q("teacherName", "");
            return ok(arr(where("teachers", o -> s(o, "name").contains(name)), "id", "name"));
        });
        on("GET", ca + "/thesis/teacher/listTopic/([^/]*)", true, r -> {
            JsonObject t = first("teachers", is("id", r.p(1)));
            return page(r, t == null ? new ArrayList<>() : list(t.getAsJsonArray("directions"), x -> true), "direction", "topicNameList");
        });
        on("POST", ca + "/thesis/topic/choose/([^/]*)", true, r -> {
            JsonObject t = first("theses", mine(id(r.me)));
            if (t == null || !at(t, 0, 2, 1, 3)) return fail("当前阶段不能选题");
            for (JsonObject teacher : where("teachers", x -> true))
                for (JsonObject dir : list(teacher.getAsJsonArray("directions"), x -> true))
                    for (JsonObject topic : list(dir.getAsJsonArray("topicNameList"), is("topicId", r.p(1)))) {
                        String name = r.q("topicName", "");
                        t.add("topicId", topic.get("topicId"));
                        t.addProperty("topicName", name.isBlank() ? s(topic, "topicName") : name);
                        t.add("direction", dir.get("direction"));
                        t.add("teacherName", teacher.get("name"));
                        t.add("email", teacher.get("email"));
                        return move(t, 1);
                    }
            return fail("论题不存在");
        });
        on("POST", ca + "/thesis/thesis/reply/([^/]*)", true, r -> {
            JsonObject t = first("theses", mine(id(r.me)).and(is("id", r.p(1))));
            if (t == null) return fail("论文记录不存在");
            return at(t, 3, 2, 4, 3) ? move(t, 4) : fail("当前阶段不能申请答辩");
        });
        on("POST", ca + "/thesis/degree/([^/]*)", true, r -> {
            JsonObject t = first("theses", mine(id(r.me)).and(is("id", r.p(1))));
            if (t == null) return fail("论文记录不存在");
            boolean scored = t.has("replyScore") && t.get("replyScore").getAsDouble() != 0;
            return (at(t, 4, 2) && scored) || at(t, 5, 3) ? move(t, 5) : fail("当前阶段不能申请学位");
        });
        on("GET", ca + "/thesis/history/list", true, r -> page(r, sortDesc(where("thesisHistory", mine(id(r.me))), "commitTime"),
                "step", "auditStatus", "commitTime", "topicName", "teacherName", "direction", "teacherAdvises", "email",
                "replyScore", "replyTeachers", "replyStartTime", "agreeRemark", "address"));

        // pre-study review
        on("POST", sa + "/pertutaor/course/querys", true, r -> {
            List<JsonObject> cs = where("reviewCourses", x -> true);
            JsonObject d = new JsonObject();
            d.add("results", arr(cs.subList(0, Math.min(cs.size(), Math.max(0, r.num("limitNum", cs.size())))), "courseId", "name", "logo"));
            return rc(d);
        });
        on("POST", sa + "/pertutaor/ware/querys", true, r -> {
            List<JsonObject> ws = where("reviewWares", is("courseId", r.q("courseId", "")));
            JsonArray out = new JsonArray();
            for (JsonObject w : ws.subList(0, Math.min(ws.size(), Math.max(0, r.num("limitNum", ws.size()))))) {
                JsonObject o = pick(w, "wareId", "wareName", "playUrl");
                JsonObject rec = first("reviewTimes", mine(id(r.me)).and(is("wareId", s(w, "wareId"))));
                o.addProperty("upLookTime", rec == null ? 0 : rec.get("upLookTime").getAsInt());
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("results", out.size() == 0 ? JsonNull.INSTANCE : out);
            return rc(d);
        });
        on("POST", sa + "/pertutaor/doc/querys", true, r -> {
            JsonArray docs = arr(where("reviewDocs", is("courseId", r.q("courseId", ""))), "name", "playUrl");
            JsonObject d = new JsonObject();
            d.add("results", docs.size() == 0 ? JsonNull.INSTANCE : docs);
            return rc(d);
        });
        on("POST", sa + "/pertutaor/ware/save", true, r -> {
            String wid = r.q("wareId", "");
            if (first("reviewWares", is("wareId", wid)) == null) return rcFail("课件不存在");
            int t;
            try { t = Integer.parseInt(r.q("playedTime", "")); } catch (NumberFormatException e) { return rcFail("观看时间不正确"); }
            upsert("reviewTimes", r.me, "wareId", wid).addProperty("upLookTime", t);
            return rc(null);
        });

        // course search: CorsePersenter sends an empty URL, i.e. Retrofit's base URL "/"
        on("GET", "/", true, r -> {
            String k = r.q("keyword", "").trim();
            return page(r, where("searchCourses", o -> k.isEmpty() || s(o, "name").contains(k) || s(o, "summary").contains(k)),
                    "name", "coverUrl", "wareCount", "selectCount", "summary");
        });
    }

    private JsonObject signIn(Req r) {
        String account = r.q("account", ""), pw = r.q("password", "");
        if (account.isEmpty() || pw.isEmpty()) return fail("请输入账号密码");
        JsonObject s = first("students", is("account", account));
        if (s == null || !s(s, "password").equalsIgnoreCase(pw)) return fail("账号或密码错误");
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        st.getAsJsonObject("sessions").addProperty(token.toString(), id(s));
        r.cookie = "SESSION=" + token + "; Path=/";
        JsonObject o = ok(pick(s, "id", "userName", "term", "siteId", "stationId"));
        o.addProperty("msg", "登录成功");
        return o;
    }

    private JsonObject upload(Req r) {
        Object[] f = filePart(r.h.getFirst("Content-Type"), r.body);
        if (f == null) return fail("没有上传文件");
        String name = nextId() + "-" + ((String) f[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put("/upload/" + name, (byte[]) f[1]);
        JsonObject u = entry(r.me);
        u.addProperty("url", FILE_HOST + "/upload/" + name);
        u.addProperty("size", ((byte[]) f[1]).length);
        st.getAsJsonArray("uploads").add(u);
        JsonObject o = ok(null);
        o.add("data", u.get("url"));
        return o;
    }

    /** Moves a thesis record to a step with audit status pending and adds a history row. */
    private JsonObject move(JsonObject t, int step) {
        t.addProperty("step", step);
        t.addProperty("auditStatus", 1);
        t.addProperty("commitTime", System.currentTimeMillis());
        t.remove("teacherAdvises");
        t.remove("agreeRemark");
        JsonObject h = t.deepCopy();
        h.remove("id");
        st.getAsJsonArray("thesisHistory").add(h);
        return ok(null);
    }

    private static boolean at(JsonObject t, int... stepStatus) {
        for (int i = 0; i < stepStatus.length; i += 2)
            if (t.get("step").getAsInt() == stepStatus[i] && t.get("auditStatus").getAsInt() == stepStatus[i + 1]) return true;
        return false;
    }

    /** The student's enrolled plans joined with their courses, filtered by term when given. */
    private List<JsonObject> myCourses(JsonObject me, String term) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : where("enrolments", mine(id(me)))) {
            JsonObject p = first("plans", is("planId", s(e, "planId")));
            if (!term.isEmpty() && !term.equals(s(p, "term"))) continue;
            JsonObject o = first("courses", is("courseId", s(p, "courseId"))).deepCopy();
            o.add("planId", p.get("planId"));
            o.add("term", p.get("term"));
            o.add("totalStudyTimes", e.get("totalStudyTimes"));
            o.add("finishedPercent", e.get("finishedPercent"));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.h = ex.getRequestHeaders();
            r.body = ex.getRequestBody().readAllBytes();
            URI u = ex.getRequestURI();
            r.path = u.getPath() == null || u.getPath().isEmpty() ? "/" : u.getPath();
            if (u.getRawQuery() != null)
                for (String kv : u.getRawQuery().split("&")) {
                    int i = kv.indexOf('=');
                    if (kv.isEmpty()) continue;
                    r.q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            if (r.method.equals("GET") && (r.path.startsWith("/files/") || r.path.startsWith("/upload/"))) {
                file(ex, r.path);
                return;
            }
            JsonObject reply = null;
            int status = 200;
            synchronized (this) {
                for (Route rt : routes) {
                    Matcher m = rt.path.matcher(r.path);
                    if (!rt.method.equals(r.method) || !m.matches()) continue;
                    r.m = m;
                    r.token = token(r.h);
                    JsonElement sid = r.token == null ? null : st.getAsJsonObject("sessions").get(r.token);
                    r.me = sid == null ? null : first("students", is("id", sid.getAsString()));
                    if (rt.auth && r.me == null) {
                        reply = new JsonObject();
                        reply.addProperty("code", 10012);
                        reply.addProperty("msg", "未登录或登录已过期");
                    } else {
                        reply = rt.fn.apply(r);
                    }
                    break;
                }
            }
            if (reply == null) {
                status = 404;
                reply = fail("没有这个接口: " + r.method + " " + r.path);
                reply.addProperty("code", 404);
            }
            if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", r.cookie);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            send(ex, status, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] b;
        synchronized (this) { b = uploads.get(path); }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (b == null && path.startsWith("/files/") && name.matches("[A-Za-z0-9._-]+") && Files.isRegularFile(Path.of(DIR + "files", name)))
            b = Files.readAllBytes(Path.of(DIR + "files", name));
        if (b == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }

    /** The SESSION value from the app's "cookie" header (stored Set-Cookie texts joined with ";"). */
    private static String token(Headers h) {
        for (String line : h.getOrDefault("Cookie", List.of()))
            for (String part : line.split(";"))
                if (part.trim().startsWith("SESSION=")) return part.trim().substring(8);
        return null;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** The first file part of a multipart/form-data body: {filename, bytes}, or null. */
    static Object[] filePart(String ctype, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype == null ? "" : ctype);
        if (!m.find()) return null;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(body, delim, 0); i >= 0; ) {
            int he = indexOf(body, crlf2, i), next = he < 0 ? -1 : indexOf(body, delim, he + 4);
            if (next < 0) return null;
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(body, i, he - i, StandardCharsets.UTF_8));
            if (f.find()) return new Object[]{f.group(1), Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2))};
            i = next;
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- state helpers

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String id(JsonObject student) { return s(student, "id"); }

    private static Predicate<JsonObject> is(String k, String v) { return o -> v.equals(s(o, k)); }

    private static Predicate<JsonObject> mine(String studentId) { return is("studentId", studentId); }

    private static Predicate<JsonObject> unread() { return o -> !o.has("read") || !o.get("read").getAsBoolean(); }

    private static List<JsonObject> list(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> where(String key, Predicate<JsonObject> p) { return list(st.getAsJsonArray(key), p); }

    private JsonObject first(String key, Predicate<JsonObject> p) {
        List<JsonObject> l = where(key, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private int count(String key, Predicate<JsonObject> p) { return where(key, p).size(); }

    private static List<JsonObject> sortDesc(List<JsonObject> l, String k) {
        l.sort(Comparator.comparingLong((JsonObject o) -> o.has(k) ? o.get(k).getAsLong() : 0).reversed());
        return l;
    }

    /** The row of this student and key=value in the array, created when missing. */
    private JsonObject upsert(String key, JsonObject me, String k, String v) {
        JsonObject o = first(key, mine(id(me)).and(is(k, v)));
        if (o == null) {
            o = new JsonObject();
            o.addProperty("studentId", id(me));
            o.addProperty(k, v);
            st.getAsJsonArray(key).add(o);
        }
        return o;
    }

    /** A new entry by this student now: id, studentId, userName, createTime. */
    private JsonObject entry(JsonObject me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId()));
        o.addProperty("studentId", id(me));
        o.add("userName", me.get("userName"));
        o.addProperty("createTime", System.currentTimeMillis());
        return o;
    }

    private long nextId() {
        long n = st.get("nextId").getAsLong();
        st.addProperty("nextId", n + 1);
        return n;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    private static JsonObject rename(JsonObject o, String from, String to) {
        JsonObject out = new JsonObject();
        out.add(to, o.get(from));
        return out;
    }

    private static JsonArray arr(List<JsonObject> rows, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(pick(o, keys));
        return a;
    }

    /** code 0 with data{pageList,pageNum,pageSize,total}, paged by pageNum/pageSize (defaults 1/10). */
    private static JsonObject page(Req r, List<JsonObject> rows, String... keys) {
        int num = Math.max(1, r.num("pageNum", 1)), size = Math.max(1, r.num("pageSize", 10));
        long from = Math.min(rows.size(), (long) (num - 1) * size);
        JsonObject d = new JsonObject();
        d.add("pageList", arr(rows.subList((int) from, (int) Math.min(rows.size(), from + size)), keys));
        return ok(d);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject rc(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 1000);
        o.addProperty("msg", "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject rcFail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 1001);
        o.addProperty("msg", msg);
        return o;
    }
}
