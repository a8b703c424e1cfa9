// Stand-in for the app's REST backend (the server behind api.ExpenseApi), which can't be had here: its store and endpoint logic.
package backend;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.Raw;
import static backend.BackendServer.Req;
import static backend.BackendServer.arr;
import static backend.BackendServer.has;
import static backend.BackendServer.num;
import static backend.BackendServer.o;
import static backend.BackendServer.objs;
import static backend.BackendServer.on;
import static backend.BackendServer.str;
import static backend.BackendServer.strs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * The in-memory store and endpoint logic of the backend stand-in ({@link BackendServer}): the
 * REST server behind the app's ExpenseApi can't be had, so this keeps users, sessions and every
 * record per user in memory, and computes balances, analytics, budget spending and planned-payment
 * occurrences from them. Answers follow the app's model classes (Gson field names). Amounts are
 * summed as stored (no exchange rates). The account answers as the unpaid plan (see LIMIT_*).
 */
final class Backend {

    // Unpaid plan: past these counts a create is refused with the message the app opens its paywall on.
    static final int LIMIT_ACCOUNTS = 5, LIMIT_HEAD_CATEGORIES = 3, LIMIT_SUB_CATEGORIES = 10,
            LIMIT_BUDGETS = 3, LIMIT_PLANNED = 5;
    // Messages the app compares with its string resources (name in the comment).
    static final String MSG_LOGIN_AGAIN = "Login again";                   // login_again
    static final String MSG_ACCOUNT_LIMIT = "Head limit is finished";      // head_limit_is_finished
    static final String MSG_HEAD_LIMIT = "PremiumFunction";                // premiumFunction
    static final String MSG_SUB_LIMIT = "Subscription again";              // subscription_again
    static final String MSG_BUDGET_LIMIT = "Subscription ended";           // subscription_ended
    static final String MSG_PLANNED_LIMIT = "Pls purchase account";        // pls_purchase_account
    static final String GENERAL_TYPE = "6687755c44fc8cbae596ab0a";       // onboarding's skip path

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> TYPES = List.of("EXPENSE", "INCOME", "TRANSFER");
    private static final List<String> PAYMENT_TYPES = List.of("CASH", "DEBIT_CARD", "CREDIT_CARD", "UPI", "BANK_TRANSFER");
    private static final List<String> STATUSES = List.of("RECONCILED", "CLEARED", "UNCLEARED");

    private final String base;
    private long idCounter;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();          // token -> user id
    private final Map<String, Object[]> otps = new HashMap<>();            // email -> {code, expiry}
    private final Map<String, String> resetTokens = new HashMap<>();       // token -> user id
    private final Map<String, Map<String, Map<String, JsonObject>>> data = new HashMap<>();
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();
    private final Map<String, Object[]> files = new HashMap<>();           // id -> {type, bytes}
    private final Map<String, JsonObject> currencies = new LinkedHashMap<>();
    private final Map<String, JsonObject> accountTypes = new LinkedHashMap<>();

    Backend(String base) {
        this.base = base;
        String[][] cur = {{"AED", "د.إ", "UAE Dirham"}, {"ARS", "$", "Argentine Peso"}, {"AUD", "A$", "Australian Dollar"},
                {"BDT", "৳", "Bangladeshi Taka"}, {"BRL", "R$", "Brazilian Real"}, {"CAD", "C$", "Canadian Dollar"},
                {"CHF", "CHF", "Swiss Franc"}, {"CNY", "¥", "Chinese Yuan"}, {"CZK", "Kč", "Czech Koruna"},
                {"DKK", "kr", "Danish Krone"}, {"EGP", "E£", "Egyptian Pound"}, {"EUR", "€", "Euro"},
                {"GBP", "£", "British Pound"}, {"HKD", "HK$", "Hong Kong Dollar"}, {"HUF", "Ft", "Hungarian Forint"},
                {"IDR", "Rp", "Indonesian Rupiah"}, {"ILS", "₪", "Israeli Shekel"}, {"INR", "₹", "Indian Rupee"},
                {"JPY", "¥", "Japanese Yen"}, {"KES", "KSh", "Kenyan Shilling"}, {"KRW", "₩", "South Korean Won"},
                {"LKR", "Rs", "Sri Lankan Rupee"}, {"MXN", "$", "Mexican Peso"}, {"MYR", "RM", "Malaysian Ringgit"},
                {"NGN", "₦", "Nigerian Naira"}, {"NOK", "kr", "Norwegian Krone"}, {"NPR", "Rs", "Nepalese Rupee"},
                {"NZD", "NZ$", "New Zealand Dollar"}, {"PHP", "₱", "Philippine Peso"}, {"PKR", "₨", "Pakistani Rupee"},
                {"PLN", "zł", "Polish Zloty"}, {"RUB", "₽", "Russian Ruble"}, {"SAR", "﷼", "Saudi Riyal"},
                {"SEK", "kr", "Swedish Krona"}, {"SGD", "S$", "Singapore Dollar"}, {"THB", "฿", "Thai Baht"},
                {"TRY", "₺", "Turkish Lira"}, {"USD", "$", "US Dollar"}, {"VND", "₫", "Vietnamese Dong"},
                {"ZAR", "R", "South African Rand"}, {"KWD", "KD", "Kuwaiti Dinar"}, {"BHD", "BD", "Bahraini Dinar"},
                {"DZD", "DA", "Algerian Dinar"}};
        // The server's ids of the currencies that the app's own lists name; the others get an id made from their code.
        Map<String, String> appIds = Map.of("INR", "666696047ec03bf678a2bd2a", "USD", "666696047ec03bf678a2bd26",
                "AUD", "666696047ec03bf678a2bd2c", "KWD", "666696047ec03bf678a2bd44", "CAD", "666696047ec03bf678a2bd2b",
                "BHD", "666696047ec03bf678a2bd43", "GBP", "666696047ec03bf678a2bd28", "DZD", "666696047ec03bf678a2bd42",
                "EUR", "666696047ec03bf678a2bd27", "PLN", "666696047ec03bf678a2bd3e");
        for (String[] c : cur) {
            String id = appIds.getOrDefault(c[0], codeId(c[0]));
            currencies.put(id, o("_id", id, "symbol", c[1], "currency", c[2], "code", c[0]));
        }
        String[] types = {"General", "Cash", "Current Account", "Credit Card", "Savings Account", "Bonus",
                "Insurance", "Investment", "Loan", "Mortgage"};
        for (int i = 0; i < types.length; i++) {
            String id = "6687755c44fc8cbae596ab" + String.format("%02x", 0x0a + i);
            accountTypes.put(id, o("_id", id, "icon", icon(types[i]), "title", types[i],
                    "createdAt", "2024-07-05T00:00:00.000Z", "updatedAt", "2024-07-05T00:00:00.000Z"));
        }
    }

    // ---- routes (paths relative to /api/) ----

    void routes() {
        on("POST", "user/register", true, this::register);
        on("POST", "user/login", true, this::login);
        on("POST", "user/login/firebase", true, this::firebaseLogin);
        on("POST", "user/guest-login", true, this::guestLogin);
        on("POST", "user/forgotpassword-otp", true, this::sendOtp);
        on("POST", "user/resendOtp", true, this::sendOtp);
        on("POST", "user/verifyOtp", true, this::verifyOtp);
        on("PUT", "user/resetpassword/{token}", true, this::resetPassword);
        on("PUT", "user/changepassword", false, this::changePassword);
        on("PUT", "user/basecurrency", false, this::baseCurrency);
        on("DELETE", "user/logout", false, r -> {
            sessions.remove(r.token);
            return ok("Logged out successfully");
        });
        on("DELETE", "user/transactions", false, r -> reset(r, 0));
        on("DELETE", "user/transactions-app-settings", false, r -> reset(r, 1));
        on("DELETE", "user/all-data", false, r -> reset(r, 2));
        on("POST", "user/notification", false, this::notificationSettings);
        on("POST", "user/device-tokens", false, this::deviceToken);
        on("GET", "user/{id}", false, r -> ok("User details", userDetails(self(r))));
        on("PUT", "user/{id}", false, this::updateUser);
        on("POST", "promo-code/apply", false, r -> {
            throw new ApiError(400, "Invalid or expired promo code");
        });

        on("GET", "currency", false, r -> ok("Currencies", currencyGroups()));
        on("GET", "accounttype", false, r -> ok("Account types", arr(accountTypes.values())));
        on("GET", "account", false, r -> ok("Accounts", arr(all(r, "accounts").stream().map(a -> accountView(r, a)).toList())));
        on("POST", "account", false, r -> saveAccount(r, null));
        on("PUT", "account/{id}", false, r -> saveAccount(r, r.arg(0)));
        on("DELETE", "account/{id}", false, this::deleteAccount);

        on("GET", "category", false, this::categories);
        on("POST", "category/head", false, this::createHead);
        on("POST", "category/{id}", false, this::createSub);
        on("PUT", "category/{id}", false, this::updateCategory);

        on("GET", "label", false, r -> {
            List<JsonObject> l = all(r, "labels");
            JsonObject res = ok("Labels", arr(l));
            res.add("pagination", page(1, l.size(), l.size()));
            return res;
        });
        on("POST", "label", false, this::createLabel);
        on("PUT", "label/{id}", false, this::updateLabel);
        on("DELETE", "label/{id}", false, r -> {
            remove(r, "labels", r.arg(0));
            return ok("Label deleted", r.arg(0));
        });

        on("GET", "payee", false, r -> ok("Payees", arr(all(r, "payees"))));
        on("POST", "payee", false, r -> savePayee(r, null));
        on("PUT", "payee/{id}", false, r -> savePayee(r, r.arg(0)));
        on("DELETE", "payee", false, r -> {
            for (String id : strs(r.obj(), "ids")) remove(r, "payees", id);
            return ok("Payees deleted");
        });

        on("GET", "template", false, r -> ok("Templates", arr(all(r, "templates").stream().map(t -> templateView(r, t)).toList())));
        on("POST", "template", false, r -> saveTemplate(r, null));
        on("PUT", "template/{id}", false, r -> saveTemplate(r, r.arg(0)));
        on("DELETE", "template/{id}", false, r -> {
            remove(r, "templates", r.arg(0));
            return ok("Template deleted", r.arg(0));
        });

        on("GET", "transaction/filter-options", false, this::filterOptions);
        on("GET", "transaction", false, this::transactions);
        on("POST", "transaction", false, r -> saveTransaction(r, null));
        on("PUT", "transaction/{id}", false, r -> saveTransaction(r, r.arg(0)));
        on("DELETE", "transaction/{id}", false, r -> {
            JsonObject t = get(r, "transactions", r.arg(0));
            writable(r, str(t, "account"), str(t, "to"));
            remove(r, "transactions", r.arg(0));
            return ok("Transaction deleted", r.arg(0));
        });

        on("POST", "dashboard/analytics", false, this::analytics);

        on("POST", "budget", false, this::createBudget);
        on("POST", "budget/get-all", false, this::allBudgets);
        on("GET", "budget/{id}", false, r -> ok("Budget", budgetView(r, budget(r, r.arg(0)))));
        on("PUT", "budget/{id}", false, this::updateBudget);
        on("DELETE", "budget/{id}", false, r -> {
            String series = str(budget(r, r.arg(0)), "series");
            coll(r, "budgets").values().removeIf(b -> series.equals(str(b, "series")));
            return ok("Budget deleted");
        });
        on("POST", "budget/{id}/head-category", false, this::addBudgetHeads);
        on("POST", "budget/{id}/head-category/{hc}/add-category", false, this::addBudgetSubs);
        on("PUT", "budget/{id}/rollover", false, this::rollover);
        on("POST", "budget/{id}/get-transactions", false, this::budgetTransactions);

        on("POST", "planned/get", false, this::plannedList);
        on("POST", "planned", false, r -> savePlanned(r, null));
        on("PUT", "planned/{id}", false, r -> savePlanned(r, r.arg(0)));
        on("DELETE", "planned/{id}", false, r -> {
            remove(r, "planned", r.arg(0));
            coll(r, "payments").values().removeIf(p -> r.arg(0).equals(str(p, "planned")));
            return ok("Planned payment deleted", o("_id", r.arg(0)));
        });
        on("GET", "payment/planned/{id}", false, this::payments);
        on("PUT", "payment/{id}", false, this::updatePayment);

        on("GET", "group", false, r -> ok("Groups", arr(groups.values().stream()
                .filter(g -> isIn(g, r.uid())).map(this::groupListView).toList())));
        on("POST", "group", false, this::createGroup);
        on("PUT", "group/switch", false, r -> {
            r.user.add("activeGroup", null);
            return ok("Switched to your own data");
        });
        on("PUT", "group/switch/{id}", false, r -> {
            r.user.addProperty("activeGroup", visibleGroup(r, r.arg(0)).get("_id").getAsString());
            return ok("Group switched");
        });
        on("POST", "group/remove/{g}/{u}", false, this::removeMember);
        on("GET", "group/{id}", false, r -> ok("Group", groupView(visibleGroup(r, r.arg(0)))));
        on("PUT", "group/{id}", false, this::updateGroup);
        on("DELETE", "group/{id}", false, this::deleteGroup);
        on("POST", "group/{id}", false, this::addMember);
        on("PUT", "group/{id}/permission", false, this::updatePermission);

        on("GET", "notifications", false, this::notifications);
        on("DELETE", "notifications", false, r -> {
            for (String id : strs(r.obj(), "ids")) coll(r, "notifications").remove(id);
            return ok("Notifications deleted");
        });

        on("POST", "aws/store", false, this::upload);
        on("GET", "files/{id}/{name}", true, r -> {
            Object[] f = files.get(r.arg(0));
            if (f == null) throw new ApiError(404, "File not found");
            return new Raw((String) f[0], (byte[]) f[1]);
        });
        on("GET", "icons/{name}", true, r -> iconPng(r.arg(0)));
    }

    // ---- basics ----

    static JsonObject fail(String message) {
        return o("success", false, "message", message);
    }

    static JsonObject ok(String message) {
        return o("success", true, "message", message);
    }

    static JsonObject ok(String message, Object data) {
        return o("success", true, "message", message, "data", data);
    }

    private String newId() {
        return String.format("%08x%016x", Instant.now(BackendServer.clock).getEpochSecond(), ++idCounter);
    }

    private static String now() {
        return ISO.format(Instant.now(BackendServer.clock));
    }

    private static String iso(Instant i) {
        return i == null ? null : ISO.format(i);
    }

    private String icon(String name) {
        return base + "icons/" + name.toLowerCase().replaceAll("[^a-z0-9]+", "_") + ".png";
    }

    /** Accepts ISO instants, yyyy-MM-dd[THH:mm[:ss]], yyyy-MM-dd HH:mm:ss and dd-MM-yyyy; UTC. */
    static Instant parseDate(String s) {
        if (s == null || s.isBlank() || s.equals("null")) return null;
        String t = s.trim();
        try {
            return Instant.parse(t);
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(t.replace(' ', 'T')).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDate.parse(t.length() > 10 ? t.substring(0, 10) : t).atStartOfDay(ZoneOffset.UTC).toInstant();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDate.parse(t, DateTimeFormatter.ofPattern("dd-MM-yyyy")).atStartOfDay(ZoneOffset.UTC).toInstant();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Invalid date: " + s);
        }
    }

    /** End of a range, exclusive: a date without a time (or at midnight) takes in that whole day. */
    static Instant parseEnd(String s) {
        Instant i = parseDate(s);
        if (i == null) return null;
        return i.equals(i.truncatedTo(ChronoUnit.DAYS)) ? i.plus(1, ChronoUnit.DAYS) : i.plusMillis(1);
    }

    private static boolean inRange(Instant t, Instant from, Instant to) {
        return t != null && (from == null || !t.isBefore(from)) && (to == null || t.isBefore(to));
    }

    private static Instant date(JsonObject j, String k) {
        return parseDate(str(j, k));
    }

    private static JsonObject page(int page, int limit, int total) {
        int l = limit <= 0 ? Math.max(total, 1) : limit;
        return o("page", page, "totalPages", (total + l - 1) / l, "totalItems", total, "limit", l);
    }

    private static <T> List<T> slice(List<T> items, int page, int limit) {
        if (limit <= 0) return items;
        int from = Math.min(items.size(), (Math.max(page, 1) - 1) * limit);
        return items.subList(from, Math.min(items.size(), from + limit));
    }

    private static String required(JsonObject body, String k, String message) {
        String v = str(body, k);
        if (v == null) throw new ApiError(400, message);
        return v;
    }

    // ---- per-user collections ----

    private Map<String, JsonObject> coll(String uid, String name) {
        return data.computeIfAbsent(uid, u -> new HashMap<>()).computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    /** The records a request works on: its user's, or in a group it switched to, the group creator's. */
    private Map<String, JsonObject> coll(Req r, String name) {
        return coll(name.equals("notifications") ? r.uid() : r.owner, name);
    }

    /** In a switched-to group, only the accounts shared with the member are seen. */
    private boolean hidden(Req r, String name, String id) {
        return r.shared != null && name.equals("accounts") && !r.shared.containsKey(id);
    }

    private List<JsonObject> all(Req r, String name) {
        return new ArrayList<>(coll(r, name).values().stream().filter(j -> !hidden(r, name, str(j, "_id"))).toList());
    }

    private JsonObject get(Req r, String name, String id) {
        JsonObject j = find(r, name, id);
        if (j == null) throw new ApiError(404, notFound(name));
        return j;
    }

    private JsonObject find(Req r, String name, String id) {
        return id == null || hidden(r, name, id) ? null : coll(r, name).get(id);
    }

    /** In a switched-to group, changing records of an account needs ADMIN_ACCESS on it. */
    private void writable(Req r, String... accountIds) {
        if (r.shared == null) return;
        for (String a : accountIds)
            if (a != null && !"ADMIN_ACCESS".equals(r.shared.get(a))) throw new ApiError(403, "You have read-only access to this account");
    }

    private void remove(Req r, String name, String id) {
        if (coll(r, name).remove(id) == null) throw new ApiError(404, notFound(name));
    }

    private JsonObject add(Req r, String name, JsonObject rec) {
        rec.addProperty("_id", newId());
        rec.addProperty("createdAt", now());
        rec.addProperty("updatedAt", now());
        coll(r, name).put(rec.get("_id").getAsString(), rec);
        return rec;
    }

    private static String notFound(String coll) {
        String s = switch (coll) {
            case "heads", "subs" -> "Category";
            case "planned" -> "Planned payment";
            default -> coll.substring(0, 1).toUpperCase() + coll.substring(1, coll.length() - 1);
        };
        return s + " not found";
    }

    // ---- users and sessions ----

    void authenticate(Req r) {
        String h = r.ex.getRequestHeaders().getFirst("Authorization");
        String token = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
        String uid = token == null ? null : sessions.get(token);
        if (uid == null || !users.containsKey(uid)) throw new ApiError(401, MSG_LOGIN_AGAIN);
        r.token = token;
        r.user = users.get(uid);
        r.owner = uid;
        JsonObject g = groups.get(str(r.user, "activeGroup"));
        if (g != null && !uid.equals(str(g, "createBy")) && isIn(g, uid)) {
            r.owner = str(g, "createBy");
            r.shared = new HashMap<>();
            for (JsonObject m : objs(g.get("members")))
                if (uid.equals(str(m, "user")))
                    for (JsonObject a : objs(m.get("accounts"))) r.shared.put(str(a, "account"), str(a, "permission"));
            String path = r.ex.getRequestURI().getPath().substring(5);
            if (!r.ex.getRequestMethod().equals("GET") && !path.matches("(transaction|user|group|notifications|aws|promo-code"
                    + "|dashboard/analytics|planned/get|budget/get-all|budget/[^/]+/get-transactions)(/.*)?"))
                throw new ApiError(403, "Only the group's creator can change this");
        }
        // Automatic planned payments confirm their due occurrences.
        for (JsonObject p : new ArrayList<>(coll(r, "planned").values()))
            if ("AUTOMATICALLY".equals(str(p, "confirmationType"))) paymentsOf(r, str(p, "_id"));
    }

    private JsonObject self(Req r) {
        if (!r.uid().equals(r.arg(0))) throw new ApiError(403, "You can only access your own profile");
        return r.user;
    }

    private JsonObject newUser(String username, String email, String password, String provider, String uid, String deviceId) {
        String id = newId();
        JsonObject u = o("_id", id, "username", username, "email", email == null ? "" : email, "password", password,
                "authProvider", provider, "role", "USER", "uid", uid == null ? id : uid, "subscriptionType", "FREE",
                "avatar", "", "currencies", new JsonArray(), "deviceId", deviceId, "isDemo", "guest".equals(provider),
                "allowedNotifications", new JsonArray(), "txnThresholdAmount", null, "summaryReportCycle", "MONTHLY",
                "notifyOnTxnAccounts", new JsonArray(), "notifyOnTxnLabels", new JsonArray(),
                "notifyOnTxnHeadCategories", new JsonArray(), "deviceTokens", new JsonArray(),
                "createdAt", now(), "updatedAt", now(), "activeGroup", null);
        users.put(id, u);
        seedCategories(id);
        notify(id, "Welcome", "Welcome, " + username + "! Start by adding an account and your first record.");
        return u;
    }

    /** A new user's categories: a default set of head categories with their sub-categories. */
    private void seedCategories(String uid) {
        String[][] heads = {
                {"Food & Drinks", "EXPENSE", "Groceries:#4CAF50", "Restaurant:#FF7043", "Bar & Cafe:#8D6E63"},
                {"Shopping", "EXPENSE", "Clothes:#EC407A", "Electronics:#5C6BC0", "Gifts:#AB47BC"},
                {"Housing", "EXPENSE", "Rent:#795548", "Utilities:#FFA726", "Maintenance:#78909C"},
                {"Transportation", "EXPENSE", "Public Transport:#29B6F6", "Taxi:#FFCA28", "Fuel:#EF5350"},
                {"Life & Entertainment", "EXPENSE", "Health:#26A69A", "Sport:#66BB6A", "Culture:#7E57C2"},
                {"Communication", "EXPENSE", "Phone:#42A5F5", "Internet:#26C6DA"},
                {"Financial Expenses", "EXPENSE", "Taxes:#6D4C41", "Fees:#BDBDBD", "Insurance:#5D4037"},
                {"Income", "INCOME", "Salary:#43A047", "Interest:#00897B", "Gifts Received:#D81B60", "Refunds:#1E88E5"},
                {"Others", "EXPENSE", "Other:#9E9E9E"}};
        for (String[] h : heads) {
            String hid = newId();
            coll(uid, "heads").put(hid, o("_id", hid, "title", h[0], "type", h[1], "icon", icon(h[0]), "isCustom", false));
            for (int i = 2; i < h.length; i++) {
                String[] s = h[i].split(":");
                String sid = newId();
                coll(uid, "subs").put(sid, o("_id", sid, "head", hid, "title", s[0], "color", s[1], "icon", icon(s[0]),
                        "iconType", "ICON", "nature", "NONE", "isDraft", false, "isSaving", false, "isCustom", false, "user", uid));
            }
        }
    }

    private JsonObject session(JsonObject u, String message) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(token, u.get("_id").getAsString());
        return ok(message, loginData(u, token));
    }

    private JsonObject loginData(JsonObject u, String token) {
        JsonArray cs = new JsonArray();
        for (JsonObject c : objs(u.get("currencies")))
            cs.add(o("currency", currencies.get(str(c, "currency")), "isBase", c.get("isBase").getAsBoolean()));
        return o("token", token, "_id", u.get("_id"), "username", u.get("username"), "email", u.get("email"), "otp", null,
                "authProvider", u.get("authProvider"), "role", u.get("role"), "uid", u.get("uid"),
                "subscriptionType", u.get("subscriptionType"), "avatar", u.get("avatar"), "currencies", cs,
                "isDemo", u.get("isDemo"), "deviceId", u.get("deviceId"));
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users.values())
            if (email != null && email.equalsIgnoreCase(str(u, "email")) && !"guest".equals(str(u, "authProvider"))) return u;
        return null;
    }

    private Object register(Req r) {
        JsonObject b = r.obj();
        String name = required(b, "username", "Username is required");
        String email = required(b, "email", "Email is required").trim();
        String password = required(b, "password", "Password is required");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Please enter a valid email");
        if (password.length() < 6) throw new ApiError(400, "Password must be at least 6 characters");
        if (userByEmail(email) != null) throw new ApiError(409, "User already exists with this email");
        JsonObject u = newUser(name, email, password, "email", null, str(b, "deviceId"));
        return ok("Registered successfully. Please log in.", loginData(u, ""));
    }

    private Object login(Req r) {
        JsonObject b = r.obj();
        JsonObject u = userByEmail(required(b, "email", "Email is required").trim());
        if (u == null || str(u, "password") == null || !str(u, "password").equals(str(b, "password")))
            throw new ApiError(400, "Invalid email or password");
        return session(u, "Login successful");
    }

    private Object guestLogin(Req r) {
        String device = required(r.obj(), "deviceId", "Device id is required");
        for (JsonObject u : users.values())
            if ("guest".equals(str(u, "authProvider")) && device.equals(str(u, "deviceId"))) return session(u, "Login successful");
        return session(newUser("Guest", "", null, "guest", null, device), "Login successful");
    }

    /** Firebase sign-in: the ID token's claims (sub/user_id, email, name) name the user; it is not verified here. */
    private Object firebaseLogin(Req r) {
        JsonObject b = r.obj();
        String token = required(b, "token", "Token is required");
        JsonObject claims;
        try {
            String[] parts = token.split("\\.");
            claims = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(401, "Invalid token");
        }
        String uid = str(claims, "user_id", str(claims, "sub"));
        if (uid == null) throw new ApiError(401, "Invalid token");
        for (JsonObject u : users.values())
            if ("google.com".equals(str(u, "authProvider")) && uid.equals(str(u, "uid"))) return session(u, "Login successful");
        String email = str(claims, "email", "");
        return session(newUser(str(claims, "name", email.isEmpty() ? "User" : email.split("@")[0]), email, null,
                "google.com", uid, str(b, "deviceId")), "Login successful");
    }

    private Object sendOtp(Req r) {
        String email = required(r.obj(), "email", "Email is required").trim();
        if (userByEmail(email) == null) throw new ApiError(404, "User not found with this email");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(email.toLowerCase(), new Object[]{code, Instant.now(BackendServer.clock).plus(10, ChronoUnit.MINUTES)});
        System.out.println("[backend] one-time code for " + email + ": " + code + " (valid 10 minutes)");
        return ok("OTP sent to your email");
    }

    private Object verifyOtp(Req r) {
        JsonObject b = r.obj();
        String email = required(b, "email", "Email is required").trim().toLowerCase();
        Object[] otp = otps.get(email);
        if (otp == null || !otp[0].equals(str(b, "otp"))) throw new ApiError(400, "Invalid OTP");
        if (Instant.now(BackendServer.clock).isAfter((Instant) otp[1])) throw new ApiError(400, "OTP expired");
        otps.remove(email);
        String token = newId() + Long.toHexString(RANDOM.nextLong());
        resetTokens.put(token, userByEmail(email).get("_id").getAsString());
        return ok("OTP verified", o("token", token));
    }

    private void newPassword(JsonObject u, JsonObject b) {
        String p = required(b, "password", "Password is required");
        if (!p.equals(str(b, "confirm_password"))) throw new ApiError(400, "Password and confirm password do not match");
        if (p.length() < 6) throw new ApiError(400, "Password must be at least 6 characters");
        u.addProperty("password", p);
        u.addProperty("updatedAt", now());
    }

    private Object resetPassword(Req r) {
        String uid = resetTokens.get(r.arg(0));
        if (uid == null || !users.containsKey(uid)) throw new ApiError(400, "Invalid or expired link");
        newPassword(users.get(uid), r.obj());
        resetTokens.remove(r.arg(0));
        return ok("Password reset successfully");
    }

    private Object changePassword(Req r) {
        JsonObject b = r.obj();
        if (str(r.user, "password") != null && !str(r.user, "password").equals(str(b, "old_password")))
            throw new ApiError(400, "Old password is incorrect");
        newPassword(r.user, b);
        return ok("Password changed successfully");
    }

    private Object baseCurrency(Req r) {
        JsonObject found = currency(required(r.obj(), "currency", "Currency is required"));
        if (found == null) throw new ApiError(404, "Currency not found");
        String cid = str(found, "_id");
        JsonArray cs = r.user.getAsJsonArray("currencies");
        boolean present = false;
        for (JsonObject c : objs(cs)) {
            boolean same = cid.equals(str(c, "currency"));
            c.addProperty("isBase", same);
            present |= same;
        }
        if (!present) cs.add(o("currency", cid, "isBase", true));
        return ok("Base currency updated", arr(objs(cs).stream().map(c -> currencies.get(str(c, "currency"))).toList()));
    }

    private Object updateUser(Req r) {
        JsonObject u = self(r), b = r.obj();
        if (has(b, "username")) u.addProperty("username", str(b, "username", ""));
        if (has(b, "avatar")) u.addProperty("avatar", str(b, "avatar", ""));
        u.addProperty("updatedAt", now());
        JsonArray cs = new JsonArray();
        for (JsonObject c : objs(u.get("currencies"))) cs.add(o("currency", str(c, "currency"), "isBase", c.get("isBase")));
        return ok("Profile updated", o("_id", u.get("_id"), "username", u.get("username"), "email", u.get("email"),
                "avatar", u.get("avatar"), "currencies", cs));
    }

    private JsonObject userDetails(JsonObject u) {
        JsonArray cs = new JsonArray();
        for (JsonObject c : objs(u.get("currencies"))) {
            JsonObject cur = currencies.get(str(c, "currency")).deepCopy();
            cur.addProperty("createdAt", "2024-07-05T00:00:00.000Z");
            cur.addProperty("updatedAt", "2024-07-05T00:00:00.000Z");
            cs.add(o("currency", cur, "isBase", c.get("isBase")));
        }
        return o("token", "", "_id", u.get("_id"), "username", u.get("username"), "email", u.get("email"), "otp", null,
                "authProvider", u.get("authProvider"), "role", u.get("role"), "uid", u.get("uid"),
                "allowedNotifications", u.get("allowedNotifications"), "txnThresholdAmount", u.get("txnThresholdAmount"),
                "summaryReportCycle", u.get("summaryReportCycle"), "notifyOnTxnAccounts", u.get("notifyOnTxnAccounts"),
                "notifyOnTxnLabels", u.get("notifyOnTxnLabels"), "subscriptionName", "", "subscriptionType",
                u.get("subscriptionType"), "subscriptionPurchasedAt", "", "subscriptionExpiredAt", "", "stipeCustomerId", "",
                "subscriptionId", "", "platform", null, "currencies", cs, "deviceTokens", u.get("deviceTokens"),
                "avatar", u.get("avatar"), "notifyOnTxnHeadCategories", u.get("notifyOnTxnHeadCategories"));
    }

    private Object notificationSettings(Req r) {
        JsonObject b = r.obj();
        for (String k : List.of("allowedNotifications", "notifyOnTxnAccounts", "notifyOnTxnLabels", "notifyOnTxnHeadCategories"))
            if (has(b, k)) r.user.add(k, arr(strs(b, k)));
        if (has(b, "txnThresholdAmount")) r.user.addProperty("txnThresholdAmount", num(b, "txnThresholdAmount", 0));
        return ok("Notification settings updated");
    }

    private Object deviceToken(Req r) {
        JsonObject b = r.obj();
        // A device without a messaging token (no Google services, as under the host) has nothing to register.
        if (str(b, "deviceToken", "").isEmpty()) return ok("No device token to register");
        String t = required(b, "deviceToken", "Device token is required");
        JsonArray tokens = r.user.getAsJsonArray("deviceTokens");
        for (JsonObject d : objs(tokens)) if (t.equals(str(d, "deviceToken"))) return ok("Device token already registered");
        tokens.add(o("deviceToken", t, "deviceType", str(b, "deviceType", "ANDROID"), "_id", newId()));
        return ok("Device token registered");
    }

    /** 0: transactions; 1: transactions and app settings (categories back to the defaults); 2: all data. */
    private Object reset(Req r, int scope) {
        Map<String, Map<String, JsonObject>> mine = data.computeIfAbsent(r.uid(), u -> new HashMap<>());
        mine.remove("transactions");
        coll(r.uid(), "payments").values().forEach(p -> {
            if ("CONFIRMED".equals(str(p, "status"))) {
                p.addProperty("status", "PENDING");
                p.add("transaction", null);
            }
        });
        if (scope >= 1) {
            for (String c : List.of("heads", "subs", "labels", "payees", "templates", "budgets", "planned", "payments"))
                mine.remove(c);
            seedCategories(r.uid());
        }
        if (scope == 2) {
            mine.clear();
            seedCategories(r.uid());
            groups.values().removeIf(g -> r.uid().equals(str(g, "createBy")));
        }
        return ok(scope == 0 ? "Transactions deleted" : scope == 1 ? "Transactions and settings deleted" : "All data deleted");
    }

    // ---- notifications ----

    private void notify(String uid, String title, String description) {
        String id = newId();
        coll(uid, "notifications").put(id, o("_id", id, "icon", icon("notification"), "title", title,
                "description", description, "createdAt", now()));
    }

    private Object notifications(Req r) {
        List<JsonObject> list = all(r, "notifications");
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "createdAt")).thenComparing(n -> str(n, "_id")).reversed());
        int page = Math.max(1, r.qInt("page", 1)), limit = r.qInt("limit", 10);
        JsonObject user = o("_id", r.user.get("_id"), "username", r.user.get("username"), "email", r.user.get("email"));
        JsonArray out = new JsonArray();
        for (JsonObject n : slice(list, page, limit)) {
            JsonObject v = n.deepCopy();
            v.add("user", user);
            out.add(v);
        }
        JsonObject res = ok("Notifications", out);
        res.add("pagination", page(page, limit, list.size()));
        return res;
    }

    // ---- currencies and accounts ----

    private JsonArray currencyGroups() {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject c : currencies.values())
            groups.computeIfAbsent(str(c, "currency").substring(0, 1).toUpperCase(), k -> new ArrayList<>()).add(c);
        JsonArray out = new JsonArray();
        groups.forEach((letter, items) -> out.add(o("alphabet", letter, "items", arr(items))));
        return out;
    }

    private static String codeId(String code) {
        return String.format("%024x", new java.math.BigInteger(1, code.getBytes(StandardCharsets.US_ASCII)));
    }

    /** A currency by its id, its code or the id made from its code. */
    private JsonObject currency(String id) {
        JsonObject c = id == null ? null : currencies.get(id);
        if (c == null) for (JsonObject x : currencies.values()) if (x.get("code").getAsString().equalsIgnoreCase(id)) c = x;
        if (c == null) for (JsonObject x : currencies.values()) if (codeId(x.get("code").getAsString()).equals(id)) c = x;
        return c;
    }

    private String baseCurrencyId(JsonObject u) {
        for (JsonObject c : objs(u.get("currencies"))) if (c.get("isBase").getAsBoolean()) return str(c, "currency");
        return currencies.keySet().stream().filter(k -> currencies.get(k).get("code").getAsString().equals("USD")).findFirst().orElseThrow();
    }

    /** How a transaction moves an account's balance. */
    private static long delta(JsonObject t, String accountId) {
        long amount = num(t, "amount", 0);
        String type = str(t, "type");
        long d = 0;
        if (accountId.equals(str(t, "account"))) d += "INCOME".equals(type) ? amount : -amount;
        if ("TRANSFER".equals(type) && accountId.equals(str(t, "to"))) d += amount;
        return d;
    }

    private long balance(Req r, JsonObject account, Instant before) {
        String id = str(account, "_id");
        long b = num(account, "opening", 0);
        for (JsonObject t : coll(r, "transactions").values())
            if (before == null || date(t, "date").isBefore(before)) b += delta(t, id);
        return b;
    }

    private JsonObject typeView(String typeId) {
        JsonObject t = accountTypes.getOrDefault(typeId, accountTypes.get(GENERAL_TYPE));
        return o("_id", t.get("_id"), "icon", t.get("icon"), "title", t.get("title"));
    }

    private JsonObject accountView(Req r, JsonObject a) {
        return o("_id", a.get("_id"), "title", a.get("title"), "balance", balance(r, a, null), "color", a.get("color"),
                "isArchive", a.get("isArchive"), "currency", currencies.get(str(a, "currency")),
                "accountType", typeView(str(a, "accountType")), "isChecked", false);
    }

    private Object saveAccount(Req r, String id) {
        JsonObject b = r.obj();
        JsonObject a = id == null ? new JsonObject() : get(r, "accounts", id);
        if (id == null && coll(r, "accounts").size() >= LIMIT_ACCOUNTS) throw new ApiError(403, MSG_ACCOUNT_LIMIT);
        if (id == null || has(b, "title")) a.addProperty("title", required(b, "title", "Account name is required"));
        if (id == null || has(b, "accountType")) {
            String type = str(b, "accountType", GENERAL_TYPE);
            if (!accountTypes.containsKey(type)) throw new ApiError(400, "Invalid account type");
            a.addProperty("accountType", type);
        }
        if (id == null || has(b, "currency")) {
            JsonObject c = currency(str(b, "currency", baseCurrencyId(r.user)));
            if (c == null) throw new ApiError(400, "Invalid currency");
            a.addProperty("currency", str(c, "_id"));
        }
        a.addProperty("color", str(b, "color", str(a, "color", "#FD6565")));
        if (!a.has("isArchive")) a.addProperty("isArchive", false);
        if (has(b, "isArchive")) a.addProperty("isArchive", b.get("isArchive").getAsBoolean());
        a.addProperty("user", r.uid());
        if (id == null) {
            a.addProperty("opening", num(b, "balance", 0));
            add(r, "accounts", a);
        } else if (has(b, "balance")) { // the given balance becomes the current one
            a.addProperty("opening", num(b, "balance", 0) - (balance(r, a, null) - num(a, "opening", 0)));
            a.addProperty("updatedAt", now());
        }
        return ok(id == null ? "Account created successfully" : "Account updated successfully",
                o("_id", a.get("_id"), "user", r.uid(), "title", a.get("title"), "balance", balance(r, a, null),
                        "currency", a.get("currency"), "accountType", a.get("accountType"), "color", a.get("color"),
                        "isArchive", a.get("isArchive")));
    }

    private Object deleteAccount(Req r) {
        String id = r.arg(0);
        remove(r, "accounts", id);
        coll(r, "transactions").values().removeIf(t -> id.equals(str(t, "account")) || id.equals(str(t, "to")));
        Set<String> plans = new HashSet<>();
        coll(r, "planned").values().removeIf(p -> id.equals(str(p, "account")) && plans.add(str(p, "_id")));
        coll(r, "payments").values().removeIf(p -> plans.contains(str(p, "planned")));
        return ok("Account deleted successfully", id);
    }

    // ---- categories, labels, payees, templates ----

    private JsonObject subView(JsonObject s) {
        return o("_id", s.get("_id"), "title", s.get("title"), "color", s.get("color"), "icon", s.get("icon"),
                "iconType", s.get("iconType"), "nature", s.get("nature"));
    }

    private List<JsonObject> subsOf(Req r, String headId) {
        return all(r, "subs").stream().filter(s -> headId.equals(str(s, "head")) && !s.get("isDraft").getAsBoolean()).toList();
    }

    private Object categories(Req r) {
        JsonArray heads = new JsonArray();
        for (JsonObject h : all(r, "heads"))
            heads.add(o("_id", h.get("_id"), "title", h.get("title"), "icon", h.get("icon"), "type", h.get("type"),
                    "categories", arr(subsOf(r, str(h, "_id")).stream().map(this::subView).toList())));
        Map<String, Integer> usage = new HashMap<>();
        for (JsonObject t : coll(r, "transactions").values()) usage.merge(str(t, "category", ""), 1, Integer::sum);
        List<JsonObject> used = all(r, "subs").stream().filter(s -> usage.containsKey(str(s, "_id")))
                .sorted(Comparator.comparing((JsonObject s) -> -usage.get(str(s, "_id")))).limit(5).toList();
        JsonObject res = ok("Categories", heads);
        res.add("mostUsed", arr(used.stream().map(s -> {
            JsonObject v = subView(s);
            v.addProperty("usageCount", usage.get(str(s, "_id")));
            return v;
        }).toList()));
        return res;
    }

    private Object createHead(Req r) {
        JsonObject b = r.obj();
        if (all(r, "heads").stream().filter(h -> h.get("isCustom").getAsBoolean()).count() >= LIMIT_HEAD_CATEGORIES)
            throw new ApiError(403, MSG_HEAD_LIMIT);
        String type = str(b, "type", "EXPENSE").toUpperCase();
        if (!type.equals("EXPENSE") && !type.equals("INCOME")) throw new ApiError(400, "Invalid category type");
        JsonObject h = add(r, "heads", o("title", required(b, "title", "Category name is required"), "type", type,
                "icon", str(b, "icon", icon("category")), "isCustom", true));
        return ok("Category created successfully", o("_id", h.get("_id"), "title", h.get("title"), "icon", h.get("icon"), "type", type));
    }

    private Object createSub(Req r) {
        get(r, "heads", r.arg(0));
        JsonObject b = r.obj();
        if (all(r, "subs").stream().filter(s -> s.get("isCustom").getAsBoolean()).count() >= LIMIT_SUB_CATEGORIES)
            throw new ApiError(403, MSG_SUB_LIMIT);
        JsonObject s = add(r, "subs", o("head", r.arg(0), "title", required(b, "title", "Category name is required"),
                "color", str(b, "color", "#9E9E9E"), "icon", str(b, "icon", icon("category")),
                "iconType", str(b, "iconType", "ICON"), "nature", str(b, "nature", "NONE"),
                "isDraft", has(b, "isDraft") && b.get("isDraft").getAsBoolean(),
                "isSaving", has(b, "isSaving") && b.get("isSaving").getAsBoolean(), "isCustom", true, "user", r.uid()));
        return ok("Category created successfully", subRecord(s));
    }

    private static JsonObject subRecord(JsonObject s) {
        JsonObject v = s.deepCopy();
        for (String k : List.of("head", "createdAt", "updatedAt")) v.remove(k);
        return v;
    }

    private Object updateCategory(Req r) {
        JsonObject b = r.obj();
        JsonObject s = find(r, "subs", r.arg(0));
        JsonObject target = s != null ? s : get(r, "heads", r.arg(0));
        List<String> keys = s != null ? List.of("title", "color", "icon", "iconType", "nature") : List.of("title", "icon", "type");
        for (String k : keys) if (has(b, k)) target.addProperty(k, str(b, k, ""));
        for (String k : List.of("isDraft", "isSaving")) if (s != null && has(b, k)) s.addProperty(k, b.get(k).getAsBoolean());
        target.addProperty("updatedAt", now());
        return ok("Category updated successfully", s != null ? subRecord(s)
                : o("_id", target.get("_id"), "title", target.get("title"), "icon", target.get("icon"), "type", target.get("type")));
    }

    private Object createLabel(Req r) {
        JsonObject b = r.obj();
        String title = required(b, "title", "Label name is required");
        for (JsonObject l : all(r, "labels"))
            if (title.equalsIgnoreCase(str(l, "title"))) throw new ApiError(409, "Label already exists");
        JsonObject l = add(r, "labels", o("title", title, "color", str(b, "color", "#9E9E9E")));
        return ok("Label created successfully", o("title", l.get("title"), "color", l.get("color"), "_id", l.get("_id")));
    }

    private Object updateLabel(Req r) {
        JsonObject l = get(r, "labels", r.arg(0)), b = r.obj();
        for (String k : List.of("title", "color")) if (has(b, k)) l.addProperty(k, str(b, k));
        l.addProperty("updatedAt", now());
        return ok("Label updated successfully", l);
    }

    private Object savePayee(Req r, String id) {
        JsonObject b = r.obj();
        JsonObject p = id == null ? new JsonObject() : get(r, "payees", id);
        if (id == null || has(b, "name")) p.addProperty("name", required(b, "name", "Payee name is required"));
        for (String k : List.of("email", "mobile", "business"))
            if (b.has(k)) p.addProperty(k, str(b, k));
            else if (!p.has(k)) p.add(k, null);
        if (id == null) add(r, "payees", p);
        else p.addProperty("updatedAt", now());
        return ok(id == null ? "Payee created successfully" : "Payee updated successfully");
    }

    private JsonObject payWith(JsonObject p) {
        if (p == null) return null;
        long mobile;
        try {
            mobile = Long.parseLong(str(p, "mobile", "0").replaceAll("[^0-9]", "").isEmpty() ? "0" : str(p, "mobile", "0").replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            mobile = 0;
        }
        return o("_id", p.get("_id"), "name", str(p, "name", ""), "email", str(p, "email", ""), "mobile", mobile,
                "business", str(p, "business", ""));
    }

    private JsonObject categoryView(Req r, String subId) {
        JsonObject s = find(r, "subs", subId);
        return s == null ? null : o("_id", s.get("_id"), "title", s.get("title"), "color", s.get("color"),
                "icon", s.get("icon"), "iconType", s.get("iconType"));
    }

    private JsonArray labelsView(Req r, JsonObject rec) {
        JsonArray out = new JsonArray();
        for (String id : strs(rec, "labels")) {
            JsonObject l = find(r, "labels", id);
            if (l != null) out.add(o("_id", l.get("_id"), "title", l.get("title"), "color", l.get("color"),
                    "isSelected", false, "createdAt", l.get("createdAt"), "updatedAt", l.get("updatedAt")));
        }
        return out;
    }

    private void checkRefs(Req r, JsonObject rec) {
        if (has(rec, "account")) get(r, "accounts", str(rec, "account"));
        if (has(rec, "category")) get(r, "subs", str(rec, "category"));
        for (String l : strs(rec, "labels")) get(r, "labels", l);
    }

    private Object saveTemplate(Req r, String id) {
        JsonObject b = r.obj();
        JsonObject t = id == null ? new JsonObject() : get(r, "templates", id);
        if (id == null || has(b, "title")) t.addProperty("title", required(b, "title", "Template name is required"));
        for (String k : List.of("category", "type", "paymentType", "account", "note", "payWith", "currency"))
            if (b.has(k)) t.addProperty(k, str(b, k));
        if (b.has("amount")) t.addProperty("amount", num(b, "amount", 0));
        if (b.has("labels")) t.add("labels", arr(strs(b, "labels")));
        if (!TYPES.contains(str(t, "type", "EXPENSE"))) throw new ApiError(400, "Invalid type");
        checkRefs(r, t);
        if (id == null) add(r, "templates", t);
        else t.addProperty("updatedAt", now());
        return ok(id == null ? "Template created successfully" : "Template updated successfully", templateView(r, t));
    }

    private JsonObject templateView(Req r, JsonObject t) {
        JsonObject a = find(r, "accounts", str(t, "account"));
        JsonObject acc = a == null ? null : o("_id", a.get("_id"), "title", a.get("title"),
                "accountType", typeView(str(a, "accountType")), "color", a.get("color"));
        String cur = str(t, "currency", a == null ? baseCurrencyId(r.user) : str(a, "currency"));
        return o("_id", t.get("_id"), "title", t.get("title"), "account", acc, "category", categoryView(r, str(t, "category")),
                "amount", num(t, "amount", 0), "type", str(t, "type", "EXPENSE"), "currency", currency(cur),
                "payWith", payWith(find(r, "payees", str(t, "payWith"))), "labels", labelsView(r, t),
                "paymentType", str(t, "paymentType", "CASH"), "note", str(t, "note", ""));
    }

    // ---- transactions ----

    private JsonObject txnAccount(Req r, String id) {
        JsonObject a = find(r, "accounts", id);
        return a == null ? null : o("_id", a.get("_id"), "title", a.get("title"), "currency", currencies.get(str(a, "currency")),
                "accountType", str(a, "accountType"));
    }

    private JsonObject txnView(Req r, JsonObject t) {
        JsonObject cat = categoryView(r, str(t, "category"));
        if (cat == null) cat = o("_id", "", "title", "TRANSFER".equals(str(t, "type")) ? "Transfer" : "Uncategorized",
                "color", "#9E9E9E", "icon", icon("transfer"), "iconType", "ICON");
        JsonObject payee = find(r, "payees", str(t, "payee"));
        return o("_id", t.get("_id"), "user", o("_id", r.owner, "username", users.get(r.owner).get("username")), "type", t.get("type"),
                "currency", currency(str(t, "currency")), "amount", num(t, "amount", 0), "account", txnAccount(r, str(t, "account")),
                "to", txnAccount(r, str(t, "to")), "category", cat, "headCategory", str(t, "headCategory", ""),
                "date", t.get("date"), "labels", labelsView(r, t), "note", t.get("note"), "payee", payee,
                "warranty", t.get("warranty"), "paymentType", t.get("paymentType"), "status", t.get("status"),
                "photo", t.get("photo"), "creditDebit", "INCOME".equals(str(t, "type")) ? "CREDIT" : "DEBIT");
    }

    private Object saveTransaction(Req r, String id) {
        JsonObject b = r.obj();
        JsonObject t = id == null ? new JsonObject() : get(r, "transactions", id).deepCopy();
        writable(r, str(t, "account"), str(t, "to"));
        for (String k : List.of("category", "type", "currency", "paymentType", "status", "account", "note", "to",
                "warranty", "payee", "photo"))
            if (b.has(k)) t.addProperty(k, str(b, k));
        if (b.has("amount")) t.addProperty("amount", num(b, "amount", 0));
        if (b.has("labels")) t.add("labels", arr(strs(b, "labels")));
        if (b.has("date") || id == null) {
            Instant d = parseDate(str(b, "date"));
            t.addProperty("date", iso(d == null ? Instant.now(BackendServer.clock) : d));
        }
        String type = str(t, "type", "EXPENSE").toUpperCase();
        if (!TYPES.contains(type)) throw new ApiError(400, "Invalid transaction type");
        t.addProperty("type", type);
        if (num(t, "amount", 0) <= 0) throw new ApiError(400, "Amount must be greater than 0");
        JsonObject account = get(r, "accounts", required(t, "account", "Account is required"));
        if (type.equals("TRANSFER")) {
            JsonObject to = get(r, "accounts", required(t, "to", "Target account is required"));
            if (to == account) throw new ApiError(400, "Choose a different account to transfer to");
        } else {
            t.add("to", null);
        }
        JsonObject sub = str(t, "category") == null ? null : get(r, "subs", str(t, "category"));
        if (sub == null && !type.equals("TRANSFER")) throw new ApiError(400, "Category is required");
        t.addProperty("headCategory", sub == null ? null : str(sub, "head"));
        if (str(t, "currency") == null || currency(str(t, "currency")) == null) t.addProperty("currency", str(account, "currency"));
        else t.addProperty("currency", str(currency(str(t, "currency")), "_id"));
        if (str(t, "paymentType") == null) t.addProperty("paymentType", "CASH");
        if (str(t, "status") == null) t.addProperty("status", "CLEARED");
        if (has(t, "payee")) get(r, "payees", str(t, "payee"));
        writable(r, str(t, "account"), str(t, "to"));
        for (String l : strs(t, "labels")) get(r, "labels", l);
        if (id == null) {
            add(r, "transactions", t);
            notifyTransaction(r, t);
        } else {
            t.addProperty("updatedAt", now());
            coll(r, "transactions").put(id, t);
        }
        JsonObject v = txnView(r, t);
        v.add("user", dashboardUser(users.get(r.owner)));
        return ok(id == null ? "Transaction added successfully" : "Transaction updated successfully", v);
    }

    private JsonObject dashboardUser(JsonObject u) {
        JsonArray cs = new JsonArray();
        for (JsonObject c : objs(u.get("currencies"))) cs.add(o("currency", str(c, "currency"), "isBase", c.get("isBase")));
        return o("_id", u.get("_id"), "email", u.get("email"), "otp", null, "authProvider", u.get("authProvider"),
                "role", u.get("role"), "uid", u.get("uid"), "currencies", cs, "createdAt", u.get("createdAt"),
                "updatedAt", u.get("updatedAt"), "__v", 0, "otpExpiration", null, "avatar", u.get("avatar"),
                "username", u.get("username"), "allowedNotifications", u.get("allowedNotifications"),
                "notifyOnTxnAccounts", u.get("notifyOnTxnAccounts"), "notifyOnTxnLabels", u.get("notifyOnTxnLabels"),
                "subscriptionType", u.get("subscriptionType"), "summaryReportCycle", u.get("summaryReportCycle"));
    }

    /** A transaction on an account, head category or label the user watches adds a notification. */
    private void notifyTransaction(Req r, JsonObject t) {
        boolean watched = strs(r.user, "notifyOnTxnAccounts").contains(str(t, "account"))
                || strs(r.user, "notifyOnTxnHeadCategories").contains(str(t, "headCategory"))
                || strs(r.user, "notifyOnTxnLabels").stream().anyMatch(strs(t, "labels")::contains);
        long threshold = num(r.user, "txnThresholdAmount", 0);
        if (watched || (threshold > 0 && num(t, "amount", 0) >= threshold)) {
            JsonObject a = find(r, "accounts", str(t, "account"));
            notify(r.uid(), "New " + str(t, "type").toLowerCase() + " recorded",
                    num(t, "amount", 0) + " " + currency(str(t, "currency")).get("code").getAsString() + " on "
                            + (a == null ? "an account" : str(a, "title")));
        }
    }

    /** Transactions matching the filters, newest first. */
    private List<JsonObject> filtered(Req r, Instant from, Instant to, List<String> accounts, List<String> categories,
                                      List<String> statuses, List<String> labels, List<String> types,
                                      List<String> currencyIds, List<String> paymentTypes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : coll(r, "transactions").values()) {
            if (!inRange(date(t, "date"), from, to)) continue;
            if (r.shared != null && !r.shared.containsKey(str(t, "account")) && !r.shared.containsKey(str(t, "to"))) continue;
            if (!accounts.isEmpty() && !accounts.contains(str(t, "account")) && !accounts.contains(str(t, "to"))) continue;
            if (!categories.isEmpty() && !categories.contains(str(t, "category")) && !categories.contains(str(t, "headCategory"))) continue;
            if (!statuses.isEmpty() && !statuses.contains(str(t, "status"))) continue;
            if (!labels.isEmpty() && strs(t, "labels").stream().noneMatch(labels::contains)) continue;
            if (!types.isEmpty() && !types.contains(str(t, "type"))) continue;
            if (!currencyIds.isEmpty() && !currencyIds.contains(str(t, "currency"))
                    && !currencyIds.contains(currency(str(t, "currency")).get("code").getAsString())) continue;
            if (!paymentTypes.isEmpty() && !paymentTypes.contains(str(t, "paymentType"))) continue;
            out.add(t);
        }
        out.sort(Comparator.comparing((JsonObject t) -> date(t, "date")).thenComparing(t -> str(t, "_id")).reversed());
        return out;
    }

    /** Groups transactions by their day (yyyy-MM-dd), keeping the order. */
    private JsonArray byDay(Req r, List<JsonObject> txns, String listKey) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject t : txns) {
            JsonObject v = txnView(r, t);
            if (listKey.equals("transactions")) // a budget's transactions carry no nulls here
                for (String k : List.of("warranty", "photo")) if (!has(v, k)) v.addProperty(k, "");
            days.computeIfAbsent(str(t, "date").substring(0, 10), d -> new JsonArray()).add(v);
        }
        JsonArray out = new JsonArray();
        days.forEach((d, list) -> out.add(o("date", d, listKey, list)));
        return out;
    }

    private Object transactions(Req r) {
        int page = Math.max(1, r.qInt("page", 1)), limit = r.qInt("limit", 10);
        List<JsonObject> all = filtered(r, parseDate(r.q("fromDate")), parseEnd(r.q("toDate")), r.qs("accounts"),
                r.qs("categories"), r.qs("recordStatuses"), r.qs("labels"), r.qs("recordTypes"), r.qs("currencies"),
                r.qs("paymentTypes"));
        JsonObject res = ok("Transactions", byDay(r, slice(all, page, limit), "transaction"));
        res.add("pagination", page(page, limit, all.size()));
        return res;
    }

    private Object filterOptions(Req r) {
        List<JsonObject> accounts = all(r, "accounts");
        Map<String, List<String>> byType = new LinkedHashMap<>();
        Set<String> curIds = new java.util.LinkedHashSet<>();
        for (JsonObject a : accounts) {
            byType.computeIfAbsent(typeView(str(a, "accountType")).get("title").getAsString(), k -> new ArrayList<>()).add(str(a, "_id"));
            curIds.add(str(a, "currency"));
        }
        for (JsonObject t : coll(r, "transactions").values()) curIds.add(str(t, "currency"));
        JsonArray heads = new JsonArray();
        for (JsonObject h : all(r, "heads"))
            heads.add(o("_id", h.get("_id"), "title", h.get("title"), "icon", h.get("icon"), "categories",
                    arr(subsOf(r, str(h, "_id")).stream().map(s -> o("_id", s.get("_id"), "title", s.get("title"), "icon", s.get("icon"))).toList())));
        JsonArray types = new JsonArray();
        byType.forEach((title, ids) -> types.add(o("title", title, "accountIds", arr(ids))));
        return ok("Filter options", o(
                "accountTitles", arr(accounts.stream().map(a -> o("_id", a.get("_id"), "title", a.get("title"),
                        "accountType", typeView(str(a, "accountType")))).toList()),
                "accountTypes", types, "headCategories", heads,
                "labels", arr(all(r, "labels").stream().map(l -> o("_id", l.get("_id"), "title", l.get("title"), "color", l.get("color"))).toList()),
                "currencies", arr(curIds.stream().map(currencies::get).filter(Objects::nonNull).toList()),
                "recordTypes", arr(TYPES), "paymentTypes", arr(PAYMENT_TYPES), "recordStatusTypes", arr(STATUSES)));
    }

    // ---- dashboard analytics ----

    private Object analytics(Req r) {
        JsonObject b = r.obj();
        List<String> accounts = strs(b, "accounts");
        Predicate<JsonObject> inAccounts = a -> accounts.isEmpty() || accounts.contains(str(a, "_id"));
        List<JsonObject> accs = all(r, "accounts").stream().filter(inAccounts).toList();
        JsonObject d = o("LAST_RECORD", new JsonArray(), "TOTAL_BALANCE", null, "CASH_FLOW", null, "COSTLY_EXPENSES",
                new JsonArray(), "BALANCE_TREND", new JsonArray(), "CURRENCY", new JsonArray(), "SPENDING", new JsonArray(),
                "PLANNED", new JsonArray(), "BUDGET", new JsonArray(), "REPORT", null);
        for (String section : d.keySet().toArray(new String[0])) {
            JsonObject s = b.has(section) && b.get(section).isJsonObject() ? b.getAsJsonObject(section) : null;
            if (s == null || !s.has("include") || !s.get("include").getAsBoolean()) continue;
            JsonObject p = s.has("parameters") && s.get("parameters").isJsonObject() ? s.getAsJsonObject("parameters") : null;
            Instant from = parseDate(str(p, "fromDate")), to = parseEnd(str(p, "toDate"));
            List<String> labels = strs(p, "labels");
            List<JsonObject> txns = filtered(r, from, to, accounts, List.of(), List.of(), labels, List.of(), List.of(), List.of());
            switch (section) {
                case "LAST_RECORD" -> d.add(section, arr(txns.stream().limit(10).map(t -> txnView(r, t)).toList()));
                case "TOTAL_BALANCE" -> d.addProperty(section, accs.stream().mapToLong(a -> balance(r, a, null)).sum());
                case "CASH_FLOW" -> {
                    long in = sum(txns, "INCOME"), out = sum(txns, "EXPENSE");
                    d.add(section, o("id", 1, "balance", in - out, "income", in, "expense", out));
                }
                case "COSTLY_EXPENSES" -> d.add(section, arr(txns.stream().filter(t -> "EXPENSE".equals(str(t, "type")))
                        .sorted(Comparator.comparing((JsonObject t) -> -num(t, "amount", 0))).limit(5).map(t -> txnView(r, t)).toList()));
                case "BALANCE_TREND" -> d.add(section, trend(r, accs, from, to));
                case "CURRENCY" -> {
                    Map<String, Long> per = new LinkedHashMap<>();
                    for (JsonObject a : accs) per.merge(str(a, "currency"), balance(r, a, null), Long::sum);
                    JsonArray list = new JsonArray();
                    per.forEach((cid, bal) -> {
                        JsonObject c = currencies.get(cid).deepCopy();
                        c.addProperty("balance", bal);
                        list.add(c);
                    });
                    d.add(section, list);
                }
                case "SPENDING" -> d.add(section, spending(r, txns, "EXPENSE", true));
                case "PLANNED" -> d.add(section, arr(plannedViews(r).stream()
                        .filter(v -> has(v, "nextPaymentDate") && inRange(date(v, "nextPaymentDate"), from, to))
                        .filter(v -> accounts.isEmpty() || (v.get("account").isJsonObject() && accounts.contains(str(v.getAsJsonObject("account"), "_id"))))
                        .sorted(Comparator.comparing((JsonObject v) -> str(v, "nextPaymentDate"))).toList()));
                case "BUDGET" -> d.add(section, arr(currentBudgets(r).stream().filter(x -> "OPEN".equals(str(x, "status")))
                        .map(x -> budgetView(r, x)).toList()));
                case "REPORT" -> {
                    long in = sum(txns, "INCOME"), out = sum(txns, "EXPENSE");
                    // The report's category amounts are signed: the app tells expense rows by their negative amount.
                    JsonArray spent = spending(r, txns, "EXPENSE", false);
                    spent.forEach(c -> c.getAsJsonObject().addProperty("amount", -c.getAsJsonObject().get("amount").getAsLong()));
                    d.add(section, o("INCOME", o("total", in, "category", spending(r, txns, "INCOME", false)),
                            "EXPENSE", o("total", out, "category", spent), "total", in - out));
                }
                default -> {
                }
            }
        }
        return ok("Dashboard analytics", d);
    }

    private static long sum(List<JsonObject> txns, String type) {
        return txns.stream().filter(t -> type.equals(str(t, "type"))).mapToLong(t -> num(t, "amount", 0)).sum();
    }

    /** Totals per head category, largest first: SpendingList (with colour) or ReportCategory. */
    private JsonArray spending(Req r, List<JsonObject> txns, String type, boolean withColor) {
        Map<String, Long> per = new LinkedHashMap<>();
        for (JsonObject t : txns) if (type.equals(str(t, "type"))) per.merge(str(t, "headCategory", ""), num(t, "amount", 0), Long::sum);
        JsonArray out = new JsonArray();
        per.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> {
            JsonObject h = find(r, "heads", e.getKey());
            String title = h == null ? "Other" : str(h, "title");
            String iconUrl = h == null ? icon("other") : str(h, "icon");
            List<JsonObject> subs = h == null ? List.of() : subsOf(r, e.getKey());
            JsonObject v = o("_id", e.getKey(), "title", title);
            if (withColor) v.addProperty("color", subs.isEmpty() ? "#9E9E9E" : str(subs.get(0), "color"));
            v.addProperty("amount", e.getValue());
            v.addProperty("icon", iconUrl);
            out.add(v);
        });
        return out;
    }

    /** End-of-day total balance of the accounts for each day of the range (default: the last 30 days). */
    private JsonArray trend(Req r, List<JsonObject> accs, Instant from, Instant to) {
        LocalDate end = (to == null ? Instant.now(BackendServer.clock) : to.minusMillis(1)).atZone(ZoneOffset.UTC).toLocalDate();
        LocalDate start = from == null ? end.minusDays(29) : from.atZone(ZoneOffset.UTC).toLocalDate();
        if (start.isBefore(end.minusDays(365))) start = end.minusDays(365);
        JsonArray out = new JsonArray();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            Instant next = day.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant();
            out.add(o("date", day.toString(), "balance", accs.stream().mapToLong(a -> balance(r, a, next)).sum()));
        }
        return out;
    }

    // ---- budgets ----

    private static Instant periodEnd(String period, Instant start) {
        LocalDate d = start.atZone(ZoneOffset.UTC).toLocalDate();
        LocalDate e = switch (period) {
            case "WEEKLY" -> d.plusWeeks(1);
            case "MONTHLY" -> d.plusMonths(1);
            case "YEARLY" -> d.plusYears(1);
            default -> null;
        };
        return e == null ? null : e.atStartOfDay(ZoneOffset.UTC).toInstant();
    }

    private static Instant periodStart(String period, Instant now) {
        LocalDate d = now.atZone(ZoneOffset.UTC).toLocalDate();
        return (period.equals("YEARLY") ? d.withDayOfYear(1) : d).atStartOfDay(ZoneOffset.UTC).toInstant();
    }

    private JsonArray budgetHeads(Req r, JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonObject h : objs(b.get("headCategories"))) {
            get(r, "heads", required(h, "headCategory", "Head category is required"));
            JsonArray cats = new JsonArray();
            for (JsonObject c : objs(h.get("categories"))) {
                get(r, "subs", required(c, "category", "Category is required"));
                cats.add(o("_id", newId(), "category", str(c, "category"), "maxAmount", num(c, "maxAmount", 0),
                        "spendLimitType", str(c, "spendLimitType", "LIMIT")));
            }
            out.add(o("_id", newId(), "headCategory", str(h, "headCategory"), "maxAmount", num(h, "maxAmount", 0),
                    "spendLimitType", str(h, "spendLimitType", "LIMIT"), "categories", cats));
        }
        return out;
    }

    private String period(JsonObject b) {
        String p = str(b, "period", "MONTHLY").toUpperCase();
        if (!List.of("WEEKLY", "MONTHLY", "YEARLY", "ONE_TIME").contains(p)) throw new ApiError(400, "Invalid period");
        return p;
    }

    private Object createBudget(Req r) {
        JsonObject b = r.obj();
        if (currentBudgets(r).size() >= LIMIT_BUDGETS) throw new ApiError(403, MSG_BUDGET_LIMIT);
        String period = period(b);
        for (String a : strs(b, "accounts")) get(r, "accounts", a);
        Instant start = periodStart(period, Instant.now(BackendServer.clock));
        JsonObject x = add(r, "budgets", o("name", required(b, "name", "Budget name is required"), "period", period,
                "maxAmount", num(b, "maxAmount", 0), "accounts", arr(strs(b, "accounts")), "headCategories", budgetHeads(r, b),
                "status", "OPEN", "start", iso(start), "end", iso(periodEnd(period, start)),
                "rollover", o("generatedAmount", 0, "acceptedAmount", 0, "userResponse", "NONE"), "prev", null, "next", null));
        x.addProperty("series", str(x, "_id"));
        return ok("Budget created successfully", o("_id", x.get("_id")));
    }

    /** A budget by id; the series rolls into new periods as time passes (unspent amount offered as rollover). */
    private JsonObject budget(Req r, String id) {
        JsonObject b = get(r, "budgets", id);
        JsonObject last = b;
        while (has(last, "next")) last = get(r, "budgets", str(last, "next"));
        while (has(last, "end") && !Instant.now(BackendServer.clock).isBefore(date(last, "end"))) {
            long remaining = budgetNumbers(r, last)[1];
            JsonObject n = last.deepCopy();
            n.addProperty("start", str(last, "end"));
            n.addProperty("end", iso(periodEnd(str(last, "period"), date(last, "end"))));
            n.addProperty("prev", str(last, "_id"));
            n.add("next", null);
            n.add("rollover", o("generatedAmount", Math.max(0, remaining), "acceptedAmount", 0,
                    "userResponse", remaining > 0 ? "PENDING" : "NONE"));
            add(r, "budgets", n);
            last.addProperty("next", str(n, "_id"));
            last = n;
        }
        return b;
    }

    private List<JsonObject> currentBudgets(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : all(r, "budgets"))
            if (!has(b, "prev")) {
                JsonObject last = budget(r, str(b, "_id"));
                while (has(last, "next")) last = get(r, "budgets", str(last, "next"));
                out.add(last);
            }
        return out;
    }

    private List<JsonObject> budgetTxns(Req r, JsonObject b) {
        List<String> accounts = strs(b, "accounts");
        return filtered(r, date(b, "start"), date(b, "end"), accounts, List.of(), List.of(), List.of(),
                List.of("EXPENSE"), List.of(), List.of());
    }

    /** {limit (with accepted rollover), remaining, spent}: spent counts the budget's head categories, or all expenses without any. */
    private long[] budgetNumbers(Req r, JsonObject b) {
        List<JsonObject> txns = budgetTxns(r, b);
        Set<String> heads = new HashSet<>();
        for (JsonObject h : objs(b.get("headCategories"))) heads.add(str(h, "headCategory"));
        long spent = txns.stream().filter(t -> heads.isEmpty() || heads.contains(str(t, "headCategory")))
                .mapToLong(t -> num(t, "amount", 0)).sum();
        long max = num(b, "maxAmount", 0) + num(b.getAsJsonObject("rollover"), "acceptedAmount", 0);
        return new long[]{max, max - spent, spent};
    }

    private JsonObject budgetView(Req r, JsonObject b) {
        List<JsonObject> txns = budgetTxns(r, b);
        long[] n = budgetNumbers(r, b);
        JsonArray heads = new JsonArray();
        for (JsonObject h : objs(b.get("headCategories"))) {
            JsonObject head = find(r, "heads", str(h, "headCategory"));
            long hSpent = txns.stream().filter(t -> str(h, "headCategory").equals(str(t, "headCategory"))).mapToLong(t -> num(t, "amount", 0)).sum();
            JsonArray cats = new JsonArray();
            for (JsonObject c : objs(h.get("categories"))) {
                long cSpent = txns.stream().filter(t -> str(c, "category").equals(str(t, "category"))).mapToLong(t -> num(t, "amount", 0)).sum();
                JsonObject cv = categoryView(r, str(c, "category"));
                cats.add(o("category", cv == null ? o("_id", str(c, "category"), "title", "", "color", null, "icon", "", "iconType", "ICON") : cv,
                        "maxAmount", num(c, "maxAmount", 0), "remainingAmount", num(c, "maxAmount", 0) - cSpent,
                        "spendAmount", cSpent, "spendLimitType", c.get("spendLimitType"), "_id", c.get("_id")));
            }
            List<JsonObject> subs = head == null ? List.of() : subsOf(r, str(head, "_id"));
            heads.add(o("headCategory", head == null ? null : o("_id", head.get("_id"), "title", head.get("title"),
                            "icon", head.get("icon"), "color", subs.isEmpty() ? null : subs.get(0).get("color")),
                    "maxAmount", num(h, "maxAmount", 0), "remainingAmount", num(h, "maxAmount", 0) - hSpent,
                    "spendAmount", hSpent, "spendLimitType", h.get("spendLimitType"), "categories", cats, "_id", h.get("_id"),
                    "isExpanded", false));
        }
        List<String> accIds = strs(b, "accounts");
        List<JsonObject> accs = all(r, "accounts").stream().filter(a -> accIds.isEmpty() || accIds.contains(str(a, "_id")))
                .map(a -> accountView(r, a)).toList();
        return o("_id", b.get("_id"), "name", b.get("name"), "status", b.get("status"),
                "createdBy", person(r.owner, false),
                "rollover", b.get("rollover"), "period", b.get("period"), "maxAmount", n[0], "spendAmount", n[2],
                "headCategories", heads, "accounts", arr(accs), "prevBudget", b.get("prev"), "nextBudget", b.get("next"),
                "remainingAmount", n[1], "createdAt", b.get("start"));
    }

    private Object allBudgets(Req r) {
        JsonObject b = r.obj();
        String status = str(b, "status", "ALL").toUpperCase();
        int page = (int) Math.max(1, num(b, "page", 1)), limit = (int) num(b, "limit", 10);
        List<JsonObject> list = currentBudgets(r).stream().filter(x -> status.equals("ALL") || status.equals(str(x, "status")))
                .sorted(Comparator.comparing((JsonObject x) -> str(x, "_id")).reversed()).toList();
        JsonObject res = ok("Budgets", arr(slice(list, page, limit).stream().map(x -> budgetView(r, x)).toList()));
        res.add("pagination", page(page, limit, list.size()));
        return res;
    }

    private List<JsonObject> series(Req r, JsonObject b) {
        return all(r, "budgets").stream().filter(x -> str(b, "series").equals(str(x, "series"))).toList();
    }

    /** PUT budget/{id}: name, period, maxAmount, accounts (this period on), or status for the whole series. */
    private Object updateBudget(Req r) {
        JsonObject x = budget(r, r.arg(0)), b = r.obj();
        if (has(b, "status")) {
            String s = str(b, "status").toUpperCase();
            if (!s.equals("OPEN") && !s.equals("CLOSE")) throw new ApiError(400, "Invalid status");
            for (JsonObject y : series(r, x)) y.addProperty("status", s);
        }
        if (has(b, "name")) for (JsonObject y : series(r, x)) y.addProperty("name", str(b, "name"));
        if (has(b, "maxAmount")) x.addProperty("maxAmount", num(b, "maxAmount", 0));
        if (b.has("accounts") && b.get("accounts").isJsonArray()) {
            for (String a : strs(b, "accounts")) get(r, "accounts", a);
            x.add("accounts", arr(strs(b, "accounts")));
        }
        if (has(b, "period") && !period(b).equals(str(x, "period"))) {
            x.addProperty("period", period(b));
            x.addProperty("start", iso(periodStart(period(b), date(x, "start"))));
            x.addProperty("end", iso(periodEnd(period(b), date(x, "start"))));
        }
        if (has(b, "headCategories")) x.add("headCategories", budgetHeads(r, b));
        x.addProperty("updatedAt", now());
        return ok("Budget updated successfully");
    }

    private Object addBudgetHeads(Req r) {
        JsonObject x = budget(r, r.arg(0));
        JsonObject wrap = new JsonObject();
        wrap.add("headCategories", r.json());
        JsonArray heads = x.getAsJsonArray("headCategories");
        for (JsonObject h : objs(budgetHeads(r, wrap))) {
            heads.asList().removeIf(e -> str(e.getAsJsonObject(), "headCategory").equals(str(h, "headCategory")));
            heads.add(h);
        }
        return ok("Head categories added to budget");
    }

    private Object addBudgetSubs(Req r) {
        JsonObject x = budget(r, r.arg(0));
        JsonObject head = objs(x.get("headCategories")).stream()
                .filter(h -> r.arg(1).equals(str(h, "headCategory")) || r.arg(1).equals(str(h, "_id"))).findFirst()
                .orElseThrow(() -> new ApiError(404, "Head category not in this budget"));
        JsonObject wrap = o("headCategories", arr(List.of(o("headCategory", str(head, "headCategory"), "categories", r.json()))));
        JsonArray cats = head.getAsJsonArray("categories");
        for (JsonObject c : objs(budgetHeads(r, wrap).get(0).getAsJsonObject().get("categories"))) {
            cats.asList().removeIf(e -> str(e.getAsJsonObject(), "category").equals(str(c, "category")));
            cats.add(c);
        }
        return ok("Categories added to budget");
    }

    private Object rollover(Req r) {
        JsonObject x = budget(r, r.arg(0));
        JsonObject ro = x.getAsJsonObject("rollover");
        if (!"PENDING".equals(str(ro, "userResponse"))) throw new ApiError(400, "No rollover to answer for this budget");
        String answer = str(r.obj(), "userResponse", "").toUpperCase();
        if (!answer.equals("ACCEPTED") && !answer.equals("DECLINED")) throw new ApiError(400, "Invalid response");
        ro.addProperty("userResponse", answer);
        ro.addProperty("acceptedAmount", answer.equals("ACCEPTED") ? num(ro, "generatedAmount", 0) : 0);
        return ok(answer.equals("ACCEPTED") ? "Rollover accepted" : "Rollover declined");
    }

    private Object budgetTransactions(Req r) {
        JsonObject x = budget(r, r.arg(0)), b = r.obj();
        Set<String> heads = new HashSet<>();
        for (JsonObject h : objs(x.get("headCategories"))) heads.add(str(h, "headCategory"));
        Instant from = parseDate(str(b, "fromDate")), to = parseEnd(str(b, "toDate"));
        List<String> cats = strs(b, "categories"), labels = strs(b, "labels"), curs = strs(b, "currencies"), accs = strs(b, "accounts");
        List<JsonObject> list = budgetTxns(r, x).stream()
                .filter(t -> heads.isEmpty() || heads.contains(str(t, "headCategory")))
                .filter(t -> inRange(date(t, "date"), from, to))
                .filter(t -> cats.isEmpty() || cats.contains(str(t, "category")) || cats.contains(str(t, "headCategory")))
                .filter(t -> labels.isEmpty() || strs(t, "labels").stream().anyMatch(labels::contains))
                .filter(t -> curs.isEmpty() || curs.contains(str(t, "currency")))
                .filter(t -> accs.isEmpty() || accs.contains(str(t, "account"))).toList();
        int page = (int) Math.max(1, num(b, "page", 1)), limit = (int) num(b, "limit", 10);
        long[] n = budgetNumbers(r, x);
        JsonObject res = ok("Budget transactions", o("_id", x.get("_id"), "maxAmount", n[0], "spendAmount", n[2],
                "transactions", byDay(r, slice(list, page, limit), "transactions"), "remainingAmount", n[1]));
        res.add("pagination", page(page, limit, list.size()));
        return res;
    }

    // ---- planned payments ----

    private static DayOfWeek weekday(String s) {
        if (s == null) return null;
        for (DayOfWeek d : DayOfWeek.values())
            if (s.trim().length() >= 3 && d.name().startsWith(s.trim().toUpperCase().substring(0, 3))) return d;
        return null;
    }

    /** The occurrence dates of a plan: once, or every N days/weeks/months/years until the stop date or count (open-ended: a year ahead). */
    private static List<Instant> schedule(JsonObject p) {
        Instant start = date(p, "scheduleDate");
        List<Instant> out = new ArrayList<>();
        if (!"REPEAT".equals(str(p, "scheduleType"))) {
            out.add(start);
            return out;
        }
        long every = Math.max(1, num(p, "every", 1)), max = num(p, "maxRepetitions", 0);
        Instant stop = parseEnd(str(p, "stopDate"));
        Instant horizon = (start.isAfter(Instant.now(BackendServer.clock)) ? start : Instant.now(BackendServer.clock)).plus(366, ChronoUnit.DAYS);
        LocalDateTime first = LocalDateTime.ofInstant(start, ZoneOffset.UTC);
        String unit = str(p, "everyType", "MONTH");
        DayOfWeek wd = weekday(str(p, "weekday"));
        if (unit.equals("WEEK_DAY") && wd != null) while (first.getDayOfWeek() != wd) first = first.plusDays(1);
        for (int k = 0; k < 1000; k++) {
            LocalDateTime d = switch (unit) {
                case "DAY" -> first.plusDays(every * k);
                case "WEEK_DAY", "WEEK" -> first.plusWeeks(every * k);
                case "YEAR" -> first.plusYears(every * k);
                default -> first.plusMonths(every * k);
            };
            Instant i = d.toInstant(ZoneOffset.UTC);
            if ((stop != null && !i.isBefore(stop)) || (max > 0 && k >= max) || (stop == null && max <= 0 && i.isAfter(horizon))) break;
            out.add(i);
        }
        return out;
    }

    /** Regenerates a plan's pending occurrences; confirmed and cancelled ones stay. */
    private void generate(Req r, JsonObject p) {
        String pid = str(p, "_id");
        Map<String, JsonObject> payments = coll(r, "payments");
        payments.values().removeIf(x -> pid.equals(str(x, "planned")) && "PENDING".equals(str(x, "status")));
        Set<Long> taken = new HashSet<>();
        for (JsonObject x : payments.values()) if (pid.equals(str(x, "planned"))) taken.add(num(x, "seq", 0));
        List<Instant> dates = schedule(p);
        for (int k = 0; k < dates.size(); k++)
            if (!taken.contains((long) k)) {
                String id = newId();
                payments.put(id, o("_id", id, "planned", pid, "seq", k, "amount", num(p, "amount", 0), "account", str(p, "account"),
                        "paymentDate", iso(dates.get(k)), "paidDate", "", "status", "PENDING", "transaction", null));
            }
    }

    private List<JsonObject> paymentsOf(Req r, String pid) {
        List<JsonObject> list = new ArrayList<>(coll(r, "payments").values().stream().filter(x -> pid.equals(str(x, "planned"))).toList());
        list.sort(Comparator.comparing((JsonObject x) -> str(x, "paymentDate")));
        // Automatic plans confirm their due occurrences by themselves.
        JsonObject plan = find(r, "planned", pid);
        if (plan != null && "AUTOMATICALLY".equals(str(plan, "confirmationType")))
            for (JsonObject x : list)
                if ("PENDING".equals(str(x, "status")) && !date(x, "paymentDate").isAfter(Instant.now(BackendServer.clock))) confirm(r, plan, x, null);
        return list;
    }

    private Object savePlanned(Req r, String id) {
        JsonObject b = r.obj();
        JsonObject p = id == null ? new JsonObject() : get(r, "planned", id).deepCopy();
        if (id == null && coll(r, "planned").size() >= LIMIT_PLANNED) throw new ApiError(403, MSG_PLANNED_LIMIT);
        for (String k : List.of("type", "title", "account", "category", "confirmationType", "scheduleType", "scheduleDate",
                "paymentType", "recipient", "everyType", "weekday", "stopDate", "note"))
            if (b.has(k)) p.addProperty(k, str(b, k));
        for (String k : List.of("amount", "every", "maxRepetitions")) if (b.has(k)) p.addProperty(k, num(b, k, 0));
        if (b.has("labels")) p.add("labels", arr(strs(b, "labels")));
        if (str(p, "title") == null) p.addProperty("title", str(find(r, "subs", str(p, "category")), "title", "Planned payment"));
        if (num(p, "amount", 0) <= 0) throw new ApiError(400, "Amount must be greater than 0");
        if (!TYPES.contains(str(p, "type", "EXPENSE"))) throw new ApiError(400, "Invalid type");
        get(r, "accounts", required(p, "account", "Account is required"));
        if (has(p, "category")) get(r, "subs", str(p, "category"));
        if (has(p, "recipient")) get(r, "payees", str(p, "recipient"));
        if (date(p, "scheduleDate") == null) throw new ApiError(400, "Schedule date is required");
        p.addProperty("scheduleDate", iso(date(p, "scheduleDate")));
        if (has(p, "stopDate")) p.addProperty("stopDate", iso(date(p, "stopDate")));
        if (!"REPEAT".equals(str(p, "scheduleType"))) p.addProperty("scheduleType", "ONE_TIME");
        if (str(p, "confirmationType") == null) p.addProperty("confirmationType", "MANUAL");
        for (JsonObject other : all(r, "planned"))
            if (!str(other, "_id").equals(id) && str(p, "title").equalsIgnoreCase(str(other, "title"))
                    && str(p, "account").equals(str(other, "account")) && num(p, "amount", 0) == num(other, "amount", 0)
                    && str(p, "scheduleDate").equals(str(other, "scheduleDate")))
                throw new ApiError(409, "Duplicate planned payment");
        if (id == null) add(r, "planned", p);
        else {
            p.addProperty("updatedAt", now());
            coll(r, "planned").put(id, p);
        }
        generate(r, p);
        return ok(id == null ? "Planned payment created successfully" : "Planned payment updated successfully", o("_id", p.get("_id")));
    }

    private JsonObject plannedView(Req r, JsonObject p) {
        List<JsonObject> pays = paymentsOf(r, str(p, "_id"));
        JsonObject next = pays.stream().filter(x -> "PENDING".equals(str(x, "status"))).findFirst().orElse(null);
        JsonObject a = find(r, "accounts", str(p, "account"));
        JsonObject payee = find(r, "payees", str(p, "recipient"));
        return o("_id", p.get("_id"), "type", str(p, "type", "EXPENSE"), "title", p.get("title"),
                "account", a == null ? null : o("_id", a.get("_id"), "title", a.get("title"), "currency",
                        currencies.get(str(a, "currency")), "accountType", typeView(str(a, "accountType")), "color", a.get("color")),
                "category", categoryView(r, str(p, "category")), "confirmationType", p.get("confirmationType"),
                "recipientName", payee == null ? null : payee.get("name"), "paymentType", str(p, "paymentType", "CASH"),
                "labels", labelsView(r, p), "note", p.get("note"), "every", num(p, "every", 1), "everyType", p.get("everyType"),
                "weekday", p.get("weekday"), "amount", num(p, "amount", 0), "scheduleDate", p.get("scheduleDate"),
                "scheduleType", p.get("scheduleType"), "stopDate", p.get("stopDate"),
                "maxRepetitions", has(p, "maxRepetitions") ? num(p, "maxRepetitions", 0) : null,
                "repetitionsCount", pays.stream().filter(x -> "CONFIRMED".equals(str(x, "status"))).count(),
                "isActive", next != null, "nextPaymentDate", next == null ? null : next.get("paymentDate"),
                "recipient", payWith(payee));
    }

    private List<JsonObject> plannedViews(Req r) {
        return all(r, "planned").stream().filter(p -> !hidden(r, "accounts", str(p, "account"))).map(p -> plannedView(r, p)).toList();
    }

    private Object plannedList(Req r) {
        JsonObject b = r.obj();
        String type = str(b, "type"), scheduleType = str(b, "scheduleType");
        List<String> every = strs(b, "everyType"), cats = strs(b, "categories"), accs = strs(b, "accounts"),
                curs = strs(b, "currencies"), labels = strs(b, "labels");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : all(r, "planned")) {
            JsonObject a = find(r, "accounts", str(p, "account"));
            if (type != null && !type.equalsIgnoreCase("ALL") && !type.equals(str(p, "type"))) continue;
            if (hidden(r, "accounts", str(p, "account"))) continue;
            if (scheduleType != null && !scheduleType.equalsIgnoreCase("ALL") && !scheduleType.equals(str(p, "scheduleType"))) continue;
            if (!every.isEmpty() && !every.contains(str(p, "everyType"))) continue;
            if (!cats.isEmpty() && !cats.contains(str(p, "category"))
                    && !cats.contains(str(find(r, "subs", str(p, "category")), "head"))) continue;
            if (!accs.isEmpty() && !accs.contains(str(p, "account"))) continue;
            if (!curs.isEmpty() && (a == null || !curs.contains(str(a, "currency")))) continue;
            if (!labels.isEmpty() && strs(p, "labels").stream().noneMatch(labels::contains)) continue;
            list.add(plannedView(r, p));
        }
        Comparator<JsonObject> order = Comparator.comparing((JsonObject v) -> str(v, "_id"));
        if (has(b, "sortBy") && b.get("sortBy").isJsonObject())
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("sortBy").entrySet()) {
                String k = e.getKey();
                Comparator<JsonObject> c = k.equals("amount") || k.equals("every") || k.equals("repetitionsCount")
                        ? Comparator.comparing((JsonObject v) -> num(v, k, 0))
                        : Comparator.comparing((JsonObject v) -> str(v, k, ""));
                order = e.getValue().getAsInt() < 0 ? c.reversed() : c;
                break;
            }
        list.sort(order);
        int page = (int) Math.max(1, num(b, "page", 1)), limit = (int) num(b, "limit", 0);
        JsonObject res = ok("Planned payments", arr(slice(list, page, limit)));
        res.add("pagination", page(page, limit, list.size()));
        return res;
    }

    private JsonObject paymentView(Req r, JsonObject x) {
        JsonObject a = find(r, "accounts", str(x, "account"));
        return o("_id", x.get("_id"), "planned", x.get("planned"), "amount", num(x, "amount", 0),
                "account", a == null ? null : o("_id", a.get("_id"), "title", a.get("title")),
                "paymentDate", x.get("paymentDate"), "paidDate", str(x, "paidDate", ""), "status", x.get("status"));
    }

    private Object payments(Req r) {
        if (hidden(r, "accounts", str(get(r, "planned", r.arg(0)), "account"))) throw new ApiError(404, notFound("planned"));
        List<JsonObject> list = paymentsOf(r, r.arg(0));
        int page = Math.max(1, r.qInt("page", 1)), limit = r.qInt("limit", 10);
        JsonObject res = ok("Payments", arr(slice(list, page, limit).stream().map(x -> paymentView(r, x)).toList()));
        res.add("pagination", page(page, limit, list.size()));
        return res;
    }

    /** Confirming an occurrence records its transaction on the account. */
    private void confirm(Req r, JsonObject plan, JsonObject x, String date) {
        JsonObject t = o("type", str(plan, "type", "EXPENSE"), "amount", num(x, "amount", 0), "account", str(x, "account"),
                "category", str(plan, "category"), "headCategory", str(find(r, "subs", str(plan, "category")), "head"),
                "currency", str(coll(r, "accounts").get(str(x, "account")), "currency"), "paymentType", str(plan, "paymentType", "CASH"),
                "status", "CLEARED", "date", iso(date == null ? date(x, "paymentDate") : parseDate(date)),
                "labels", arr(strs(plan, "labels")), "note", str(plan, "note"), "payee", str(plan, "recipient"),
                "to", null, "warranty", null, "photo", null);
        add(r, "transactions", t);
        x.addProperty("status", "CONFIRMED");
        x.addProperty("paidDate", now());
        x.addProperty("transaction", str(t, "_id"));
    }

    private Object updatePayment(Req r) {
        JsonObject x = get(r, "payments", r.arg(0)), b = r.obj();
        JsonObject plan = get(r, "planned", str(x, "planned"));
        String status = str(b, "status", str(x, "status")).toUpperCase();
        if (!List.of("PENDING", "CONFIRMED", "CANCELLED").contains(status)) throw new ApiError(400, "Invalid status");
        if (has(b, "amount")) {
            if (num(b, "amount", 0) <= 0) throw new ApiError(400, "Amount must be greater than 0");
            x.addProperty("amount", num(b, "amount", 0));
        }
        if (has(b, "account")) x.addProperty("account", get(r, "accounts", str(b, "account")).get("_id").getAsString());
        if (has(x, "transaction") && !status.equals("CONFIRMED")) {
            coll(r, "transactions").remove(str(x, "transaction"));
            x.add("transaction", null);
            x.addProperty("paidDate", "");
        }
        String message;
        switch (status) {
            case "CONFIRMED" -> {
                if ("CONFIRMED".equals(str(x, "status"))) throw new ApiError(400, "Payment already confirmed");
                confirm(r, plan, x, str(b, "paymentDate"));
                message = "Payment confirmed";
            }
            case "CANCELLED" -> {
                x.addProperty("status", "CANCELLED");
                message = "Payment cancelled";
            }
            default -> {
                if (has(b, "paymentDate")) x.addProperty("paymentDate", iso(parseDate(str(b, "paymentDate"))));
                x.addProperty("status", "PENDING");
                message = "Payment rescheduled";
            }
        }
        return ok(message, o("_id", x.get("_id")));
    }

    // ---- groups ----

    private static boolean isIn(JsonObject g, String uid) {
        if (uid.equals(str(g, "createBy"))) return true;
        for (JsonObject m : objs(g.get("members"))) if (uid.equals(str(m, "user")) && m.get("isActive").getAsBoolean()) return true;
        return false;
    }

    private JsonObject visibleGroup(Req r, String id) {
        JsonObject g = groups.get(id);
        if (g == null || !isIn(g, r.uid())) throw new ApiError(404, "Group not found");
        return g;
    }

    private JsonObject ownGroup(Req r, String id) {
        JsonObject g = visibleGroup(r, id);
        if (!r.uid().equals(str(g, "createBy"))) throw new ApiError(403, "Only the group's creator can do this");
        return g;
    }

    private JsonObject person(String uid, boolean avatar) {
        JsonObject u = users.get(uid);
        JsonObject p = o("_id", uid, "username", u == null ? "" : str(u, "username", ""), "email", u == null ? "" : str(u, "email", ""));
        if (avatar) p.addProperty("avatar", u == null ? "" : str(u, "avatar", ""));
        return p;
    }

    private String accountTitle(String owner, String accountId) {
        JsonObject a = coll(owner, "accounts").get(accountId);
        return a == null ? "" : str(a, "title");
    }

    private JsonObject groupListView(JsonObject g) {
        String owner = str(g, "createBy");
        JsonArray members = new JsonArray();
        for (JsonObject m : objs(g.get("members"))) {
            JsonArray accs = new JsonArray();
            for (JsonObject a : objs(m.get("accounts")))
                accs.add(o("_id", a.get("_id"), "title", accountTitle(owner, str(a, "account")), "account", a.get("account"),
                        "permission", a.get("permission")));
            members.add(o("isActive", m.get("isActive"), "user", m.get("user"), "accounts", accs, "_id", m.get("_id")));
        }
        return o("_id", g.get("_id"), "title", g.get("title"), "icon", g.get("icon"), "createBy", person(owner, false), "members", members);
    }

    /** The group with members' users and their shared accounts (AddMemberGroupData / CreateNewGroupData). */
    private JsonObject groupView(JsonObject g) {
        String owner = str(g, "createBy");
        JsonArray members = new JsonArray();
        for (JsonObject m : objs(g.get("members"))) {
            JsonArray accs = new JsonArray();
            for (JsonObject a : objs(m.get("accounts")))
                accs.add(o("account", o("_id", a.get("account"), "title", accountTitle(owner, str(a, "account")),
                        "account", a.get("account"), "permission", a.get("permission")), "permission", a.get("permission"), "_id", a.get("_id")));
            members.add(o("isActive", m.get("isActive"), "user", person(str(m, "user"), true), "accounts", accs, "_id", m.get("_id")));
        }
        return o("_id", g.get("_id"), "title", g.get("title"), "icon", g.get("icon"), "createBy", person(owner, true), "members", members);
    }

    private Object createGroup(Req r) {
        JsonObject b = r.obj();
        String id = newId();
        JsonObject g = o("_id", id, "title", required(b, "title", "Group name is required"), "icon", str(b, "icon", icon("group")),
                "createBy", r.uid(), "members", new JsonArray(), "createdAt", now());
        groups.put(id, g);
        return ok("Group created successfully", groupView(g));
    }

    private Object updateGroup(Req r) {
        JsonObject g = ownGroup(r, r.arg(0)), b = r.obj();
        if (has(b, "title")) g.addProperty("title", str(b, "title"));
        if (has(b, "icon")) g.addProperty("icon", str(b, "icon"));
        return ok("Group updated successfully", groupView(g));
    }

    private Object deleteGroup(Req r) {
        JsonObject g = visibleGroup(r, r.arg(0));
        if (r.uid().equals(str(g, "createBy"))) groups.remove(r.arg(0));
        else g.getAsJsonArray("members").asList().removeIf(m -> r.uid().equals(str(m.getAsJsonObject(), "user")));
        for (JsonObject u : users.values()) if (r.arg(0).equals(str(u, "activeGroup"))) u.add("activeGroup", null);
        return ok(r.uid().equals(str(g, "createBy")) ? "Group deleted successfully" : "You left the group", r.arg(0));
    }

    /** The account permissions of a request ({account, permission}); the accounts must be the creator's. */
    private JsonArray permissions(Req r, JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonObject a : objs(b.get("accounts"))) {
            if (!coll(r.uid(), "accounts").containsKey(required(a, "account", "Account is required")))
                throw new ApiError(404, "Account not found");
            // The app sends its spinner's labels ("Read Only", "Track And Read", "Admin Access", "No Access") or the codes.
            String perm = str(a, "permission", "READONLY").toUpperCase().replace(' ', '_').replace("READ_ONLY", "READONLY");
            if (perm.equals("NO_ACCESS")) continue;
            if (!List.of("READONLY", "TRACK_AND_READ", "ADMIN_ACCESS").contains(perm)) throw new ApiError(400, "Invalid permission");
            out.add(o("_id", newId(), "account", str(a, "account"), "permission", perm));
        }
        if (out.isEmpty()) throw new ApiError(400, "Select at least one account to share");
        return out;
    }

    private Object addMember(Req r) {
        JsonObject g = ownGroup(r, r.arg(0)), b = r.obj();
        JsonObject u = userByEmail(required(b, "email", "Email is required").trim());
        if (u == null) throw new ApiError(404, "No user found with this email");
        if (str(u, "_id").equals(r.uid())) throw new ApiError(400, "You can't invite yourself");
        JsonArray perms = permissions(r, b);
        JsonArray members = g.getAsJsonArray("members");
        members.asList().removeIf(m -> str(u, "_id").equals(str(m.getAsJsonObject(), "user")));
        members.add(o("isActive", true, "user", str(u, "_id"), "accounts", perms, "_id", newId()));
        notify(str(u, "_id"), "Group invitation", r.user.get("username").getAsString() + " added you to the group " + str(g, "title"));
        return ok("Member added successfully", groupView(g));
    }

    private Object updatePermission(Req r) {
        JsonObject g = ownGroup(r, r.arg(0)), b = r.obj();
        String uid = str(b, "user", str(b, "userId", str(b, "member")));
        JsonObject m = objs(g.get("members")).stream().filter(x -> Objects.equals(uid, str(x, "user")) || Objects.equals(uid, str(x, "_id")))
                .findFirst().orElseThrow(() -> new ApiError(404, "Member not found"));
        m.add("accounts", permissions(r, b));
        return ok("Permissions updated successfully", groupView(g));
    }

    private Object removeMember(Req r) {
        JsonObject g = visibleGroup(r, r.arg(0));
        if (!r.uid().equals(str(g, "createBy")) && !r.uid().equals(r.arg(1)))
            throw new ApiError(403, "Only the group's creator can do this");
        if (!g.getAsJsonArray("members").asList().removeIf(m -> r.arg(1).equals(str(m.getAsJsonObject(), "user"))))
            throw new ApiError(404, "Member not found");
        JsonObject u = users.get(r.arg(1));
        if (u != null && r.arg(0).equals(str(u, "activeGroup"))) u.add("activeGroup", null);
        return ok("Member removed successfully");
    }

    // ---- files ----

    private Object upload(Req r) {
        Map<String, Object[]> parts = BackendServer.multipart(r);
        Object[] file = parts.get("file");
        if (file == null || ((byte[]) file[2]).length == 0) throw new ApiError(400, "File is required");
        String id = newId();
        String name = file[0] == null ? "file" : ((String) file[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        String type = (String) file[1];
        if (type.equals("image/*") || type.equals("application/octet-stream"))
            type = name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        files.put(id, new Object[]{type, file[2]});
        return ok("File uploaded successfully", base + "files/" + id + "/" + name);
    }

    /** A category/account-type icon: one solid square in a colour of its own name. */
    private static Object iconPng(String name) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new ApiError(500, "Icon failed");
        }
        return new Raw("image/png", out.toByteArray());
    }
}
