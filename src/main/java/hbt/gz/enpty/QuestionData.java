/*
 * Declares an empty data class with no fields or methods.
 */
package hbt.gz.enpty;

public class QuestionData {
}
