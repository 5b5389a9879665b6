package com.tellazo.alpha.paint.write;

/**
 * Global drawing settings shared by the signature views: the line-width level the old-style
 * strokes use when they are drawn as lines rather than filled outlines.
 */
public class Glo {

    private static Glo instance;

    /**
     * Current line-width level, 1 (thinnest) to 5.
     */
    public int lineWidthLv = 2;

    /**
     * Synchronized so that threads racing on the first call still share one instance.
     */
    public static synchronized Glo getInstance() {
        if (instance == null) {
            instance = new Glo();
        }
        return instance;
    }

    /**
     * Stroke width in pixels for a line-width level: 1.5 px per level, at least 1 px.
     */
    public float lineWidthByLevel2(int level) {
        // For example, level 2 gives 3 px and level 5 gives 7.5 px. Level 0 or below is floored to
        // 1 px.
        return Math.max(1f, level * 1.5f);
    }
}
