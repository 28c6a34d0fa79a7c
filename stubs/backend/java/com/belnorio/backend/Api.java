// Stand-in for the app's backend: the /v1 requests, on in-memory state seeded from backend/seed.json.
package com.belnorio.backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

class Api {

    static final int PAGE = 5;
    private static final int PREVIEW = 3;
    private static final String IMG = "http://api.example/img/", WEB = "http://api.example/page/";
    private static final Map<String, String> CITIES = Map.of("1", "全国", "15", "北京", "27", "广州", "17", "上海", "51", "深圳");
    private static final Set<String> LOGIN = Set.of("activity_favor", "activity_unfavor", "activity_favorlist", "news_like",
            "news_dislike", "news_comment", "user_avatar", "user_follow", "user_unfollow", "apply", "pay", "order_cancel",
            "order_refund", "orderlist", "address_list", "add_address", "address_edit", "address_del", "news_publish", "user_pro");

    static class Item {
        String id;
    }

    static class User extends Item {
        String account, password, nickname, avatar, sign, tags, city, birthday, is_pro;
        int gender;
    }

    static class Act extends Item {
        String title, desc, catalog, fee, tel, place, city_id, start_time, end_time, head_image, organizer, status;
        int remain;
        boolean hot, banner;
    }

    static class News extends Item {
        String type, title, subtitle, image;
        boolean banner;
    }

    static class Post extends Item {
        String user, content, address, tags, create_time;
        List<String> pics = new ArrayList<>(), likes = new ArrayList<>();
    }

    static class Comment extends Item {
        String post, user, content, create_time;
    }

    static class Contact extends Item {
        String user, truename, sex, tel, select, idcard;
    }

    static class Order extends Item {
        String user, activity, status, create_time;
        int num;
        List<Contact> contacts;
    }

    static class Seed {
        List<User> users;
        List<Act> activities;
        List<News> news;
        List<Post> posts;
        List<Comment> comments;
        List<Contact> contacts;
        List<Order> orders;
        List<List<String>> follows, favors;
        List<Object> tags;
        List<String> hot_words;
    }

    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> follows = new HashSet<>(), favors = new HashSet<>();
    private final Seed s;
    private final PrivateKey key;
    private int next = 1000;

    Api(PrivateKey key) {
        this.key = key;
        s = new Gson().fromJson(new InputStreamReader(Api.class.getResourceAsStream("/backend/seed.json"), UTF_8), Seed.class);
        s.follows.forEach(f -> follows.add(f.get(0) + ">" + f.get(1)));
        s.favors.forEach(f -> favors.add(f.get(0) + ">" + f.get(1)));
    }

    Map<String, Object> call(String name, boolean post, Map<String, String> p, Map<String, byte[]> files) {
        User me = find(s.users, tokens.get(p.get("token")));
        boolean ownInfo = name.equals("user_info") && (post || !p.containsKey("user_id"));
        if (me == null && (LOGIN.contains(name) || ownInfo)) {
            return err("110", "请重新登录");
        }
        switch (name) {
            case "login":
                for (User u : s.users) {
                    if (u.account.equals(p.get("account")) && u.password.equals(p.get("password"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, u.id);
                        return ok("登录成功", m("token", token, "user_id", u.id, "nickname", u.nickname, "avatar", img(u.avatar)));
                    }
                }
                return err("1", "账号或密码错误");
            case "tag_list":
                return ok(null, m("data_list", s.tags));
            case "hotlist": {
                String city = p.getOrDefault("city_id", "1");
                List<Act> in = filter(s.activities, a -> city.equals("1") || city.equals(a.city_id));
                Map<String, Object> d = page(in, p, "data_list", a -> act(a, me));
                d.put("current_page", pageNo(p));
                d.put("hot_list", in.stream().filter(a -> a.hot).limit(4).map(a -> act(a, me)).collect(Collectors.toList()));
                d.put("selected", map(filter(in, a -> a.banner), a -> m("head_image", img(a.head_image), "link", WEB + "activity?id=" + a.id, "title", a.title)));
                return ok(null, d);
            }
            case "all_hotlist":
                return ok(null, page(filter(s.activities, a -> a.hot), p, "data_list", a -> act(a, me)));
            case "activity_favor":
            case "activity_unfavor":
                if (find(s.activities, p.get("activity_id")) == null) {
                    return err("1", "活动不存在");
                }
                if (name.equals("activity_favor")) {
                    favors.add(me.id + ">" + p.get("activity_id"));
                    return ok("收藏成功", null);
                }
                favors.remove(me.id + ">" + p.get("activity_id"));
                return ok("已取消收藏", null);
            case "activity_favorlist":
                return ok(null, page(filter(s.activities, a -> favors.contains(me.id + ">" + a.id)), p, "data_list", a -> act(a, me)));
            case "information": {
                String type = p.getOrDefault("type", "0");
                Map<String, Object> d = page(filter(s.news, n -> n.type.equals(type)), p, "data_list", this::news);
                d.put("selected", map(filter(s.news, n -> n.type.equals(type) && n.banner), this::news));
                return ok(null, d);
            }
            case "newlist":
                return ok(null, page(newest(s.posts), p, "data_list", x -> post(x, me)));
            case "user_newlist":
                return ok(null, page(newest(filter(s.posts, x -> x.user.equals(p.get("user_id")))), p, "data_list", x -> post(x, me)));
            case "new_info":
                return ok(null, page(filter(s.comments, c -> c.post.equals(p.get("id"))), p, "comment_list", c -> {
                    User u = find(s.users, c.user);
                    return m("comment_id", c.id, "content", c.content, "create_time", c.create_time,
                            "user", m("id", u.id, "avatar", img(u.avatar), "nickname", u.nickname));
                }));
            case "news_like":
            case "news_dislike":
            case "news_comment":
            case "news_likelist": {
                Post x = find(s.posts, p.get("news_id"));
                if (x == null) {
                    return err("1", "动态不存在");
                }
                if (name.equals("news_likelist")) {
                    return ok(null, page(x.likes, p, "datalist", id -> user(find(s.users, id), me)));
                }
                if (name.equals("news_comment")) {
                    Comment c = new Comment();
                    c.id = String.valueOf(next++);
                    c.post = x.id;
                    c.user = me.id;
                    c.content = p.get("content");
                    c.create_time = now();
                    s.comments.add(c);
                    return ok("评论成功", null);
                }
                x.likes.remove(me.id);
                if (name.equals("news_like")) {
                    x.likes.add(0, me.id);
                    return ok("点赞成功", null);
                }
                return ok("已取消点赞", null);
            }
            case "news_publish": {
                Post x = new Post();
                x.id = String.valueOf(next++);
                x.user = me.id;
                x.content = p.getOrDefault("content", "");
                x.tags = p.getOrDefault("tags", "");
                x.address = "";
                x.create_time = now();
                s.posts.add(x);
                return ok("发布成功", null);
            }
            case "user_info": {
                if (!ownInfo) {
                    User u = find(s.users, p.get("user_id"));
                    return u == null ? err("1", "用户不存在") : ok(null, info(u, me));
                }
                if (!post) {
                    return ok(null, info(me, me));
                }
                me.nickname = p.getOrDefault("nickname", me.nickname);
                me.gender = p.containsKey("gender") ? Integer.parseInt(p.get("gender")) : me.gender;
                me.city = p.containsKey("city_id") ? CITIES.get(p.get("city_id")) : me.city;
                me.sign = p.getOrDefault("sign", me.sign);
                me.tags = p.getOrDefault("tags", me.tags);
                return ok("保存成功", null);
            }
            case "user_avatar":
                if (!files.containsKey("avatar")) {
                    return err("1", "没有上传图片");
                }
                me.avatar = "avatar" + me.id + "_" + next++;
                uploads.put(me.avatar, files.get("avatar"));
                return ok("上传成功", m("avatar", img(me.avatar)));
            case "user_pro":
                me.is_pro = "1";
                return ok("申请已提交", null);
            case "user_follow":
            case "user_unfollow": {
                User u = find(s.users, p.get("user_id"));
                if (u == null || u == me) {
                    return err("1", "不能关注该用户");
                }
                if (name.equals("user_follow")) {
                    follows.add(me.id + ">" + u.id);
                    return ok("关注成功", null);
                }
                follows.remove(me.id + ">" + u.id);
                return ok("取消关注成功", null);
            }
            case "user_followlist": {
                String id = p.get("user_id");
                boolean focus = "1".equals(p.get("type"));
                return ok(null, page(filter(s.users, u -> follows.contains(focus ? id + ">" + u.id : u.id + ">" + id)), p, "datalist", u -> user(u, me)));
            }
            case "search_word":
                return ok(null, map(s.hot_words, w -> m("key_word", w)));
            case "search": {
                Map<String, Object> d = m();
                String[] lists = {"activity", "news", "user"};
                for (int i = 0; i < lists.length; i++) {
                    List<Object> found = found(String.valueOf(i + 1), p.getOrDefault("kw", ""), me);
                    d.put(lists[i] + "_list", found.isEmpty() ? null : found.subList(0, Math.min(PREVIEW, found.size())));
                    d.put(lists[i] + "_hasMoreData", found.size() > PREVIEW ? 1 : 0);
                }
                return ok(null, d);
            }
            case "search_all":
                return ok(null, page(found(p.getOrDefault("type", "1"), p.getOrDefault("kw", ""), me), p, "data_list", x -> x));
            case "apply": {
                Act a = find(s.activities, p.get("activity_id"));
                int num = Integer.parseInt(p.getOrDefault("order[num]", "1"));
                if (a == null || !"1".equals(a.status)) {
                    return err("1", "活动已结束");
                }
                if (num < 1 || num > a.remain) {
                    return err("1", "报名名额不足");
                }
                Order o = new Order();
                o.create_time = now();
                o.id = o.create_time.replaceAll("\\D", "") + next++;
                o.user = me.id;
                o.activity = a.id;
                o.status = "0";
                o.num = num;
                o.contacts = contacts(p, null);
                a.remain -= num;
                s.orders.add(o);
                return ok("下单成功", m("orderid", o.id, "create_time", o.create_time, "number", String.valueOf(num), "title", a.title, "total_fee", total(o)));
            }
            case "pay":
            case "order_cancel":
            case "order_refund": {
                Order o = find(filter(s.orders, x -> x.user.equals(me.id)), p.get("order_id"));
                String from = name.equals("order_refund") ? "1" : "0";
                if (o == null || !from.equals(o.status)) {
                    return err("1", "订单状态不允许该操作");
                }
                if (name.equals("pay")) {
                    if (total(o).equals("0")) {
                        o.status = "1";
                        return ok("报名成功", null);
                    }
                    return ok(null, m("ali", m("orderStr", alipay(o))));
                }
                // A refund of a free order has nothing to pay back, so it is done at once.
                o.status = name.equals("order_cancel") ? "4" : total(o).equals("0") ? "3" : "2";
                find(s.activities, o.activity).remain += o.num;
                return ok(name.equals("order_cancel") ? "订单已取消" : "退款申请已提交", null);
            }
            case "orderlist": {
                // type 2 is the 全部 tab; the 退款 tab (3) holds 退款中 (2) and 已退款 (3).
                String type = p.getOrDefault("type", "2");
                List<Order> list = filter(s.orders, o -> o.user.equals(me.id) && (type.equals("2") || type.equals(o.status)
                        || type.equals("3") && o.status.equals("2")));
                list.sort(Comparator.comparing((Order o) -> o.create_time).reversed());
                return ok(null, page(list, p, "data_list", o -> order(o, me)));
            }
            case "address_list": {
                List<Contact> list = filter(s.contacts, c -> c.user.equals(me.id));
                return ok(null, list.isEmpty() ? list : m("address_list", list.stream().map(this::contact).collect(Collectors.toList())));
            }
            case "add_address":
                s.contacts.addAll(contacts(p, me.id));
                return ok("添加成功", null);
            case "address_edit":
            case "address_del": {
                Contact c = find(filter(s.contacts, x -> x.user.equals(me.id)), p.get("id"));
                if (c == null) {
                    return err("1", "联系人不存在");
                }
                if (name.equals("address_del")) {
                    s.contacts.remove(c);
                    return ok("删除成功", null);
                }
                c.truename = p.getOrDefault("truename", c.truename);
                c.sex = p.getOrDefault("sex", c.sex);
                c.tel = p.getOrDefault("tel", c.tel);
                c.select = p.getOrDefault("select", c.select);
                c.idcard = p.getOrDefault("idcard", c.idcard);
                return ok("修改成功", null);
            }
            default:
                return err("404", "接口不存在");
        }
    }

    // The pages behind detail_page, link and share_url.
    String page(String kind, String id) {
        String title = "", text = "";
        if (kind.equals("activity") && find(s.activities, id) != null) {
            title = find(s.activities, id).title;
            text = find(s.activities, id).desc;
        } else if (kind.equals("news") && find(s.news, id) != null) {
            title = find(s.news, id).title;
            text = find(s.news, id).subtitle;
        } else if (kind.equals("post") && find(s.posts, id) != null) {
            title = find(s.users, find(s.posts, id).user).nickname;
            text = find(s.posts, id).content;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h3>" + html(title)
                + "</h3><p>" + html(text) + "</p></body></html>";
    }

    static Map<String, Object> err(String code, String msg) {
        return m("errCode", code, "msg", msg);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return m("errCode", "0", "msg", msg, "data", data);
    }

    // Null values are left out of the JSON.
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private Map<String, Object> act(Act a, User me) {
        User o = find(s.users, a.organizer);
        return m("id", a.id, "title", a.title, "desc", a.desc, "catalog", a.catalog, "fee", a.fee, "tel", a.tel, "place", a.place,
                "start_time", a.start_time, "end_time", a.end_time, "create_time", a.start_time, "head_image", img(a.head_image),
                "detail_page", WEB + "activity?id=" + a.id, "detail_page_share", WEB + "activity?id=" + a.id, "status", a.status,
                "pay_type", a.fee.equals("0") ? "0" : "1", "remain_applynum", a.remain,
                "is_favor", me != null && favors.contains(me.id + ">" + a.id) ? "1" : "0",
                "organizer", m("nickname", o.nickname, "avatar", img(o.avatar), "sign", o.sign));
    }

    private Map<String, Object> news(News n) {
        return m("id", n.id, "title", n.title, "subtitle", n.subtitle, "image", img(n.image), "head_image", img(n.image),
                "link", WEB + "news?id=" + n.id);
    }

    private Map<String, Object> user(User u, User me) {
        boolean focus = me != null && follows.contains(me.id + ">" + u.id);
        return m("id", u.id, "nickname", u.nickname, "avatar", img(u.avatar), "sign", u.sign, "tags", u.tags, "city", u.city,
                "gender", u.gender, "birthday", u.birthday, "is_pro", u.is_pro,
                "relation_status", !focus ? 0 : follows.contains(u.id + ">" + me.id) ? 2 : 1);
    }

    private Map<String, Object> info(User u, User me) {
        Map<String, Object> d = user(u, me);
        d.put("discovery_num", filter(s.posts, x -> x.user.equals(u.id)).size());
        d.put("focus_num", filter(s.users, x -> follows.contains(u.id + ">" + x.id)).size());
        d.put("fans_num", filter(s.users, x -> follows.contains(x.id + ">" + u.id)).size());
        return d;
    }

    private Map<String, Object> post(Post x, User me) {
        return m("id", x.id, "content", x.content, "address", x.address, "pics", map(x.pics, this::img), "create_time", x.create_time,
                "isLike", me != null && x.likes.contains(me.id), "commentCount", filter(s.comments, c -> c.post.equals(x.id)).size(),
                "share_url", WEB + "post?id=" + x.id, "tags", x.tags, "user", user(find(s.users, x.user), me),
                "like_users", map(x.likes, id -> user(find(s.users, id), me)));
    }

    private Map<String, Object> order(Order o, User me) {
        Map<String, Object> d = act(find(s.activities, o.activity), me);
        d.putAll(m("order_id", o.id, "create_time", o.create_time, "order_create_time", o.create_time, "order_number", String.valueOf(o.num),
                "total_fee", total(o), "order_total_fee", total(o), "order_status", o.status,
                "order_address_list", map(o.contacts, this::contact)));
        return d;
    }

    private Map<String, Object> contact(Contact c) {
        return m("id", c.id, "truename", c.truename, "sex", c.sex, "tel", c.tel, "select", c.select, "idcard", c.idcard);
    }

    // Contacts sent as truename[i], sex[i], tel[i], select[i], idcard[i].
    private List<Contact> contacts(Map<String, String> p, String user) {
        List<Contact> list = new ArrayList<>();
        for (int i = 0; i <= p.size(); i++) {
            if (p.containsKey("truename[" + i + "]")) {
                Contact c = new Contact();
                c.id = String.valueOf(next++);
                c.user = user;
                c.truename = p.get("truename[" + i + "]");
                c.sex = p.get("sex[" + i + "]");
                c.tel = p.get("tel[" + i + "]");
                c.select = p.get("select[" + i + "]");
                c.idcard = p.get("idcard[" + i + "]");
                list.add(c);
            }
        }
        return list;
    }

    private String total(Order o) {
        return String.valueOf(Long.parseLong(find(s.activities, o.activity).fee) * o.num);
    }

    // An app payment order string as Alipay's SDK takes it, signed RSA2 with the backend's key.
    private String alipay(Order o) {
        Map<String, String> f = new TreeMap<>();
        f.put("app_id", "2021000000000000");
        f.put("biz_content", new Gson().toJson(m("out_trade_no", o.id, "total_amount", total(o) + ".00",
                "subject", find(s.activities, o.activity).title, "product_code", "QUICK_MSECURITY_PAY")));
        f.put("charset", "utf-8");
        f.put("method", "alipay.trade.app.pay");
        f.put("sign_type", "RSA2");
        f.put("timestamp", now());
        f.put("version", "1.0");
        try {
            Signature sign = Signature.getInstance("SHA256withRSA");
            sign.initSign(key);
            sign.update(f.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")).getBytes(UTF_8));
            f.put("sign", Base64.getEncoder().encodeToString(sign.sign()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return f.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), UTF_8)).collect(Collectors.joining("&"));
    }

    private <T> Map<String, Object> page(List<T> list, Map<String, String> p, String key, Function<T, Object> f) {
        int from = Math.min((pageNo(p) - 1) * PAGE, list.size());
        return m("total_page", (list.size() + PAGE - 1) / PAGE, key, map(list.subList(from, Math.min(from + PAGE, list.size())), f));
    }

    private static int pageNo(Map<String, String> p) {
        return Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
    }

    // Search matches: 1 activities, 2 news, 3 users.
    private List<Object> found(String type, String kw, User me) {
        switch (type) {
            case "2":
                return map(filter(s.news, n -> has(kw, n.title, n.subtitle)), this::news);
            case "3":
                return map(filter(s.users, u -> has(kw, u.nickname, u.sign)), u -> user(u, me));
            default:
                return map(filter(s.activities, a -> has(kw, a.title, a.desc, a.place, a.catalog)), a -> act(a, me));
        }
    }

    private static <T> List<Object> map(List<T> list, Function<T, Object> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    private static List<Post> newest(List<Post> list) {
        list.sort(Comparator.comparing((Post x) -> x.create_time).reversed());
        return list;
    }

    private static <T extends Item> T find(List<T> list, String id) {
        return list.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private static boolean has(String kw, String... texts) {
        for (String t : texts) {
            if (t.toLowerCase().contains(kw.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private String img(String name) {
        return IMG + name + ".png";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
