/*
 * Keeps a registry of log trees. root forwards each message to every tree in the volatile
 * treesSnapshot array. That array starts empty, so root logs nothing until the array is replaced.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public final class Logs {

    public static final Tree[] emptyTrees = new Tree[0];

    public static final List<Tree> trees = new ArrayList<>();

    public static volatile Tree[] treesSnapshot = emptyTrees;

    public static abstract class Tree {
        /**
         * Each tree holds a tag that is separate per thread.
         */
        public final ThreadLocal<String> tag = new ThreadLocal<>();

        public abstract void log(String message, Object... args);
    }

    public static final Tree root = new Tree() {
        @Override
        public void log(String message, Object... args) {
            for (Tree tree : treesSnapshot) {
                tree.log(message, args);
            }
        }
    };

}
