// Stand-in for the runtime-permission library's result callback (the library is not served).
package com.permission.helper;

import java.util.List;

public interface PermissionCallback {

    /** Some or all of the requested permissions are granted; all is true when none was refused. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were refused; never is true when one of them may no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
