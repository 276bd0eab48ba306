// Stand-in for the Adobe Creative SDK's logging Level, which no registry here serves: each level
// carries its android.util.Log priority.
package com.adobe.creativesdk.foundation.internal.utils.logging;

import android.util.Log;

public enum Level {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    final int priority;

    Level(int priority) {
        this.priority = priority;
    }
}
