#!/usr/bin/env bash
# Makes the quiz data files the app ships, from the project folder (needs sqlite3, 7z, Debian's libjs-jquery and
# the JDK's keytool):
#   assets/csv/assessment.csv    each lesson's pre-test (type 0) and post-test (type 1), from assets/csv/lesson.csv
#   assets/db/assessment_db.db   the bundled assessment database (assessment_db.sql)
#   assets/db/msquiz_g09.db      the grade 9 formative quiz database (msquiz_g09.sql)
#   assets/db/msquiz_components_g10.db  the quiz components database of grades 8-10 (msquiz_components.sql)
#   assets/db/msquiz_components_g07.db  the same, under the name QuestionsDistributor opens (msquiz_components.sql)
#   assets/db/ms_glossary_revision.db          the science glossary and revision database (ms_glossary_revision.sql,
#                                              subject 2), copied by InsertItemsDBService from assets/db
#   assets/dbMaths/ms_glossary_revision_math.db  the maths one (the same file, subject 1), from assets/dbMaths
#   assets/jaxMath/MathJax.7z    the archive QuizQuestionaireActivity copies and unpacks into files/msdata/CBSE:
#                                MathJax/MathJax.js (a placeholder that leaves the math as written) and
#                                MathJax/jquery.js (jQuery, as Debian ships it)
#   assets/httpskeystore.bks     the key of the local HTTPS server that serves those pages to the quiz's WebView
#                                (QuizQuestionaireActivity.LocalQuizServer, https://127.0.0.1:8081/): a self-signed
#                                RSA key for localhost and 127.0.0.1 in a PKCS12 store, the type the code asks for
#                                (KeyStore.getDefaultType(), pkcs12 on the JVM), store and key password the string
#                                the code loads it with. Made once: delete it to make a new key.
set -euo pipefail
cd "$(dirname "$0")/../../.."

mkdir -p src/main/assets/db src/main/assets/dbMaths src/main/assets/jaxMath
{
    # columns: id, lesson_id, assessment_num, title, complete, score, enable, type
    tail -n +2 src/main/assets/csv/lesson.csv | cut -d, -f1 | sort -n | while read -r lesson; do
        echo "${lesson}1,$lesson,1,Pre-Test,0,0,1,0"
        echo "${lesson}2,$lesson,2,Post-Test,0,0,1,1"
    done
} > src/main/assets/csv/assessment.csv
rm -f src/main/assets/db/assessment_db.db
sqlite3 src/main/assets/db/assessment_db.db < src/main/db/assessment_db.sql
rm -f src/main/assets/db/msquiz_g09.db
sqlite3 src/main/assets/db/msquiz_g09.db < src/main/db/msquiz_g09.sql
for db in msquiz_components_g07 msquiz_components_g10; do
    rm -f "src/main/assets/db/$db.db"
    sqlite3 "src/main/assets/db/$db.db" < src/main/db/msquiz_components.sql
done
for db in db/ms_glossary_revision:2 dbMaths/ms_glossary_revision_math:1; do
    rm -f "src/main/assets/${db%:*}.db"
    sqlite3 -cmd ".parameter set :subject ${db#*:}" "src/main/assets/${db%:*}.db" < src/main/db/ms_glossary_revision.sql
done

if [ ! -f src/main/assets/httpskeystore.bks ]; then
    keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" \
        -ext "SAN=dns:localhost,ip:127.0.0.1" -storetype PKCS12 -keystore src/main/assets/httpskeystore.bks \
        -storepass KEYSTORE_PASSWORD -keypass KEYSTORE_PASSWORD -noprompt
fi

work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
mkdir "$work/MathJax"
cat > "$work/MathJax/MathJax.js" <<'JS'
/* Stands in for MathJax: the pages' calls are accepted and the math is left as written (MathML the WebView shows itself). */
window.MathJax = {
    Hub: {
        Config: function () {},
        Configured: function () {},
        Queue: function () {},
        Typeset: function () {}
    }
};
JS
cp /usr/share/javascript/jquery/jquery.min.js "$work/MathJax/jquery.js"
touch -d 2020-01-01T00:00:00Z "$work/MathJax" "$work/MathJax/"*
rm -f src/main/assets/jaxMath/MathJax.7z
(cd "$work" && 7z a -t7z -bd -bso0 MathJax.7z MathJax)
cp "$work/MathJax.7z" src/main/assets/jaxMath/MathJax.7z
