/*
 * Returns a hard-coded marker string, and every call yields the same value.
 */
package time;

public class setmark {
    public String getmarkstr() {
        String str= "zhi";
        return str;
    }
}
