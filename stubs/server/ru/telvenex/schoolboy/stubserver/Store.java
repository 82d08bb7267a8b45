// Server stand-in (stubs/server): the data it keeps, seeded from stubs/server-data/seed.json
// (dates there are day offsets from the day the store is built), and what the app sends back.
package ru.telvenex.schoolboy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** All state of the stand-in. Handlers and tests lock on the store while they read or change it. */
public final class Store {
    public final LocalDate today;
    final JsonObject seed;
    final String mediaBase;
    int minApplicationCode;
    final String apiVersion;
    final long tokenLifetime;
    final long refreshLifetime;
    final long codeLifetime;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> teachers = new LinkedHashMap<>();
    final Map<String, JsonObject> classrooms = new LinkedHashMap<>();
    final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<String, String> alternativeCodes = new HashMap<>();

    final Map<String, Term> terms = new LinkedHashMap<>();
    final Map<String, List<Term>> termSystems = new LinkedHashMap<>();
    Term yearTerm;
    Term finalTerm;

    final TreeMap<LocalDate, List<Lesson>> lessonsByDay = new TreeMap<>();
    final Map<String, Lesson> lessons = new HashMap<>();
    final List<Mark> marks = new ArrayList<>();
    final Map<String, String> absences = new HashMap<>();
    final Map<String, String> lessonComments = new HashMap<>();
    final Map<String, String> termMarks = new HashMap<>();
    final Map<String, String> exams = new HashMap<>();
    final Map<String, Homework> homework = new LinkedHashMap<>();
    final Map<String, JsonArray> lessonMaterials = new HashMap<>();
    final Map<String, JsonObject> collections = new HashMap<>();
    final List<JsonObject> classmates = new ArrayList<>();
    final List<Digest> digests = new ArrayList<>();
    final List<Achievement> achievements = new ArrayList<>();
    final Map<Integer, JsonObject> storyCategories = new LinkedHashMap<>();
    final List<JsonObject> stories = new ArrayList<>();
    final List<JsonObject> services = new ArrayList<>();
    final JsonObject promo;

    /** Issued tokens and codes, by value. */
    public final Map<String, Token> tokens = new LinkedHashMap<>();
    public final Map<String, Code> codes = new LinkedHashMap<>();
    /** Files uploaded by the app (photos, homework answers), by id. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    private long markSeq = 1;
    private int attachmentSeq = 1;
    private int eventSeq = 1;
    private final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- kept state types

    public static final class User {
        public final String id;
        public final String login;
        public final String password;
        public final String role;
        public final String classId;
        public final JsonObject seed;
        public String mobile;
        public String photoUrl;
        public String termGroup;
        public Long vkId;
        public double markFiveFrom;
        public double markFourFrom;
        public double markThreeFrom;
        public final Map<String, Boolean> homeworkCompleted = new HashMap<>();
        public final Map<String, String> homeworkNotes = new HashMap<>();
        public final Map<String, List<Answer>> answers = new HashMap<>();
        public final Map<String, Event> events = new LinkedHashMap<>();
        public final Set<String> viewedNotifications = new HashSet<>();
        public final Set<String> viewedDigests = new HashSet<>();
        /** Story slides seen, as "feedId/slideId". */
        public final Set<String> viewedStories = new HashSet<>();
        /** Poll answers, "feedId/slideId" to option id. */
        public final Map<String, Integer> pollChoices = new HashMap<>();
        /** Story buttons pressed, as "feedId/slideId/button". */
        public final List<String> storyButtons = new ArrayList<>();
        public final Set<String> deviceTokens = new LinkedHashSet<>();
        public Promo promo;
        public boolean eduSynced;
        public final Map<String, List<LocalDateTime>> achievementUnlocks = new LinkedHashMap<>();
        public final Set<String> newAchievements = new LinkedHashSet<>();

        User(JsonObject s) {
            seed = s;
            id = J.str(s, "id");
            login = J.str(s, "login");
            password = J.str(s, "password");
            role = J.str(s, "role", "PUPIL");
            classId = J.str(s, "classId");
            mobile = J.str(s, "mobile");
            photoUrl = J.str(s, "photo");
            termGroup = J.str(s, "termGroup", "QUARTER");
            JsonObject st = J.obj(s, "settings");
            markFiveFrom = J.dbl(st, "mark_five_from", 4.5);
            markFourFrom = J.dbl(st, "mark_four_from", 3.5);
            markThreeFrom = J.dbl(st, "mark_three_from", 2.5);
            JsonObject done = J.obj(s, "homeworkDone");
            if (done != null) {
                for (String k : done.keySet()) {
                    homeworkCompleted.put(k, true);
                    homeworkNotes.put(k, J.str(done, k));
                }
            }
        }

        public boolean isPupil() {
            return "PUPIL".equals(role);
        }
    }

    public static final class Answer {
        public final int id;
        public final String fileId;
        public final String title;
        public final LocalDateTime createdAt;

        Answer(int id, String fileId, String title, LocalDateTime createdAt) {
            this.id = id;
            this.fileId = fileId;
            this.title = title;
            this.createdAt = createdAt;
        }
    }

    public static final class Event {
        public final String id;
        public String title;
        public LocalDateTime begin;
        public LocalDateTime end;
        public boolean repeat;
        public Boolean allDay;
        public String description;
        public String conferenceLink;
        public String place;
        /** Begin times of occurrences cancelled one by one. */
        public final Set<LocalDateTime> cancelled = new HashSet<>();

        public Event(String id) {
            this.id = id;
        }
    }

    public static final class Promo {
        public String mobile;
        public final LocalDateTime startedAt;
        public LocalDateTime updatedAt;

        Promo(String mobile, LocalDateTime startedAt) {
            this.mobile = mobile;
            this.startedAt = startedAt;
            this.updatedAt = startedAt;
        }
    }

    public static final class StoredFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] data;

        StoredFile(String id, String name, String contentType, byte[] data) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public static final class Token {
        public final String value;
        public final String userId;
        public final boolean refresh;
        public final String family;
        public final String issuer;
        public LocalDateTime expiresAt;
        public boolean revoked;

        Token(String value, String userId, boolean refresh, String family, String issuer, LocalDateTime expiresAt) {
            this.value = value;
            this.userId = userId;
            this.refresh = refresh;
            this.family = family;
            this.issuer = issuer;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Code {
        public final String value;
        public final String userId;
        public final String clientId;
        public final String redirectUri;
        public final String challenge;
        public final String challengeMethod;
        public final String state;
        public final LocalDateTime expiresAt;
        public boolean used;

        Code(String value, String userId, String clientId, String redirectUri, String challenge, String challengeMethod,
             String state, LocalDateTime expiresAt) {
            this.value = value;
            this.userId = userId;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
            this.challengeMethod = challengeMethod;
            this.state = state;
            this.expiresAt = expiresAt;
        }
    }

    // ---------------------------------------------------------------- seeded data types

    public static final class Term {
        public final String id;
        public final String type;
        public final int position;
        public final String title;
        public final LocalDate from;
        public final LocalDate to;

        Term(String id, String type, int position, String title, LocalDate from, LocalDate to) {
            this.id = id;
            this.type = type;
            this.position = position;
            this.title = title;
            this.from = from;
            this.to = to;
        }

        boolean contains(LocalDate d) {
            return !d.isBefore(from) && !d.isAfter(to);
        }
    }

    public static final class Lesson {
        public final String id;
        public final LocalDate date;
        public final int slot;
        public final String subjectId;
        public final LocalDateTime begin;
        public final LocalDateTime end;
        public final String classroomId;
        public final String theme;

        Lesson(String id, LocalDate date, int slot, String subjectId, LocalDateTime begin, LocalDateTime end,
               String classroomId, String theme) {
            this.id = id;
            this.date = date;
            this.slot = slot;
            this.subjectId = subjectId;
            this.begin = begin;
            this.end = end;
            this.classroomId = classroomId;
            this.theme = theme;
        }
    }

    public static final class Mark {
        public final long id;
        public final String userId;
        public final Lesson lesson;
        public final String value;
        public final String description;
        public final int weight;
        public final String comment;
        public final LocalDateTime createdAt;
        public final LocalDateTime updatedAt;
        /** Earlier values, oldest first, each with the time it was set. */
        public final List<Map.Entry<String, LocalDateTime>> history = new ArrayList<>();

        Mark(long id, String userId, Lesson lesson, String value, String description, int weight, String comment,
             LocalDateTime createdAt, LocalDateTime updatedAt) {
            this.id = id;
            this.userId = userId;
            this.lesson = lesson;
            this.value = value;
            this.description = description;
            this.weight = weight;
            this.comment = comment;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
        }

        int number() {
            switch (value) {
                case "AWFUL": return 1;
                case "BAD": return 2;
                case "AVERAGE": return 3;
                case "GOOD": return 4;
                case "EXCELLENT": return 5;
                default: return 0;
            }
        }
    }

    public static final class Homework {
        public final String id;
        public final String subjectId;
        public final Lesson lesson;
        public final Lesson given;
        public final String text;
        public final Long lrsId;
        public final JsonArray materials;
        public final JsonArray results;

        Homework(String id, String subjectId, Lesson lesson, Lesson given, String text, Long lrsId, JsonArray materials,
                 JsonArray results) {
            this.id = id;
            this.subjectId = subjectId;
            this.lesson = lesson;
            this.given = given;
            this.text = text;
            this.lrsId = lrsId;
            this.materials = materials;
            this.results = results;
        }
    }

    public static final class Digest {
        public final String id;
        public final LocalDate begin;
        public final LocalDate end;
        public final String image;
        public final JsonArray achievements;

        Digest(String id, LocalDate begin, String image, JsonArray achievements) {
            this.id = id;
            this.begin = begin;
            this.end = begin.plusDays(6);
            this.image = image;
            this.achievements = achievements;
        }
    }

    public static final class Achievement {
        public final String id;
        public final JsonObject seed;
        public final LocalDate periodFrom;
        public final LocalDate periodTo;

        Achievement(String id, JsonObject seed, LocalDate periodFrom, LocalDate periodTo) {
            this.id = id;
            this.seed = seed;
            this.periodFrom = periodFrom;
            this.periodTo = periodTo;
        }
    }

    // ---------------------------------------------------------------- seeding

    Store(JsonObject seed, LocalDate today) {
        this.seed = seed;
        this.today = today;
        mediaBase = J.str(seed, "mediaBase", "https://api-server.example");
        JsonObject version = J.obj(seed, "version");
        minApplicationCode = J.num(version, "minApplicationCode", 0);
        apiVersion = J.str(version, "apiVersion", "1.0.0");
        tokenLifetime = J.num(seed, "tokenLifetimeSeconds", 3600);
        refreshLifetime = J.num(seed, "refreshLifetimeSeconds", 2592000);
        codeLifetime = J.num(seed, "codeLifetimeSeconds", 600);
        promo = J.obj(seed, "promo") == null ? new JsonObject() : J.obj(seed, "promo");

        for (JsonElement e : J.arr(seed, "users")) {
            User u = new User(e.getAsJsonObject());
            users.put(u.id, u);
        }
        index(teachers, J.arr(seed, "teachers"));
        index(classrooms, J.arr(seed, "classrooms"));
        index(subjects, J.arr(seed, "subjects"));
        index(classes, J.arr(seed, "classes"));
        JsonObject alt = J.obj(seed, "alternativeCodes");
        if (alt != null) for (String k : alt.keySet()) alternativeCodes.put(k, J.str(alt, k));

        JsonObject ts = J.obj(seed, "terms");
        for (String type : ts.keySet()) {
            JsonElement e = ts.get(type);
            if (e.isJsonArray()) {
                List<Term> list = new ArrayList<>();
                int pos = 1;
                for (JsonElement t : e.getAsJsonArray()) list.add(term(t.getAsJsonObject(), type, pos++));
                termSystems.put(type, list);
            } else if ("YEAR".equals(type)) {
                yearTerm = term(e.getAsJsonObject(), type, 1);
            } else if ("FINAL".equals(type)) {
                finalTerm = term(e.getAsJsonObject(), type, 1);
            }
        }

        buildLessons();
        for (JsonElement e : J.arr(seed, "marks")) addSeedMark(e.getAsJsonObject());
        for (JsonElement e : J.arr(seed, "absences")) {
            JsonObject a = e.getAsJsonObject();
            Lesson l = lessonNear(J.str(a, "subject"), day(a, "day"), false);
            if (l != null) absences.put(J.str(a, "user") + "/" + l.id, J.str(a, "reason", "SKIPPED"));
        }
        for (JsonElement e : J.arr(seed, "lessonComments")) {
            JsonObject a = e.getAsJsonObject();
            Lesson l = lessonNear(J.str(a, "subject"), day(a, "day"), false);
            if (l != null) lessonComments.put(J.str(a, "user") + "/" + l.id, J.str(a, "comment"));
        }
        for (JsonElement e : J.arr(seed, "termMarks")) {
            JsonObject a = e.getAsJsonObject();
            termMarks.put(J.str(a, "user") + "/" + J.str(a, "term") + "/" + J.str(a, "subject"), J.str(a, "value"));
        }
        for (JsonElement e : J.arr(seed, "exams")) {
            JsonObject a = e.getAsJsonObject();
            exams.put(J.str(a, "user") + "/" + J.str(a, "subject") + "/" + J.str(a, "kind", "exam"), J.str(a, "value"));
        }
        for (JsonElement e : J.arr(seed, "homework")) addSeedHomework(e.getAsJsonObject());
        JsonObject lm = J.obj(seed, "lessonMaterials");
        if (lm != null) for (String k : lm.keySet()) lessonMaterials.put(k, lm.getAsJsonArray(k));
        JsonObject cs = J.obj(seed, "collections");
        if (cs != null) for (String k : cs.keySet()) collections.put(k, cs.getAsJsonObject(k));
        for (JsonElement e : J.arr(seed, "classmates")) classmates.add(e.getAsJsonObject());
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        for (JsonElement e : J.arr(seed, "digests")) {
            JsonObject d = e.getAsJsonObject();
            Digest digest = new Digest(J.str(d, "id"), monday.plusWeeks(J.num(d, "week", -1)), J.str(d, "image"),
                    J.arr(d, "achievements"));
            digests.add(digest);
            for (JsonElement v : J.arr(d, "viewed")) {
                User u = users.get(v.getAsString());
                if (u != null) u.viewedDigests.add(digest.id);
            }
        }
        for (JsonElement e : J.arr(seed, "achievements")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject p = J.obj(a, "period");
            Achievement ach = new Achievement(J.str(a, "id"), a, p == null ? null : day(p, "from"), p == null ? null : day(p, "to"));
            achievements.add(ach);
            JsonObject unlocked = J.obj(a, "unlocked");
            if (unlocked != null) {
                for (String uid : unlocked.keySet()) {
                    User u = users.get(uid);
                    if (u == null) continue;
                    List<LocalDateTime> times = new ArrayList<>();
                    for (JsonElement t : unlocked.getAsJsonArray(uid)) times.add(today.plusDays(t.getAsInt()).atTime(16, 0));
                    u.achievementUnlocks.put(ach.id, times);
                }
            }
            for (JsonElement n : J.arr(a, "new")) {
                User u = users.get(n.getAsString());
                if (u != null) u.newAchievements.add(ach.id);
            }
        }
        for (JsonElement e : J.arr(seed, "storyCategories")) {
            JsonObject c = e.getAsJsonObject();
            storyCategories.put(J.num(c, "id", 0), c);
        }
        for (JsonElement e : J.arr(seed, "stories")) stories.add(e.getAsJsonObject());
        for (JsonElement e : J.arr(seed, "services")) services.add(e.getAsJsonObject());
    }

    private static void index(Map<String, JsonObject> into, JsonArray items) {
        for (JsonElement e : items) into.put(J.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    private Term term(JsonObject t, String type, int pos) {
        Term term = new Term(J.str(t, "id"), type, pos, J.str(t, "title"), day(t, "from"), day(t, "to"));
        terms.put(term.id, term);
        return term;
    }

    LocalDate day(JsonObject o, String key) {
        return today.plusDays(J.num(o, key, 0));
    }

    private void buildLessons() {
        JsonObject range = J.obj(seed, "lessonRange");
        LocalDate from = day(range, "from");
        LocalDate to = day(range, "to");
        Set<LocalDate> holidays = new HashSet<>();
        for (JsonElement h : J.arr(seed, "holidays")) holidays.add(today.plusDays(h.getAsInt()));
        JsonArray bells = J.arr(seed, "bells");
        JsonObject timetable = J.obj(seed, "timetable");
        Map<String, Integer> occurrence = new HashMap<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonArray slots = J.arr(timetable, d.getDayOfWeek().name());
            if (slots.size() == 0 || holidays.contains(d)) continue;
            List<Lesson> day = new ArrayList<>();
            for (int i = 0; i < slots.size() && i < bells.size(); i++) {
                String subjectId = slots.get(i).getAsString();
                JsonObject subject = subjects.get(subjectId);
                JsonArray bell = bells.get(i).getAsJsonArray();
                JsonArray themes = J.arr(subject, "themes");
                int n = occurrence.merge(subjectId, 1, Integer::sum) - 1;
                String theme = themes.size() == 0 ? null : themes.get((n / 2) % themes.size()).getAsString();
                String id = String.valueOf(d.toEpochDay() * 10 + i + 1);
                Lesson l = new Lesson(id, d, i + 1, subjectId, d.atTime(LocalTime.parse(bell.get(0).getAsString())),
                        d.atTime(LocalTime.parse(bell.get(1).getAsString())), J.str(subject, "classroom"), theme);
                day.add(l);
                lessons.put(id, l);
            }
            lessonsByDay.put(d, day);
        }
    }

    /** The lesson of the subject on the day or the nearest school day before (after, when forward). */
    Lesson lessonNear(String subjectId, LocalDate d, boolean forward) {
        for (int i = 0; i < 21; i++) {
            LocalDate x = forward ? d.plusDays(i) : d.minusDays(i);
            for (Lesson l : lessonsByDay.getOrDefault(x, Collections.emptyList())) {
                if (l.subjectId.equals(subjectId)) return l;
            }
        }
        return null;
    }

    /** The previous lesson of the same subject. */
    Lesson lessonBefore(Lesson lesson) {
        Lesson prev = null;
        for (Map.Entry<LocalDate, List<Lesson>> e : lessonsByDay.headMap(lesson.date, true).descendingMap().entrySet()) {
            for (Lesson l : e.getValue()) {
                if (l.subjectId.equals(lesson.subjectId) && l.begin.isBefore(lesson.begin) && (prev == null || l.begin.isAfter(prev.begin))) {
                    prev = l;
                }
            }
            if (prev != null) return prev;
        }
        return null;
    }

    private void addSeedMark(JsonObject m) {
        Lesson l = lessonNear(J.str(m, "subject"), day(m, "day"), false);
        if (l == null) return;
        LocalDateTime created = l.end.plusHours(2);
        JsonArray hist = J.arr(m, "history");
        // Each earlier value stood for a day: the first was set with the mark, the current one came last.
        Mark mark = new Mark(markSeq++, J.str(m, "user"), l, J.str(m, "value"), J.str(m, "description", "Работа на уроке"),
                J.num(m, "weight", 1), J.str(m, "comment"), created, created.plusDays(hist.size()));
        for (int i = 0; i < hist.size(); i++) {
            mark.history.add(Map.entry(J.str(hist.get(i).getAsJsonObject(), "value"), created.plusDays(i)));
        }
        marks.add(mark);
    }

    private void addSeedHomework(JsonObject h) {
        String subjectId = J.str(h, "subject");
        Lesson due = lessonNear(subjectId, day(h, "due"), true);
        if (due == null) return;
        Lesson given = lessonBefore(due);
        JsonArray results = new JsonArray();
        for (JsonElement r : J.arr(h, "results")) {
            JsonObject ro = r.getAsJsonObject().deepCopy();
            if (ro.has("startedAtDay")) {
                ro.addProperty("started_at", today.plusDays(ro.remove("startedAtDay").getAsInt()).atTime(17, 30).toString());
            }
            results.add(ro);
        }
        String lrs = J.str(h, "lrsId");
        homework.put(J.str(h, "id"), new Homework(J.str(h, "id"), subjectId, due, given, J.str(h, "text"),
                lrs == null ? null : Long.valueOf(lrs), J.arr(h, "materials"), results));
    }

    // ---------------------------------------------------------------- lookups and changes

    /** A user by login or id. */
    public synchronized User user(String loginOrId) {
        User u = users.get(loginOrId);
        if (u != null) return u;
        for (User x : users.values()) if (x.login.equals(loginOrId)) return x;
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized List<Lesson> lessons(LocalDate day) {
        return new ArrayList<>(lessonsByDay.getOrDefault(day, Collections.emptyList()));
    }

    public synchronized String subjectTitle(String id) {
        return J.str(subjects.get(id), "title");
    }

    public synchronized Lesson lesson(String id) {
        return lessons.get(id);
    }

    public synchronized List<Mark> marks(String userId) {
        List<Mark> r = new ArrayList<>();
        for (Mark m : marks) if (m.userId.equals(userId)) r.add(m);
        return r;
    }

    public synchronized Homework homework(String id) {
        return homework.get(id);
    }

    /** The lesson collections of one theme, as lesson/selections serves them; null when the theme has none. */
    public synchronized JsonObject collection(String themeId) {
        return collections.get(themeId);
    }

    public synchronized Term term(String id) {
        return terms.get(id);
    }

    List<Term> system(String group) {
        List<Term> l = termSystems.get(group);
        return l == null ? termSystems.values().iterator().next() : l;
    }

    public synchronized void setMinApplicationCode(int code) {
        minApplicationCode = code;
    }

    public synchronized void markAchievementNew(String userId, String achievementId) {
        User u = user(userId);
        u.achievementUnlocks.computeIfAbsent(achievementId, k -> new ArrayList<>()).add(LocalDateTime.now());
        u.newAchievements.add(achievementId);
    }

    String newEventId() {
        return "ev" + (eventSeq++);
    }

    int newAttachmentId() {
        return attachmentSeq++;
    }

    String randomValue(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    StoredFile putFile(String name, String contentType, byte[] data) {
        StoredFile f = new StoredFile(randomValue(9), name == null ? "file" : name, contentType == null ? "application/octet-stream" : contentType, data);
        files.put(f.id, f);
        return f;
    }

    // ---------------------------------------------------------------- tokens

    /** A fresh access and refresh token pair for the user; returns {access, refresh}. */
    public synchronized String[] issueTokens(String loginOrId, String issuer) {
        User u = user(loginOrId);
        String family = randomValue(6);
        LocalDateTime now = LocalDateTime.now();
        Token access = new Token("at-" + randomValue(24), u.id, false, family, issuer, now.plusSeconds(tokenLifetime));
        Token refresh = new Token("rt-" + randomValue(24), u.id, true, family, issuer, now.plusSeconds(refreshLifetime));
        tokens.put(access.value, access);
        tokens.put(refresh.value, refresh);
        return new String[]{access.value, refresh.value};
    }

    /** A fresh token pair as MsAuthApi hands it out; returns {access, refresh}. */
    public String[] issueTokens(String loginOrId) {
        return issueTokens(loginOrId, "ms");
    }

    /** An authorization code for the user, as the sign-in page hands it out. */
    public synchronized String issueCode(String loginOrId, String clientId, String redirectUri, String challenge,
                                         String challengeMethod, String state) {
        User u = user(loginOrId);
        Code c = new Code("code-" + randomValue(18), u.id, clientId, redirectUri, challenge, challengeMethod, state,
                LocalDateTime.now().plusSeconds(codeLifetime));
        codes.put(c.value, c);
        return c.value;
    }

    /** The user that a valid access token belongs to, or null. */
    synchronized User userOfAccessToken(String value) {
        Token t = value == null ? null : tokens.get(value);
        if (t == null || t.refresh || t.revoked || t.expiresAt.isBefore(LocalDateTime.now())) return null;
        return users.get(t.userId);
    }

    /** Lets every access token run out, so the next call gets 401 and the app refreshes. */
    public synchronized void expireAccessTokens() {
        LocalDateTime past = LocalDateTime.now().minusSeconds(1);
        for (Token t : tokens.values()) if (!t.refresh) t.expiresAt = past;
    }

    /** Token pairs that replaced a family on refresh, and when. */
    final Map<String, String[]> rotated = new HashMap<>();
    final Map<String, LocalDateTime> rotatedAt = new HashMap<>();

    /** Ends the token's family and issues the pair that follows it. */
    synchronized String[] rotate(Token t) {
        revokeFamily(t.family);
        String[] pair = issueTokens(t.userId, t.issuer);
        rotated.put(t.family, pair);
        rotatedAt.put(t.family, LocalDateTime.now());
        return pair;
    }

    void revokeFamily(String family) {
        for (Token t : tokens.values()) if (t.family.equals(family)) t.revoked = true;
    }

    /** The state the app has changed for one user, as JSON, for tests to look at. */
    public synchronized JsonObject snapshot(String loginOrId) {
        User u = user(loginOrId);
        Map<String, Object> events = new LinkedHashMap<>();
        for (Event e : u.events.values()) {
            events.put(e.id, J.o("title", e.title, "begin", e.begin.toString(), "end", e.end.toString(), "repeat", e.repeat,
                    "allDay", e.allDay, "description", e.description, "conferenceLink", e.conferenceLink, "place", e.place,
                    "cancelled", J.a(toStrings(e.cancelled))));
        }
        Map<String, Object> answers = new LinkedHashMap<>();
        for (Map.Entry<String, List<Answer>> e : u.answers.entrySet()) {
            List<Object> l = new ArrayList<>();
            for (Answer a : e.getValue()) l.add(J.o("id", a.id, "title", a.title, "fileId", a.fileId));
            answers.put(e.getKey(), l);
        }
        return J.o("id", u.id, "login", u.login, "mobile", u.mobile, "photoUrl", u.photoUrl, "termGroup", u.termGroup,
                "vkId", u.vkId, "settings", J.o("mark_five_from", u.markFiveFrom, "mark_four_from", u.markFourFrom,
                        "mark_three_from", u.markThreeFrom),
                "homeworkCompleted", u.homeworkCompleted, "homeworkNotes", u.homeworkNotes, "answers", answers,
                "events", events, "viewedNotifications", u.viewedNotifications, "viewedDigests", u.viewedDigests,
                "viewedStories", u.viewedStories, "pollChoices", u.pollChoices, "storyButtons", u.storyButtons,
                "deviceTokens", u.deviceTokens, "promo", u.promo == null ? null : J.o("mobile", u.promo.mobile,
                        "startedAt", u.promo.startedAt.toString()),
                "eduSynced", u.eduSynced, "newAchievements", u.newAchievements);
    }

    private static List<String> toStrings(Set<LocalDateTime> times) {
        List<String> r = new ArrayList<>();
        for (LocalDateTime t : times) r.add(t.toString());
        Collections.sort(r);
        return r;
    }
}
