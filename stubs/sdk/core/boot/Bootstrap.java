// Stand-in for the boot SDK: init is a no-op.
package sdk.core.boot;

import android.content.Context;

public class Bootstrap {
	public static void init(Context context) {
	}
}
