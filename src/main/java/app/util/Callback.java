/*
 * A single no-argument action that the dialog click listeners run.
 */
package app.util;

public interface Callback {
    void onAction();

}
