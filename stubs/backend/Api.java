// Stand-in for the app's REST server: every /api/ endpoint of ApiService.ApiManagerService,
// working on the in-memory State and answering the "data" part of the {"code","msg","data"} envelope.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import backend.State.Address;
import backend.State.Area;
import backend.State.ChatMsg;
import backend.State.Comment;
import backend.State.Course;
import backend.State.CourseComment;
import backend.State.Feedback;
import backend.State.Help;
import backend.State.Live;
import backend.State.Order;
import backend.State.Post;
import backend.State.Task;
import backend.State.User;
import backend.State.Visit;
import backend.State.Yubo;

import static backend.State.find;
import static backend.State.now;

class Api {

    /** A failed call: answered with this code (never 1) and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: query and JSON body parameters, the user behind the token, the Host header. */
    static class Req {
        final Map<String, String> query;
        final JsonObject body;
        final User user;
        final String host;
        String msg = "操作成功";

        Req(Map<String, String> query, JsonObject body, User user, String host) {
            this.query = query;
            this.body = body;
            this.user = user;
            this.host = host;
        }

        String str(String k) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
            return query.get(k);
        }

        String str(String k, String def) {
            String v = str(k);
            return v == null ? def : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(str(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** A JSON array, or a comma-separated string, as a list of non-empty strings. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            } else if (str(k) != null) {
                for (String x : str(k).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            }
            return out;
        }

        String need(String k, String error) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw new ApiError(0, error);
            return v.trim();
        }

        User me() {
            if (user == null) throw new ApiError(401, "请先登录");
            return user;
        }

        int myId() {
            return user == null ? 0 : user.id;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    final Map<String, Handler> routes = new HashMap<>();
    private final State s;
    private final SecureRandom random = new SecureRandom();

    Api(State s) {
        this.s = s;
        // common
        routes.put("ssedu.config/config", this::config);
        routes.put("common/getarea", this::getarea);
        // account
        routes.put("sms/appsend", this::smsSend);
        routes.put("user/applogin", this::applogin);
        routes.put("user/login", this::login);
        routes.put("user/appprofile", this::appprofile);
        routes.put("user/updatepwd", this::updatepwd);
        routes.put("user/destroy_user", this::destroyUser);
        routes.put("user/getprofile", r -> profile(r, r.me()));
        routes.put("user/getprofile_byid", r -> profile(r, existing(s.user(r.num("uid", 0)), "用户不存在")));
        routes.put("user/data_list", this::dataList);
        routes.put("ssedu.forum/toggle_focus", this::toggleFocus);
        routes.put("user/guanzhu_list", this::guanzhuList);
        routes.put("user/fensi_list", this::fensiList);
        routes.put("user/visit_list", this::visitList);
        routes.put("user/del_visit", this::delVisit);
        routes.put("user/helprank", this::helprank);
        // help centre
        routes.put("ssedu.article/helplists", r -> page(r, s.articles, a -> obj("id", a.id, "name", a.name)));
        routes.put("ssedu.article/detail", this::articleDetail);
        routes.put("ssedu.feedback/feedback_reasons", r -> array(s.feedbackReasons, f -> obj("id", Integer.parseInt(f[0]), "name", f[1])));
        routes.put("ssedu.feedback/feedback", this::feedback);
        routes.put("ssedu.feedback/myfeedback", this::myFeedback);
        // courses
        routes.put("ssedu.course_category/list_tree", r -> array(s.categories, c -> obj("id", c.id, "pid", 0, "name", c.name)));
        routes.put("ssedu.course/lists", this::courseLists);
        routes.put("ssedu.course/detail", this::courseDetail);
        routes.put("ssedu.course/toggle_collection", this::courseToggleCollection);
        routes.put("ssedu.course/search", this::search);
        routes.put("ssedu.course_comment/add_comment", this::addCourseComment);
        routes.put("ssedu.course_comment/lists", this::courseCommentLists);
        routes.put("ssedu.course_order/create_order", this::createOrder);
        routes.put("ssedu.course_order/lists", this::myOrders);
        routes.put("ssedu.user/course_lists", r -> myCourses(r, c -> s.bought(r.me().id, c.id)));
        routes.put("ssedu.user/course_collection", r -> myCourses(r, c -> s.collected(r.me().id, c.id)));
        // tasks
        routes.put("ssedu.task/lists", this::taskLists);
        routes.put("ssedu.task/biaoqian_lists", r -> json(s.biaoqian));
        routes.put("ssedu.task/add_task", this::addTask);
        routes.put("ssedu.task/del_task", this::delTask);
        // live
        routes.put("ssedu.live_yubo/my_lists", this::myYubo);
        routes.put("ssedu.live_yubo/add", this::addYubo);
        routes.put("ssedu.live/add_live", this::addLive);
        routes.put("ssedu.live/get_live_url", this::liveUrl);
        routes.put("ssedu.live/my_lists", this::myLives);
        routes.put("ssedu.live/get_live_ing", this::livesOnAir);
        // chat
        routes.put("ssedu.chat/user_list", this::chatUsers);
        routes.put("ssedu.message/lists", r -> page(r, newestFirst(s.notices), n ->
                obj("id", n.id, "name", n.name, "type_text", n.typeText, "content", n.content, "createtime_text", text(n.time))));
        routes.put("ssedu.chat/chat_info", this::chatInfo);
        routes.put("ssedu.chat/send", this::chatSend);
        // forum
        routes.put("ssedu.topic/top_lists", r -> array(s.topics, t ->
                obj("id", t.id, "name", t.name, "image", t.image, "description", t.description)));
        routes.put("ssedu.forum/lists", r -> posts(r, p -> r.num("topic_id", 0) == 0 || p.topicId == r.num("topic_id", 0)));
        routes.put("ssedu.forum/detail", this::forumDetail);
        routes.put("ssedu.forum/toggle_fav", this::forumToggleFav);
        routes.put("ssedu.forum/toggle_collection", this::forumToggleCollection);
        routes.put("ssedu.forum/add_forum", this::addForum);
        routes.put("ssedu.forum/del_forum", this::delForum);
        routes.put("ssedu.forum/focus_lists", r -> posts(r, p -> s.follows(r.me().id, p.userId)));
        routes.put("ssedu.forum/my_lists", r -> posts(r, p -> p.userId == uidOrMe(r)));
        routes.put("ssedu.forum/my_collection_lists", r -> posts(r, p -> p.collections.contains(r.me().id)));
        routes.put("ssedu.forum/comment_toggle_fav", r -> toggleCommentFav(r, "forum"));
        routes.put("ssedu.forum_comment/lists", r -> rootComments(r, "forum", "forum_id"));
        routes.put("ssedu.forum_comment/more_comment_lists", r -> replies(r, "forum"));
        routes.put("ssedu.forum_comment/add_comment", r -> addComment(r, "forum", "forum_id"));
        routes.put("ssedu.forum_comment/del_comment", r -> delComment(r, "forum"));
        // help Q&A
        routes.put("ssedu.help/lists", r -> page(r, newestFirst(s.helps), this::helpView));
        routes.put("ssedu.help/my_lists", r -> page(r, filter(newestFirst(s.helps), h -> h.userId == uidOrMe(r)), this::helpView));
        routes.put("ssedu.help/detail", this::helpDetail);
        routes.put("ssedu.help/add_help", this::addHelp);
        routes.put("ssedu.help/del_help", this::delHelp);
        routes.put("ssedu.help/comment_toggle_fav", r -> toggleCommentFav(r, "help"));
        routes.put("ssedu.help_comment/lists", r -> rootComments(r, "help", "help_id"));
        routes.put("ssedu.help_comment/more_comment_lists", r -> replies(r, "help"));
        routes.put("ssedu.help_comment/add_comment", r -> addComment(r, "help", "help_id"));
        routes.put("ssedu.help_comment/del_comment", r -> delComment(r, "help"));
        routes.put("ssedu.help_comment/my_comment", this::myHelpComments);
        // addresses
        routes.put("ssedu.user_address/address_list", r -> page(r, myAddresses(r.me()), this::addressView));
        routes.put("ssedu.user_address/add", r -> saveAddress(r, new Address()));
        routes.put("ssedu.user_address/edit", r -> saveAddress(r, ownAddress(r)));
        routes.put("ssedu.user_address/del", this::delAddress);
    }

    // ------------------------------------------------------------------ json helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        JsonArray a = new JsonArray();
        for (Object x : (Collection<?>) v) a.add(json(x));
        return a;
    }

    static <T> JsonArray array(List<T> items, Function<T, JsonElement> view) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(view.apply(t));
        return a;
    }

    /** One page of items as {total, per_page, current_page, last_page, data}; no pagesize = all. */
    static <T> JsonObject page(Req r, List<T> items, Function<T, JsonElement> view) {
        int size = Math.max(1, r.num("pagesize", Math.max(1, items.size())));
        int page = Math.max(1, r.num("page", 1));
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        return obj("total", items.size(), "per_page", size, "current_page", page,
                "last_page", Math.max(1, (items.size() + size - 1) / size), "data", array(items.subList(from, to), view));
    }

    static <T> List<T> filter(List<T> items, Predicate<T> test) {
        List<T> out = new ArrayList<>();
        for (T t : items) if (test.test(t)) out.add(t);
        return out;
    }

    static <T> List<T> newestFirst(List<T> items) {
        List<T> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }

    /** Adds id to the set, or removes it if present; true when it is in the set afterwards. */
    static boolean flip(Set<Integer> set, int id) {
        if (set.remove(id)) return false;
        set.add(id);
        return true;
    }

    static String text(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000));
    }

    static boolean matches(String q, String... fields) {
        if (q == null || q.trim().isEmpty()) return true;
        for (String f : fields) if (f != null && f.toLowerCase().contains(q.trim().toLowerCase())) return true;
        return false;
    }

    static <T> T existing(T t, String error) {
        if (t == null) throw new ApiError(0, error);
        return t;
    }

    private String hostName(Req r) {
        String h = r.host == null ? "127.0.0.1" : r.host;
        return h.startsWith("[") ? h.substring(0, h.indexOf(']') + 1) : h.split(":")[0];
    }

    private int uidOrMe(Req r) {
        int uid = r.num("uid", 0);
        return uid > 0 ? uid : r.me().id;
    }

    // ------------------------------------------------------------------ users

    JsonObject brief(int userId) {
        User u = s.user(userId);
        return u == null ? obj("id", userId, "nickname", "已注销", "avatar", "")
                : obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar);
    }

    private int fans(int id) {
        return filter(s.follows, f -> f[1] == id).size();
    }

    private int focusCount(int id) {
        return filter(s.follows, f -> f[0] == id).size();
    }

    JsonObject card(User u) {
        JsonObject o = brief(u.id);
        o.addProperty("bio", u.bio);
        o.addProperty("fensi_count", fans(u.id));
        return o;
    }

    /** 0 not following, 1 following, 2 it is the caller. */
    private int focusState(Req r, int other) {
        if (r.user == null) return 0;
        if (r.user.id == other) return 2;
        return s.follows(r.user.id, other) ? 1 : 0;
    }

    private JsonObject profileOf(User u) {
        return obj("id", u.id, "username", u.username, "nickname", u.nickname, "mobile", u.mobile, "avatar", u.avatar,
                "gender", u.gender, "school", u.school, "group_id", u.groupId, "location", u.location,
                "benke_zhuanye", u.benke_zhuanye, "rx_time", u.rx_time, "bio", u.bio);
    }

    private Object profile(Req r, User u) {
        return obj("profile", profileOf(u),
                "data", obj("guanzhu_count", focusCount(u.id), "fensi_count", fans(u.id)),
                "is_focus_user", focusState(r, u.id));
    }

    private Object smsSend(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        String event = r.str("event", "default");
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(mobile + "|" + event, code);
        System.out.println("[backend] SMS code for " + mobile + " (" + event + "): " + code);
        r.msg = "发送成功";
        return null;
    }

    private void checkCode(String mobile, String event, String captcha) {
        String key = mobile + "|" + event;
        if (captcha == null || !captcha.equals(s.smsCodes.get(key))) throw new ApiError(0, "验证码不正确");
        s.smsCodes.remove(key);
    }

    private Object loggedIn(User u) {
        String token = UUID.randomUUID().toString();
        s.tokens.put(token, u.id);
        return obj("userinfo", obj("id", u.id, "username", u.username, "nickname", u.nickname, "mobile", u.mobile,
                "avatar", u.avatar, "token", token));
    }

    private Object applogin(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        checkCode(mobile, "mobilelogin", r.str("captcha"));
        User u = s.userByAccount(mobile);
        if (u == null) {
            u = new User();
            u.id = s.id();
            u.username = mobile;
            u.mobile = mobile;
            s.users.add(u);
        }
        r.msg = "登录成功";
        return loggedIn(u);
    }

    private Object login(Req r) {
        String account = r.str("account", r.str("mobile", ""));
        User u = account.isEmpty() ? null : s.userByAccount(account);
        if (u == null || u.password == null || !u.password.equals(State.sha256(r.str("password", ""))))
            throw new ApiError(0, "账户或密码错误");
        r.msg = "登录成功";
        return loggedIn(u);
    }

    private Object appprofile(Req r) {
        User u = r.me();
        if (r.body.has("nickname")) u.nickname = r.str("nickname");
        if (r.body.has("avatar")) u.avatar = r.str("avatar");
        if (r.body.has("gender")) u.gender = r.num("gender", 0);
        if (r.body.has("school")) u.school = r.str("school");
        if (r.body.has("rx_time")) u.rx_time = r.str("rx_time");
        if (r.body.has("location")) u.location = r.str("location");
        if (r.body.has("benke_zhuanye")) u.benke_zhuanye = r.str("benke_zhuanye");
        if (r.body.has("bio")) u.bio = r.str("bio");
        r.msg = "修改成功";
        return null;
    }

    private Object updatepwd(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        String password = r.need("newpassword", "请输入新密码");
        User u = existing(s.userByAccount(mobile), "该手机号未注册");
        checkCode(mobile, "resetpwd", r.str("captcha"));
        u.password = State.sha256(password);
        r.msg = "修改成功";
        return null;
    }

    private Object destroyUser(Req r) {
        User u = r.me();
        String mobile = r.need("mobile", "请输入手机号");
        if (!mobile.equals(u.mobile) && !mobile.equals(u.username)) throw new ApiError(0, "手机号与当前账户不符");
        checkCode(mobile, "destroy", r.str("captcha"));
        s.removeUser(u);
        r.msg = "注销成功";
        return null;
    }

    private Object dataList(Req r) {
        int me = r.me().id;
        int likes = 0;
        for (Post p : s.posts) if (p.userId == me) likes += p.favs.size();
        for (Comment c : s.comments) if (c.userId == me) likes += c.favs.size();
        return obj("guanzhu_count", focusCount(me), "fensi_count", fans(me),
                "huida_count", filter(s.comments, c -> c.kind.equals("help") && c.userId == me).size(),
                "huozan_count", likes,
                "message_no_read_num", filter(s.chats, m -> m.to == me && !m.read).size());
    }

    private Object toggleFocus(Req r) {
        int me = r.me().id, other = r.num("user_id", 0);
        existing(s.user(other), "用户不存在");
        if (other == me) throw new ApiError(0, "不能关注自己");
        boolean on = !s.follows(me, other);
        if (on) s.follows.add(new int[]{me, other});
        else s.follows.removeIf(f -> f[0] == me && f[1] == other);
        r.msg = on ? "关注成功" : "已取消关注";
        return obj("is_focus", on ? 1 : 0);
    }

    private Object guanzhuList(Req r) {
        int me = r.me().id;
        return page(r, newestFirst(filter(s.follows, f -> f[0] == me)),
                f -> obj("user_id", me, "focus_user_id", f[1], "focus_user", card(s.user(f[1]))));
    }

    private Object fensiList(Req r) {
        int me = r.me().id;
        return page(r, newestFirst(filter(s.follows, f -> f[1] == me)),
                f -> obj("user_id", f[0], "focus_user_id", me, "user", card(s.user(f[0]))));
    }

    private void visit(Req r, String type, int targetId, String title) {
        if (r.user == null) return;
        int me = r.user.id;
        s.visits.removeIf(v -> v.userId == me && v.type.equals(type) && v.targetId == targetId);
        Visit v = new Visit();
        v.id = s.id();
        v.userId = me;
        v.type = type;
        v.targetId = targetId;
        v.title = title.length() > 30 ? title.substring(0, 30) + "…" : title;
        v.time = now();
        s.visits.add(v);
    }

    private Object visitList(Req r) {
        int me = r.me().id;
        return page(r, newestFirst(filter(s.visits, v -> v.userId == me)), v -> obj("id", v.id, "type", v.type,
                "target_id", v.targetId, "title", v.title, "createtime", v.time, "createtime_text", text(v.time)));
    }

    private Object delVisit(Req r) {
        int me = r.me().id;
        s.visits.removeIf(v -> v.userId == me);
        r.msg = "已清空";
        return null;
    }

    private Object helprank(Req r) {
        List<Object[]> rank = new ArrayList<>();
        for (User u : s.users) {
            int n = filter(s.comments, c -> c.kind.equals("help") && c.userId == u.id).size();
            if (n > 0) rank.add(new Object[]{u, n});
        }
        rank.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        return array(rank, o -> {
            User u = (User) o[0];
            return obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "help_count", o[1]);
        });
    }

    // ------------------------------------------------------------------ help centre, feedback, areas

    private Object config(Req r) {
        String name = r.str("name");
        if (name != null && !s.config.has(name)) throw new ApiError(0, "配置不存在");
        JsonObject c = name == null ? s.config.deepCopy() : s.config.getAsJsonObject(name).deepCopy();
        if (!c.has("gk_tianshu"))
            c.addProperty("gk_tianshu", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s.gaokaoDate))));
        return c;
    }

    private Object articleDetail(Req r) {
        State.Article a = existing(find(s.articles, x -> x.id == r.num("article_id", 0)), "文章不存在");
        return obj("id", a.id, "name", a.name, "content", a.content);
    }

    private Object feedback(Req r) {
        Feedback f = new Feedback();
        f.id = s.id();
        f.userId = r.me().id;
        f.reason = r.str("reason", "");
        f.content = r.need("content", "请填写反馈内容");
        f.contact = r.str("contact", "");
        f.images = String.join(",", r.list("images"));
        f.time = now();
        s.feedbacks.add(f);
        r.msg = "提交成功";
        return null;
    }

    private Object myFeedback(Req r) {
        int me = r.me().id;
        return page(r, newestFirst(filter(s.feedbacks, f -> f.userId == me)), f -> obj("id", f.id, "reason", f.reason,
                "content", f.content, "contact", f.contact, "images", f.images, "createtime_text", text(f.time)));
    }

    private Object getarea(Req r) {
        String province = r.str("province", ""), city = r.str("city", "");
        List<Area> level = s.areas;
        if (!province.isEmpty()) {
            Area p = existing(find(s.areas, a -> a.value.equals(province)), "地区不存在");
            level = p.children;
            if (!city.isEmpty()) level = existing(find(p.children, a -> a.value.equals(city)), "地区不存在").children;
        }
        return array(level, a -> obj("name", a.name, "value", a.value));
    }

    // ------------------------------------------------------------------ courses

    private static Number money(String price) {
        BigDecimal p = new BigDecimal(price);
        return p.remainder(BigDecimal.ONE).signum() == 0 ? (Number) p.intValue() : (Number) p.doubleValue();
    }

    private JsonObject teacher(int id) {
        State.Teacher t = find(s.teachers, x -> x.id == id);
        return t == null ? null : obj("id", t.id, "name", t.name, "job", t.job, "description", t.description, "thumb_image", t.thumb);
    }

    private JsonObject courseItem(Req r, Course c) {
        boolean bought = r.user != null && s.bought(r.user.id, c.id);
        List<String> tagNames = new ArrayList<>();
        for (int t : c.tagIds) tagNames.add(s.tags.get(t));
        return obj("id", c.id, "category_id", c.categoryId, "name", c.name, "description", c.description,
                "thumb_image", c.thumb, "teacher", teacher(c.teacherId), "is_charge", c.isCharge,
                "salesprice", c.salesprice, "market_price", c.marketPrice, "play_count", c.playCount,
                "is_buy", bought ? 1 : 0, "show_text", bought ? "已购" : "未购",
                "my_is_collection", r.user != null && s.collected(r.user.id, c.id),
                "tag_ids", c.tagIds, "tag_ids_text", tagNames);
    }

    private Object courseLists(Req r) {
        int tag = r.num("tag_id", 0), category = r.num("category_id", 0);
        String q = r.str("q");
        return page(r, filter(s.courses, c -> (tag == 0 || c.tagIds.contains(tag))
                && (category == 0 || c.categoryId == category) && matches(q, c.name, c.description)), c -> courseItem(r, c));
    }

    private JsonObject liveView(Req r, Live l) {
        return obj("id", l.id, "user_id", l.userId, "title", l.title, "images", l.images, "status", l.status,
                "status_text", l.status == 2 ? "直播中" : "已结束", "createtime_text", text(l.time),
                "play_url", obj("rtmp", rtmp(r, l)), "user", brief(l.userId));
    }

    private Object courseDetail(Req r) {
        Course c = existing(find(s.courses, x -> x.id == r.num("course_id", 0)), "课程不存在");
        visit(r, "course", c.id, c.name);
        JsonObject o = courseItem(r, c);
        o.addProperty("zengsong", c.zengsong);
        o.addProperty("fuwu", c.fuwu);
        o.addProperty("introduce", c.introduce);
        JsonArray files = new JsonArray();
        for (String[] f : c.files) files.add(obj("name", f[0], "file", "http://" + r.host + f[1]));
        o.add("course_file", files);
        Live onAir = find(newestFirst(s.lives), l -> l.status == 2);
        o.add("live_ing_list", onAir == null ? JsonNull.INSTANCE : liveView(r, onAir));
        return o;
    }

    private Object courseToggleCollection(Req r) {
        int me = r.me().id;
        Course c = existing(find(s.courses, x -> x.id == r.num("course_id", 0)), "课程不存在");
        boolean on = !s.collected(me, c.id);
        if (on) s.courseCollections.add(new int[]{me, c.id});
        else s.courseCollections.removeIf(x -> x[0] == me && x[1] == c.id);
        r.msg = on ? "收藏成功" : "已取消收藏";
        return obj("course_id", c.id, "collection_status", on);
    }

    private Object myCourses(Req r, Predicate<Course> mine) {
        String q = r.str("q");
        List<Course> list = new ArrayList<>();
        for (Course c : s.courses) if (mine.test(c) && matches(q, c.name, c.description)) list.add(c);
        return page(r, list, c -> courseItem(r, c));
    }

    private Object createOrder(Req r) {
        User u = r.me();
        Course c = existing(find(s.courses, x -> x.id == r.num("course_id", 0)), "课程不存在");
        if (s.bought(u.id, c.id)) throw new ApiError(0, "您已购买该课程");
        Order o = new Order();
        o.id = s.id();
        o.userId = u.id;
        o.courseId = c.id;
        o.price = c.salesprice;
        o.payType = r.num("pay_type", 1);
        o.platform = r.str("platform", "");
        o.time = now();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        boolean free = c.isCharge == 0 || new BigDecimal(c.salesprice).signum() == 0;
        o.payStatus = free ? 2 : 1;
        if (free) {
            o.paytime = o.time;
            c.playCount++;
        }
        s.orders.add(o);
        r.msg = free ? "报名成功" : "订单已生成";
        return orderView(o);
    }

    private Object myOrders(Req r) {
        int me = r.me().id;
        return page(r, newestFirst(filter(s.orders, o -> o.userId == me)), this::orderView);
    }

    private JsonObject orderView(Order o) {
        return obj("id", String.valueOf(o.id), "order_no", o.orderNo, "user_id", o.userId, "course_id", o.courseId,
                "platform", o.platform, "pay_type", o.payType, "total_price", money(o.price), "pay_price", money(o.price),
                "user_coupon_id", 0, "favourable_price", 0, "ip", "", "pay_status", o.payStatus,
                "paytime", o.paytime, "createtime", o.time, "updatetime", o.time);
    }

    private Object addCourseComment(Req r) {
        CourseComment c = new CourseComment();
        c.id = s.id();
        c.userId = r.me().id;
        c.courseId = existing(find(s.courses, x -> x.id == r.num("course_id", 0)), "课程不存在").id;
        c.content = r.need("content", "请输入评论内容");
        c.images = String.join(",", r.list("images"));
        c.time = now();
        s.courseComments.add(c);
        r.msg = "评论成功";
        return obj("id", c.id);
    }

    private Object courseCommentLists(Req r) {
        int course = r.num("course_id", 0);
        return page(r, newestFirst(filter(s.courseComments, c -> c.courseId == course)), c -> obj("id", c.id,
                "content", c.content, "images", c.images, "createtime_text", text(c.time), "user", brief(c.userId)));
    }

    // ------------------------------------------------------------------ search

    private Object search(Req r) {
        int fenlei = r.num("fenlei", 0);
        String q = r.str("q");
        String[] kinds = {"teach", "course", "help", "live", "forum", "user"}; // tabs 1..6
        JsonArray out = new JsonArray();
        for (int i = 0; i < kinds.length; i++) {
            if (fenlei != 0 && fenlei != i + 1) continue;
            JsonObject section = obj("open_target_type", kinds[i]);
            for (String k : kinds) section.add("data_" + k, new JsonArray());
            JsonElement data;
            switch (kinds[i]) {
                case "teach":
                    data = page(r, filter(s.teachers, t -> matches(q, t.name, t.job, t.description)), t -> teacher(t.id)).get("data");
                    break;
                case "course":
                    data = page(r, filter(s.courses, c -> matches(q, c.name, c.description)), c -> courseItem(r, c)).get("data");
                    break;
                case "help":
                    data = page(r, filter(newestFirst(s.helps), h -> matches(q, h.title, h.content)), this::helpView).get("data");
                    break;
                case "live":
                    data = page(r, filter(newestFirst(s.lives), l -> l.status == 2 && matches(q, l.title)), l -> liveView(r, l)).get("data");
                    break;
                case "forum":
                    data = page(r, filter(newestFirst(s.posts), p -> matches(q, p.content)), p -> postView(r, p)).get("data");
                    break;
                default:
                    data = page(r, filter(s.users, u -> u.nickname != null && matches(q, u.nickname)), u -> {
                        JsonObject o = card(u);
                        o.addProperty("is_focus_user", focusState(r, u.id));
                        return o;
                    }).get("data");
            }
            section.add("data_" + kinds[i], data);
            out.add(section);
        }
        return out;
    }

    // ------------------------------------------------------------------ tasks

    private JsonObject taskView(Task t) {
        return obj("id", t.id, "name", t.name, "notes", t.notes, "start_time", t.start, "end_time", t.end,
                "daka_start_time", t.dakaStart, "daka_end_time", t.dakaEnd, "tixing_time", t.tixing, "xingqi", t.xingqi);
    }

    private Object taskLists(Req r) {
        int me = r.me().id;
        LocalDate day = LocalDate.parse(r.str("date", LocalDate.now().toString()).trim().substring(0, 10));
        String d = day.toString(), weekday = String.valueOf(day.getDayOfWeek().getValue() % 7); // 0 = Sunday
        List<Task> list = filter(s.tasks, t -> t.userId == me
                && (t.start == null || t.start.isEmpty() || t.start.compareTo(d) <= 0)
                && (t.end == null || t.end.isEmpty() || t.end.compareTo(d) >= 0)
                && (t.xingqi.isEmpty() || t.xingqi.contains(weekday)));
        list.sort((a, b) -> String.valueOf(a.tixing).compareTo(String.valueOf(b.tixing)));
        return page(r, list, this::taskView);
    }

    private Object addTask(Req r) {
        Task t = new Task();
        t.id = s.id();
        t.userId = r.me().id;
        t.name = r.need("name", "请输入任务名称");
        t.notes = r.str("notes", "");
        t.start = r.str("start_time", "");
        t.end = r.str("end_time", "");
        t.dakaStart = r.str("daka_start_time", "");
        t.dakaEnd = r.str("daka_end_time", "");
        t.tixing = r.str("tixing_time", "");
        t.xingqi = r.list("xingqi");
        s.tasks.add(t);
        r.msg = "添加成功";
        return obj("id", t.id);
    }

    private Object delTask(Req r) {
        int me = r.me().id;
        Task t = existing(find(s.tasks, x -> x.id == r.num("id", 0) && x.userId == me), "任务不存在");
        s.tasks.remove(t);
        r.msg = "删除成功";
        return null;
    }

    // ------------------------------------------------------------------ live

    /** Push and play address of a live; the host is the one the app reached unless set in State. */
    private String rtmp(Req r, Live l) {
        return (s.rtmpBase != null ? s.rtmpBase : "rtmp://" + hostName(r) + ":1935/live") + "/" + l.stream;
    }

    private JsonObject yuboView(Yubo y) {
        String[] cycles = {"", "每天", "每周", "每月", "单次"};
        String cycle = y.zhouqi >= 1 && y.zhouqi <= 4 ? cycles[y.zhouqi] : "";
        boolean onAir = find(s.lives, l -> l.pid == y.id && l.status == 2) != null;
        return obj("id", y.id, "title", y.title, "desc", y.desc, "images", y.images, "zhibo_zhouqi", y.zhouqi,
                "zhouqi_time", y.zhouqiTime, "zhibo_time", y.zhiboTime, "start_time", y.startTime, "end_time", y.endTime,
                "price", y.price, "zhibo_text", (cycle + " " + y.zhiboTime + " " + y.startTime + "-" + y.endTime).trim(),
                "status_text", onAir ? "直播中" : "待开播", "createtime_text", text(y.time));
    }

    private Object myYubo(Req r) {
        int me = r.me().id;
        return page(r, newestFirst(filter(s.yubos, y -> y.userId == me)), this::yuboView);
    }

    private Object addYubo(Req r) {
        Yubo y = new Yubo();
        y.id = s.id();
        y.userId = r.me().id;
        y.title = r.need("title", "请输入直播标题");
        y.desc = r.str("desc", "");
        y.images = r.list("images");
        y.zhouqi = r.num("zhibo_zhouqi", 4);
        y.zhouqiTime = r.num("zhouqi_time", 0);
        y.zhiboTime = r.str("zhibo_time", "");
        y.startTime = r.str("start_time", "");
        y.endTime = r.str("end_time", "");
        y.price = r.str("price", "0");
        y.time = now();
        s.yubos.add(y);
        r.msg = "提交成功";
        return obj("id", y.id);
    }

    private Object addLive(Req r) {
        User u = r.me();
        int pid = r.num("pid", 0);
        Yubo y = find(s.yubos, x -> x.id == pid && x.userId == u.id);
        if (pid != 0 && y == null) throw new ApiError(0, "预播不存在");
        for (Live l : s.lives) if (l.userId == u.id && l.status == 2) l.status = 3; // one live at a time
        Live l = new Live();
        l.id = s.id();
        l.userId = u.id;
        l.pid = pid;
        l.title = r.str("title", y != null ? y.title : "");
        l.images = r.str("images", y != null && !y.images.isEmpty() ? y.images.get(0) : "");
        l.status = 2;
        l.stream = "live_" + l.id + "_" + Integer.toHexString(random.nextInt());
        l.time = now();
        s.lives.add(l);
        r.msg = "开播成功";
        return obj("id", String.valueOf(l.id));
    }

    private Object liveUrl(Req r) {
        Live l = existing(find(s.lives, x -> x.id == r.num("live_id", 0)), "直播不存在");
        if (l.userId != r.me().id) throw new ApiError(0, "只能获取自己直播的推流地址");
        return obj("id", l.id, "push_url", rtmp(r, l), "play_url", obj("rtmp", rtmp(r, l)));
    }

    private Object myLives(Req r) {
        int me = r.me().id;
        return page(r, newestFirst(filter(s.lives, l -> l.userId == me)), l -> liveView(r, l));
    }

    private Object livesOnAir(Req r) {
        String q = r.str("q");
        return page(r, newestFirst(filter(s.lives, l -> l.status == 2 && matches(q, l.title))), l -> liveView(r, l));
    }

    // ------------------------------------------------------------------ chat

    private static String preview(ChatMsg m) {
        switch (m.type) {
            case 1: return "[图片]";
            case 2: return "[视频]";
            case 3: return "[文件]";
            default: return m.content;
        }
    }

    private Object chatUsers(Req r) {
        int me = r.me().id;
        List<Integer> others = new ArrayList<>();
        List<ChatMsg> last = new ArrayList<>();
        for (ChatMsg m : newestFirst(s.chats)) {
            if (m.from != me && m.to != me) continue;
            int other = m.from == me ? m.to : m.from;
            if (!others.contains(other)) {
                others.add(other);
                last.add(m);
            }
        }
        return page(r, last, m -> {
            int other = m.from == me ? m.to : m.from;
            return obj("user", brief(other), "content", preview(m), "type", m.type, "createtime", m.time,
                    "createtime_text", text(m.time),
                    "no_read_num", filter(s.chats, x -> x.from == other && x.to == me && !x.read).size());
        });
    }

    private JsonObject chatView(ChatMsg m) {
        return obj("id", m.id, "type", m.type, "content", m.content, "from_user_id", m.from, "to_user_id", m.to,
                "createtime", m.time, "createtime_text", text(m.time),
                "from_user_info", brief(m.from), "to_user_info", brief(m.to));
    }

    private Object chatInfo(Req r) {
        int me = r.me().id, other = r.num("to_user_id", 0);
        List<ChatMsg> talk = newestFirst(filter(s.chats, m -> (m.from == me && m.to == other) || (m.from == other && m.to == me)));
        for (ChatMsg m : talk) if (m.to == me) m.read = true;
        return page(r, talk, this::chatView);
    }

    private Object chatSend(Req r) {
        ChatMsg m = new ChatMsg();
        m.id = s.id();
        m.from = r.me().id;
        m.to = existing(s.user(r.num("to_user_id", 0)), "用户不存在").id;
        m.type = r.num("type", 0);
        m.content = r.need("content", "请输入内容");
        m.time = now();
        s.chats.add(m);
        r.msg = "发送成功";
        return chatView(m);
    }

    // ------------------------------------------------------------------ forum

    private JsonObject postView(Req r, Post p) {
        State.Topic t = find(s.topics, x -> x.id == p.topicId);
        return obj("id", p.id, "topic_id", p.topicId, "user_id", p.userId, "content", p.content, "images", p.images,
                "createtime", p.time, "createtime_text", text(p.time), "show_text", t == null ? "" : "#" + t.name,
                "fav_count", p.favs.size(), "collection_count", p.collections.size(),
                "comment_count", filter(s.comments, c -> c.kind.equals("forum") && c.targetId == p.id).size(),
                "share_count", 0, "my_is_fav", p.favs.contains(r.myId()), "my_is_collection", p.collections.contains(r.myId()),
                "user", brief(p.userId));
    }

    private Object posts(Req r, Predicate<Post> test) {
        return page(r, filter(newestFirst(s.posts), test), p -> postView(r, p));
    }

    private Post post(Req r) {
        return existing(find(s.posts, x -> x.id == r.num("forum_id", 0)), "帖子不存在");
    }

    private Object forumDetail(Req r) {
        Post p = post(r);
        visit(r, "forum", p.id, p.content);
        JsonObject o = postView(r, p);
        o.addProperty("is_focus_user", focusState(r, p.userId));
        return o;
    }

    private Object forumToggleFav(Req r) {
        int me = r.me().id;
        Post p = post(r);
        boolean on = flip(p.favs, me);
        r.msg = on ? "点赞成功" : "已取消点赞";
        return obj("forum_id", p.id, "is_fav", on ? 1 : 0, "fav_count", p.favs.size());
    }

    private Object forumToggleCollection(Req r) {
        int me = r.me().id;
        Post p = post(r);
        boolean on = flip(p.collections, me);
        r.msg = on ? "收藏成功" : "已取消收藏";
        return obj("forum_id", p.id, "is_collection", on ? 1 : 0, "collection_count", p.collections.size());
    }

    private Object addForum(Req r) {
        Post p = new Post();
        p.id = s.id();
        p.userId = r.me().id;
        p.topicId = r.num("topic_id", 0);
        p.content = r.need("content", "请输入内容");
        p.images = String.join(",", r.list("images"));
        p.time = now();
        s.posts.add(p);
        r.msg = "发布成功";
        return obj("id", p.id);
    }

    private Object delForum(Req r) {
        Post p = post(r);
        if (p.userId != r.me().id) throw new ApiError(0, "只能删除自己的帖子");
        s.posts.remove(p);
        s.removeComments("forum", p.id);
        r.msg = "删除成功";
        return null;
    }

    // ------------------------------------------------------------------ comments (forum and help)

    private JsonObject commentView(Req r, Comment c) {
        User to = s.user(c.replyToUserId);
        return obj("id", c.id, "content", c.content, "createtime", c.time, "createtime_text", text(c.time),
                "fav_count", c.favs.size(), "my_is_fav", c.favs.contains(r.myId()),
                "reply_comment_total", filter(s.comments, x -> x.rootId == c.id && x.kind.equals(c.kind)).size(),
                "comment_count", filter(s.comments, x -> x.parentId == c.id && x.kind.equals(c.kind)).size(),
                "root_comment_id", c.rootId, "reply_to_userid", c.replyToUserId,
                "reply_to_username", to == null ? null : to.nickname, "user", brief(c.userId));
    }

    private Object rootComments(Req r, String kind, String targetKey) {
        int target = r.num(targetKey, 0);
        return page(r, filter(newestFirst(s.comments), c -> c.kind.equals(kind) && c.targetId == target && c.rootId == 0),
                c -> commentView(r, c));
    }

    private Object replies(Req r, String kind) {
        int root = r.num("root_comment_id", 0);
        // a root comment's whole thread, or the direct replies to a reply (its own thread screen)
        return page(r, filter(s.comments, c -> c.kind.equals(kind) && (c.rootId == root || c.parentId == root)), c -> commentView(r, c));
    }

    private Object addComment(Req r, String kind, String targetKey) {
        int me = r.me().id, target = r.num(targetKey, 0);
        if (kind.equals("forum")) post(r);
        else existing(find(s.helps, h -> h.id == target), "求助不存在");
        Comment c = new Comment();
        c.kind = kind;
        c.targetId = target;
        int parentId = r.num("comment_id", 0);
        if (parentId != 0) {
            Comment parent = existing(find(s.comments, x -> x.kind.equals(kind) && x.id == parentId && x.targetId == target), "评论不存在");
            c.parentId = parent.id;
            c.rootId = parent.rootId == 0 ? parent.id : parent.rootId;
            c.replyToUserId = parent.userId;
        }
        c.id = s.id();
        c.userId = me;
        c.content = r.need("content", "请输入评论内容");
        c.time = now();
        s.comments.add(c);
        r.msg = "评论成功";
        User to = s.user(c.replyToUserId);
        JsonObject o = commentView(r, c);
        o.add("reply_user", to == null ? JsonNull.INSTANCE : obj("id", to.id, "nickname", to.nickname));
        return o;
    }

    private Comment comment(Req r, String kind) {
        return existing(find(s.comments, x -> x.kind.equals(kind) && x.id == r.num("comment_id", 0)), "评论不存在");
    }

    private Object delComment(Req r, String kind) {
        int me = r.me().id;
        Comment c = comment(r, kind);
        int owner = kind.equals("forum") ? find(s.posts, p -> p.id == c.targetId).userId : find(s.helps, h -> h.id == c.targetId).userId;
        if (c.userId != me && owner != me) throw new ApiError(0, "只能删除自己的评论");
        s.removeComment(c);
        r.msg = "删除成功";
        return obj("comment_id", c.id);
    }

    private Object toggleCommentFav(Req r, String kind) {
        int me = r.me().id;
        Comment c = comment(r, kind);
        boolean on = flip(c.favs, me);
        r.msg = on ? "点赞成功" : "已取消点赞";
        return obj("comment_id", c.id, "is_fav", on ? 1 : 0, "fav_count", c.favs.size());
    }

    // ------------------------------------------------------------------ help Q&A

    private JsonObject helpView(Help h) {
        return obj("id", h.id, "user_id", h.userId, "title", h.title, "content", h.content, "images", h.images,
                "collection_count", h.watchers.size(),
                "comment_count", filter(s.comments, c -> c.kind.equals("help") && c.targetId == h.id).size(),
                "createtime", h.time, "createtime_text", text(h.time), "user", brief(h.userId));
    }

    private Object helpDetail(Req r) {
        Help h = existing(find(s.helps, x -> x.id == r.num("help_id", 0)), "求助不存在");
        if (r.user != null && r.user.id != h.userId) h.watchers.add(r.user.id);
        visit(r, "help", h.id, h.title);
        JsonObject o = helpView(h);
        o.addProperty("is_focus_user", focusState(r, h.userId));
        return o;
    }

    private Object addHelp(Req r) {
        Help h = new Help();
        h.id = s.id();
        h.userId = r.me().id;
        h.title = r.need("title", "请输入标题");
        h.content = r.str("content", "");
        h.images = r.list("images");
        h.time = now();
        s.helps.add(h);
        r.msg = "发布成功";
        return obj("id", h.id);
    }

    private Object delHelp(Req r) {
        Help h = existing(find(s.helps, x -> x.id == r.num("help_id", 0)), "求助不存在");
        if (h.userId != r.me().id) throw new ApiError(0, "只能删除自己的求助");
        s.helps.remove(h);
        s.removeComments("help", h.id);
        r.msg = "删除成功";
        return null;
    }

    private Object myHelpComments(Req r) {
        int uid = uidOrMe(r);
        return page(r, filter(newestFirst(s.comments), c -> c.kind.equals("help") && c.userId == uid), c -> {
            Help h = find(s.helps, x -> x.id == c.targetId);
            return obj("id", c.id, "content", c.content, "createtime_text", text(c.time), "user", brief(c.userId),
                    "help_user", brief(h.userId), "help", helpView(h));
        });
    }

    // ------------------------------------------------------------------ addresses

    private List<Address> myAddresses(User u) {
        List<Address> list = filter(s.addresses, a -> a.userId == u.id);
        list.sort((a, b) -> b.isDefault - a.isDefault);
        return list;
    }

    private JsonObject addressView(Address a) {
        return obj("id", a.id, "user_id", a.userId, "consignee", a.consignee, "phone_number", a.phone,
                "province_id", a.provinceId, "city_id", a.cityId, "region_id", a.regionId,
                "province_id_text", s.areaName(a.provinceId), "city_id_text", s.areaName(a.cityId),
                "region_id_text", s.areaName(a.regionId), "detail_address", a.detail, "is_default", a.isDefault);
    }

    private Address ownAddress(Req r) {
        int me = r.me().id;
        return existing(find(s.addresses, a -> a.id == r.num("id", 0) && a.userId == me), "地址不存在");
    }

    /** Adds or edits an address; the user keeps exactly one default address. */
    private Object saveAddress(Req r, Address a) {
        User u = r.me();
        a.consignee = r.need("consignee", "请输入收货人");
        a.phone = r.need("phone_number", "请输入手机号");
        a.provinceId = r.str("province_id", "");
        a.cityId = r.str("city_id", "");
        a.regionId = r.str("region_id", "");
        a.detail = r.str("detail_address", "");
        a.isDefault = r.num("is_default", 0) == 1 ? 1 : 0;
        if (a.id == 0) {
            a.id = s.id();
            a.userId = u.id;
            s.addresses.add(a);
        }
        fixDefault(u, a.isDefault == 1 ? a : null);
        r.msg = "保存成功";
        return obj("id", a.id);
    }

    private void fixDefault(User u, Address chosen) {
        List<Address> mine = filter(s.addresses, x -> x.userId == u.id);
        if (chosen == null) chosen = find(mine, x -> x.isDefault == 1);
        if (chosen == null && !mine.isEmpty()) chosen = mine.get(0);
        for (Address x : mine) x.isDefault = x == chosen ? 1 : 0;
    }

    private Object delAddress(Req r) {
        Address a = ownAddress(r);
        s.addresses.remove(a);
        fixDefault(r.user, null);
        r.msg = "删除成功";
        return null;
    }
}
