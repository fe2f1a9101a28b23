package app.homework;

/** A class (grade) of the school, as the online class dialog's class spinner lists it. */
public class ClassItem {
    public int classId;
    public String className = "";

    @Override
    public String toString() {
        return className;
    }
}
