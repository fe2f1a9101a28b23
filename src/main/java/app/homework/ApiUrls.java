/*
 * Builds, once at class load, the full addresses the app calls on its server. Two bases are set
 * first: baseUrlWithPort for REST endpoints, each formed as base plus "/api/", a resource segment
 * and an action name, and baseUrl for web pages reached through "/#/" hash routes. The fields are
 * public, static and not final, so any class can read them, and any class can reassign them after
 * loading.
 */
package app.homework;

import com.bradenor.dalbetro.util.MSConstants;

public final class ApiUrls {
  /**
   * Both bases start empty; if a try block below throws an Exception before its assignment, that
   * base stays empty and each address built from it is only the path, such as "/api/...".
   */
  public static String baseUrlWithPort = "", baseUrl = "";
  public static String userDetailsUrl, attendanceUrl, zoomMeetingUrl, studentAttendanceUrl, chkUserEntryUrl,
      schoolsUrl, schedulesTabUrl, addHomeworkUrl, teacherHomeworkUrl, studentHomeworkUrl,
      homeworkDetailsUrl, editHomeworkUrl, homeworkByIdUrl, homeworkSubmitUrl,
      teacherRemarkUrl, deleteHomeworkUrl, activeHomeworkUrl, homeworkUsersUrl,
      editHomeworkSubmitUrl, editTeacherRemarkUrl, scheduleTeacherUrl, lessonsUrl,
      topicsUrl, topicContentUrl, countryLessonsUrl, countryLessonMappingsUrl,
      loginUrl, quizSetUrl, appLoginUrl;

  static {
    {
      try {
        String TMP_URL = MSConstants.SERVER_URL;
        baseUrlWithPort = "https://portal.example:4004";
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        String TMP_URL = MSConstants.SERVER_URL;
        baseUrl = "https://portal.example";
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The bases must already be assigned above when these concatenations run, because each address
    // is computed once here and does not follow later changes to the bases.
    userDetailsUrl = baseUrlWithPort + "/api/" + "quiz_users/" + "getuserdetails";

    attendanceUrl = baseUrlWithPort + "/api/" + "attendances/" + "getAttendance";
    zoomMeetingUrl = baseUrlWithPort + "/api/" + "zoom_class_meetings/" + "getZoomMeeting";

    studentAttendanceUrl = baseUrlWithPort + "/api/" + "attendances/" + "getStudentAttendance";
    chkUserEntryUrl = baseUrlWithPort + "/api/" + "school_user_classes/" + "chkUseryEntry";
    schoolsUrl = baseUrlWithPort + "/api/" + "schools/" + "getschools";

    schedulesTabUrl = baseUrlWithPort + "/api/" + "online_schedules/" + "getSchedulesTab";
    addHomeworkUrl = baseUrlWithPort + "/api/" + "homeworks/" + "addHomeWork";
    teacherHomeworkUrl = baseUrlWithPort + "/api/" + "homeworks/" + "getHWTeacher";
    studentHomeworkUrl = baseUrlWithPort + "/api/" + "homeworks/" + "getHWStudent";

    homeworkDetailsUrl = baseUrlWithPort + "/api/" + "homeworks/" + "getHWDetails";
    editHomeworkUrl = baseUrlWithPort + "/api/" + "homeworks/" + "editHomeWork";
    homeworkByIdUrl = baseUrlWithPort + "/api/" + "homeworks/" + "getHomeWorkById";

    homeworkSubmitUrl = baseUrlWithPort + "/api/" + "homework_submissions/" + "homeWorkSubmit";
    teacherRemarkUrl = baseUrlWithPort + "/api/" + "homework_remarks/" + "teacherRemark";

    deleteHomeworkUrl = baseUrlWithPort + "/api/" + "homeworks/" + "deleteHomework";
    activeHomeworkUrl = baseUrlWithPort + "/api/" + "homeworks/" + "activeHomework";

    homeworkUsersUrl = baseUrlWithPort + "/api/" + "user_data/" + "homeWorkUsers";

    editHomeworkSubmitUrl = baseUrlWithPort + "/api/" + "homework_submissions/" + "edithomeWorkSubmit";
    editTeacherRemarkUrl = baseUrlWithPort + "/api/" + "homework_remarks/" + "editTeacherRemark";

    scheduleTeacherUrl = baseUrlWithPort + "/api/" + "online_schedules/" + "getScheduleTeacher";
    lessonsUrl = baseUrlWithPort + "/api/" + "lessons/" + "getlessons";
    topicsUrl = baseUrlWithPort + "/api/" + "topics/" + "gettopics";
    topicContentUrl = baseUrlWithPort + "/api/" + "contents/" + "getTopicContent";
    // These two differ only in the resource segment; both end in the same getlessons action.
    countryLessonsUrl = baseUrlWithPort + "/api/" + "country_lessons/" + "getlessons";
    countryLessonMappingsUrl = baseUrlWithPort + "/api/" + "country_lesson_mappings/" + "getlessons";

    // appLoginUrl ends in "?" so callers can append a query string directly.
    appLoginUrl = baseUrl + "/#/" + "applogin?";
    loginUrl = baseUrl + "/#/" + "login";
    quizSetUrl = baseUrl + "/#/" + "quizset";
  }
}
