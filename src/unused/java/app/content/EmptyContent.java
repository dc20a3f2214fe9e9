/*
 * Singleton ContentKey.Entry whose getContentId always returns 0L as a boxed Long, with a fixed
 * toString.
 */
package app.content;

import payload.ContentKey;

public final class EmptyContent extends ContentKey.Entry {

    public static final EmptyContent INSTANCE = new EmptyContent();

    private static final long EMPTY_ID = 0L;

    private EmptyContent() {
    }

    @Override
    public Long getContentId() {
        return EMPTY_ID;
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }

}
