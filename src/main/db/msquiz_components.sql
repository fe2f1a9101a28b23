-- The bundled quiz components databases (assets/db/msquiz_components_g10.db and msquiz_components_g07.db) that
-- InsertItemsDBService copies into the app's databases folder (copyAssetFolder("db")) and ComponentsDbManager
-- opens under ComponentsDbConfig.databaseName: the g10 one once MediaHelper.selectQuizDatabase has picked grade 8,
-- 9 or 10; the g07 one where QuestionsDistributor's constructor names it (every formative test, AssessmentActivity
-- type 3 and the lessons' "q" screens, reads its question counts there before prepareFormativeMetaData picks the
-- lesson's grade). From the project folder, for each of the two names:
--   rm -f src/main/assets/db/msquiz_components_g10.db
--   sqlite3 src/main/assets/db/msquiz_components_g10.db < src/main/db/msquiz_components.sql
-- components: how many questions a quiz of a type (0 pre-test, 1 post-test, 3 formative) draws from each level
-- (ActivityKeyHolder); two a level, as many as msquiz_g09.db holds for a topic and level.
-- The learner's tables start empty: seen_questions (SeenQuestionDao), question_order (QuestionOrderDao),
-- question_store (QuestionOrderStore); question ids are "topic-x-level-n".

CREATE TABLE components (type integer, level integer, questions integer, PRIMARY KEY (type, level));
CREATE TABLE seen_questions (q_id text);
CREATE TABLE question_order (q_id text);
CREATE TABLE question_store (q_id text);

INSERT INTO components (type, level, questions)
    WITH RECURSIVE lv(level) AS (SELECT 1 UNION ALL SELECT level + 1 FROM lv WHERE level < 3)
    SELECT ty.type, lv.level, 2 FROM (SELECT 0 AS type UNION ALL SELECT 1 UNION ALL SELECT 3) ty, lv
    ORDER BY 1, 2;

VACUUM;
