-- The bundled grade 9 quiz database (assets/db/msquiz_g09.db) that InsertItemsDBService copies into the app's
-- databases folder (copyAssetFolder("db")) and QuizDao reads through QuizDbManager once
-- MediaHelper.selectQuizDatabase has picked grade 9 (lessons 101-115 and 301-315): the formative tests of the
-- lesson's formative tab (AssessmentActivity, type 3) and of the lessons' "q" screens.
-- Made from the lesson and topic tables the app ships (assets/csv), from the project folder:
--   rm -f src/main/assets/db/msquiz_g09.db
--   sqlite3 src/main/assets/db/msquiz_g09.db < src/main/db/msquiz_g09.sql
-- One row a topic and level (1-3), formative = 1; its quiz_metadata is the JSON list of its questions as
-- QuizDao hands it to Gson (components.Question): two placeholder single-choice questions (type "0"), four
-- options each, the right option's index in answers, and the feedback shown for a right (cfeedback, keyed by
-- option in cfbi) and a wrong pick (ifeedback, ifbi). Question ids are "topic-0-level-n" (the level is the
-- third part, as QuestionsDistributor reads it).

CREATE TABLE app_lesson (id, subject_id, lesson_num, title, complete, keywords, active, bg_image, lesson_order, grade,
        new_lesson_num, old_chapter);
CREATE TABLE app_topic (id, lesson_id, topic_num, title, complete, keywords, new_topic_num, old_topic);
.import --csv --skip 1 src/main/assets/csv/lesson.csv app_lesson
.import --csv --skip 1 src/main/assets/csv/topic.csv app_topic

CREATE TABLE quiz_cbse_g09 (id integer primary key, topic_id integer, level integer, formative integer,
        quiz_metadata text);

-- the right option of question n at a level: index (level - 1 + n - 1) % 4
INSERT INTO quiz_cbse_g09 (topic_id, level, formative, quiz_metadata)
    WITH RECURSIVE lv(level) AS (SELECT 1 UNION ALL SELECT level + 1 FROM lv WHERE level < 3),
                   nr(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM nr WHERE n < 2),
                   op(k) AS (SELECT 0 UNION ALL SELECT k + 1 FROM op WHERE k < 3),
                   q AS (SELECT CAST(t.id AS integer) AS topic_id, t.title AS topic, l.title AS lesson, lv.level,
                                nr.n, (lv.level - 1 + nr.n - 1) % 4 AS r
                         FROM app_topic t JOIN app_lesson l ON l.id = t.lesson_id, lv, nr)
    SELECT topic_id, level, 1,
           json_group_array(json_object(
               'id', topic_id || '-0-' || level || '-' || n,
               'type', '0',
               'question', 'Formative question ' || n || ' (level ' || level || ') on ' || topic || ' of ' || lesson
                   || ': which option is right?',
               'qimage', '',
               'options', (SELECT json_group_array('Option ' || (k + 1)) FROM op),
               'answers', json_array(CAST(r AS text)),
               'cfeedback', json_array('Right: Option ' || (r + 1) || ' is the answer.'),
               'ifeedback', json_array('Not quite: Option ' || (r + 1) || ' is the answer.'),
               'cfbi', json_array(json_object('key', CAST(r AS text), 'value', '0')),
               'ifbi', (SELECT json_group_array(json_object('key', CAST(k AS text), 'value', '0')) FROM op
                        WHERE k <> r),
               'cfimage', '',
               'ifimage', '',
               'solution', 'Option ' || (r + 1) || ' is the answer.',
               'hint', 'Think back to ' || topic || '.'))
    FROM (SELECT * FROM q ORDER BY topic_id, level, n)
    GROUP BY topic_id, level
    ORDER BY topic_id, level;

DROP TABLE app_lesson;
DROP TABLE app_topic;
VACUUM;
