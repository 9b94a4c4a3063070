/*
 * Holds the outcome of a load. Success carries data and no message, Error carries a message and
 * optional data, and Loading carries neither. The constructor is private, so only these three
 * nested classes create instances, and callers tell the state apart by subclass.
 */
package sk.valretix.tssmonitoring.utils;

// State of a loading: its data, or the message of its failure
public class Resource<T> {
    private final T data;
    private final String message;

    private Resource(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Success<T> extends Resource<T> {
        public Success(T data) {
            super(data, null);
        }
    }

    public static class Error<T> extends Resource<T> {
        public Error(T data, String message) {
            super(data, message);
        }
    }

    public static class Loading<T> extends Resource<T> {
        public Loading() {
            super(null, null);
        }
    }
}
