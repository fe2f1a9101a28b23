-- The bundled glossary and revision database that InsertItemsDBService copies into the app's databases folder:
-- assets/db/ms_glossary_revision.db (science, subject 2) and assets/dbMaths/ms_glossary_revision_math.db (maths,
-- subject 1), each made from this file with the subject as the parameter :subject, from the project folder:
--   sqlite3 -cmd ".parameter set :subject 2" src/main/assets/db/ms_glossary_revision.db < src/main/db/ms_glossary_revision.sql
-- The tables and columns GlossaryDao and RevisionDao read; two placeholder glossary terms and two placeholder revision
-- words for each lesson of the subject in assets/csv/lesson.csv. A science word's definition is html (a <p>), as
-- ScienceRevisionOpenedActivity reads it; a maths one is plain text, as MathsRevisionOpenedActivity shows it.

CREATE TABLE app_lesson (id, subject_id, lesson_num, title, complete, keywords, active, bg_image, lesson_order, grade,
        new_lesson_num, old_chapter);
.import --csv --skip 1 src/main/assets/csv/lesson.csv app_lesson

CREATE TABLE glossary (id INTEGER PRIMARY KEY, lesson_id INTEGER, term TEXT, definition TEXT);
CREATE TABLE revision (id INTEGER PRIMARY KEY, lesson_id INTEGER, word TEXT, definition TEXT, image TEXT, links TEXT,
        board TEXT);

INSERT INTO glossary (lesson_id, term, definition)
    WITH RECURSIVE nr(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM nr WHERE n < 2)
    SELECT CAST(l.id AS integer), 'Term ' || nr.n || ' of ' || l.title,
           'Placeholder definition of term ' || nr.n || ' of ' || l.title || '.'
    FROM app_lesson l, nr WHERE CAST(l.subject_id AS integer) = :subject
    ORDER BY CAST(l.id AS integer), nr.n;

INSERT INTO revision (lesson_id, word, definition, image, links, board)
    WITH RECURSIVE nr(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM nr WHERE n < 2)
    SELECT CAST(l.id AS integer), 'Word ' || nr.n || ' of ' || l.title,
           CASE :subject WHEN 1 THEN '' ELSE '<p>' END || 'Placeholder revision note ' || nr.n || ' of ' || l.title || '.'
               || CASE :subject WHEN 1 THEN '' ELSE '</p>' END, '', '[]', ''
    FROM app_lesson l, nr WHERE CAST(l.subject_id AS integer) = :subject
    ORDER BY CAST(l.id AS integer), nr.n;

DROP TABLE app_lesson;
VACUUM;
