/*
 * Static logging facade: every level method forwards its arguments to one shared router instance,
 * and tag writes a tag into each tree of the currently active array.
 */
package app.logging;

import helpers.TaggedHelper;

import java.util.ArrayList;

/**
 * Static logging entry points that delegate to the shared router; {@link #tag}
 * sets the tag on every active tree.
 */
public abstract class LogRouter {

    public static final TaggedHelper[] EMPTY_TREES = new TaggedHelper[0];

    public static final ArrayList plantedTrees = new ArrayList();

    /**
     * Volatile so a replaced array is seen at once by all threads; it starts as the shared empty
     * array, so tag loops nothing until trees exist.
     */
    public static volatile TaggedHelper[] activeTrees = EMPTY_TREES;

    public static final TaggedHelper DEFAULT_ROUTER = new TaggedHelper(29);

    public static void logWarn(Object... args) {
        DEFAULT_ROUTER.warn(args);
    }

    public static void logInfo(Object... args) {
        DEFAULT_ROUTER.info(args);
    }

    public static TaggedHelper tag(String tag) {
        // Reads the volatile field once so the loop walks one consistent array even if it is
        // replaced meanwhile; returns the shared router for chaining.
        TaggedHelper[] trees = activeTrees;
        for (TaggedHelper tree : trees) {
            tree.holder.set(tag);
        }
        return DEFAULT_ROUTER;
    }

    public static void logDebug(Object... args) {
        DEFAULT_ROUTER.debug(args);
    }

    public static void debug(Object... args) {
        DEFAULT_ROUTER.debug(args);
    }

    public static void error(Object... args) {
        DEFAULT_ROUTER.error(args);
    }
}
