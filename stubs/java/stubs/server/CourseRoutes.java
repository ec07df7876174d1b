package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The live-course area of the backend stand-in: the user's time table (Courseschedule) and his
 * courses with their lessons (Course), seeded from wxt-courses.json. A lesson's times are seeded
 * in minutes from the server's start (so one is on now, some are over, some to come); from them
 * and the clock each answer works out whether the lesson is over (status 1), whether its room is
 * open (room_status 1, from half an hour before its start to its end), its date, weekday and
 * times. Only the classes the asking user is enrolled in are listed. A lesson's room (number and
 * password) is a room of the room server stand-in; coach_user_id is the user's id in that room.
 */
class CourseRoutes {

    private static final long OPENS_BEFORE = 30 * 60;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final WxtServer server;
    private final JsonObject data = WxtServer.load("/wxt-courses.json");
    private final long started = System.currentTimeMillis() / 1000;

    CourseRoutes(WxtServer server) {
        this.server = server;
        server.route("Api/Courseschedule/courseScheduleList", f -> {
            server.requireUser(f);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : classes(f.get("user_id"))) {
                for (JsonElement l : c.getAsJsonArray("lessons")) {
                    JsonObject lesson = schedule(c, l.getAsJsonObject(), f.get("user_id"));
                    if (String.valueOf(lesson.get("status").getAsInt()).equals(f.get("course_status"))) found.add(lesson);
                }
            }
            // lessons to come soonest first, lessons over latest first
            Comparator<JsonObject> byBegin = Comparator.comparingLong(o -> o.get("begin_time").getAsLong());
            found.sort("1".equals(f.get("course_status")) ? byBegin.reversed() : byBegin);
            List<JsonElement> all = new ArrayList<>(found);
            return WxtServer.page("data", all, f.get("page"), f.get("page_size"));
        });
        server.route("/Api/Courseschedule/courseDetail", f -> {
            server.requireUser(f);
            for (JsonObject c : classes(f.get("user_id"))) {
                for (JsonElement l : c.getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    if (lesson.get("schedule_id").getAsString().equals(f.get("schedule_id"))) {
                        JsonObject out = schedule(c, lesson, f.get("user_id"));
                        out.add("schedule", lesson.has("materials") ? lesson.get("materials") : new JsonArray());
                        return out;
                    }
                }
            }
            throw new WxtServer.ApiError(1, "课程不存在");
        });
        server.route("Api/Course/courseList", f -> {
            server.requireUser(f);
            JsonArray doing = new JsonArray();
            JsonArray finished = new JsonArray();
            for (JsonObject c : classes(f.get("user_id"))) {
                JsonObject course = course(c);
                (course.get("residue_lson").getAsInt() > 0 ? doing : finished).add(course);
            }
            JsonObject out = new JsonObject();
            out.add("do_class", doing);
            out.add("finish_class", finished);
            return out;
        });
        server.route("Api/Course/courseDetail", f -> course(enrolled(f)));
        server.route("Api/Course/courseDetailLesson", f -> {
            JsonObject c = enrolled(f);
            List<JsonElement> lessons = new ArrayList<>();
            for (JsonElement l : c.getAsJsonArray("lessons")) {
                JsonObject s = schedule(c, l.getAsJsonObject(), f.get("user_id"));
                JsonObject o = new JsonObject();
                for (String k : new String[]{"lson_slot", "lson_title", "mp4recordurl", "room_number", "confuser_pwd",
                        "coach_user_id", "status", "room_status"}) {
                    if (s.has(k)) o.add(k, s.get(k));
                }
                long begin = s.get("begin_time").getAsLong();
                o.addProperty("date", format("yyyy-MM-dd", begin));
                o.addProperty("week_day", s.get("week").getAsString());
                o.addProperty("start_time", format("HH:mm", begin));
                o.addProperty("end_time", format("HH:mm", s.get("end_time").getAsLong()));
                o.addProperty("status_info", s.get("status").getAsInt() == 1 ? "已结束"
                        : s.get("room_status").getAsInt() == 1 ? "上课中" : "未开始");
                lessons.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("data", WxtServer.page("data", lessons, f.get("page"), f.get("page_size")).get("data"));
            out.addProperty("total_lson", lessons.size());
            return out;
        });
    }

    /** The classes the user is enrolled in. */
    private List<JsonObject> classes(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement s : c.getAsJsonArray("students")) {
                if (s.getAsString().equals(userId)) out.add(c);
            }
        }
        return out;
    }

    private JsonObject enrolled(Map<String, String> f) throws WxtServer.ApiError {
        server.requireUser(f);
        for (JsonObject c : classes(f.get("user_id"))) {
            if (c.get("class_id").getAsString().equals(f.get("class_id"))) return c;
        }
        throw new WxtServer.ApiError(1, "课程不存在");
    }

    /** The course as MyCourseBean reads it: lessons in all and lessons not over yet. */
    private JsonObject course(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"class_id", "class_type", "cos_cover", "cos_title", "tech_name"}) o.add(k, c.get(k));
        int left = 0;
        for (JsonElement l : c.getAsJsonArray("lessons")) {
            if (end(l.getAsJsonObject()) > now()) left++;
        }
        o.addProperty("total_lson", String.valueOf(c.getAsJsonArray("lessons").size()));
        o.addProperty("residue_lson", String.valueOf(left));
        return o;
    }

    /** The lesson as TimeTableBean reads it, its state worked out from the clock. */
    private JsonObject schedule(JsonObject c, JsonObject lesson, String userId) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"schedule_id", "lson_slot", "lson_title", "minute", "room_number", "confuser_pwd", "mp4recordurl"}) {
            if (lesson.has(k)) o.add(k, lesson.get(k));
        }
        for (String k : new String[]{"cos_title", "tech_name", "tech_cover", "class_type"}) {
            if (c.has(k)) o.add(k, c.get(k));
        }
        long begin = begin(lesson);
        long end = end(lesson);
        long now = now();
        o.addProperty("begin_time", String.valueOf(begin));
        o.addProperty("end_time", String.valueOf(end));
        o.addProperty("status", end < now ? 1 : 0);
        o.addProperty("room_status", begin - OPENS_BEFORE <= now && now <= end ? 1 : 0);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(begin * 1000);
        o.addProperty("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
        o.addProperty("coach_user_id", userId);
        return o;
    }

    private long begin(JsonObject lesson) {
        return started + lesson.get("begin_in_minutes").getAsLong() * 60;
    }

    private long end(JsonObject lesson) {
        return begin(lesson) + lesson.get("minute").getAsLong() * 60;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
