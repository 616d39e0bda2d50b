// Stand-in for androidx.viewbinding:viewbinding (Android Gradle Plugin's view binding runtime), which
// no registry here serves: the interface that the project's binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
