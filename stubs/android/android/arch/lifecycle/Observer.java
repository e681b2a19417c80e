// Stand-in for android.arch.lifecycle.Observer (lifecycle 1.1.1, not served): what the support libraries call.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
