/*
 * Declares a one-method listener through which an ActivityCallback is handed to implementers.
 */
package callbacks;

public interface ResultListener {

    public void deliver(ActivityCallback activityCallback);
}
