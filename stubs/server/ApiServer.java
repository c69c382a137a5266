// Stand-in for the institute's API server, which can't be had here. It answers the paths that the
// app calls under ApplicationConstant.BASE_URL, from the seed data in seed.txt and from what the
// app sends, and listens on this machine only. It reads HTTP itself, as the app's answers put "|"
// in the query, which the JDK's HTTP server refuses.
// Run: java stubs/server/ApiServer.java [port] [seed file]   (defaults: 8089, stubs/server/seed.txt)

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's API calls on the loopback address, using pipe-split seed records whose first
 * field names the kind and what the app sends, held in memory. Each connection carries one
 * request, parsed by hand. Login, registration, notices and lists need no token; other paths need
 * a Bearer token that login mapped to a student key, else 401. Quiz answers, keyed by
 * student-details key, mark that exam done, and StudentResult sums the question marks of chosen
 * choices flagged 1. Replies use its own JSON writer; unmatched paths give 404 and runtime
 * failures 400.
 */
public class ApiServer {
    static final List<String[]> records = new ArrayList<>();
    /** Login token to student key. */
    static final Map<String, String> tokens = new HashMap<>();
    /** Exam assignment's student details key to question key to chosen choice key. */
    static final Map<String, Map<String, String>> answers = new HashMap<>();
    static final Set<String> doneExams = new HashSet<>();
    static final List<Map<String, String>> registrations = new ArrayList<>();
    static Path uploads;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.txt");
        for (String line : Files.readAllLines(seed)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
        uploads = Files.createTempDirectory("adguide-uploads");
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("API server listening on http://localhost:" + port + "/api/");
            while (true) {
                try (Socket socket = server.accept()) {
                    handle(socket);
                } catch (IOException e) {
                    // The client went away, as the start command's check that the port is open does.
                } catch (RuntimeException e) {
                    System.out.println("Request failed: " + e);
                }
            }
        }
    }

    /** One request a connection: its line, its headers and a body of Content-Length bytes. */
    static void handle(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        String[] requestLine = readLine(in).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            headers.put(line.substring(0, line.indexOf(':')).trim().toLowerCase(), line.substring(line.indexOf(':') + 1).trim());
        }
        byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
        in.readFully(body);
        String[] target = requestLine[1].split("\\?", 2);
        String path = target[0].replaceFirst("^/api/", "");
        Map<String, String> query = query(target.length > 1 ? target[1] : null);
        String authorization = headers.get("authorization");
        String student = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
        int status = 200;
        Object reply;
        try {
            switch (path) {
                case "Admin/Login": reply = login(new String(body, StandardCharsets.UTF_8)); break;
                case "Admin/Register": reply = register(headers.get("content-type"), body); break;
                case "Home/NoticeBoard": reply = notices(); break;
                case "ListView/States": reply = list("state", "id", "state_Name"); break;
                case "ListView/Genders": reply = list("gender", "id", "sex_Type"); break;
                case "ListView/Batches": reply = list("batch", "tbL_MAST_BATCH_KEY", "batcH_DESC"); break;
                default:
                    if (student == null) {
                        status = 401;
                        reply = object("message", "Unknown or missing token");
                    } else {
                        reply = forStudent(path, query, find("student", 1, student));
                    }
            }
            if (reply == null) {
                status = 404;
                reply = object("message", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = object("message", e.toString());
        }
        byte[] bytes = json(reply).getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + " \r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
        System.out.println(requestLine[0] + " " + requestLine[1] + " -> " + status);
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1).replaceFirst("\r$", "");
    }

    /** The calls made with a student's token, answered for that student. */
    static Object forStudent(String path, Map<String, String> query, String[] student) {
        String studentKey = student[1];
        switch (path) {
            case "Student":
                return object("studentName", student[4], "address", student[5], "genderKey", student[6],
                        "guardianName", student[7], "dob", student[8], "startDate", student[9],
                        "classOrSubject", student[10], "mobileNumber", student[2], "mobileNumberOther", student[11],
                        "schoolOrCollageName", student[12], "tblMastStudentKey", studentKey, "studentPicPath", student[13]);
            case "Student/Batches": {
                String[] batch = find("batch", 1, student[14]);
                return List.of(object("id", batch[1], "name", batch[2]));
            }
            case "Exam/ExamByBatch": {
                List<Object> exams = new ArrayList<>();
                for (String[] exam : all("offlineexam", 2, query.get("batchkey"))) {
                    exams.add(object("examKey", Integer.parseInt(exam[1]), "examName", exam[3]));
                }
                return exams;
            }
            case "Student/StudentsByExam": {
                List<Object> students = new ArrayList<>();
                for (String[] marks : all("marks", 1, query.get("examKey"))) {
                    students.add(object("studentId", Integer.parseInt(marks[2]), "studentName", find("student", 1, marks[2])[4]));
                }
                return students;
            }
            case "Student/TotalMarks": {
                List<Object> rows = new ArrayList<>();
                String[] exam = find("offlineexam", 1, query.get("examKey"));
                for (String[] marks : all("marks", 1, query.get("examKey"))) {
                    if (exam[2].equals(query.get("batchKey")) && marks[2].equals(query.get("studentKey"))) {
                        String[] holder = find("student", 1, marks[2]);
                        int pass = Integer.parseInt(marks[7]);
                        int obtained = Integer.parseInt(marks[8]);
                        rows.add(object("studenT_CODE", marks[3], "topiC_OR_SUBJECT_NAME", marks[4], "studenT_NAME", holder[4],
                                "studenT_ATTENDANCE", marks[5], "mobilE_NUMBER", holder[2],
                                "totaL_MARKS", Integer.parseInt(marks[6]), "pasS_MARKS", pass, "obtaineD_MARKS", obtained,
                                "exaM_RESULT", obtained >= pass ? "Pass" : "Fail"));
                    }
                }
                return rows;
            }
            case "Exam/ExamDetails": {
                List<Object> exams = new ArrayList<>();
                for (String[] assign : all("assign", 3, studentKey)) {
                    String[] exam = find("onlineexam", 1, assign[2]);
                    exams.add(object("iS_EXAM_DONE", doneExams.contains(assign[4]), "enT_DATE", exam[4], "exaM_DATE", exam[3],
                            "totaL_MARKS", Integer.parseInt(exam[5]), "pasS_MARKS", Integer.parseInt(exam[6]),
                            "exaM_NAME", exam[2], "tbL_MAST_EXAM_ASSIGN_KEY", assign[1], "totaL_TIME", exam[7],
                            "tbL_MAST_EXAM_ASSIGN_STU_DTLS_KEY", assign[4], "tbL_MAST_EXAM_ONLINE_KEY", assign[2]));
                }
                return exams;
            }
            case "Exam/QuestionsAndAnswer": {
                List<Object> rows = new ArrayList<>();
                if (all("assign", 3, studentKey).stream().noneMatch(a -> a[2].equals(query.get("examKey")))) {
                    return rows;
                }
                for (String[] question : all("question", 2, query.get("examKey"))) {
                    List<String[]> choices = all("choice", 2, question[1]);
                    for (String[] choice : choices) {
                        rows.add(object("tbL_MAST_QUESTION_ONLINE_KEY", Integer.parseInt(question[1]),
                                "tbL_MAST_CHOISE_ONLINE_KEY", Integer.parseInt(choice[1]), "choisE_DESCRIPTION", choice[3],
                                "questioN_DESCRIPTION", question[4], "choisE1", choices.get(0)[3], "choisE2", choices.get(1)[3],
                                "choisE3", choices.get(2)[3], "choisE4", choices.get(3)[3]));
                    }
                }
                return rows;
            }
            case "Exam/QuizTest": {
                // Each answer is "assignKey|studentDetailsKey|questionKey|choiceKey", joined by "~".
                boolean recorded = false;
                for (String answer : query.getOrDefault("answer", "").split("~")) {
                    String[] keys = answer.split("\\|");
                    String[] assign = keys.length == 4 ? find("assign", 1, keys[0]) : null;
                    String[] choice = keys.length == 4 ? find("choice", 1, keys[3]) : null;
                    if (assign != null && assign[3].equals(studentKey) && assign[4].equals(keys[1])
                            && choice != null && choice[2].equals(keys[2])) {
                        answers.computeIfAbsent(keys[1], k -> new HashMap<>()).put(keys[2], keys[3]);
                        doneExams.add(keys[1]);
                        recorded = true;
                    }
                }
                return object("result", recorded ? "1" : "0");
            }
            case "Student/StudentResult": {
                String[] assign = find("assign", 1, query.get("examKey"));
                if (assign == null || !assign[3].equals(studentKey) || !assign[4].equals(query.get("examAssignStudentDetails"))) {
                    return null;
                }
                String[] exam = find("onlineexam", 1, assign[2]);
                int obtained = 0;
                for (Map.Entry<String, String> answer : answers.getOrDefault(assign[4], Map.of()).entrySet()) {
                    if (find("choice", 1, answer.getValue())[4].equals("1")) {
                        obtained += Integer.parseInt(find("question", 1, answer.getKey())[3]);
                    }
                }
                return object("obtaineD_MARKS", obtained, "totaL_MARKS", Integer.parseInt(exam[5]),
                        "pasS_MARKS", Integer.parseInt(exam[6]), "exaM_DATE", exam[3], "exaM_NAME", exam[2]);
            }
            default:
                return null;
        }
    }

    /** The body is the JSON object {"emaiL_ID": mobile number, "password": password}. */
    static Object login(String body) {
        Map<String, String> fields = new HashMap<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
        while (m.find()) {
            fields.put(m.group(1), m.group(2));
        }
        String[] student = find("student", 2, fields.get("emaiL_ID"));
        if (student == null || !student[3].equals(fields.get("password"))) {
            return object("success", false);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, student[1]);
        return object("success", true, "token", token);
    }

    /** A multipart form: the registration's fields and its three files. */
    static Object register(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        Path folder = uploads.resolve(String.valueOf(registrations.size() + 1));
        int files = 0;
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - 2);
            try {
                if (name.group(3) != null) {
                    Files.createDirectories(folder);
                    Files.write(folder.resolve(name.group(1) + "-" + Paths.get(name.group(3)).getFileName()),
                            content.getBytes(StandardCharsets.ISO_8859_1));
                    files++;
                } else {
                    fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        if (files < 3 || fields.getOrDefault("student_Name", "").isEmpty()) {
            return object("success", false);
        }
        registrations.add(fields);
        System.out.println("Registered " + fields.get("student_Name") + ", files in " + folder);
        return object("success", true);
    }

    static Object notices() {
        List<Object> notices = new ArrayList<>();
        for (String[] notice : all("notice", 0, "notice")) {
            notices.add(object("noticeId", Integer.parseInt(notice[1]), "date", notice[2], "description", notice[3],
                    "documentPath", notice[4], "isActive", 1));
        }
        return notices;
    }

    static Object list(String kind, String idName, String textName) {
        List<Object> items = new ArrayList<>();
        for (String[] record : all(kind, 0, kind)) {
            items.add(object(idName, record[1], textName, record[2]));
        }
        return items;
    }

    static List<String[]> all(String kind, int field, String value) {
        List<String[]> found = new ArrayList<>();
        for (String[] record : records) {
            if (record[0].equals(kind) && record[field].equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    static String[] find(String kind, int field, String value) {
        List<String[]> found = all(kind, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static String json(Object value) {
        if (value instanceof Map) {
            List<String> members = new ArrayList<>();
            ((Map<?, ?>) value).forEach((k, v) -> members.add(json(k) + ":" + json(v)));
            return "{" + String.join(",", members) + "}";
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            ((List<?>) value).forEach(v -> items.add(json(v)));
            return "[" + String.join(",", items) + "]";
        }
        if (value instanceof String) {
            StringBuilder s = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                s.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return s.append('"').toString();
        }
        return String.valueOf(value);
    }
}
