/*
 * Static helpers for null checks and null-tolerant equality. Every throwing path passes its
 * exception through a(T) before throwing it, so the stack trace starts at the caller and not
 * inside this class. a(String) builds its message from the caller's class and method, read from
 * the current thread's stack.
 */
package f.h.b;

import java.util.Arrays;

public class c_2 {
    public static void a() {
        NullPointerException exception = new NullPointerException();
        c_2.a(exception);
        throw exception;
    }

    public static void a(Object object, String name) {
        if (object == null) {
            IllegalStateException illegalStateException = new IllegalStateException(name + " must not be null");
            c_2.a(illegalStateException);
            throw illegalStateException;
        }
    }

    public static void a(String parameterName) {
        // index 3 is the method that received the null argument
        StackTraceElement throwParameterIsNullException = Thread.currentThread().getStackTrace()[3];
        String className = throwParameterIsNullException.getClassName();
        String methodName = throwParameterIsNullException.getMethodName();
        String message = "Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName;
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(message);
        c_2.a(illegalArgumentException);
        throw illegalArgumentException;
    }

    public static boolean a(Object first, Object second) {
        // Two nulls count as equal; a null first with a non-null second is unequal, and otherwise
        // first.equals decides.
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    // drops every frame up to and including the last one of this class
    public static <T extends Throwable> T a(T t) {
        String name = f.h.b.c_2.class.getName();
        StackTraceElement[] stackTrace = t.getStackTrace();
        // i starts at -1, so when no frame belongs to this class the copy starts at 0 and keeps
        // the whole trace.
        int i = -1;
        int length = stackTrace.length;
        // The loop keeps the last match, not the first; e.g. [c_2.a, c_2.a, Caller.m] gives i 1
        // and keeps only Caller.m.
        for (int i2 = 0; i2 < length; i2++) {
            if (name.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        t.setStackTrace(Arrays.copyOfRange(stackTrace, i + 1, length));
        return t;
    }
}
