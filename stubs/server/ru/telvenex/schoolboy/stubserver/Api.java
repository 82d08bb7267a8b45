// Server stand-in (stubs/server): the main API host (paths of the app's Retrofit interface Api,
// under /api/v0/ or /api/v3/). Every answer is computed from the store and the request; what the
// app sends is kept in the store.
package ru.telvenex.schoolboy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.telvenex.schoolboy.stubserver.Http.Part;
import ru.telvenex.schoolboy.stubserver.Http.Req;
import ru.telvenex.schoolboy.stubserver.Http.Resp;
import ru.telvenex.schoolboy.stubserver.Store.Achievement;
import ru.telvenex.schoolboy.stubserver.Store.Answer;
import ru.telvenex.schoolboy.stubserver.Store.Digest;
import ru.telvenex.schoolboy.stubserver.Store.Event;
import ru.telvenex.schoolboy.stubserver.Store.Homework;
import ru.telvenex.schoolboy.stubserver.Store.Lesson;
import ru.telvenex.schoolboy.stubserver.Store.Mark;
import ru.telvenex.schoolboy.stubserver.Store.Term;
import ru.telvenex.schoolboy.stubserver.Store.User;

final class Api {
    private static final Pattern ID = Pattern.compile("([^/]+)");
    private final Store s;

    Api(Store store) {
        s = store;
    }

    /** path: the part after /api/vN/, without leading or trailing slash. */
    Resp handle(Req req, String path) {
        if (path.equals("public-api/min-supported-version-get")) {
            synchronized (s) {
                return Resp.json(J.o("android", J.o("applicationCode", s.minApplicationCode), "mw", J.o("apiVersion", s.apiVersion)));
            }
        }
        User u = s.userOfAccessToken(req.bearer());
        if (u == null) return Resp.error(401, "no valid access token");
        synchronized (s) {
            Resp r = route(req, req.method, path, u);
            return r != null ? r : Resp.error(404, "no such endpoint: " + req.method + " " + path);
        }
    }

    private Resp route(Req req, String m, String p, User u) {
        JsonObject b = req.json();
        Matcher x;
        switch (m + " " + p) {
            case "GET user/allowed":
                return Resp.json(J.o("status_code", u.isPupil() ? "ALLOWED" : "FORBIDDEN"));
            case "POST user/profile-get":
                return Resp.json(profile(u));
            case "PUT user/upload-photo":
                return uploadPhoto(req, u);
            case "POST user/remove-photo":
                u.photoUrl = null;
                return Resp.json(J.v(true));
            case "PATCH user/profile":
                return editPhone(b, u);
            case "POST schedule/list-get":
                return schedule(b, u);
            case "POST homework/progress-get":
                return homeworkProgress(b, u);
            case "POST homework/list-get":
                return homeworkList(b, u);
            case "POST homework/status-change":
                return homeworkStatus(b, u);
            case "POST lesson/details-get":
                return lessonDetails(b, u);
            case "GET lesson/selections":
                return collections(req);
            case "POST notifications":
                return notifications(b, u);
            case "POST notifications/mark-viewed":
                return notificationViewed(b, u);
            case "POST notifications/register-device-token":
                u.deviceTokens.add(J.str(b, "token", ""));
                return Resp.json(new JsonObject());
            case "POST notifications/unregister-device-token":
                u.deviceTokens.remove(J.str(b, "token", ""));
                return Resp.json(new JsonObject());
            case "POST academic-term/list-get":
                return academicTerms(b, u);
            case "POST academic-term/settings":
                return setTermGroup(b, u);
            case "POST academic-term/subject-average-mark/list-get":
                return subjectAverages(b, u);
            case "POST academic-term/term-marks":
                return termMarksSummary(b, u);
            case "POST academic-term/subject-performance-mark/item-get":
                return subjectPerformance(b, u);
            case "POST academic-term/subject-year-mark/list-get":
                return yearMarks(b, u);
            case "POST academic-term/subject-final-mark/list-get":
                return finalMarks(b, u);
            case "POST academic-term/classroom-marks-rating":
                return classRating(J.str(b, "academicTermId"), null, u);
            case "GET settings/get":
                return Resp.json(settings(u));
            case "POST settings/set":
                return setSettings(b, u);
            case "POST digest/list-get":
                return digests(u);
            case "POST digest/viewed-change":
                return digestViewed(b, u);
            case "POST user-events":
                return saveEvent(null, b, u);
            case "DELETE user-events":
                return u.events.remove(String.valueOf(req.query.get("eventId"))) != null
                        ? Resp.json(new JsonObject()) : Resp.error(404, "no such event");
            case "PATCH user-events":
                return cancelOccurrence(b, u);
            case "POST user/vk":
                return linkVk(b, u);
            case "DELETE user/vk":
                u.vkId = null;
                return Resp.json(J.o("user_id", intId(u), "vk_id", null, "grade", grade(u), "authorization", null));
            case "GET services":
                return services();
            case "GET achievements":
                return achievements(req, u);
            case "GET achievements/balance":
                return Resp.json(J.o("drugoe_delo", J.o("status", u.vkId != null ? "ACTIVE" : "UNAUTHORIZED", "value", balance(u))));
            case "POST achievements/sync":
                return syncAchievements(b, u);
            case "GET stories/mobile/feed":
                return Resp.json(J.o("feed", feeds(u, true), "has_favorites", !feeds(u, false).isEmpty()));
            case "POST stories/mobile/favorites-feed":
                return storyArchive(b, u);
            case "POST story/detail-story":
                return storyDetail(J.str(b, "storyId"), u);
            case "POST stories/mobile/send-stats":
                return storyStats(b, u);
            case "GET integration/tele2/estimates":
                return estimates(req, u);
            default:
                break;
        }
        if ((x = match(p, "user-events/#")) != null && m.equals("PUT")) return saveEvent(x.group(1), b, u);
        if ((x = match(p, "academic-term/marks/#")) != null && m.equals("GET")) return markHistory(x.group(1), u);
        if ((x = match(p, "academic-term/#/rating")) != null && m.equals("GET")) {
            return classRating(x.group(1), req.query.get("subject_id"), u);
        }
        if ((x = match(p, "homework/#/answer")) != null && m.equals("PUT")) return uploadAnswer(req, x.group(1), u);
        if ((x = match(p, "homework/#/answer/#")) != null && m.equals("DELETE")) return deleteAnswer(x.group(1), x.group(2), u);
        if ((x = match(p, "homework/#/results")) != null && m.equals("GET")) return homeworkResults(x.group(1));
        if ((x = match(p, "stories/mobile/feed/#")) != null && m.equals("GET")) {
            JsonObject f = feedById(x.group(1), u);
            if (f == null) return Resp.error(404, "no such story");
            JsonArray one = new JsonArray();
            one.add(f);
            return Resp.json(J.o("feed", one, "has_favorites", !feeds(u, false).isEmpty()));
        }
        if ((x = match(p, "integration/tele2/#")) != null) return promo(req, m, x.group(1), u);
        return null;
    }

    private static Matcher match(String path, String pattern) {
        Matcher x = Pattern.compile(pattern.replace("#", ID.pattern())).matcher(path);
        return x.matches() ? x : null;
    }

    // ---------------------------------------------------------------- json of the kept things

    private JsonObject subject(String id) {
        JsonObject sub = s.subjects.get(id);
        return J.o("id", id, "title", J.str(sub, "title"));
    }

    private JsonObject teacher(String id) {
        JsonObject t = s.teachers.get(id);
        if (t == null) return null;
        String first = J.str(t, "firstName");
        String last = J.str(t, "lastName");
        String middle = J.str(t, "middleName");
        String full = (last + " " + first + (middle == null ? "" : " " + middle)).trim();
        return J.o("id", id, "firstName", first, "lastName", last, "middleName", middle, "fullName", full,
                "fullSurnameNameFathersName", full, "profileImage", J.str(t, "photo"), "photo", J.str(t, "photo"));
    }

    private JsonObject classroom(String id) {
        JsonObject c = s.classrooms.get(id);
        return c == null ? null : J.o("id", id, "title", J.str(c, "title"));
    }

    private String teacherOf(String subjectId) {
        return J.str(s.subjects.get(subjectId), "teacher");
    }

    private JsonObject mark(Mark mk) {
        return J.o("value", mk.value, "description", mk.description, "lessonStartDateTime", mk.lesson.date,
                "point_deadline", null,
                "comment", mk.comment == null ? null : J.o("comment", mk.comment, "teacher", teacher(teacherOf(mk.lesson.subjectId))),
                "weight", mk.weight, "created_at", mk.createdAt.toLocalDate(), "updated_at", mk.updatedAt.toLocalDate(), "id", mk.id);
    }

    private List<Mark> lessonMarks(Lesson l, User u) {
        List<Mark> r = new ArrayList<>();
        for (Mark mk : s.marks) if (mk.userId.equals(u.id) && mk.lesson == l) r.add(mk);
        return r;
    }

    private JsonArray marksJson(List<Mark> marks) {
        JsonArray a = new JsonArray();
        for (Mark mk : marks) a.add(mark(mk));
        return a;
    }

    private String absence(Lesson l, User u) {
        return s.absences.get(u.id + "/" + l.id);
    }

    private JsonObject scheduleLesson(Lesson l, User u) {
        String reason = absence(l, u);
        return J.o("type", "LESSON", "text", J.str(s.subjects.get(l.subjectId), "title"), "datetime", J.period(l.begin, l.end),
                "classroom", classroom(l.classroomId), "lessonId", l.id, "marks", marksJson(lessonMarks(l, u)),
                "skip", reason == null ? null : J.a(List.of("SICK".equals(reason) ? "б" : "н")),
                "reoccurringDow", null, "isUserDefined", false, "description", null, "conferenceLink", null,
                "place", null, "isAllDay", null);
    }

    private JsonObject eventItem(Event e, LocalDateTime begin, LocalDateTime end) {
        return J.o("type", "LESSON", "text", e.title, "datetime", J.period(begin, end), "classroom", null, "lessonId", e.id,
                "marks", null, "skip", null, "reoccurringDow", e.repeat ? e.begin.getDayOfWeek().name() : null,
                "isUserDefined", true, "description", e.description, "conferenceLink", e.conferenceLink, "place", e.place,
                "isAllDay", e.allDay);
    }

    private JsonObject homeworkJson(Homework h, User u) {
        List<Object> answers = new ArrayList<>();
        for (Answer a : u.answers.getOrDefault(h.id, List.of())) {
            answers.add(J.o("id", a.id, "material_uuid", null, "title", a.title, "created_at", a.createdAt,
                    "updated_at", a.createdAt, "button_link", s.mediaBase + "/files/" + a.fileId));
        }
        JsonArray materials = new JsonArray();
        for (JsonElement e : h.materials) {
            JsonObject mat = e.getAsJsonObject().deepCopy();
            String uuid = J.str(mat, "material_uuid");
            for (JsonElement r : h.results) {
                if (uuid != null && uuid.equals(J.str(r.getAsJsonObject(), "material_uuid"))) mat.add("result", r);
            }
            materials.add(mat);
        }
        return J.o("id", h.id, "lrs_id", h.lrsId, "lessonName", J.str(s.subjects.get(h.subjectId), "title"),
                "note", u.homeworkNotes.get(h.id), "text", h.text, "deadline", h.lesson.begin,
                "completed", Boolean.TRUE.equals(u.homeworkCompleted.get(h.id)),
                "created_at", h.given == null ? null : h.given.end, "updated_at", h.given == null ? null : h.given.end,
                "materials", materials, "answers", answers, "hideStudentFiles", false,
                "ids", J.arr(s.subjects.get(h.subjectId), "themeIds"));
    }

    private JsonObject termJson(Term t) {
        String tense = s.today.isBefore(t.from) ? "FUTURE" : s.today.isAfter(t.to) ? "PAST" : "CURRENT";
        return J.o("id", t.id, "type", t.type, "position", t.position, "tense", tense,
                "period", J.period(t.from.atStartOfDay(), t.to.atTime(23, 59, 59)), "title", t.title);
    }

    private JsonObject termMark(User u, String termId, String subjectId) {
        String v = s.termMarks.get(u.id + "/" + termId + "/" + subjectId);
        return v == null ? null : J.o("subjectId", subjectId, "academicTermId", termId, "value", v);
    }

    private JsonObject studyClass(User u) {
        JsonObject c = u.classId == null ? null : s.classes.get(u.classId);
        return c == null ? null : J.o("id", J.str(c, "id"), "title", J.str(c, "title"), "classType", J.str(c, "classType"));
    }

    private Integer grade(User u) {
        JsonObject c = u.classId == null ? null : s.classes.get(u.classId);
        return c == null ? null : J.num(c, "grade", 0);
    }

    private static int intId(User u) {
        try {
            return Integer.parseInt(u.id);
        } catch (NumberFormatException e) {
            return Math.abs(u.id.hashCode());
        }
    }

    // ---------------------------------------------------------------- profile

    private JsonObject profile(User u) {
        JsonObject sd = u.seed;
        JsonObject sch = J.obj(s.seed, "school");
        return J.o("firstName", J.str(sd, "firstName"), "lastName", J.str(sd, "lastName"), "middleName", J.str(sd, "middleName"),
                "birthDay", J.str(sd, "birthDay"), "gender", J.str(sd, "gender"), "profile_photo", u.photoUrl, "photo", u.photoUrl,
                "studyClass", studyClass(u), "school", u.classId == null ? null : sch,
                "interests", J.arr(sd, "interests"), "favouriteSubjects", J.arr(sd, "favouriteSubjects"), "userId", u.id,
                "mobile", u.mobile, "vk", J.o("id", u.vkId == null ? null : String.valueOf(u.vkId),
                        "status", u.vkId == null ? "UNAUTHORIZED" : "ACTIVE"));
    }

    private Resp uploadPhoto(Req req, User u) {
        Part part = Http.part(req, "photo");
        if (part == null) part = Http.part(req, null);
        if (part == null || part.data.length == 0) return Resp.error(400, "no photo part");
        Store.StoredFile f = s.putFile(part.filename, part.contentType, part.data);
        u.photoUrl = s.mediaBase + "/files/" + f.id;
        return Resp.json(J.o("ok", true, "path", u.photoUrl));
    }

    private Resp editPhone(JsonObject b, User u) {
        String mobile = normalizePhone(J.str(b, "mobile"));
        if (mobile == null) return Resp.error(400, "mobile must be a phone number");
        u.mobile = mobile;
        return Resp.json(profile(u));
    }

    static String normalizePhone(String raw) {
        if (raw == null) return null;
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.length() == 11 && digits.startsWith("8")) digits = "7" + digits.substring(1);
        if (digits.length() == 10) digits = "7" + digits;
        return digits.length() == 11 ? "+" + digits : null;
    }

    private Resp linkVk(JsonObject b, User u) {
        String token = J.str(b, "access_token");
        if (token == null || token.isBlank()) return vkError(400, "FORBIDDEN", "VK token is missing");
        long vkId = token.matches("\\d{1,15}") ? Long.parseLong(token) : 100_000_000L + (token.hashCode() & 0x7fffffff) % 900_000_000L;
        for (User o : s.users.values()) {
            if (o != u && Long.valueOf(vkId).equals(o.vkId)) return vkError(403, "INUSE", "Этот VK ID привязан к другому аккаунту");
        }
        if (u.vkId != null && !u.vkId.equals(vkId) && !Boolean.TRUE.equals(J.bool(b, "force"))) {
            return vkError(403, "ALREADY", "К аккаунту уже привязан другой VK ID");
        }
        u.vkId = vkId;
        return Resp.json(J.o("user_id", intId(u), "vk_id", vkId, "grade", grade(u)));
    }

    private static Resp vkError(int status, String code, String message) {
        // error_code is what the app's Gson reads (BaseErrorResponse), errorCode what its Moshi adapter reads.
        return Resp.json(status, J.o("detail", J.o("error_code", code, "errorCode", code, "message", message)));
    }

    // ---------------------------------------------------------------- schedule, lessons, events

    private static LocalDateTime[] period(JsonObject b) {
        JsonObject p = J.obj(b, "period");
        LocalDateTime begin = J.time(p, "begin");
        LocalDateTime end = J.time(p, "end");
        if (begin == null || end == null) return null;
        return new LocalDateTime[]{begin, end};
    }

    private static boolean within(LocalDateTime t, LocalDateTime[] p) {
        return !t.isBefore(p[0]) && !t.isAfter(p[1]);
    }

    private Resp schedule(JsonObject b, User u) {
        LocalDateTime[] p = period(b);
        if (p == null) return Resp.error(400, "period.begin and period.end are required");
        List<JsonObject> items = new ArrayList<>();
        List<LocalDateTime> starts = new ArrayList<>();
        if (u.classId != null) {
            for (List<Lesson> day : s.lessonsByDay.subMap(p[0].toLocalDate(), true, p[1].toLocalDate(), true).values()) {
                Lesson prev = null;
                for (Lesson l : day) {
                    if (!within(l.begin, p)) continue;
                    if (prev != null && prev.end.isBefore(l.begin)) {
                        long minutes = java.time.Duration.between(prev.end, l.begin).toMinutes();
                        items.add(J.o("type", "BREAK", "text", "Перемена " + minutes + " мин", "datetime", J.period(prev.end, l.begin)));
                        starts.add(prev.end);
                    }
                    items.add(scheduleLesson(l, u));
                    starts.add(l.begin);
                    prev = l;
                }
            }
        }
        for (Event e : u.events.values()) {
            long length = java.time.Duration.between(e.begin, e.end).getSeconds();
            for (LocalDateTime t = e.begin; !t.isAfter(p[1]); t = t.plusWeeks(1)) {
                if (within(t, p) && !cancelled(e, t)) {
                    items.add(eventItem(e, t, t.plusSeconds(length)));
                    starts.add(t);
                }
                if (!e.repeat) break;
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) order.add(i);
        order.sort(Comparator.comparing(starts::get));
        JsonArray sorted = new JsonArray();
        for (int i : order) sorted.add(items.get(i));
        return Resp.json(J.o("period", J.period(p[0], p[1]), "scheduleItems", sorted));
    }

    private static boolean cancelled(Event e, LocalDateTime occurrence) {
        for (LocalDateTime c : e.cancelled) if (c.toLocalDate().equals(occurrence.toLocalDate())) return true;
        return false;
    }

    private Resp lessonDetails(JsonObject b, User u) {
        Lesson l = s.lessons.get(J.str(b, "lessonId", ""));
        if (l == null) return Resp.error(404, "no such lesson");
        JsonArray hw = new JsonArray();
        for (Homework h : s.homework.values()) if (h.lesson == l) hw.add(homeworkJson(h, u));
        String reason = absence(l, u);
        String comment = s.lessonComments.get(u.id + "/" + l.id);
        JsonObject sub = s.subjects.get(l.subjectId);
        return Resp.json(J.o("id", l.id, "period", J.period(l.begin, l.end), "classroom", classroom(l.classroomId),
                "subject", subject(l.subjectId), "theme", l.theme,
                "absenceStatusValues", reason == null ? new JsonArray() : J.a(List.of(reason)),
                "comment", comment == null ? null : J.o("comment", comment, "teacher", teacher(teacherOf(l.subjectId))),
                "teacher", teacher(teacherOf(l.subjectId)), "homeworks", hw, "marks", marksJson(lessonMarks(l, u)),
                "materials", s.lessonMaterials.getOrDefault(l.subjectId, new JsonArray()), "theme_ids", J.arr(sub, "themeIds")));
    }

    private Resp saveEvent(String id, JsonObject b, User u) {
        Event e;
        if (id == null) {
            e = new Event(s.newEventId());
        } else {
            e = u.events.get(id);
            if (e == null) return Resp.error(404, "no such event");
        }
        String title = J.str(b, "eventTitle", e.title);
        LocalDateTime begin = b.has("eventStart") ? J.time(b, "eventStart") : e.begin;
        LocalDateTime end = b.has("eventEnd") ? J.time(b, "eventEnd") : e.end;
        if (title == null || title.isBlank() || begin == null) return Resp.error(400, "eventTitle and eventStart are required");
        if (end == null || end.isBefore(begin)) end = begin.plusHours(1);
        e.title = title;
        e.begin = begin;
        e.end = end;
        if (b.has("reoccurringEvent")) e.repeat = Boolean.TRUE.equals(J.bool(b, "reoccurringEvent"));
        if (b.has("isAllDay")) e.allDay = J.bool(b, "isAllDay");
        if (b.has("description")) e.description = J.str(b, "description");
        if (b.has("conferenceLink")) e.conferenceLink = J.str(b, "conferenceLink");
        if (b.has("place")) e.place = J.str(b, "place");
        u.events.put(e.id, e);
        return Resp.json(J.o("result", e.id));
    }

    private Resp cancelOccurrence(JsonObject b, User u) {
        Event e = u.events.get(J.str(b, "eventId", ""));
        LocalDateTime on = J.time(b, "cancelEventOn");
        if (e == null) return Resp.error(404, "no such event");
        if (on == null) return Resp.error(400, "cancelEventOn is required");
        e.cancelled.add(on);
        return Resp.json(new JsonObject());
    }

    // ---------------------------------------------------------------- homework

    private boolean done(Homework h, User u) {
        return Boolean.TRUE.equals(u.homeworkCompleted.get(h.id));
    }

    private List<Homework> homeworkOf(User u) {
        return u.classId == null ? List.of() : new ArrayList<>(s.homework.values());
    }

    private Resp homeworkList(JsonObject b, User u) {
        LocalDateTime[] p = period(b);
        if (p == null) return Resp.error(400, "period is required");
        String filter = J.str(b, "completionStatusFilter", "ALL");
        List<Homework> list = new ArrayList<>();
        for (Homework h : homeworkOf(u)) {
            if (!within(h.lesson.begin, p)) continue;
            if ("COMPLETED".equals(filter) && !done(h, u)) continue;
            if ("NOT_COMPLETED".equals(filter) && done(h, u)) continue;
            list.add(h);
        }
        list.sort(Comparator.comparing(h -> h.lesson.begin));
        JsonArray a = new JsonArray();
        for (Homework h : list) a.add(homeworkJson(h, u));
        return Resp.json(J.o("homeworkList", a));
    }

    private Resp homeworkProgress(JsonObject b, User u) {
        LocalDateTime[] p = period(b);
        if (p == null) return Resp.error(400, "period is required");
        int total = 0;
        int completed = 0;
        boolean more = false;
        for (Homework h : homeworkOf(u)) {
            if (within(h.lesson.begin, p)) {
                total++;
                if (done(h, u)) completed++;
            } else if (h.lesson.begin.isAfter(p[1]) && !done(h, u)) {
                more = true;
            }
        }
        return Resp.json(J.o("total", total, "completed", completed, "hasMore", more, "period", J.period(p[0], p[1])));
    }

    private Resp homeworkStatus(JsonObject b, User u) {
        Homework h = s.homework.get(J.str(b, "homeworkId", ""));
        if (h == null || u.classId == null) return Resp.error(404, "no such homework");
        boolean completed = Boolean.TRUE.equals(J.bool(b, "completed"));
        u.homeworkCompleted.put(h.id, completed);
        if (b.has("note")) u.homeworkNotes.put(h.id, J.str(b, "note"));
        return Resp.json(J.o("completed", completed, "note", u.homeworkNotes.get(h.id)));
    }

    private Resp uploadAnswer(Req req, String homeworkId, User u) {
        Homework h = s.homework.get(homeworkId);
        if (h == null) return Resp.error(404, "no such homework");
        Part part = Http.part(req, "data");
        if (part == null) part = Http.part(req, null);
        if (part == null) return Resp.error(400, "no file part");
        Store.StoredFile f = s.putFile(part.filename, part.contentType, part.data);
        Answer a = new Answer(s.newAttachmentId(), f.id, f.name, LocalDateTime.now());
        u.answers.computeIfAbsent(h.id, k -> new ArrayList<>()).add(a);
        return Resp.json(J.o("id", a.id, "button_link", s.mediaBase + "/files/" + f.id));
    }

    private Resp deleteAnswer(String homeworkId, String attachmentId, User u) {
        List<Answer> list = u.answers.get(homeworkId);
        if (list != null && list.removeIf(a -> String.valueOf(a.id).equals(attachmentId))) return Resp.json(new JsonObject());
        return Resp.error(404, "no such answer");
    }

    private Resp homeworkResults(String lrsId) {
        for (Homework h : s.homework.values()) {
            if (h.lrsId != null && String.valueOf(h.lrsId).equals(lrsId)) return Resp.json(J.o("results", h.results));
        }
        return Resp.error(404, "no such homework");
    }

    private Resp collections(Req req) {
        String ids = req.query.getOrDefault("theme_ids", "");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray links = new JsonArray();
        boolean any = false;
        for (String id : ids.split(",")) {
            JsonObject c = s.collections.get(id.trim());
            if (c == null) continue;
            any = true;
            for (JsonElement g : J.arr(c, "data")) {
                String key = J.str(g.getAsJsonObject(), "groupValue");
                JsonObject into = groups.computeIfAbsent(key, k -> J.o("groupValue", k, "materials", new JsonArray()));
                into.getAsJsonArray("materials").addAll(J.arr(g.getAsJsonObject(), "materials"));
            }
            links.addAll(J.arr(c, "all_material_links"));
        }
        if (!any) return Resp.raw(200, "application/json; charset=utf-8", "null");
        return Resp.json(J.o("data", J.a(new ArrayList<>(groups.values())), "all_material_links", links));
    }

    // ---------------------------------------------------------------- marks and terms

    private List<Term> terms(User u, String type) {
        List<Term> r = new ArrayList<>(s.system(type == null ? u.termGroup : type));
        if (s.yearTerm != null) r.add(s.yearTerm);
        if (s.finalTerm != null) r.add(s.finalTerm);
        return r;
    }

    private Resp academicTerms(JsonObject b, User u) {
        JsonArray a = new JsonArray();
        for (Term t : terms(u, J.str(b, "termType"))) a.add(termJson(t));
        return Resp.json(J.o("academicTerms", a, "term_group", u.termGroup));
    }

    private Resp setTermGroup(JsonObject b, User u) {
        String group = J.str(b, "term_group");
        if (group == null || !s.termSystems.containsKey(group)) return Resp.error(400, "term_group must be one of " + s.termSystems.keySet());
        u.termGroup = group;
        return Resp.json(new JsonObject());
    }

    /** Marks of the user in the term (by lesson date), for one subject or all; dashes left out. */
    private List<Mark> marksIn(User u, Term t, String subjectId) {
        List<Mark> r = new ArrayList<>();
        for (Mark mk : s.marks) {
            if (!mk.userId.equals(u.id) || mk.number() == 0 || !t.contains(mk.lesson.date)) continue;
            if (subjectId != null && !subjectId.equals(mk.lesson.subjectId)) continue;
            r.add(mk);
        }
        r.sort(Comparator.comparing((Mark mk) -> mk.lesson.begin));
        return r;
    }

    private static Double average(List<Mark> marks) {
        double sum = 0;
        int w = 0;
        for (Mark mk : marks) {
            sum += mk.number() * mk.weight;
            w += mk.weight;
        }
        return w == 0 ? null : sum / w;
    }

    private static String fmt(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    /** How the average moved with the latest mark. */
    private static String progress(List<Mark> marks) {
        if (marks.size() < 2) return "STABLE";
        double now = Math.round(average(marks) * 100);
        double before = Math.round(average(marks.subList(0, marks.size() - 1)) * 100);
        return now > before ? "UP" : now < before ? "DOWN" : "STABLE";
    }

    private JsonObject markAverage(List<Mark> marks) {
        Double avg = average(marks);
        return avg == null ? null : J.o("value", fmt(avg), "progress", progress(marks));
    }

    private Term termOrNull(String id) {
        return id == null ? null : s.terms.get(id);
    }

    private Resp subjectAverages(JsonObject b, User u) {
        Term t = termOrNull(J.str(b, "academicTermId"));
        if (t == null) return Resp.error(404, "no such academic term");
        String only = J.str(b, "subjectId");
        JsonArray a = new JsonArray();
        for (String sid : s.subjects.keySet()) {
            if (only != null && !only.equals(sid)) continue;
            a.add(J.o("subject", subject(sid), "markAcademicTerm", termMark(u, t.id, sid), "markAverage", markAverage(marksIn(u, t, sid))));
        }
        List<Object[]> board = leaderboard(u, t, null);
        int place = placeOf(board);
        return Resp.json(J.o("averageMarks", a, "userRating", J.o("leaderboardPlace", place,
                "leaderboardPlaceText", placeText(place, board.size()), "leaderboardStatus", progress(marksIn(u, t, null)))));
    }

    private Resp termMarksSummary(JsonObject b, User u) {
        Term t = termOrNull(J.str(b, "academicTermId"));
        if (t == null) return Resp.error(404, "no such academic term");
        List<Mark> marks = marksIn(u, t, J.str(b, "subjectId"));
        int[] counts = new int[6];
        double sum = 0;
        int w = 0;
        for (Mark mk : marks) {
            counts[mk.number()]++;
            sum += mk.number() * mk.weight;
            w += mk.weight;
        }
        JsonObject targets = null;
        if (w > 0) {
            double avg = sum / w;
            targets = J.o("achievement", J.o("title", "Средний балл", "value", fmt(avg), "subtitle", motivation(avg, u)),
                    "marksToFive", J.o("fives", need(sum, w, 5, u.markFiveFrom)),
                    "marksToFour", J.o("fives", need(sum, w, 5, u.markFourFrom), "fours", need(sum, w, 4, u.markFourFrom)),
                    "marksToThree", J.o("fives", need(sum, w, 5, u.markThreeFrom), "fours", need(sum, w, 4, u.markThreeFrom),
                            "threes", need(sum, w, 3, u.markThreeFrom)));
        }
        JsonObject avg = markAverage(marks);
        return Resp.json(J.o("markAverage", avg == null ? null : J.o("progress", J.str(avg, "progress"), "value", J.str(avg, "value")),
                "marksCount", marks.size(),
                "marks", J.o("fives", counts[5], "fours", counts[4], "threes", counts[3], "twos", counts[2], "ones", counts[1]),
                "targets", targets));
    }

    /** How many more marks of the value (weight 1) lift the average to the threshold; 0 when reached or out of reach. */
    private static int need(double sum, int weight, int value, double threshold) {
        if (sum / weight >= threshold || value <= threshold) return 0;
        return (int) Math.ceil((threshold * weight - sum) / (value - threshold) - 1e-9);
    }

    private static String motivation(double avg, User u) {
        if (avg >= u.markFiveFrom) return "Отличный результат, так держать!";
        if (avg >= u.markFourFrom) return "Хороший результат, до пятёрки совсем немного";
        if (avg >= u.markThreeFrom) return "Стоит подтянуть предмет";
        return "Нужно исправлять оценки";
    }

    private Resp subjectPerformance(JsonObject b, User u) {
        Term t = termOrNull(J.str(b, "academicTermId"));
        String sid = J.str(b, "subjectId");
        if (t == null || sid == null || !s.subjects.containsKey(sid)) return Resp.error(404, "no such term or subject");
        List<Mark> marks = marksIn(u, t, sid);
        List<Mark> all = new ArrayList<>();
        for (Mark mk : s.marks) if (mk.userId.equals(u.id) && sid.equals(mk.lesson.subjectId) && t.contains(mk.lesson.date)) all.add(mk);
        all.sort(Comparator.comparing((Mark mk) -> mk.lesson.begin));
        Double avg = average(marks);
        return Resp.json(J.o("subject", subject(sid), "marks", marksJson(all), "markAcademicTerm", termMark(u, t.id, sid),
                "markAverage", markAverage(marks), "motivationText", avg == null ? null : motivation(avg, u)));
    }

    private Resp yearMarks(JsonObject b, User u) {
        if (termOrNull(J.str(b, "academicTermId")) == null) return Resp.error(404, "no such academic term");
        List<Term> ts = new ArrayList<>(s.system(u.termGroup));
        if (s.yearTerm != null) ts.add(s.yearTerm);
        JsonArray a = new JsonArray();
        for (String sid : s.subjects.keySet()) {
            JsonArray withMarks = new JsonArray();
            for (Term t : ts) withMarks.add(J.o("academicTerm", termJson(t), "markAcademicTerm", termMark(u, t.id, sid)));
            a.add(J.o("subject", subject(sid), "academicTerms", withMarks));
        }
        return Resp.json(J.o("subjectYearMarks", a));
    }

    private Resp finalMarks(JsonObject b, User u) {
        Term t = termOrNull(J.str(b, "academicTermId"));
        if (t == null) return Resp.error(404, "no such academic term");
        JsonArray a = new JsonArray();
        for (String sid : s.subjects.keySet()) {
            a.add(J.o("subject", subject(sid), "currentTermMark", termMark(u, t.id, sid),
                    "yearMark", s.yearTerm == null ? null : termMark(u, s.yearTerm.id, sid),
                    "exam", exam(u, sid, "exam"), "reexam", exam(u, sid, "reexam"),
                    "finalMark", s.finalTerm == null ? null : termMark(u, s.finalTerm.id, sid)));
        }
        return Resp.json(J.o("studyClass", studyClass(u), "subjectFinalMarks", a));
    }

    private JsonObject exam(User u, String sid, String kind) {
        String v = s.exams.get(u.id + "/" + sid + "/" + kind);
        return v == null ? null : J.o("subjectId", sid, "value", v);
    }

    /** The history's marks go out as numbers ("4"), which the app's history rows read. */
    private static String markNumber(String value) {
        int i = List.of("AWFUL", "BAD", "AVERAGE", "GOOD", "EXCELLENT").indexOf(value);
        return i < 0 ? value : String.valueOf(i + 1);
    }

    private Resp markHistory(String id, User u) {
        for (Mark mk : s.marks) {
            if (!String.valueOf(mk.id).equals(id) || !mk.userId.equals(u.id)) continue;
            JsonArray h = new JsonArray();
            for (Map.Entry<String, LocalDateTime> e : mk.history) {
                JsonObject o = mark(mk);
                o.addProperty("value", markNumber(e.getKey()));
                o.add("created_at", J.v(e.getValue().toLocalDate()));
                o.add("updated_at", J.v(e.getValue().toLocalDate()));
                h.add(o);
            }
            JsonObject now = mark(mk);
            now.addProperty("value", markNumber(mk.value));
            h.add(now);
            return Resp.json(J.o("history", h));
        }
        return Resp.error(404, "no such mark");
    }

    /** Rows {key, average, photo, trend, isUser} of the class for the term (and subject), best first. */
    private List<Object[]> leaderboard(User u, Term t, String subjectId) {
        List<Object[]> rows = new ArrayList<>();
        for (User o : s.users.values()) {
            if (!o.isPupil() || o.classId == null || !o.classId.equals(u.classId)) continue;
            List<Mark> marks = marksIn(o, t, subjectId);
            Double avg = average(marks);
            rows.add(new Object[]{o.id, avg == null ? null : Math.round(avg * 100) / 100.0, o.photoUrl, progress(marks), o == u});
        }
        for (JsonObject c : s.classmates) {
            double avg = J.dbl(c, "average", 4.0);
            if (subjectId != null) {
                int shift = Math.floorMod((J.str(c, "id") + "/" + subjectId).hashCode(), 7) - 3;
                avg = Math.max(2.0, Math.min(5.0, avg + shift * 0.1));
            }
            rows.add(new Object[]{J.str(c, "id"), Math.round(avg * 100) / 100.0, J.str(c, "photo"), J.str(c, "trend", "STABLE"), false});
        }
        rows.sort(Comparator.comparing((Object[] r) -> r[1] == null ? -1.0 : (Double) r[1]).reversed());
        return rows;
    }

    private static int placeOf(List<Object[]> board) {
        for (Object[] r : board) if ((Boolean) r[4]) return place(board, r);
        return board.size();
    }

    private static int place(List<Object[]> board, Object[] row) {
        int p = 1;
        double mine = row[1] == null ? -1 : (Double) row[1];
        for (Object[] r : board) if ((r[1] == null ? -1 : (Double) r[1]) > mine) p++;
        return p;
    }

    private static String placeText(int place, int size) {
        return place + " место из " + size;
    }

    private Resp classRating(String termId, String subjectId, User u) {
        Term t = termOrNull(termId);
        if (t == null) return Resp.error(404, "no such academic term");
        if (subjectId != null && !s.subjects.containsKey(subjectId)) return Resp.error(404, "no such subject");
        List<Object[]> board = leaderboard(u, t, subjectId);
        JsonArray a = new JsonArray();
        for (Object[] r : board) {
            Object avg = r[1];
            if (subjectId != null && avg == null) avg = 0.0;
            a.add(J.o("leaderboardPlace", place(board, r), "averageMark", avg, "isUpRank", r[3], "photoUrl", r[2],
                    "isUserAccount", r[4]));
        }
        return Resp.json(J.o("classroomMarksRating", a, "leaderboardPlaceText", placeText(placeOf(board), board.size())));
    }

    // ---------------------------------------------------------------- settings

    private JsonObject settings(User u) {
        return J.o("mark_five_from", u.markFiveFrom, "mark_four_from", u.markFourFrom, "mark_three_from", u.markThreeFrom);
    }

    private Resp setSettings(JsonObject b, User u) {
        double five = J.dbl(b, "mark_five_from", Double.NaN);
        double four = J.dbl(b, "mark_four_from", Double.NaN);
        double three = J.dbl(b, "mark_three_from", Double.NaN);
        if (Double.isNaN(five) || Double.isNaN(four) || Double.isNaN(three) || !(five > four && four > three && three > 1)
                || five > 5) {
            return Resp.error(400, "thresholds must satisfy 5 >= five > four > three > 1");
        }
        u.markFiveFrom = five;
        u.markFourFrom = four;
        u.markThreeFrom = three;
        return Resp.json(settings(u));
    }

    // ---------------------------------------------------------------- notifications and digests

    private List<Mark> notifiedMarks(User u) {
        List<Mark> r = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Mark mk : s.marks) if (mk.userId.equals(u.id) && mk.number() > 0 && !mk.createdAt.isAfter(now)) r.add(mk);
        r.sort(Comparator.comparing((Mark mk) -> mk.createdAt).reversed());
        return r;
    }

    private boolean notificationViewed(Mark mk, User u) {
        return u.viewedNotifications.contains("m" + mk.id) || mk.createdAt.toLocalDate().isBefore(s.today.minusDays(7));
    }

    private Resp notifications(JsonObject b, User u) {
        int limit = Math.max(0, J.num(b, "limit", 20));
        int offset = Math.max(0, J.num(b, "offset", 0));
        List<Mark> all = notifiedMarks(u);
        int notViewed = 0;
        for (Mark mk : all) if (!notificationViewed(mk, u)) notViewed++;
        JsonArray a = new JsonArray();
        for (Mark mk : all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit))) {
            a.add(J.o("id", "m" + mk.id,
                    "payload", J.o("value", mk.number(), "subject", J.str(s.subjects.get(mk.lesson.subjectId), "title"),
                            "lessonStartDateTime", J.ep(mk.lesson.begin), "setMarkDate", mk.createdAt, "type", mk.description,
                            "weight", mk.weight),
                    "viewed", notificationViewed(mk, u), "updatedAt", J.ep(mk.updatedAt), "createdAt", J.ep(mk.createdAt),
                    "deletedAt", null, "type", "MARK"));
        }
        return Resp.json(J.o("notifications", a, "count", J.o("total", all.size(), "notViewed", notViewed)));
    }

    private Resp notificationViewed(JsonObject b, User u) {
        String id = J.str(b, "id", "");
        for (Mark mk : notifiedMarks(u)) {
            if (id.equals("m" + mk.id)) {
                u.viewedNotifications.add(id);
                return Resp.json(J.o("result", true));
            }
        }
        return Resp.json(J.o("result", false));
    }

    private JsonObject digest(Digest d, User u) {
        List<Mark> marks = new ArrayList<>();
        for (Mark mk : s.marks) {
            if (mk.userId.equals(u.id) && mk.number() > 0 && !mk.lesson.date.isBefore(d.begin) && !mk.lesson.date.isAfter(d.end)) marks.add(mk);
        }
        int missed = 0;
        for (Map.Entry<java.time.LocalDate, List<Lesson>> e : s.lessonsByDay.subMap(d.begin, true, d.end, true).entrySet()) {
            for (Lesson l : e.getValue()) if (absence(l, u) != null) missed++;
        }
        int[] counts = new int[6];
        for (Mark mk : marks) counts[mk.number()]++;
        JsonArray cards = new JsonArray();
        cards.add(J.o("type", "INFORMATION", "title", "Оценки за неделю", "image", d.image,
                "description", marks.isEmpty() ? "За неделю оценок нет" : "Получено оценок: " + marks.size() + " («5» — " + counts[5]
                        + ", «4» — " + counts[4] + ", «3» — " + counts[3] + ", «2» — " + (counts[2] + counts[1]) + ")"));
        Double avg = average(marks);
        if (avg != null) {
            cards.add(J.o("type", "MOTIVATION", "title", "Средний балл за неделю: " + fmt(avg), "image", d.image,
                    "description", "Пропущено уроков: " + missed, "motivation", motivation(avg, u)));
        }
        return J.o("id", d.id, "period", J.period(d.begin.atStartOfDay(), d.end.atTime(23, 59, 59)),
                "viewed", u.viewedDigests.contains(d.id), "cards", cards, "achievements", d.achievements);
    }

    private Resp digests(User u) {
        List<Digest> list = new ArrayList<>();
        for (Digest d : s.digests) if (d.end.isBefore(s.today) && u.isPupil()) list.add(d);
        list.sort(Comparator.comparing((Digest d) -> d.begin).reversed());
        JsonArray a = new JsonArray();
        for (Digest d : list) a.add(digest(d, u));
        return Resp.json(J.o("digestList", a));
    }

    private Resp digestViewed(JsonObject b, User u) {
        for (Digest d : s.digests) {
            if (d.id.equals(J.str(b, "digestId"))) {
                u.viewedDigests.add(d.id);
                return Resp.json(digest(d, u));
            }
        }
        return Resp.error(404, "no such digest");
    }

    // ---------------------------------------------------------------- achievements and services

    private int balance(User u) {
        int sum = 0;
        for (Achievement a : s.achievements) {
            sum += J.num(a.seed, "reward", 0) * u.achievementUnlocks.getOrDefault(a.id, List.of()).size();
        }
        return sum;
    }

    private JsonObject achievementJson(Achievement a, User u) {
        List<LocalDateTime> unlocks = u.achievementUnlocks.getOrDefault(a.id, List.of());
        JsonObject sd = a.seed;
        String dd = J.str(sd, "drugoeDeloId");
        return J.o("image", J.str(sd, "image"), "name", J.str(sd, "name"), "description", J.str(sd, "description"),
                "category", J.str(sd, "category", "ORDINARY"), "recurrent", J.bool(sd, "recurrent"),
                "reward", J.o("drugoe_delo", J.num(sd, "reward", 0)),
                "period", a.periodFrom == null ? null : J.o("begin", a.periodFrom, "end", a.periodTo),
                "drugoe_delo_id", dd == null ? null : Integer.valueOf(dd), "achievement_id", a.id,
                "unlocked_at", J.a(unlocks), "unlocked_times", unlocks.size());
    }

    private Resp achievements(Req req, User u) {
        String filter = req.query.getOrDefault("filter", "ALL");
        String order = req.query.getOrDefault("order", "STANDARD");
        int limit = parse(req.query.get("limit"), 100);
        int offset = parse(req.query.get("offset"), 0);
        List<Achievement> list = new ArrayList<>();
        for (Achievement a : s.achievements) {
            boolean unlocked = !u.achievementUnlocks.getOrDefault(a.id, List.of()).isEmpty();
            boolean archived = a.periodTo != null && a.periodTo.isBefore(s.today);
            boolean keep;
            switch (filter) {
                case "LOCKED": keep = !unlocked && !archived; break;
                case "UNLOCKED": keep = unlocked; break;
                case "ORDINARY":
                case "SPECIAL": keep = filter.equals(J.str(a.seed, "category")) && !archived; break;
                case "ARCHIVED": keep = archived; break;
                case "NEW": keep = u.newAchievements.contains(a.id); break;
                default: keep = true;
            }
            if (keep) list.add(a);
        }
        if ("RELEVANT".equals(order)) {
            list.sort(Comparator.comparing((Achievement a) -> {
                List<LocalDateTime> t = u.achievementUnlocks.getOrDefault(a.id, List.of());
                return t.isEmpty() ? LocalDateTime.MIN : t.get(t.size() - 1);
            }).reversed());
        }
        if ("NEW".equals(filter)) u.newAchievements.clear();
        JsonArray a = new JsonArray();
        for (Achievement x : list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + Math.max(0, limit)))) {
            a.add(achievementJson(x, u));
        }
        return Resp.json(J.o("achievements", a));
    }

    private Resp syncAchievements(JsonObject b, User u) {
        Store.Token t = s.tokens.get(J.str(b, "token", ""));
        User owner = t == null || t.refresh || t.revoked || t.expiresAt.isBefore(LocalDateTime.now()) ? null : s.users.get(t.userId);
        if (owner == null) return Resp.json(J.o("isSuccess", false, "edu_id", null, "error", "UNAUTHORIZED"));
        Integer eduId = J.num(owner.seed, "eduId", 0);
        if (owner != u) return Resp.json(J.o("isSuccess", false, "edu_id", eduId, "error", "INUSE"));
        if (u.eduSynced) return Resp.json(J.o("isSuccess", false, "edu_id", eduId, "error", "ALREADY"));
        u.eduSynced = true;
        for (Achievement a : s.achievements) {
            if (Boolean.TRUE.equals(J.bool(a.seed, "unlockOnSync"))) {
                u.achievementUnlocks.computeIfAbsent(a.id, k -> new ArrayList<>()).add(LocalDateTime.now());
                u.newAchievements.add(a.id);
            }
        }
        return Resp.json(J.o("isSuccess", true, "edu_id", eduId, "error", null));
    }

    private Resp services() {
        List<JsonObject> list = new ArrayList<>(s.services);
        list.sort(Comparator.comparing((JsonObject o) -> J.num(o, "position", 0)));
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            JsonObject d = J.obj(o, "destination");
            a.add(J.o("cover", J.str(o, "cover"), "destination", d == null ? null : J.o("args", d.get("args"), "link", J.str(d, "link")),
                    "id", J.str(o, "id"), "position", J.num(o, "position", 0), "title", J.str(o, "title"), "type", J.str(o, "type"),
                    "background_color", J.str(o, "background_color"), "description", J.str(o, "description")));
        }
        return Resp.json(J.o("services", a));
    }

    private static int parse(String v, int def) {
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- stories

    private LocalDate storyDay(JsonObject f, String key) {
        return s.today.plusDays(J.num(f, key, 0));
    }

    private static int epochInt(LocalDate d) {
        return (int) d.atTime(LocalTime.of(10, 0)).toEpochSecond(java.time.ZoneOffset.UTC);
    }

    private JsonObject feedJson(JsonObject f, User u) {
        int feedId = J.num(f, "id", 0);
        JsonArray slides = new JsonArray();
        boolean all = true;
        for (JsonElement e : J.arr(f, "stories")) {
            JsonObject st = e.getAsJsonObject();
            int slideId = J.num(st, "id", 0);
            String key = feedId + "/" + slideId;
            boolean viewed = u.viewedStories.contains(key);
            all &= viewed;
            JsonArray widgets = new JsonArray();
            for (JsonElement w : J.arr(st, "widgets")) {
                JsonObject wo = w.getAsJsonObject().deepCopy();
                JsonObject payload = J.obj(wo, "payload");
                for (JsonElement opt : J.arr(payload, "options")) {
                    JsonObject oo = opt.getAsJsonObject();
                    oo.addProperty("selected", Integer.valueOf(J.num(oo, "id", -1)).equals(u.pollChoices.get(key)));
                }
                widgets.add(wo);
            }
            slides.add(J.o("id", slideId, "viewed", viewed, "background", st.get("background"), "widgets", widgets));
        }
        JsonObject cat = s.storyCategories.get(J.num(f, "category", 0));
        int published = epochInt(storyDay(f, "published"));
        return J.o("id", feedId, "state", all ? "WATCHED" : "NEW",
                "meta", J.o("created_at", epochInt(storyDay(f, "created")), "deadline", epochInt(storyDay(f, "deadline")),
                        "published_at", published, "updated_at", published),
                "category", J.o("id", J.num(cat, "id", 0), "title", J.str(cat, "title")), "stories", slides,
                "preview", J.o("background", J.o("type", "MEDIA", "payload", J.o("source_url", s.mediaBase + "/media/" + J.str(f, "preview"))),
                        "title", J.str(f, "title")));
    }

    /** Active feeds (deadline not passed) or, with active false, the archive. */
    private List<JsonObject> feeds(User u, boolean active) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject f : s.stories) {
            boolean live = !storyDay(f, "deadline").isBefore(s.today) && !storyDay(f, "published").isAfter(s.today);
            if (live == active && (active || storyDay(f, "deadline").isBefore(s.today))) r.add(feedJson(f, u));
        }
        return r;
    }

    private JsonObject feedById(String id, User u) {
        for (JsonObject f : s.stories) if (String.valueOf(J.num(f, "id", -1)).equals(id)) return feedJson(f, u);
        return null;
    }

    private Resp storyDetail(String id, User u) {
        JsonObject f = feedById(id, u);
        return f == null ? Resp.error(404, "no such story") : Resp.json(f);
    }

    private Resp storyArchive(JsonObject b, User u) {
        Integer only = b.has("categoryId") && !b.get("categoryId").isJsonNull() ? J.num(b, "categoryId", 0) : null;
        if (only != null && only == 0) only = null;
        int limit = Math.max(0, J.num(b, "limit", 20));
        int offset = Math.max(0, J.num(b, "offset", 0));
        List<JsonObject> archive = feeds(u, false);
        JsonArray groups = new JsonArray();
        for (JsonObject cat : s.storyCategories.values()) {
            int cid = J.num(cat, "id", 0);
            if (only != null && only != cid) continue;
            List<JsonObject> inCat = new ArrayList<>();
            for (JsonObject f : archive) if (J.num(J.obj(f, "category"), "id", -1) == cid) inCat.add(f);
            if (inCat.isEmpty()) continue;
            groups.add(J.o("stories", J.a(inCat.subList(Math.min(offset, inCat.size()), Math.min(inCat.size(), offset + limit))),
                    "category", J.o("id", cid, "title", J.str(cat, "title")), "storiesCount", inCat.size()));
        }
        return Resp.json(J.o("favorites", groups));
    }

    private Resp storyStats(JsonObject b, User u) {
        int group = J.num(b, "story_group", -1);
        int slide = J.num(b, "story_slide", -1);
        boolean found = false;
        for (JsonObject f : s.stories) {
            if (J.num(f, "id", -2) != group) continue;
            for (JsonElement e : J.arr(f, "stories")) if (J.num(e.getAsJsonObject(), "id", -2) == slide) found = true;
        }
        if (!found) return Resp.json(404, J.o("status", "story not found"));
        String key = group + "/" + slide;
        if (b.has("quiz_option")) {
            u.pollChoices.put(key, J.num(b, "quiz_option", -1));
        } else if (b.has("button")) {
            u.storyButtons.add(key + "/" + J.num(b, "button", -1));
        } else {
            u.viewedStories.add(key);
        }
        return Resp.json(J.o("status", "ok"));
    }

    // ---------------------------------------------------------------- operator promo

    private boolean operatorNumber(String mobile) {
        for (JsonElement p : J.arr(s.promo, "operatorPrefixes")) if (mobile.startsWith(p.getAsString())) return true;
        return false;
    }

    private List<Mark> bonusMarks(User u) {
        List<Mark> r = new ArrayList<>();
        if (u.promo == null) return r;
        Term current = null;
        for (Term t : s.system(u.termGroup)) if (t.contains(s.today)) current = t;
        for (Mark mk : notifiedMarks(u)) {
            if (mk.number() == 5 && (current == null || current.contains(mk.lesson.date))) r.add(mk);
        }
        return r;
    }

    private JsonObject promoContent(String code, String header, String text, boolean edit) {
        return J.o("code", code, "text", J.o("header", header, "text", text, "button", "Понятно", "redirectUrl", null),
                "tele2ResponseCode", code, "isEditPhone", edit);
    }

    private Resp promo(Req req, String m, String userId, User u) {
        if (!userId.equals(u.id)) return Resp.json(403, J.o("detail", J.o("error_code", "FORBIDDEN", "message", "other user")));
        int bonus = J.num(s.promo, "bonusPerFive", 100);
        if (m.equals("GET")) {
            if (u.promo == null) return Resp.json(400, J.o("detail", J.o("error_code", "FORBIDDEN", "message", "not registered")));
            return Resp.json(J.o("userId", u.id, "bonusStatus", "ACTIVE", "startedAt", J.ep(u.promo.startedAt),
                    "amount", bonusMarks(u).size() * bonus, "mobile", u.promo.mobile.substring(1), "updatedAt", J.ep(u.promo.updatedAt),
                    "responseCode", "SUCCESS", "tele2ResponseCode", "SUCCESS"));
        }
        boolean edit = m.equals("PUT");
        if (!edit && !m.equals("POST")) return null;
        String mobile = normalizePhone(J.str(req.json(), "mobile"));
        if (mobile == null || !operatorNumber(mobile)) {
            return Resp.json(promoContent("NOT_OPERATOR_NUMBER", "Номер не подходит", "Акция доступна только абонентам оператора", edit));
        }
        if (edit) {
            if (u.promo == null) return Resp.json(promoContent("NOT_REGISTERED", "Вы ещё не участвуете", "Сначала подключитесь к акции", true));
            u.promo.mobile = mobile;
            u.promo.updatedAt = LocalDateTime.now();
            return Resp.json(promoContent("SUCCESS", "Номер изменён", "Бонусы будут приходить на номер " + mobile, true));
        }
        if (u.promo != null) return Resp.json(promoContent("ALREADY_REGISTERED", "Вы уже участвуете", "Бонусы приходят на номер " + u.promo.mobile, false));
        u.promo = new Store.Promo(mobile, LocalDateTime.now());
        return Resp.json(promoContent("SUCCESS", "Вы участвуете!", "За каждую пятёрку — " + bonus + " МБ", false));
    }

    private Resp estimates(Req req, User u) {
        int offset = parse(req.query.get("offset"), 0);
        int limit = parse(req.query.get("limit"), 20);
        List<Mark> marks = bonusMarks(u);
        JsonArray a = new JsonArray();
        int bonus = J.num(s.promo, "bonusPerFive", 100);
        for (Mark mk : marks.subList(Math.min(offset, marks.size()), Math.min(marks.size(), offset + Math.max(0, limit)))) {
            a.add(J.o("status", "CREDITED", "sentDate", mk.createdAt.atZone(J.ZONE).toInstant().toString(),
                    "subject", J.str(s.subjects.get(mk.lesson.subjectId), "title"), "type", mk.description, "amount", bonus,
                    "text", null));
        }
        return Resp.json(a);
    }
}
