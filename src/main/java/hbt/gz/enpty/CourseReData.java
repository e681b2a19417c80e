package hbt.gz.enpty;

// Model of the home recommendation reply; no member is used.
public class CourseReData {
}
