/*
 * Holds a private string state exposed through a read-only getter.
 */
package unnamed;

public class StateHolder {

    private String state;

    public final String getState() {
        return state;
    }

}
