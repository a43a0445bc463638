// Stand-in for the app's REST server: the in-memory state it keeps (accounts, catalogue, posts,
// chat, live sessions, stored uploads) and the small catalogue it starts with.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class State {

    static class User {
        int id, gender, groupId = 1;
        String username, mobile, password, nickname, avatar = "/uploads/seed/avatar.png";
        String school, location, benke_zhuanye, rx_time, bio;
    }
    static class Category { int id; String name; }
    static class Teacher { int id; String name, job, description, thumb; }
    static class Course {
        int id, categoryId, teacherId, isCharge, playCount;
        String name, description, thumb, salesprice, marketPrice, zengsong, fuwu, introduce;
        List<Integer> tagIds = new ArrayList<>();
        List<String[]> files = new ArrayList<>(); // {name, path}
    }
    static class Order { int id, userId, courseId, payStatus, payType; String orderNo, price, platform; long time, paytime; }
    static class CourseComment { int id, courseId, userId; String content, images; long time; }
    static class Task {
        int id, userId;
        String name, notes, start, end, dakaStart, dakaEnd, tixing;
        List<String> xingqi = new ArrayList<>();
    }
    static class Topic { int id; String name, image, description; }
    static class Post { int id, topicId, userId; String content, images; long time; Set<Integer> favs = new HashSet<>(), collections = new HashSet<>(); }
    static class Help { int id, userId; String title, content; List<String> images = new ArrayList<>(); long time; Set<Integer> watchers = new HashSet<>(); }
    /** A comment on a forum post (kind "forum") or an answer to a help question (kind "help"). */
    static class Comment {
        String kind;
        int id, targetId, userId, parentId, rootId, replyToUserId;
        String content;
        long time;
        Set<Integer> favs = new HashSet<>();
    }
    static class Visit { int id, userId, targetId; String type, title; long time; }
    static class Article { int id; String name, content; }
    static class Feedback { int id, userId; String reason, content, contact, images; long time; }
    static class Address { int id, userId, isDefault; String consignee, phone, provinceId, cityId, regionId, detail; }
    static class Area { String name, value; List<Area> children = new ArrayList<>(); }
    static class ChatMsg { int id, from, to, type; String content; long time; boolean read; }
    static class Notice { int id; String name, typeText, content; long time; }
    static class Yubo {
        int id, userId, zhouqi, zhouqiTime;
        String title, desc, zhiboTime, startTime, endTime, price;
        List<String> images = new ArrayList<>();
        long time;
    }
    static class Live { int id, userId, pid, status; String title, images, stream; long time; }

    private int nextId = 1;
    final List<User> users = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(); // "mobile|event" -> code
    final List<Category> categories = new ArrayList<>();
    final Map<Integer, String> tags = new LinkedHashMap<>();
    final List<Teacher> teachers = new ArrayList<>();
    final List<Course> courses = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<int[]> courseCollections = new ArrayList<>(); // {userId, courseId}
    final List<CourseComment> courseComments = new ArrayList<>();
    final List<Task> tasks = new ArrayList<>();
    final List<String> biaoqian = new ArrayList<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Help> helps = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<int[]> follows = new ArrayList<>(); // {fromUserId, toUserId}
    final List<Visit> visits = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();
    final List<String[]> feedbackReasons = new ArrayList<>(); // {id, name}
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Area> areas = new ArrayList<>();
    final List<ChatMsg> chats = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Yubo> yubos = new ArrayList<>();
    final List<Live> lives = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>(); // "/uploads/..." -> bytes
    final JsonObject config = new JsonObject();
    String gaokaoDate;                                  // gk_tianshu counts the days up to it
    String rtmpBase;                                    // null: rtmp://<request host>:1935/live

    int id() { return nextId++; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    User userByAccount(String account) {
        for (User u : users)
            if (account.equals(u.username) || account.equals(u.mobile)) return u;
        return null;
    }

    static <T> T find(List<T> list, Predicate<T> test) {
        for (T t : list) if (test.test(t)) return t;
        return null;
    }

    boolean follows(int from, int to) {
        for (int[] f : follows) if (f[0] == from && f[1] == to) return true;
        return false;
    }

    boolean bought(int userId, int courseId) {
        for (Order o : orders) if (o.userId == userId && o.courseId == courseId && o.payStatus == 2) return true;
        return false;
    }

    boolean collected(int userId, int courseId) {
        for (int[] c : courseCollections) if (c[0] == userId && c[1] == courseId) return true;
        return false;
    }

    String areaName(String value) {
        for (Area p : areas) {
            if (p.value.equals(value)) return p.name;
            for (Area c : p.children) {
                if (c.value.equals(value)) return c.name;
                for (Area r : c.children) if (r.value.equals(value)) return r.name;
            }
        }
        return "";
    }

    /** Removes an account, its sessions and everything it wrote or joined. */
    void removeUser(User u) {
        int id = u.id;
        users.remove(u);
        tokens.values().removeIf(v -> v == id);
        orders.removeIf(o -> o.userId == id);
        courseCollections.removeIf(c -> c[0] == id);
        courseComments.removeIf(c -> c.userId == id);
        tasks.removeIf(t -> t.userId == id);
        for (Post p : posts) if (p.userId == id) removeComments("forum", p.id);
        for (Help h : helps) if (h.userId == id) removeComments("help", h.id);
        posts.removeIf(p -> p.userId == id);
        helps.removeIf(h -> h.userId == id);
        for (Comment c : new ArrayList<>(comments)) if (c.userId == id) removeComment(c);
        for (Post p : posts) { p.favs.remove(id); p.collections.remove(id); }
        for (Help h : helps) h.watchers.remove(id);
        for (Comment c : comments) c.favs.remove(id);
        follows.removeIf(f -> f[0] == id || f[1] == id);
        visits.removeIf(v -> v.userId == id);
        feedbacks.removeIf(f -> f.userId == id);
        addresses.removeIf(a -> a.userId == id);
        chats.removeIf(m -> m.from == id || m.to == id);
        yubos.removeIf(y -> y.userId == id);
        lives.removeIf(l -> l.userId == id);
    }

    void removeComments(String kind, int targetId) {
        comments.removeIf(c -> c.kind.equals(kind) && c.targetId == targetId);
    }

    /** Removes a comment; a root comment takes its replies with it. */
    void removeComment(Comment c) {
        comments.remove(c);
        if (c.rootId == 0) comments.removeIf(r -> r.kind.equals(c.kind) && r.rootId == c.id);
    }

    // ------------------------------------------------------------------ seed

    void seed() {
        User service = new User();
        service.id = id(); // 1: official / customer-service account, no login
        service.username = "service";
        service.nickname = "官方客服";
        service.bio = "有问题随时找我";
        users.add(service);

        String[] colors = {"splash:3F7FBF", "banner:E9874B", "avatar:9AA5B1", "teacher:5E9C6E", "topic:D9534F",
                "course1:4A90D9", "course2:8E6CC0", "course3:3AA889", "course4:E0A030", "course5:C8566E"};
        for (String c : colors) {
            String[] kv = c.split(":");
            files.put("/uploads/seed/" + kv[0] + ".png", png(96, 96, Integer.parseInt(kv[1], 16)));
        }
        files.put("/uploads/20240724/5059c8b147cd99655641122b64ce85d0.png", files.get("/uploads/seed/splash.png")); // the app's built-in splash

        JsonObject shop = new JsonObject();
        shop.addProperty("kefu_tel", "400-000-0000");
        shop.addProperty("user_agreement", "/agreement.html");
        shop.addProperty("privacy_agreement", "/privacy.html");
        shop.addProperty("app_kp_img", "/uploads/seed/splash.png");
        shop.addProperty("app_lb_img", "/uploads/seed/banner.png");
        config.add("shopinfo", shop);
        config.addProperty("gk_text1", "距离高考还有");
        config.addProperty("gk_text2", "天");
        LocalDate exam = LocalDate.of(LocalDate.now().getYear(), 6, 7);
        if (exam.isBefore(LocalDate.now())) exam = exam.plusYears(1);
        gaokaoDate = exam.toString();

        String[] cats = {"数学", "英语", "语文", "学习方法"};
        for (String n : cats) {
            Category c = new Category();
            c.id = id();
            c.name = n;
            categories.add(c);
        }
        tags.put(101, "精选");
        tags.put(102, "热门");

        Teacher t = new Teacher();
        t.id = id();
        t.name = "王老师";
        t.job = "高中数学高级教师";
        t.description = "十五年高三教学经验，擅长函数与解析几何。";
        t.thumb = "/uploads/seed/teacher.png";
        teachers.add(t);

        course("函数与导数基础", 0, "0.00", 0, new int[]{101, 102}, 1);
        course("圆锥曲线专题", 0, "199.00", 1, new int[]{101}, 2);
        course("英语阅读理解技巧", 1, "0.00", 0, new int[]{102}, 3);
        course("作文素材与写作", 2, "99.00", 1, new int[]{101, 102}, 4);
        course("高效学习方法", 3, "0.00", 0, new int[]{}, 5);

        biaoqian.addAll(Arrays.asList("背单词", "刷数学题", "晨读", "复习错题", "运动"));

        Topic topic = new Topic();
        topic.id = id();
        topic.name = "高考加油站";
        topic.image = "/uploads/seed/topic.png";
        topic.description = "分享备考心得，互相鼓励";
        topics.add(topic);

        Post p = new Post();
        p.id = id();
        p.topicId = topic.id;
        p.userId = service.id;
        p.content = "欢迎来到加油站！在这里分享你的备考故事吧。";
        p.images = "/uploads/seed/banner.png";
        p.time = now();
        posts.add(p);

        Help h = new Help();
        h.id = id();
        h.userId = service.id;
        h.title = "每天应该怎样安排复习时间？";
        h.content = "欢迎大家分享自己的复习计划。";
        h.time = now();
        helps.add(h);

        String[][] arts = {
                {"如何修改个人资料", "<p>在“我的”页面点击头像，即可修改昵称、学校和简介。</p>"},
                {"如何学习免费课程", "<p>打开课程详情，点击“立即学习”即可加入我的课程。</p>"},
                {"如何发起直播", "<p>在“我的直播”中先添加预播，再从预播开始直播。</p>"}};
        for (String[] a : arts) {
            Article art = new Article();
            art.id = id();
            art.name = a[0];
            art.content = a[1];
            articles.add(art);
        }
        for (String r : new String[]{"功能异常", "内容问题", "产品建议", "其他"})
            feedbackReasons.add(new String[]{String.valueOf(id()), r});

        Notice n = new Notice();
        n.id = id();
        n.name = "系统通知";
        n.typeText = "官方";
        n.content = "欢迎加入学习社区，祝你学习进步！";
        n.time = now();
        notices.add(n);

        area("110000", "北京市", "110100", "北京市", "110101:东城区", "110102:西城区", "110105:朝阳区");
        area("440000", "广东省", "440100", "广州市", "440104:越秀区", "440106:天河区");
        area("440000", "广东省", "440300", "深圳市", "440304:福田区", "440305:南山区");
        area("330000", "浙江省", "330100", "杭州市", "330102:上城区", "330106:西湖区");
    }

    Course course(String name, int cat, String price, int charge, int[] tagIds, int img) {
        Course c = new Course();
        c.id = id();
        c.categoryId = categories.get(cat).id;
        c.teacherId = teachers.get(0).id;
        c.name = name;
        c.description = name + "：系统梳理重点，配合例题讲解。";
        c.thumb = "/uploads/seed/course" + img + ".png";
        c.isCharge = charge;
        c.salesprice = price;
        c.marketPrice = charge == 1 ? "299.00" : "0.00";
        c.playCount = 10 * img;
        c.zengsong = "<p>赠送配套讲义一份</p><p><img src=\"/uploads/seed/banner.png\"/></p>";
        c.fuwu = "<p>课程有效期内可反复观看</p>";
        c.introduce = "<p>" + c.description + "</p>";
        for (int i : tagIds) c.tagIds.add(i);
        for (int i = 1; i <= 3; i++) c.files.add(new String[]{"第" + i + "讲", "/uploads/seed/lesson" + img + "-" + i + ".mp4"});
        courses.add(c);
        return c;
    }

    private void area(String pv, String pn, String cv, String cn, String... regions) {
        Area p = null;
        for (Area a : areas) if (a.value.equals(pv)) p = a;
        if (p == null) {
            p = new Area();
            p.value = pv;
            p.name = pn;
            areas.add(p);
        }
        Area c = new Area();
        c.value = cv;
        c.name = cn;
        p.children.add(c);
        for (String r : regions) {
            Area a = new Area();
            a.value = r.split(":")[0];
            a.name = r.split(":")[1];
            c.children.add(a);
        }
    }

    /** A plain one-colour PNG, used as seeded artwork. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
