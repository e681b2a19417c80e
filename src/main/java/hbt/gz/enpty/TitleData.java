/*
 * Holds a title record as a public string id and a name.
 */
package hbt.gz.enpty;

public class TitleData {
    public String id;
    public String name;
}
