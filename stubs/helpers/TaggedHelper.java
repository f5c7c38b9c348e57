package helpers;

import android.util.Log;

import app.logging.LogRouter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for a shrunk logging library's tree, merged with a cache of compiled patterns.
 * LogRouter.DEFAULT_ROUTER passes each call to the trees in LogRouter.activeTrees; a planted
 * tree logs through android.util.Log under the tag that LogRouter.tag set for this thread.
 * patternFor keeps up to the constructor's number of compiled patterns, least recently used
 * dropped first.
 */
public class TaggedHelper {
    public final ThreadLocal<String> holder = new ThreadLocal<>();
    private final Map<String, Pattern> patterns;

    public TaggedHelper(int size) {
        this(size, 0);
    }

    public TaggedHelper(final int size, int flags) {
        patterns = new LinkedHashMap<String, Pattern>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Pattern> eldest) {
                return size() > size;
            }
        };
    }

    public synchronized Pattern patternFor(String regex) {
        Pattern p = patterns.get(regex);
        if (p == null) {
            p = Pattern.compile(regex);
            patterns.put(regex, p);
        }
        return p;
    }

    public void debug(Object... args) {
        log(Log.DEBUG, args);
    }

    public void i(Object... args) {
        log(Log.INFO, args);
    }

    public void info(Object... args) {
        log(Log.INFO, args);
    }

    public void w(Object... args) {
        log(Log.WARN, args);
    }

    public void warn(Object... args) {
        log(Log.WARN, args);
    }

    public void error(Object... args) {
        log(Log.ERROR, args);
    }

    protected void log(int priority, Object[] args) {
        if (this == LogRouter.DEFAULT_ROUTER) {
            for (TaggedHelper tree : LogRouter.activeTrees) {
                tree.log(priority, args);
            }
            return;
        }
        String tag = holder.get();
        holder.remove();
        StringBuilder message = new StringBuilder();
        for (Object arg : args) {
            message.append(message.length() > 0 ? " " : "").append(arg);
        }
        Log.println(priority, tag != null ? tag : "LogRouter", message.toString());
    }
}
