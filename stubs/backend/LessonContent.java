// Backend stand-in: lessons, topics and screens read from the first commit's screen packages, and the lesson XML and 7z archive built from them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * The catalog comes from the packages com/bradenor/dalbetro/interaction/gNN/sNN/lNN/tNN/scNN under the
 * source folder (system property backend.src, else src/main/java of the project folder), or else from
 * screens-g09.txt in the data folder (backend.data, else stubs/backend of the project folder).
 * Lesson ids follow the ranges the app's code names (LessonItemClickListener, MSConstants.gradeOf):
 * grade 9 subject 2 = 100 + n, subject 1 = 300 + n; grade 10 s02 = 200 + n, s01 = 500 + n; grade 7
 * s02 = 400 + n, s01 = 800 + n; grade 8 s02 = 16 + n, s01 = 39 + n. Topic = lesson*100 + topic number
 * (11301), screen = topic*100 + screen number (1130105).
 * A lesson archive (7z, as ContentExtractTask reads) holds, relative to msdata/CBSE/GG/0S where it is
 * unpacked: LL/SLEAVE/data/struct.xml, LL/SLEAVE/index.html and LL/AST/GFX/tTT_scNN.png (placeholders) -
 * the folders LessonArguments.buildLessonPath and MediaHelper.getSleavePath/getAstPath name.
 */
final class LessonContent {

    static final String PACKAGE = "com.bradenor.dalbetro.interaction";
    private static final Pattern SCREEN = Pattern.compile("g(\\d\\d)/s(\\d\\d)/l(\\d\\d)/t(\\d\\d)/sc(\\d\\d)");

    /** "g/s/l/t/sc" keys (numbers) to the screen's main class simple name ("" when unknown). */
    private final TreeMap<Long, String> screens = new TreeMap<>();
    private final Map<String, byte[]> archives = new ConcurrentHashMap<>();
    final String origin;
    /** The interaction packages' folder the catalog was read from; null when it came from screens-g09.txt. */
    private Path sourceRoot;

    LessonContent() {
        Path project = projectDir();
        String src = System.getProperty("backend.src", project.resolve("src/main/java").toString());
        Path root = Paths.get(src, "com", "bradenor", "dalbetro", "interaction");
        String found = null;
        if (Files.isDirectory(root)) {
            try (Stream<Path> walk = Files.walk(root, 5)) {
                walk.filter(Files::isDirectory).forEach(dir -> {
                    String rel = root.relativize(dir).toString().replace(File.separatorChar, '/');
                    Matcher m = SCREEN.matcher(rel);
                    if (m.matches()) {
                        screens.put(key(m), mainClass(dir));
                    }
                });
                found = root.toString();
                sourceRoot = root;
            } catch (IOException e) {
                screens.clear();
            }
        }
        if (screens.isEmpty()) {
            Path list = Paths.get(System.getProperty("backend.data", project.resolve("stubs/backend").toString()), "screens-g09.txt");
            try {
                // one topic a line: "g09/s02/l09/t04 sc02=ClassName sc03=ClassName"
                for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
                    String[] words = line.trim().split("\\s+");
                    if (line.startsWith("#") || words.length < 2) {
                        continue;
                    }
                    for (int i = 1; i < words.length; i++) {
                        String[] screen = words[i].split("=", 2);
                        Matcher m = SCREEN.matcher(words[0] + "/" + screen[0]);
                        if (m.matches()) {
                            screens.put(key(m), screen.length > 1 ? screen[1] : "");
                        }
                    }
                }
                found = list.toString();
            } catch (IOException e) {
                found = "none";
            }
        }
        origin = found;
    }

    /** The working folder when it holds stubs/backend, else the project folder above these classes (target/classes). */
    private static Path projectDir() {
        Path cwd = Paths.get("").toAbsolutePath();
        if (Files.isDirectory(cwd.resolve("stubs/backend"))) {
            return cwd;
        }
        try {
            Path p = Paths.get(LessonContent.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) {
                if (Files.isDirectory(p.resolve("stubs/backend"))) {
                    return p;
                }
            }
        } catch (Exception e) {
            // no code source: the working folder it is
        }
        return cwd;
    }

    private static long key(Matcher m) {
        long k = 0;
        for (int i = 1; i <= 5; i++) {
            k = k * 100 + Integer.parseInt(m.group(i));
        }
        return k;
    }

    /** The screen's own class: the largest .java file that is not ViewGenerator. */
    private static String mainClass(Path dir) {
        String best = "";
        long size = -1;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".java") && !name.equals("ViewGenerator.java") && !name.contains("$")) {
                    long s = Files.size(f);
                    if (s > size) {
                        size = s;
                        best = name.substring(0, name.length() - 5);
                    }
                }
            }
        } catch (IOException e) {
            return best;
        }
        return best;
    }

    private static int part(long key, int index) {
        // index 0 = grade ... 4 = screen
        long k = key;
        for (int i = 4; i > index; i--) {
            k /= 100;
        }
        return (int) (k % 100);
    }

    private static final int[][] BASES = {{7, 2, 400}, {7, 1, 800}, {8, 2, 16}, {8, 1, 39}, {9, 2, 100}, {9, 1, 300},
            {10, 2, 200}, {10, 1, 500}};

    static int lessonId(int grade, int subject, int lesson) {
        for (int[] b : BASES) {
            if (b[0] == grade && b[1] == subject) {
                return b[2] + lesson;
            }
        }
        return grade * 1000 + subject * 100 + lesson;
    }

    /** {grade, subject, lesson} of a lesson id present in the catalog, or null. */
    int[] gsl(int lessonId) {
        for (long k : screens.keySet()) {
            int g = part(k, 0), s = part(k, 1), l = part(k, 2);
            if (lessonId(g, s, l) == lessonId) {
                return new int[] {g, s, l};
            }
        }
        return null;
    }

    static String two(int n) {
        return n < 10 ? "0" + n : Integer.toString(n);
    }

    /** Words of a class name: "ThirdLawOfMotion" gives "Third Law Of Motion". */
    static String words(String className) {
        if (className.startsWith("CustomView")) {
            return ""; // a generic view class names nothing
        }
        return className.replaceAll("([a-z0-9])([A-Z])", "$1 $2").replace('_', ' ').trim();
    }

    int count() {
        return screens.size();
    }

    /** Lesson numbers of a grade and subject. */
    TreeSet<Integer> lessons(int grade, int subject) {
        TreeSet<Integer> out = new TreeSet<>();
        for (long k : screens.keySet()) {
            if (part(k, 0) == grade && part(k, 1) == subject) {
                out.add(part(k, 2));
            }
        }
        return out;
    }

    TreeSet<Integer> topics(int grade, int subject, int lesson) {
        TreeSet<Integer> out = new TreeSet<>();
        for (long k : screens.keySet()) {
            if (part(k, 0) == grade && part(k, 1) == subject && part(k, 2) == lesson) {
                out.add(part(k, 3));
            }
        }
        return out;
    }

    /** Screen number to class name for one topic. */
    TreeMap<Integer, String> screens(int grade, int subject, int lesson, int topic) {
        TreeMap<Integer, String> out = new TreeMap<>();
        for (Map.Entry<Long, String> e : screens.entrySet()) {
            long k = e.getKey();
            if (part(k, 0) == grade && part(k, 1) == subject && part(k, 2) == lesson && part(k, 3) == topic) {
                out.put(part(k, 4), e.getValue());
            }
        }
        return out;
    }

    /** Subjects present for a grade. */
    TreeSet<Integer> subjects(int grade) {
        TreeSet<Integer> out = new TreeSet<>();
        for (long k : screens.keySet()) {
            if (part(k, 0) == grade) {
                out.add(part(k, 1));
            }
        }
        return out;
    }

    JsonObject lessonJson(int grade, int subject, int lesson) {
        JsonObject o = new JsonObject();
        int id = lessonId(grade, subject, lesson);
        o.addProperty("id", id);
        o.addProperty("old_record_id", id);
        o.addProperty("lesson_num", lesson);
        o.addProperty("lesson_name", "Lesson " + two(lesson));
        o.addProperty("subject_id", subject);
        o.addProperty("class_id", grade);
        o.addProperty("bg_image", "");
        o.addProperty("topic_count", topics(grade, subject, lesson).size());
        return o;
    }

    JsonArray topicsJson(int lessonId) {
        JsonArray out = new JsonArray();
        int[] id = gsl(lessonId);
        if (id == null) {
            return out;
        }
        int grade = id[0], subject = id[1], lesson = id[2];
        for (int t : topics(grade, subject, lesson)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", lessonId * 100 + t);
            o.addProperty("lesson_id", lessonId);
            o.addProperty("topic_num", t);
            TreeMap<Integer, String> sc = screens(grade, subject, lesson, t);
            String first = sc.isEmpty() ? "" : sc.firstEntry().getValue();
            o.addProperty("topic_name", words(first).isEmpty() ? "Topic " + two(t) : words(first));
            o.addProperty("screen_count", sc.size());
            out.add(o);
        }
        return out;
    }

    /** The topic's name from the catalog, "Topic NN" when the catalog has no such topic. */
    String topicName(int topicId) {
        for (com.google.gson.JsonElement t : topicsJson(topicId / 100)) {
            if (t.getAsJsonObject().get("id").getAsInt() == topicId) {
                return t.getAsJsonObject().get("topic_name").getAsString();
            }
        }
        return "Topic " + two(topicId % 100);
    }

    /**
     * Screens of a topic id as content rows of the form the content list reads: every number from 1 to the topic's last, as
     * ScreenBrowseActivity names a screen's class by its position + 1. A number without an interaction package is a sleeve
     * page ("s"), as in csv/screen_9.csv.
     */
    JsonArray screensJson(int topicId, String baseUrl) {
        int lessonId = topicId / 100, t = topicId % 100;
        JsonArray out = new JsonArray();
        int[] id = gsl(lessonId);
        if (id == null) {
            return out;
        }
        int grade = id[0], subject = id[1], lesson = id[2];
        TreeMap<Integer, String> own = screens(grade, subject, lesson, t);
        TreeMap<Integer, String> all = new TreeMap<>();
        for (int sc = 1; !own.isEmpty() && sc <= own.lastKey(); sc++) {
            all.put(sc, own.getOrDefault(sc, ""));
        }
        for (Map.Entry<Integer, String> e : all.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("screen_type", own.containsKey(e.getKey()) ? "l" : "s");
            o.addProperty("id", topicId * 100 + e.getKey());
            o.addProperty("screen_num", e.getKey());
            o.addProperty("class_id", grade);
            o.addProperty("subject_id", subject);
            o.addProperty("lesson_id", lessonId);
            o.addProperty("topic_id", topicId);
            o.addProperty("content_type", 2);
            o.addProperty("title", words(e.getValue()).isEmpty() ? "Screen " + two(e.getKey()) : words(e.getValue()));
            o.addProperty("class_name", className(grade, subject, lesson, t, e.getKey()));
            o.addProperty("path", baseUrl + "content/" + zipName(grade, subject, lesson) + ".7z");
            o.addProperty("zipPath", zipName(grade, subject, lesson) + ".7z");
            o.addProperty("encryptionKey", "");
            out.add(o);
        }
        return out;
    }

    static String className(int g, int s, int l, int t, int sc) {
        return PACKAGE + ".g" + two(g) + ".s" + two(s) + ".l" + two(l) + ".t" + two(t) + ".sc" + two(sc) + ".ViewGenerator";
    }

    static String zipName(int grade, int subject, int lesson) {
        return "g" + two(grade) + "s" + two(subject) + "l" + two(lesson);
    }

    String zipName(int lessonId) {
        int[] id = gsl(lessonId);
        return id == null ? String.valueOf(lessonId) : zipName(id[0], id[1], id[2]);
    }

    /** Lesson id from "g09s02l13", "cbse_g09_s02_l13" or the id itself ("113"); -1 when none. */
    static int parseLesson(String name) {
        Matcher m = Pattern.compile("g(\\d\\d)_?s(\\d\\d)_?l(\\d\\d)").matcher(name);
        if (m.find()) {
            return lessonId(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        Matcher d = Pattern.compile("(\\d+)").matcher(name);
        return d.find() ? Integer.parseInt(d.group(1)) : -1;
    }

    /** struct.xml of a lesson: settings/@startwith (read by ScreenFragment.readStartModule), then one module a topic. */
    String structXml(int lessonId) {
        int[] id = gsl(lessonId);
        if (id == null) {
            return null;
        }
        int grade = id[0], subject = id[1], lesson = id[2];
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        x.append("<course grade=\"").append(two(grade)).append("\" subject=\"").append(two(subject))
                .append("\" lesson=\"").append(two(lesson)).append("\" lessonId=\"").append(lessonId).append("\">\n");
        TreeSet<Integer> topics = topics(grade, subject, lesson);
        x.append("  <settings startwith=\"module").append(topics.isEmpty() ? "01" : two(topics.first())).append("\"/>\n");
        for (int t : topics) {
            x.append("  <module id=\"module").append(two(t)).append("\" topic=\"").append(two(t))
                    .append("\" topicId=\"").append(lessonId * 100 + t).append("\">\n");
            for (Map.Entry<Integer, String> e : screens(grade, subject, lesson, t).entrySet()) {
                x.append("    <screen num=\"").append(two(e.getKey())).append("\" id=\"").append((lessonId * 100 + t) * 100 + e.getKey())
                        .append("\" type=\"i\" class=\"").append(className(grade, subject, lesson, t, e.getKey()))
                        .append("\" name=\"").append(words(e.getValue())).append("\"/>\n");
            }
            x.append("  </module>\n");
        }
        return x.append("</course>\n").toString();
    }

    /** The lesson archive (7z), built once per lesson; null when the catalog has no such lesson. */
    byte[] archive(int lessonId) {
        if (gsl(lessonId) == null) {
            return null;
        }
        return archives.computeIfAbsent(zipName(lessonId), k -> buildArchive(lessonId));
    }

    /**
     * Entries are relative to files/msdata/CBSE/GG/0S, where ContentExtractTask unpacks a lesson:
     * LL/SLEAVE/data/struct.xml, LL/SLEAVE/index.html and LL/AST/GFX/tTT_scNN.png placeholders.
     */
    private byte[] buildArchive(int lessonId) {
        int[] id = gsl(lessonId);
        int grade = id[0], subject = id[1], lesson = id[2];
        String dir = two(lesson) + "/";
        Map<String, byte[]> entries = new java.util.LinkedHashMap<>();
        entries.put(dir + "SLEAVE/data/struct.xml", structXml(lessonId).getBytes(StandardCharsets.UTF_8));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(zipName(lessonId)).append("</title></head><body><h1>Lesson ").append(two(lesson)).append("</h1><ul>");
        byte[] png = ART;
        for (int t : topics(grade, subject, lesson)) {
            for (Map.Entry<Integer, String> e : screens(grade, subject, lesson, t).entrySet()) {
                String name = "t" + two(t) + "_sc" + two(e.getKey());
                entries.put(dir + "AST/GFX/" + name + ".png", png);
                html.append("<li id=\"").append(name).append("\">").append(words(e.getValue())).append("</li>");
            }
        }
        entries.put(dir + "SLEAVE/index.html", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        // the sleeve screens' page (CustomViewSleave: SLEAVE/shell/interface.html?module=..&page=..): it shows the
        // page the app's bridge names (androidAppProxy.pagetoload) and loads the page and_loadpage(n) asks for
        entries.put(dir + "SLEAVE/shell/interface.html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + zipName(lessonId)
                + "</title><script>function and_loadpage(n){document.getElementById('page').textContent='page '+n;}"
                + "window.onload=function(){var p=window.androidAppProxy?androidAppProxy.pagetoload():location.search;"
                + "document.getElementById('page').textContent=p;};</script></head><body><h1 id=\"page\"></h1></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        screenAssets(grade, subject, lesson, dir, png, entries);
        return sevenZip(entries);
    }

    private static final Pattern LITERAL = Pattern.compile("\"([A-Za-z0-9][A-Za-z0-9_.]{1,60})\"");
    /** An atlas key, also with line comments between the asset type and the key. */
    private static final Pattern ATLAS = Pattern.compile("(?:getAssetFile\\(\\s*(?:6|MediaHelper\\.ASSET_TYPE_ATLAS)\\s*,|getAtlasFile\\()(?:\\s|//[^\\n]*)*\"([\\w-]+)\"");
    /** A bitmap font loaded through getAssetFile(ASSET_TYPE_BITMAP, key): LL/GFX/BITMAP_FONT/<key>.fnt. */
    private static final Pattern BITMAP_FONT = Pattern.compile("getAssetFile\\(\\s*(?:7|MediaHelper\\.ASSET_TYPE_BITMAP)\\s*,(?:\\s|//[^\\n]*)*\"([\\w-]+)\"");
    private static final Pattern JPG = Pattern.compile("(?:getJpgFile|loadJpgBitmap)\\(\\s*\"(\\w+)\"");
    /** A JPG loaded by a name the code passes in (a helper's parameter): each name-like literal of that file may be one. */
    private static final Pattern JPG_BY_NAME = Pattern.compile("(?:getJpgFile|loadJpgBitmap)\\(\\s*[A-Za-z_]");
    private static final Pattern PARTICLE = Pattern.compile("getAssetFile\\(\\s*(?:9|MediaHelper\\.ASSET_TYPE_PARTICLE)\\s*,\\s*\"(\\w+)\"");
    /** A scene2d skin (STYLE/<key>.json) and the fonts its file asks the skin for by name. */
    private static final Pattern SKIN = Pattern.compile("getAssetFile\\(\\s*(?:8|MediaHelper\\.ASSET_TYPE_STYLE)\\s*,\\s*\"(\\w+)\"");
    private static final Pattern SKIN_FONT = Pattern.compile("(?:get\\(\\s*\"([\\w-]+)\"\\s*,\\s*BitmapFont\\.class|getFont\\(\\s*\"([\\w-]+)\")");
    /** The skins' font (BMFont text): a space and a few 8x8 letters on one page. */
    private static final String SKIN_FNT = "info face=\"placeholder\" size=16 bold=0 italic=0 charset=\"\" unicode=0 stretchH=100 smooth=1 aa=1 padding=0,0,0,0 spacing=1,1\n"
            + "common lineHeight=16 base=13 scaleW=64 scaleH=64 pages=1 packed=0\n"
            + "page id=0 file=\"placeholder_font.png\"\n"
            + "chars count=4\n"
            + "char id=32 x=0 y=0 width=0 height=0 xoffset=0 yoffset=0 xadvance=4 page=0 chnl=0\n"
            + "char id=77 x=0 y=0 width=8 height=8 xoffset=0 yoffset=4 xadvance=9 page=0 chnl=0\n"
            + "char id=88 x=0 y=0 width=8 height=8 xoffset=0 yoffset=4 xadvance=9 page=0 chnl=0\n"
            + "char id=120 x=0 y=0 width=8 height=8 xoffset=0 yoffset=4 xadvance=9 page=0 chnl=0\n";
    /** The placeholder particle effect (ParticleEffect's text format): one emitter drawing particle.png. */
    private static final byte[] PARTICLE_EFFECT = particleEffect();

    private static byte[] particleEffect() {
        com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter = new com.badlogic.gdx.graphics.g2d.ParticleEmitter();
        emitter.setName("placeholder");
        com.badlogic.gdx.utils.Array<String> images = new com.badlogic.gdx.utils.Array<>();
        images.add("particle.png");
        emitter.setImagePaths(images);
        emitter.setMaxParticleCount(20);
        emitter.getEmission().setHigh(10);
        emitter.getLife().setHigh(500);
        java.io.StringWriter text = new java.io.StringWriter();
        try {
            emitter.save(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
    private static final Pattern AUDIO_KEY = Pattern.compile("cbse_g(\\d\\d)_s(\\d\\d)_l(\\d\\d)_\\w+");
    /** One silent MPEG-1 layer III frame (128 kbit/s, 44.1 kHz): the placeholder for a screen's audio clip. */
    private static final byte[] SILENT_MP3 = silentMp3();

    private static byte[] silentMp3() {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        return frame;
    }
    private static final Pattern REGION = Pattern.compile("(?:findRegions?|createSprites?|createPatch)\\(\\s*\"([^\"]+)\"(?:\\s*,\\s*([^)]*?)\\s*)?\\)");
    /** A name-like literal that the code extends with a number at run time. */
    private static final Pattern PREFIX = Pattern.compile("\"([A-Za-z0-9][A-Za-z0-9_.]{1,60})\"\\s*(?:\\+\\s*[^\"\\s]|\\)\\s*\\.append\\()"
            + "|concatInt\\(\\s*\"([A-Za-z0-9][A-Za-z0-9_.]{1,60})\"");
    /** A region name built at run time from a plain word (findRegion(newBuilder("light").append(i + 1) ...)): the word with 0-99. */
    private static final Pattern REGION_BUILT = Pattern.compile("(?:findRegions?|createSprites?|createPatch)\\(\\s*(?:\\w+\\.)?newBuilder\\(\\s*\"(\\w+)\"");
    /** A texture split into frames of constant size: TextureRegion.split(texture, WIDTH, HEIGHT). */
    private static final Pattern SPLIT = Pattern.compile("TextureRegion\\.split\\(\\s*(\\w+)\\s*,\\s*(\\w+)\\s*,\\s*(\\w+)\\s*\\)");
    /** Indexes an atlas region gets when the code asks for it by an index computed at run time (frames in a loop). */
    private static final int RUN_TIME_INDEXES = 100;

    /** A name handed straight to a loader of the lesson's art: also a plain word ("tap"), one with a dash ("t2-30") or a space ("t2_3_1 c"). */
    private static final Pattern LOADED = Pattern.compile("(?:getTexture|loadTexture|getPngFile|getFile|loadImage)\\(\\s*\"(\\w[\\w -]*)\"");
    /** An audio key, which names its lesson: cbse_gGG_sSS_lLL_... */
    private static final Pattern LESSON_KEY = Pattern.compile("cbse_g(\\d\\d)_s(\\d\\d)_l(\\d\\d)_");
    /** Source files outside the interaction packages that name one lesson's audio keys, by "gg/ss/ll"; read once. */
    private Map<String, List<Path>> movedOut;

    /**
     * A screen's own classes that the shrunk build moved out of its package (a libGDX game and its assets class under
     * app/ ...): the source files outside the interaction packages whose audio keys name this lesson and no other.
     */
    private synchronized List<Path> movedOut(int grade, int subject, int lesson) {
        if (movedOut == null) {
            movedOut = new TreeMap<>();
            Path src = sourceRoot.getParent().getParent().getParent().getParent();
            try (Stream<Path> walk = Files.walk(src)) {
                for (Path f : (Iterable<Path>) walk.filter(x -> !x.startsWith(sourceRoot)
                        && (x.toString().endsWith(".java") || x.toString().endsWith(".kt")))::iterator) {
                    TreeSet<String> named = new TreeSet<>();
                    Matcher k = LESSON_KEY.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                    while (k.find()) {
                        named.add(k.group(1) + "/" + k.group(2) + "/" + k.group(3));
                    }
                    if (named.size() == 1) {
                        movedOut.computeIfAbsent(named.first(), x -> new ArrayList<>()).add(f);
                    }
                }
            } catch (IOException e) {
                // none found: the lesson's own folder alone
            }
        }
        return movedOut.getOrDefault(two(grade) + "/" + two(subject) + "/" + two(lesson), new ArrayList<>());
    }

    /**
     * Placeholders for the art the lesson's screens load by name (MediaHelper.getResourcePath / getPngFile /
     * getAssetFile): every name-like string literal in the lesson's screen sources gets LL/GFX/<name>.png
     * (a 64x64 PNG), and an atlas loaded through getAssetFile(ASSET_TYPE_ATLAS, key) gets LL/GFX/ATLAS/<key>.atlas
     * with one 64x64 page and the regions its file asks for (at the index asked for: a number, or 0-99 for an index
     * computed at run time). A name built at run time from a literal and a number gets the literal with 0-99, as a
     * file and as a region of the atlases its file loads.
     */
    private void screenAssets(int grade, int subject, int lesson, String dir, byte[] png, Map<String, byte[]> entries) {
        if (sourceRoot == null) {
            return;
        }
        Path lessonDir = sourceRoot.resolve("g" + two(grade)).resolve("s" + two(subject)).resolve("l" + two(lesson));
        if (!Files.isDirectory(lessonDir)) {
            return;
        }
        TreeSet<String> names = new TreeSet<>();
        TreeSet<String> particles = new TreeSet<>();
        TreeSet<String> bitmapFonts = new TreeSet<>();
        TreeMap<String, TreeSet<String>> skins = new TreeMap<>();
        TreeMap<String, TreeSet<String>> atlases = new TreeMap<>();
        TreeSet<String> looseRegions = new TreeSet<>();
        TreeMap<String, byte[]> sheets = new TreeMap<>();
        try (Stream<Path> walk = Stream.concat(Files.walk(lessonDir), movedOut(grade, subject, lesson).stream())) {
            for (Path f : (Iterable<Path>) walk.filter(x -> x.toString().endsWith(".java") || x.toString().endsWith(".kt"))::iterator) {
                String code = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                Matcher m = LITERAL.matcher(code);
                while (m.find()) {
                    String n = m.group(1);
                    if ((n.indexOf('_') >= 0 || n.matches(".*\\d.*")) && !n.endsWith(".java")) {
                        names.add(n);
                    }
                }
                Matcher loaded = LOADED.matcher(code);
                while (loaded.find()) {
                    names.add(loaded.group(1));
                }
                Matcher j = JPG.matcher(code);
                while (j.find()) {
                    names.add(j.group(1) + ".jpg");
                }
                if (JPG_BY_NAME.matcher(code).find()) {
                    Matcher lit = LITERAL.matcher(code);
                    while (lit.find()) {
                        if (lit.group(1).indexOf('_') >= 0 && lit.group(1).indexOf('.') < 0) {
                            names.add(lit.group(1) + ".jpg");
                        }
                    }
                }
                Matcher sk = SKIN.matcher(code);
                while (sk.find()) {
                    TreeSet<String> fonts = skins.computeIfAbsent(sk.group(1), k -> new TreeSet<>());
                    fonts.add("default-font");
                    Matcher fn = SKIN_FONT.matcher(code);
                    while (fn.find()) {
                        fonts.add(fn.group(1) != null ? fn.group(1) : fn.group(2));
                    }
                }
                Matcher bf = BITMAP_FONT.matcher(code);
                while (bf.find()) {
                    bitmapFonts.add(bf.group(1));
                }
                Matcher pe = PARTICLE.matcher(code);
                while (pe.find()) {
                    particles.add(pe.group(1));
                }
                // names the code builds at run time from a literal and a number, also in two digits ("t1_03_boy_idle" + index,
                // newBuilder("t3_03_0").append(i + 3), concatInt("t3_03_", i)): the literal with 0-99
                TreeSet<String> built = new TreeSet<>();
                Matcher p = PREFIX.matcher(code);
                while (p.find()) {
                    String prefix = p.group(1) != null ? p.group(1) : p.group(2);
                    if (prefix.indexOf('_') >= 0 || prefix.matches(".*\\d.*")) {
                        for (int i = 0; i < RUN_TIME_INDEXES; i++) {
                            built.add(prefix + i);
                            built.add(prefix + String.format("%02d", i));
                        }
                    }
                }
                names.addAll(built);
                sheets(code, sheets);
                TreeSet<String> fileRegions = new TreeSet<>();
                Matcher rb = REGION_BUILT.matcher(code);
                while (rb.find()) {
                    for (int i = 0; i < RUN_TIME_INDEXES; i++) {
                        fileRegions.add(rb.group(1) + i + "\t-1");
                    }
                }
                Matcher r = REGION.matcher(code);
                while (r.find()) {
                    String index = r.group(2) == null ? "-1" : r.group(2).replace(" ", "");
                    if (index.matches("-?\\d+")) {
                        fileRegions.add(r.group(1) + "\t" + index);
                    } else {
                        fileRegions.add(r.group(1) + "\t-1");
                        for (int i = 0; i < RUN_TIME_INDEXES; i++) {
                            fileRegions.add(r.group(1) + "\t" + i);
                        }
                    }
                }
                Matcher a = ATLAS.matcher(code);
                boolean loadsAtlas = false;
                while (a.find()) {
                    loadsAtlas = true;
                    TreeSet<String> regions = atlases.computeIfAbsent(a.group(1), k -> new TreeSet<>());
                    for (String b : built) {
                        regions.add(b + "\t-1");
                    }
                    regions.addAll(fileRegions);
                }
                if (!loadsAtlas) {
                    looseRegions.addAll(fileRegions);
                }
            }
        } catch (IOException e) {
            return;
        }
        // regions asked for in a file that loads no atlas (a game class using its assets class's atlas): in each atlas
        for (TreeSet<String> regions : atlases.values()) {
            regions.addAll(looseRegions);
        }
        for (String n : names) {
            String file = n.endsWith(".png") || n.endsWith(".jpg") ? n : n + ".png";
            entries.putIfAbsent(dir + "GFX/" + file, png);
            // audio keys name their own chapter (MediaHelper.getMediaPath): cbse_gGG_sSS_lLL_...
            Matcher k = AUDIO_KEY.matcher(n);
            if (k.matches() && Integer.parseInt(k.group(1)) == grade && Integer.parseInt(k.group(2)) == subject) {
                entries.putIfAbsent(k.group(3) + "/AUD/" + n + ".mp3", SILENT_MP3);
            }
        }
        for (Map.Entry<String, byte[]> e : sheets.entrySet()) {
            entries.put(dir + "GFX/" + e.getKey() + ".png", e.getValue());
        }
        for (Map.Entry<String, TreeSet<String>> e : atlases.entrySet()) {
            StringBuilder atlas = new StringBuilder("\n").append(e.getKey()).append(".png\nsize: 64,64\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n");
            for (String region : e.getValue()) {
                String[] nameIndex = region.split("\t");
                atlas.append(nameIndex[0]).append("\n  rotate: false\n  xy: 0, 0\n  size: 64, 64\n  orig: 64, 64\n  offset: 0, 0\n  index: ")
                        .append(nameIndex[1]).append("\n");
            }
            entries.put(dir + "GFX/ATLAS/" + e.getKey() + ".atlas", atlas.toString().getBytes(StandardCharsets.UTF_8));
            entries.put(dir + "GFX/ATLAS/" + e.getKey() + ".png", png);
        }
        // skins: each font the code asks for (the placeholder font) and a "default" label style in white
        for (Map.Entry<String, TreeSet<String>> e : skins.entrySet()) {
            StringBuilder json = new StringBuilder("{\n\"com.badlogic.gdx.graphics.g2d.BitmapFont\": {");
            String sep = "";
            for (String font : e.getValue()) {
                json.append(sep).append("\n  \"").append(font).append("\": { \"file\": \"placeholder_font.fnt\" }");
                sep = ",";
            }
            json.append("\n},\n\"com.badlogic.gdx.graphics.Color\": { \"white\": { \"r\": 1, \"g\": 1, \"b\": 1, \"a\": 1 } },\n")
                    .append("\"com.badlogic.gdx.scenes.scene2d.ui.Label$LabelStyle\": { \"default\": { \"font\": \"default-font\", \"fontColor\": \"white\" } }\n}\n");
            entries.put(dir + "STYLE/" + e.getKey() + ".json", json.toString().getBytes(StandardCharsets.UTF_8));
            entries.putIfAbsent(dir + "STYLE/placeholder_font.fnt", SKIN_FNT.getBytes(StandardCharsets.UTF_8));
            entries.putIfAbsent(dir + "STYLE/placeholder_font.png", ART);
        }
        // bitmap fonts: the placeholder font under each key, its page beside it
        for (String font : bitmapFonts) {
            entries.putIfAbsent(dir + "GFX/BITMAP_FONT/" + font + ".fnt", SKIN_FNT.getBytes(StandardCharsets.UTF_8));
            entries.putIfAbsent(dir + "GFX/BITMAP_FONT/placeholder_font.png", ART);
        }
        // particle effects: ParticleEffect.load(GFX/PARTICAL/<key>.p, GFX/PARTICAL), its image beside it
        for (String p : particles) {
            entries.put(dir + "GFX/PARTICAL/" + p + ".p", PARTICLE_EFFECT);
            entries.putIfAbsent(dir + "GFX/PARTICAL/particle.png", png);
        }
    }

    /**
     * Sprite sheets a file splits into frames: texture = ...("name"); TextureRegion.split(texture, W, H), W and H int
     * constants of the file, then loops over the frames (tmp[i][0] for i < ROWS, or tmp[i][j] for j < COLS inside it). The
     * sheet's placeholder is a plain PNG of COLS x ROWS frames, so each frame the code takes is there.
     */
    private static void sheets(String code, Map<String, byte[]> sheets) {
        Matcher s = SPLIT.matcher(code);
        while (s.find()) {
            Matcher name = Pattern.compile("\\b" + s.group(1) + "\\s*=\\s*[\\w.]+\\(\\s*\"(\\w+)\"\\s*\\)").matcher(code);
            Integer w = constant(code, s.group(2)), h = constant(code, s.group(3));
            if (!name.find() || w == null || h == null) {
                continue;
            }
            // the loop bounds in the lines after the split: rows, then (a nested loop) columns
            String after = code.substring(s.end(), Math.min(code.length(), s.end() + 400));
            Matcher bound = Pattern.compile("<\\s*(\\w+)\\s*;").matcher(after);
            int rows = 1, cols = 1;
            if (bound.find() && constant(code, bound.group(1)) != null) {
                rows = constant(code, bound.group(1));
                int close = after.indexOf('}', bound.end());
                if (bound.find() && bound.start() < close && constant(code, bound.group(1)) != null) {
                    cols = constant(code, bound.group(1));
                }
            }
            sheets.put(name.group(1), placeholderPng(w * cols, h * rows));
        }
    }

    /** The value of an int constant the file declares (NAME = 512), or of a number written out. */
    private static Integer constant(String code, String name) {
        if (name.matches("\\d+")) {
            return Integer.parseInt(name);
        }
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\\d+)\\s*[;,]").matcher(code);
        return m.find() ? Integer.parseInt(m.group(1)) : null;
    }

    /** A 7z archive of the (non-empty) entries, stored with the Copy method, one folder, no encryption. */
    static byte[] sevenZip(Map<String, byte[]> entries) {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        for (byte[] data : entries.values()) {
            packed.write(data, 0, data.length);
        }
        ByteArrayOutputStream h = new ByteArrayOutputStream();
        h.write(0x01); // Header
        h.write(0x04); // MainStreamsInfo
        h.write(0x06); // PackInfo: pack position 0, one pack stream
        number(h, 0);
        number(h, 1);
        h.write(0x09);
        number(h, packed.size());
        h.write(0x00);
        h.write(0x07); // UnpackInfo: one folder with one Copy coder
        h.write(0x0B);
        number(h, 1);
        h.write(0x00);
        number(h, 1);
        h.write(0x01); // coder flags: 1-byte id, simple
        h.write(0x00); // Copy
        h.write(0x0C);
        number(h, packed.size());
        h.write(0x00);
        h.write(0x08); // SubStreamsInfo: one stream a file
        h.write(0x0D);
        number(h, entries.size());
        h.write(0x09);
        int i = 0;
        for (byte[] data : entries.values()) {
            if (++i < entries.size()) {
                number(h, data.length);
            }
        }
        h.write(0x00);
        h.write(0x00);
        h.write(0x05); // FilesInfo: names
        number(h, entries.size());
        ByteArrayOutputStream names = new ByteArrayOutputStream();
        names.write(0x00);
        for (String name : entries.keySet()) {
            byte[] n = (name + "\0").getBytes(StandardCharsets.UTF_16LE);
            names.write(n, 0, n.length);
        }
        h.write(0x11);
        number(h, names.size());
        h.write(names.toByteArray(), 0, names.size());
        h.write(0x00);
        h.write(0x00);
        byte[] header = h.toByteArray();
        java.nio.ByteBuffer start = java.nio.ByteBuffer.allocate(20).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        start.putLong(packed.size()).putLong(header.length).putInt((int) crc(header));
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(32 + packed.size() + header.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        out.put(new byte[] {'7', 'z', (byte) 0xBC, (byte) 0xAF, 0x27, 0x1C, 0, 4});
        out.putInt((int) crc(start.array()));
        out.put(start.array()).put(packed.toByteArray()).put(header);
        return out.array();
    }

    /** The 7z variable-length number. */
    private static void number(ByteArrayOutputStream out, long value) {
        int first = 0, mask = 0x80, i;
        for (i = 0; i < 8; i++) {
            if (value < (1L << (7 * (i + 1)))) {
                first |= (int) (value >>> (8 * i));
                break;
            }
            first |= mask;
            mask >>>= 1;
        }
        out.write(first);
        for (; i > 0; i--) {
            out.write((int) (value & 0xFF));
            value >>>= 8;
        }
    }

    private static long crc(byte[] data) {
        java.util.zip.CRC32 c = new java.util.zip.CRC32();
        c.update(data);
        return c.getValue();
    }

    /** A 1x1 grey PNG, the placeholder for assets the first commit does not hold. */
    static byte[] placeholderPng() {
        return placeholderPng(1);
    }

    /**
     * The lessons' placeholder art and atlas page: a plain square of the placeholder grey, 64 pixels a side. Screens
     * size Box2D outlines by their sprites, and Box2D refuses a polygon whose points lie closer than its slop (as
     * those of a 1x1 image scaled to world units do).
     */
    private static final byte[] ART = placeholderPng(64);

    static byte[] placeholderPng(int side) {
        return placeholderPng(side, side);
    }

    static byte[] placeholderPng(int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                img.setRGB(x, y, 0xCCCCCC);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    List<Integer> allLessonIds(int grade) {
        List<Integer> out = new ArrayList<>();
        for (int s : subjects(grade)) {
            for (int l : lessons(grade, s)) {
                out.add(lessonId(grade, s, l));
            }
        }
        return out;
    }
}
