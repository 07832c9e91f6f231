// A small stand-in for the runtime-permission helper library's result callback.
package f.d.a;

import java.util.List;

public interface b {

    /** never: none of the denied permissions may be asked again. */
    void a(List<String> denied, boolean never);

    /** all: every requested permission is granted. */
    void b(List<String> granted, boolean all);
}
