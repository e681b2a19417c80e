// Stand-in for android.arch.lifecycle.ViewModel (lifecycle 1.1.1, not served): what the support libraries call.
package android.arch.lifecycle;

public abstract class ViewModel {

    // Called when the ViewModelStore holding it is cleared.
    protected void onCleared() {
    }
}
