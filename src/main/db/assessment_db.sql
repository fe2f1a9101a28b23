-- The bundled assessment database (assets/db/assessment_db.db) that QuizQuestionaireActivity and
-- LoginActivity copy into the app's databases folder, for the pre/post tests of the app's own lessons.
-- Made from the lesson and topic tables the app ships (assets/csv), from the project folder:
--   rm -f src/main/assets/db/assessment_db.db
--   sqlite3 src/main/assets/db/assessment_db.db < src/main/db/assessment_db.sql
-- Server ids (id) and the app's ids (old_record_id) are kept apart as the code expects: a lesson's
-- and a topic's server id is its row number. Every topic gets six placeholder questions at each
-- of the three levels, with four answers each: a test reserves the three it draws a topic and level
-- (DrawHelper.loadTopicQuestions), so six hold a pre-test and then a post-test.

CREATE TABLE app_lesson (id, subject_id, lesson_num, title, complete, keywords, active, bg_image, lesson_order, grade,
        new_lesson_num, old_chapter);
CREATE TABLE app_topic (id, lesson_id, topic_num, title, complete, keywords, new_topic_num, old_topic);
.import --csv --skip 1 src/main/assets/csv/lesson.csv app_lesson
.import --csv --skip 1 src/main/assets/csv/topic.csv app_topic

CREATE TABLE subjects (id integer primary key, subject_name varchar, class_id integer, status integer);
CREATE TABLE lessons (id integer primary key, old_record_id integer, lesson_name varchar, lesson_num integer,
        subject_id integer, status integer);
CREATE TABLE topics (id integer primary key, old_record_id integer, topic_name varchar, topic_num integer,
        lesson_id integer, status integer);
CREATE TABLE questions (id integer primary key, question varchar, solution varchar, level_id integer,
        question_type varchar, status integer);
CREATE TABLE syllabus_questions (id integer primary key, question_id integer, syllabus_id integer, status integer);
CREATE TABLE answers (id integer primary key, question_id integer, answer varchar, status integer);
CREATE TABLE ques_right_answer (id integer primary key, question_id integer, answer_id integer, status integer);
-- the app's own tables (AssessmentDbHelper, schema version 3)
CREATE TABLE reserved_adaptive_questions (topic_id varchar, level varchar, status varchar, questions varchar primary key);
CREATE TABLE previous_posttest (chapter_id varchar, topic_id varchar, question_id varchar,
        attempted_ans_staus varchar, attempted_ans_ids varchar, quizset_id varchar, topic_score real, score_percentage real,
        duration real, quiz_type varchar, quiz_from varchar, ques_order varchar, sync_status varchar);

INSERT INTO subjects VALUES (1, 'Maths', 9, 1), (2, 'Science', 9, 1);

INSERT INTO lessons (old_record_id, lesson_name, lesson_num, subject_id, status)
    SELECT CAST(id AS integer), title, CAST(lesson_num AS integer), CAST(subject_id AS integer), 1
    FROM app_lesson ORDER BY CAST(id AS integer);

INSERT INTO topics (old_record_id, topic_name, topic_num, lesson_id, status)
    SELECT CAST(t.id AS integer), t.title, CAST(t.topic_num AS integer), l.id, 1
    FROM app_topic t JOIN lessons l ON l.old_record_id = CAST(t.lesson_id AS integer)
    ORDER BY CAST(t.id AS integer);

-- question id: (topic - 1) * 18 + (level - 1) * 6 + n, n = 1..6
INSERT INTO questions (id, question, solution, level_id, question_type, status)
    WITH RECURSIVE lv(level) AS (SELECT 1 UNION ALL SELECT level + 1 FROM lv WHERE level < 3),
                   nr(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM nr WHERE n < 6)
    SELECT (t.id - 1) * 18 + (lv.level - 1) * 6 + nr.n,
           'Question ' || nr.n || ' (level ' || lv.level || ') on ' || t.topic_name || ' of ' || l.lesson_name
               || ': which answer is right?',
           'The right answer is Answer ' || (((t.id - 1) * 18 + (lv.level - 1) * 6 + nr.n - 1) % 4 + 1) || '.',
           lv.level, 'Post-Test', 1
    FROM topics t JOIN lessons l ON l.id = t.lesson_id, lv, nr;

INSERT INTO syllabus_questions (question_id, syllabus_id, status)
    SELECT id, (id - 1) / 18 + 1, 1 FROM questions ORDER BY id;

-- answer id: (question - 1) * 4 + k, k = 1..4; the right one is k = (question - 1) % 4 + 1
INSERT INTO answers (id, question_id, answer, status)
    WITH RECURSIVE kk(k) AS (SELECT 1 UNION ALL SELECT k + 1 FROM kk WHERE k < 4)
    SELECT (q.id - 1) * 4 + kk.k, q.id, 'Answer ' || kk.k, 1 FROM questions q, kk ORDER BY 1;

INSERT INTO ques_right_answer (question_id, answer_id, status)
    SELECT id, (id - 1) * 4 + (id - 1) % 4 + 1, 1 FROM questions ORDER BY id;

DROP TABLE app_lesson;
DROP TABLE app_topic;
PRAGMA user_version = 3;
VACUUM;
