/*
 * Plain data holder for one student's ids and attendance counts; every int starts at 0 except
 * attendancePercent, which starts at -1.
 */
package app.homework;

public final class StudentInfo {
	public int userId = 0;
	public String name = "name";
	public String rollNumber = "rollNumber";
	public int schoolId = 0;
	public int classId = 0;
	public int sectionId = 0;
	public int subjectId = 0;
	public int attendanceCount = 0;
	public int presentCount = 0;
	public int attendancePercent = -1;

	public StudentInfo() {
	}
}
