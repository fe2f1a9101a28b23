/*
 * Holds a subject's name and ids; LiveClassFetchTask matches sessions on subjectId.
 */
package app.homework;

public final class SubjectInfo {
	public String name = "";
	public int subjectId = 0;
	public int classId = 0;

	public SubjectInfo() {
	}
}
