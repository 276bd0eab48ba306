// Stand-in for the Adobe Creative SDK's Logger, which no registry here serves: it writes to
// android.util.Log at the level's priority.
package com.adobe.creativesdk.foundation.internal.utils.logging;

import android.util.Log;

public class Logger {

    public static void log(Level level, String tag, String message) {
        Log.println(level.priority, tag, message);
    }
}
