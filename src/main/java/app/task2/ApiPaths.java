package app.task2;

import app.homework.ApiUrls;

/**
 * Endpoints of the school API used by the tasks of this package, on the same server as the other
 * school calls (ApiUrls.baseUrlWithPort): /api/<collection>/<action>.
 */
public final class ApiPaths {

	/** The notices of a class; posted {"classId": ...}. */
	public static final String classDataUrl = ApiUrls.baseUrlWithPort + "/api/" + "notices/" + "getClassNotices";

	/** The quiz results of a school's students; posted with the school code. */
	public static final String studentResultUrl = ApiUrls.baseUrlWithPort + "/api/" + "quiz_results/" + "getStudentResults";

	private ApiPaths() {
	}
}
