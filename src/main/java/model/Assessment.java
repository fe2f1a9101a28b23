package model;

import com.bradenor.dalbetro.util.MSConstants;

/**
 * One pre-test or post-test of a lesson, as stored in the assessment table (filled from
 * csv/assessment.csv). complete and score record the learner's last attempt.
 */
public final class Assessment {
    public int id = 0;
    public int lessonId = 0;
    public int assessmentNum = 0;
    public String title = "";
    public int complete = 0;
    public double score = 0.0;
    public boolean enable = true;
    public MSConstants.AssessmentType type = MSConstants.AssessmentType.PRE_TEST;

    public Assessment() {
    }

    /**
     * Builds a row read back from the assessment table. type is the stored number of the
     * assessment type; an unknown number is taken as a pre-test.
     */
    public Assessment(int id, String title, int complete, double score, boolean enable, int type) {
        this.id = id;
        this.title = title;
        this.complete = complete;
        this.score = score;
        this.enable = enable;
        MSConstants.AssessmentType[] types = MSConstants.AssessmentType.values();
        this.type = type >= 0 && type < types.length ? types[type] : MSConstants.AssessmentType.PRE_TEST;
    }
}
