// Stand-in for the app's backend (which can't be had): the radio API (common/ApiUrls API_BASE and CMS_BASE).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The live channel, its programmes, their weekly schedule and the recorded episodes, all worked
 * out from radio.json and the clock in Beijing: an episode is a past airing within archiveDays.
 * Replies are {status: "1" | "0", message, data}.
 */
final class RadioApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter COMPACT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Catalog catalog;
    private final JsonObject channel;

    /** One airing of a programme. */
    private static final class Airing {
        final JsonObject program;
        final LocalDateTime start;
        final LocalDateTime end;
        final int slot;

        Airing(JsonObject program, LocalDateTime start, LocalDateTime end, int slot) {
            this.program = program;
            this.start = start;
            this.end = end;
            this.slot = slot;
        }
    }

    RadioApi(Catalog catalog) {
        this.catalog = catalog;
        this.channel = catalog.radio.getAsJsonObject("channel");
    }

    /** False when the path is not the radio's. */
    boolean handle(Call call) throws IOException {
        switch (call.path) {
            case "/cp/program/onAir":
                call.json(onAir(call));
                return true;
            case "/cp/program/all":
                call.json(allPrograms(call));
                return true;
            case "/cp/program/historyList":
                call.json(history(call));
                return true;
            case "/cp/program/programList":
                call.json(schedule(call));
                return true;
            case "/v1/audio-share/get-res":
                call.json(share(call));
                return true;
            default:
                return page(call);
        }
    }

    /** programId 0: the channel and the programme on air now; another id: that programme's latest sound. */
    private JsonObject onAir(Call call) {
        LocalDateTime now = LocalDateTime.now(Catalog.BEIJING);
        String programId = call.param("programId");
        Airing current = null;
        for (Airing airing : airingsOn(now.toLocalDate())) {
            if (!airing.start.isAfter(now) && airing.end.isAfter(now)) {
                current = airing;
            }
        }
        if (programId.isEmpty() || "0".equals(programId)) {
            if (current == null) {
                return ok(Json.obj("programId", "0", "title", Json.str(channel, "fillerTitle"),
                        "mediaUrl", Json.str(channel, "mediaUrl")));
            }
            return ok(liveInfo(current));
        }
        JsonObject program = program(programId);
        if (program == null) {
            return fail("No such programme");
        } else if (current != null && current.program == program) {
            return ok(liveInfo(current));
        }
        List<Airing> episodes = episodes(program);
        if (episodes.isEmpty()) {
            return fail(Json.str(program, "title") + " has no recordings yet");
        }
        return ok(episode(episodes.get(0)));
    }

    private JsonObject liveInfo(Airing airing) {
        return Json.obj("programId", Json.str(airing.program, "programId"), "title", Json.str(airing.program, "title"),
                "mediaUrl", Json.str(channel, "mediaUrl"), "startTime", airing.start.toLocalTime().toString(),
                "endTime", airing.end.toLocalTime().toString(), "programUrl", programUrl(airing.program));
    }

    /** The programmes, the latest aired first, paged by page and pageSize; time is that airing's start. */
    private JsonObject allPrograms(Call call) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : catalog.radio.getAsJsonArray("programs")) {
            JsonObject program = element.getAsJsonObject();
            List<Airing> episodes = episodes(program);
            long time = episodes.isEmpty() ? 0 : episodes.get(0).start.atZone(Catalog.BEIJING).toInstant().toEpochMilli();
            entries.add(Json.obj("programId", Json.str(program, "programId"), "title", Json.str(program, "title"),
                    "programUrl", programUrl(program), "time", time));
        }
        entries.sort(Comparator.comparingLong((JsonObject entry) -> entry.get("time").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        Catalog.page(entries, call.intParam("page", 1, 1, 10000), call.intParam("pageSize", 20, 1, 100)).forEach(data::add);
        return ok(data);
    }

    /** A programme's recorded episodes, newest first, paged by page and pageSize. */
    private JsonObject history(Call call) {
        JsonObject program = program(call.param("programId"));
        if (program == null) {
            return fail("No such programme");
        }
        JsonArray data = new JsonArray();
        for (Airing airing : Catalog.page(episodes(program), call.intParam("page", 1, 1, 10000),
                call.intParam("pageSize", 20, 1, 100))) {
            data.add(episode(airing));
        }
        return ok(data);
    }

    /** The day's schedule (day = yyyy-MM-dd, today by default), earliest first. */
    private JsonObject schedule(Call call) {
        LocalDate day;
        try {
            day = call.param("day").isEmpty() ? LocalDate.now(Catalog.BEIJING) : LocalDate.parse(call.param("day"), DAY);
        } catch (DateTimeParseException e) {
            return fail("day must be written yyyy-MM-dd");
        }
        JsonArray data = new JsonArray();
        for (Airing airing : airingsOn(day)) {
            data.add(Json.obj("programId", Json.str(airing.program, "programId"),
                    "categoryId", Json.str(airing.program, "categoryId"),
                    "title", Json.str(airing.program, "title"), "info", Json.str(airing.program, "info"),
                    "day", DAY.format(day), "startTime", airing.start.toLocalTime().toString(),
                    "endTime", airing.end.toLocalTime().toString(), "time", span(airing),
                    "programUrl", programUrl(airing.program)));
        }
        return ok(data);
    }

    /** The share card of one episode, named by programId and day (yyyy-MM-dd) or by its mediaUrl. */
    private JsonObject share(Call call) {
        for (JsonElement element : catalog.radio.getAsJsonArray("programs")) {
            for (Airing airing : episodes(element.getAsJsonObject())) {
                JsonObject episode = episode(airing);
                boolean byDay = Json.str(airing.program, "programId").equals(call.param("programId"))
                        && DAY.format(airing.start).equals(call.param("day"));
                if (byDay || (!call.param("mediaUrl").isEmpty() && Json.str(episode, "mediaUrl").equals(call.param("mediaUrl")))) {
                    episode.addProperty("picUrl", catalog.server + "/img/program-" + Json.str(airing.program, "programId") + ".png");
                    return ok(episode);
                }
            }
        }
        return fail("No such recording");
    }

    /** /radio/ID.html, a programme's page, and /radio/ID/yyyyMMdd.html, an episode's. */
    private boolean page(Call call) throws IOException {
        String[] parts = call.path.substring(1).split("/");
        if (!"radio".equals(parts[0]) || parts.length < 2 || parts.length > 3 || !call.path.endsWith(".html")) {
            return false;
        }
        String last = parts[parts.length - 1];
        JsonObject program = program(parts.length == 2 ? last.substring(0, last.length() - 5) : parts[1]);
        if (program == null) {
            return false;
        }
        String title = Json.str(program, "title");
        if (parts.length == 2) {
            StringBuilder body = new StringBuilder("<p>" + Media.html(Json.str(program, "info")) + "</p><ul>");
            for (Airing airing : episodes(program).subList(0, Math.min(10, episodes(program).size()))) {
                body.append("<li><a href=\"").append(Media.html(episodeUrl(airing))).append("\">")
                        .append(DAY.format(airing.start)).append(' ').append(span(airing)).append("</a></li>");
            }
            call.text(200, "text/html; charset=utf-8", Media.page(title, body.append("</ul>").toString()));
            return true;
        }
        for (Airing airing : episodes(program)) {
            if (COMPACT_DAY.format(airing.start).equals(last.substring(0, last.length() - 5))) {
                call.text(200, "text/html; charset=utf-8", Media.page(title + ": " + topic(airing),
                        "<p class=\"meta\">" + DAY.format(airing.start) + " " + span(airing) + "</p><audio controls src=\""
                                + Media.html(mediaUrl(airing)) + "\"></audio>"));
                return true;
            }
        }
        return false;
    }

    // ---- schedule arithmetic ----

    private JsonObject program(String programId) {
        for (JsonElement element : catalog.radio.getAsJsonArray("programs")) {
            if (Json.str(element.getAsJsonObject(), "programId").equals(programId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every programme's airings on one day, earliest first. */
    private List<Airing> airingsOn(LocalDate day) {
        List<Airing> airings = new ArrayList<>();
        for (JsonElement element : catalog.radio.getAsJsonArray("programs")) {
            airings.addAll(airings(element.getAsJsonObject(), day));
        }
        airings.sort(Comparator.comparing(airing -> airing.start));
        return airings;
    }

    private static List<Airing> airings(JsonObject program, LocalDate day) {
        List<Airing> airings = new ArrayList<>();
        JsonArray slots = Json.arr(program, "slots");
        for (int i = 0; i < slots.size(); i++) {
            JsonObject slot = slots.get(i).getAsJsonObject();
            for (JsonElement weekday : Json.arr(slot, "days")) {
                if (weekday.getAsInt() == day.getDayOfWeek().getValue()) {
                    airings.add(new Airing(program, day.atTime(LocalTime.parse(Json.str(slot, "start"))),
                            day.atTime(LocalTime.parse(Json.str(slot, "end"))), i));
                }
            }
        }
        return airings;
    }

    /** The programme's airings that ended within archiveDays, newest first. */
    private List<Airing> episodes(JsonObject program) {
        LocalDateTime now = LocalDateTime.now(Catalog.BEIJING);
        List<Airing> episodes = new ArrayList<>();
        for (int back = 0; back < Json.num(catalog.radio, "archiveDays"); back++) {
            List<Airing> day = airings(program, now.toLocalDate().minusDays(back));
            day.sort(Comparator.comparing((Airing airing) -> airing.start).reversed());
            for (Airing airing : day) {
                if (!airing.end.isAfter(now)) {
                    episodes.add(airing);
                }
            }
        }
        return episodes;
    }

    /** An episode as HistoryPlaybackEntity reads it. */
    private JsonObject episode(Airing airing) {
        return Json.obj("programId", Json.str(airing.program, "programId"),
                "programTitle", Json.str(airing.program, "title"), "title", topic(airing),
                "day", DAY.format(airing.start), "time", span(airing), "mediaUrl", mediaUrl(airing),
                "programUrl", episodeUrl(airing), "type", 1);
    }

    private static String topic(Airing airing) {
        JsonArray topics = Json.arr(airing.program, "topics");
        return topics.size() == 0 ? Json.str(airing.program, "title")
                : topics.get(Math.floorMod(airing.start.toLocalDate().toEpochDay() + airing.slot, topics.size())).getAsString();
    }

    private static String span(Airing airing) {
        return airing.start.toLocalTime() + " - " + airing.end.toLocalTime();
    }

    private String mediaUrl(Airing airing) {
        return catalog.server + "/media/tone/e" + Json.str(airing.program, "programId") + "-"
                + COMPACT_DAY.format(airing.start) + "/" + Json.num(catalog.radio, "episodeSeconds") + ".wav";
    }

    private String episodeUrl(Airing airing) {
        return catalog.server + "/radio/" + Json.str(airing.program, "programId") + "/" + COMPACT_DAY.format(airing.start) + ".html";
    }

    private String programUrl(JsonObject program) {
        return catalog.server + "/radio/" + Json.str(program, "programId") + ".html";
    }

    private static JsonObject ok(JsonElement data) {
        return Json.obj("status", "1", "message", "", "data", data);
    }

    private static JsonObject fail(String message) {
        return Json.obj("status", "0", "message", message);
    }
}
