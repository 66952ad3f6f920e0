/*
 * Returns a hard-coded date-time string, and every call yields the same value.
 */
package time;

public class mysettime {
    public String getsettime() {
        String st= "2015-01-21 15:00:00";
        return st;
    }
}
