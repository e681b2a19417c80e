package hbt.gz.enpty;

// Stands in for the missing model of the home recommendation reply; no member is used.
public class CourseReData {
}
